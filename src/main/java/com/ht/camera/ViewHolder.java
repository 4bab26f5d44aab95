/*
 * Plain holder for one row's name text view and two image views.
 */
package com.ht.camera;

import android.widget.ImageView;
import android.widget.TextView;

/**
	 * Wrapper for row data.
	 * 
	 */
	 public class ViewHolder {
		public TextView txt_username;
		public ImageView img;
		public ImageView img_lock;
	}
