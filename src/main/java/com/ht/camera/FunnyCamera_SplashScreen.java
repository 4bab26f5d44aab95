/*
 * A splash activity that sizes and adds two custom views to the layout, then, through openGrid,
 * stops them, opens GridviewinflaterActivity and finishes itself. Its many public static fields
 * act as app-wide state that lives beyond this activity. For example, BitmapSize and
 * StripConstants read animalName to build an asset path and a map key. Back, home and search key
 * presses close the splash.
 */
package com.ht.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.pelderix.customviews.SplashScreenMovie;
import com.pelderix.customviews.splashloading;

import java.io.InputStream;

public class FunnyCamera_SplashScreen extends Activity {

	int handler_time = 400;
	FrameLayout frameLayoutBackgroundMovie, fl_img_loading;
	SplashScreenMovie splashScreenMovie;
	splashloading splash_loading;
	int counter = 1;
	public static int flag_lionloop = 0;
	public static String str_folderpath = "";
	public static String str_catageries = "";
	public static String str_itempath = "";
	public static int flag_bitmap_method = 0;
	/**
	 * bitmap_resample is set to 2 only when the display width is 333 or less, for example 320. On
	 * wider screens, such as 480, it keeps whatever value it already had, which is 0 on first
	 * load.
	 */
	public static int bitmap_resample;
	public static int flag_currentimage = 0;
	public static int flag_caurosel = 2;
	public static int threadSpeed = 40;
	public static int xyz_direction = 1;
	public static int cursorvaluestatic = 0;
	public static String animalName = "";
	public static int splashloadingcounter = 1;
	public static int counter_hologram;
	public static InputStream inputstream_assets_one;
	public static String str_finalpath = "";
	public static int flag_snowflakes = 0;
	public static String[] strary_allimages;
	public static int savegallerycounter;
	public static String sp_galleryimage_assending;
	public static long galleryid = 0;
	public static String s_et = "";

	public static String galleryuri_var = "";
	public static String currentimagefromgallery = "";

	String sp_val, splash_assets;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		Display display = getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth();
		int displayHeight = display.getHeight();
		Log.e("SplashScreen", "" + displayWidth + "--" + displayHeight);
		// Small screens use a higher resample factor
		if (displayWidth <= 333) {
			bitmap_resample = 2;
		}
		// Any exception during view setup is logged and swallowed, so the activity stays open with
		// whatever views were added before the failure.
		try {
			initialization();
		} catch (Exception ee) {
			Log.e("eeee", "" + ee);
		}
	}

	private void initialization() {
		Display display = getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth();
		int displayHeight = display.getHeight();

		frameLayoutBackgroundMovie = (FrameLayout) findViewById(R.id.frameLayoutBackgroundMovie);
		// The background view is given the full display width and height.
		splashScreenMovie = new SplashScreenMovie(this, displayWidth,
				displayHeight);
		frameLayoutBackgroundMovie.addView(splashScreenMovie);

		fl_img_loading = (FrameLayout) findViewById(R.id.fl_img_loading);
		splash_loading = new splashloading(this);
		fl_img_loading.addView(splash_loading);

	}

	public void openGrid() {
		// openGrid needs both views to have been created by initialization. It stops each view and
		// drops the reference before leaving the screen.
		splashScreenMovie.stop();
		splashScreenMovie = null;
		splash_loading.stop();
		splash_loading = null;
		Intent y = new Intent(getApplicationContext(),
				GridviewinflaterActivity.class);
		y.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		y.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(y);
		// finish removes the splash from the back stack, so pressing back on the grid does not
		// return here.
		finish();
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After finish, the key event is still passed to super, and its return value is used.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| KeyEvent.KEYCODE_HOME == keyCode
				|| KeyEvent.KEYCODE_SEARCH == keyCode) {
			Log.e("onKeyDown", "onKeyDown");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
