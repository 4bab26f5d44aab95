/*
 * An abstract base activity that gives subclasses shared UI and device helpers: a progress dialog,
 * a centered toast, a three-button alert and a network check, plus launchers for activities, web
 * links and an email chooser. Alert button presses are reported through Callback as an index: 1
 * for positive, 2 for negative, 3 for neutral. Phone calls take two steps. callDialog stores the
 * number in mPhonenumber and asks for confirmation, and its "Call" button runs simCheck, which
 * reads that field and either dials or shows callFacility's notice. The public dialogState and
 * callFacilityDialogState flags record which of those dialogs is open.
 */
package com.ht.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

public abstract class BaseAcitity extends Activity {
	/**
	 * mPhonenumber is written by callDialog and read later by simCheck, because the click listener
	 * calls simCheck with no arguments.
	 */
	String mPhonenumber, mEmail;
	/**
	 * True while callDialog's confirmation is showing; either of its buttons clears it.
	 */
	public boolean dialogState = false;
	private ProgressDialog mProgressDialog;
	/**
	 * True while callFacility's "not available" alert is showing; its ok button clears it.
	 */
	public boolean callFacilityDialogState = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Removing Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window feature is requested before super.onCreate and before any subclass sets
		// content, because Android rejects feature requests once content exists.
		super.onCreate(savedInstanceState);
	}

	/**
	 * Showing Progress Dialog
	 * 
	 * @param message
	 *            Dialog message
	 */
	protected void showProgress(String message) {
		// A dialog that is already showing is dismissed first, so mProgressDialog only ever refers
		// to the one on screen.
		if (mProgressDialog != null && mProgressDialog.isShowing())
			dismissProgress();
		this.mProgressDialog = ProgressDialog.show(this, getResources()
				.getString(R.string.app_name), message);
	}

	/**
	 * Dismissin Progress Dialog
	 * 
	 */
	protected void dismissProgress() {
		// Calling this with no dialog does nothing, and nulling the field lets showProgress see
		// that none is open.
		if (this.mProgressDialog != null) {
			this.mProgressDialog.dismiss();
			this.mProgressDialog = null;
		}
	}

	/**
	 * Showing Toast
	 * 
	 * @param message
	 *            Toast messsage
	 */
	protected void showToast(final String message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Showing Alert Dialog
	 * 
	 * @param title
	 *            Alert title
	 * @param message
	 *            Alert message
	 * @param positiveTitle
	 * @param negativeTitle
	 * @param icon
	 * @param callback
	 */
	protected void showAlert(String title, String message,
			String positiveTitle, String negativeTitle, int icon,
			final Callback callback) {
		// The alert is not cancelable, so it closes only through one of its three buttons. Each
		// button calls callback before dismissing, which means callback must not be null.
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setIcon(icon)
				.setPositiveButton(positiveTitle,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								callback.onSucess(1);
								dialog.dismiss();
							}
						})
				.setNegativeButton(negativeTitle,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								callback.onSucess(2);
								dialog.dismiss();
							}
						})
				.setNeutralButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								callback.onSucess(3);
								dialog.dismiss();
							}
						}).create().show();

	}

	/**
	 * Checking Network Status
	 * 
	 * @param activity
	 *            Current activity
	 * @return network status connected/disconnected
	 */
	public boolean networkStatus(Activity activity) {
		// The result is false both when there is no active network and when the active network is
		// not connected, but the toast appears only in the first case.
		boolean bIsConnected = false;
		ConnectivityManager connMgr = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();

		if (activeInfo != null) {
			bIsConnected = activeInfo.isConnected();
		} else {
			showToast("Network UnAvailable");
		}

		return bIsConnected;

	}

	/**
	 * Intent to screen
	 * 
	 * @param mClass
	 *            activity class to start
	 */
	public void intentToNextScreen(Class<?> mClass) {
		// The application context is used to build the intent, so the new screen does not depend
		// on this activity's context.
		startActivity(new Intent(getApplicationContext(), mClass));
	}

	public void intentToWebView(String appPackageURl) {

		// When offline, no browser intent is sent; the user sees only the toast from
		// networkStatus.
		if (networkStatus(BaseAcitity.this)) {
			Intent webViewIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse(appPackageURl));
			webViewIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(webViewIntent);
		}

	}

	public void callDialog(String sTitle) {
		// The number is kept in a field so that simCheck, which the "Call" button runs later, can
		// build the tel: URI.
		mPhonenumber = sTitle;
		Log.e("mPhonenumber@55", mPhonenumber);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Help");
		builder.setMessage("Are you sure to call  " + '"' + mPhonenumber + '"'
				+ " to Contact");
		builder.setCancelable(false);
		// Opening this dialog also resets callFacilityDialogState, so only the confirmation counts
		// as open.
		this.dialogState = true;
		this.callFacilityDialogState = false;
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						BaseAcitity.this.dialogState = false;
						dialog.dismiss();
					}
				});

		builder.setPositiveButton("Call",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// simCheck runs before dialogState is cleared, so the flag is still true
						// while the call or the notice is starting.
						simCheck();
						BaseAcitity.this.dialogState = false;
						dialog.dismiss();

					}
				});

		builder.create().show();

	}

	public void simCheck() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Only SIM_STATE_READY places a call. The five listed non-ready states show callFacility,
		// and any other state value matches no case, so nothing happens.
		switch (tm.getSimState()) {
		case TelephonyManager.SIM_STATE_UNKNOWN:
			callFacility();
			Log.e("SIM_STATE_UNKNOWN", "SIM_STATE_UNKNOWN");
			break;
		case TelephonyManager.SIM_STATE_ABSENT:
			Log.e("SIM_STATE_ABSENT", "SIM_STATE_ABSENT");
			callFacility();
			break;
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
			Log.e("SIM_STATE_NETWORK_LOCKED", "SIM_STATE_NETWORK_LOCKED");
			callFacility();
			break;
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
			Log.e("SIM_STATE_PIN_REQUIRED", "SIM_STATE_PIN_REQUIRED");
			callFacility();
			break;
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			callFacility();
			Log.e("SIM_STATE_PUK_REQUIRED", "SIM_STATE_PUK_REQUIRED");
			break;
		case TelephonyManager.SIM_STATE_READY:
			Log.e("SIM_STATE_READY", "SIM_STATE_READY");
			Intent y = new Intent(Intent.ACTION_CALL); 
			// For example, a stored number of 12345 gives the URI tel:12345; ACTION_CALL dials it
			// directly and needs the CALL_PHONE permission.
			y.setData(Uri.parse("tel:" + mPhonenumber));
			startActivity(y);
			break;
		}
	}

	public void callFacility() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Alert");
		builder.setMessage("Call facility is not available!!!");
		builder.setCancelable(false);
		// The flag is set before the dialog is shown, and only the ok button clears it.
		this.callFacilityDialogState = true;
		builder.setNegativeButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				BaseAcitity.this.callFacilityDialogState = false;
			}
		});

		builder.create().show();
	}

	public void email(String to) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		// The recipient goes into EXTRA_EMAIL as a one-element array, and the body is empty; the
		// chooser lets the user pick the app.
		sharingIntent.setType("plain/text");
		sharingIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { to });
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Sample Developer Android App ");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
		startActivity(Intent.createChooser(sharingIntent, "Send mail..."));
	}

	/**
	 * Receives the index of the pressed alert button: 1, 2 or 3.
	 */
	public interface Callback {
		public void onSucess(int index);
	}
}
