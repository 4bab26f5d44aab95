/*
 * Splash activity that shows its layout in immersive mode and ignores key presses; gridinflator
 * replaces it with GridviewinflaterActivity. Its public static fields hold ad IDs, store link
 * prefixes, a counter and a name string.
 */
package com.ht.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class SplashScreenAdmob extends Activity {

	public static String bannerId            = "****";
	public static String interstitialId      = "####";
	/**
	 * Ends at id= so that appending a package name completes the link.
	 */
	public static String appLink             = "https://play.google.com/store/apps/details?id=";
	public static String rateLink 		     = "market://details?id=";
	public static String allPlaystoreLink    = "market://search?q=pub:\"Sample Dev Studio\"";
	public static String allMarketAppsLink   = "market://search?q=pub:\"Sample Dev Studio\"";

	//=======Code For Splash Start =====
	public static int counter 				= 0;
	public static String str_animal_name    = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen_admob);
		// Hides the navigation bar until the user swipes.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	public void gridinflator(){
		Intent ii = new Intent(SplashScreenAdmob.this, GridviewinflaterActivity.class);
		ii.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(ii);
		// Finishing here removes the splash from the back stack, so leaving the grid does not
		// return to it.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Do nothing!
			return false;
		}
		return false;
	}

}
