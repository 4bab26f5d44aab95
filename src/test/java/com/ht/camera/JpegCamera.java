package com.ht.camera;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** The host's camera: takes the picture by handing the test's JPEG to the picture callback. */
@Implements(Camera.class)
public class JpegCamera extends ShadowCamera {
	/**
	 * Static, because Robolectric makes the shadow; Host.shoot sets it before the shutter.
	 */
	static byte[] jpeg;
	static Camera.ShutterCallback shutter;

	@Implementation
	@Override
	protected void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback raw,
			Camera.PictureCallback jpegCallback) {
		shutter = shutterCallback;
		if (shutterCallback != null) {
			shutterCallback.onShutter();
		}
		// The raw callback is never called, and a jpeg left unset arrives as null.
		jpegCallback.onPictureTaken(jpeg, null);
	}
}
