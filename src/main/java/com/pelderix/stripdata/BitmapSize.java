/*
 * Opens the asset image for the current animalName, decodes it, and stores half its width and
 * height in static fields that StripConstants later reads. The constructor triggers the load, so
 * these values exist only after a BitmapSize is created.
 */
package com.pelderix.stripdata;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ht.camera.FunnyCamera_SplashScreen;

import java.io.IOException;
import java.io.InputStream;

public class BitmapSize {
	/**
	 * These fields are static, so the most recent successful decode wins; they stay 0 until one
	 * succeeds.
	 */
	public static int bitmapwidth;
	public static int bitmapheight;
	String imgPath = "";
	Context cg;
	String str_finalpath = "camerapreviewanimations/allcatageries/allitems/animals/"
			+ FunnyCamera_SplashScreen.animalName;
	Bitmap bitmap_hologram;
	InputStream inputstream_assets_one;

	/**
	 * BitmapSize Contructor
	 * 
	 * @param cg
	 *            context
	 * @param imgPath
	 */
	public BitmapSize(Context cg, String imgPath) {
		this.cg = cg;
		this.imgPath = imgPath;
		str_finalpath = "camerapreviewanimations/allcatageries/allitems/animals/"
				+ FunnyCamera_SplashScreen.animalName;
		getBitmapWidth();
	}

	/**
	 * Calculating Bitmap Width
	 * 
	 * @return bitmap width
	 */
	public String getBitmapWidth() {

		try {
			inputstream_assets_one = cg.getResources().getAssets()
					.open("" + str_finalpath);
			
			BitmapFactory.Options opts = new BitmapFactory.Options();

			opts.inDither = false;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			// A 32768-byte (32 KB) scratch buffer is used for decoding.
			opts.inTempStorage = new byte[1024 * 32];
			Log.e("str_finalpath", str_finalpath + "####");
			bitmap_hologram = BitmapFactory.decodeStream(inputstream_assets_one,
					null, opts);
			inputstream_assets_one.close();
			// Sizes are halved: an 800x600 image gives 400 and 300.
			bitmapwidth = bitmap_hologram.getWidth()/2;
			bitmapheight = bitmap_hologram.getHeight()/2;
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("ee44ee", "" + e);
		}
		// Returns the width as text, for example "400".
		return "" + bitmapwidth;
	}
}
