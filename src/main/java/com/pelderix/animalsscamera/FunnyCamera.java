/*
 * Shows the funny_camera layout in immersive mode, then on a background thread waits 10 ms, starts
 * GridviewinflaterActivity and finishes itself. The many public static fields belong to the class
 * rather than an instance, so their values outlive this activity and are shared by any code that
 * reads them.
 */
package com.pelderix.animalsscamera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ht.camera.GridviewinflaterActivity;
import com.ht.camera.R;

import java.io.InputStream;

public class FunnyCamera extends Activity  {
	public static int counter_hologram = 0;
	public static int bitmap_resample; // bitmap loading quality
	public static long galleryid;
	int handler_time = 400;
	int counter=1;
	public static int savegallerycounter = 0; 
	public static String sp_galleryimage_assending;
	public static String currentimagefromgallery;
	public static InputStream inputstream_assets_one;
	public static int flag_currentimage=0;
	public static String str_catageries="";
	public static String str_finalpath="";
	public static String str_folderpath="";
	public static String str_itempath="";
	public static String galleryuri_var="";
	public static String s_et="";
	public static int splashloadingcounter = 1;
	public static int threadSpeed = 40;
	public static int flag_snowflakes =0;
	public static String[] strary_allimages;
	public static int flag_lionloop=0;
	public static int flag_caurosel=2;
	public static String animalName ="";
	public static int flag_bitmap_method =0;
	public static int cursorvaluestatic=0;
	public static int xyz_direction = 1;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funny_camera);
		// The navigation bar stays hidden until the user swipes.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		
		// The launch runs on a new thread, so onCreate returns at once. If the sleep is
		// interrupted, the next activity is never started and only the stack trace is printed.
		new Thread(new Runnable() {

			public void run() {
				try {
					Thread.sleep(10);
				
				
						Intent getcam_Intent = new Intent(getApplicationContext(),GridviewinflaterActivity.class);

						startActivity(getcam_Intent);
						finish();
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
		

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back, Home and Search all finish the activity, but the key is still passed to super, so
		// the default handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK || KeyEvent.KEYCODE_HOME == keyCode
				|| KeyEvent.KEYCODE_SEARCH == keyCode) 
		{
			Log.e("onKeyDown", "onKeyDown");
			finish();
		} 
		return super.onKeyDown(keyCode, event);
	}

}
