/*
 * Registers one StripData under animalName, built once when the class is initialized. BitmapSize
 * must already have run, and animalName must already be set, before the class is first used; later
 * changes are not picked up.
 */
package com.pelderix.stripdata;

import android.util.Log;

import com.ht.camera.FunnyCamera_SplashScreen;

import java.util.HashMap;

public class StripConstants {
	public static HashMap<String, StripData> _strips;

	static {
		_strips = new HashMap<String, StripData>();
		Log.e("**************", FunnyCamera_SplashScreen.animalName + "-"
				+ BitmapSize.bitmapwidth + "-" + BitmapSize.bitmapheight);
		_strips.put(FunnyCamera_SplashScreen.animalName, new StripData(
				FunnyCamera_SplashScreen.animalName, "trans_image_", 2,
				BitmapSize.bitmapwidth, BitmapSize.bitmapheight, 386, 255, 1));
	}

	/**
	 * Any name other than the registered one returns null.
	 */
	public static StripData getStripData(String name) {
		return _strips.get(name);
	}
}
