/*
 * Shows a message as a centered toast built from the toastcustomized layout; the constructor
 * inflates and shows it at once, through a second Toast created in toastMethod.
 */
package com.ht.camera;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastCustomized extends Toast {
	Context g_context;

	public ToastCustomized(Context context, String msg) {
		super(context);
		g_context=context;
		toastMethod(msg);
	}

	private void toastMethod(String msg) {
		LayoutInflater inflater = (LayoutInflater) g_context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null root means the layout is inflated without a parent.
		View layout = inflater.inflate(R.layout.toastcustomized, null);

		TextView text = (TextView) layout.findViewById(R.id.text);
		text.setText(msg);

		Toast toast = new Toast(g_context);

		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();
	}
}
