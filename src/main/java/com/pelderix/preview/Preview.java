package com.pelderix.preview;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera preview surface: the camera is opened when the surface is created, previews once the
 * surface has its size, and is released when the surface goes away.
 */
public class Preview extends SurfaceView implements SurfaceHolder.Callback {
	public Camera mCamera;
	SurfaceHolder mHolder;

	public Preview(Context context) {
		super(context);
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// Camera.open() takes the first back-facing camera and returns null when there is none. It
		// is released only in surfaceDestroyed.
		mCamera = Camera.open();
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.e("Preview", "" + e);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// The camera may be null, so the preview starts only if one was opened.
		if (mCamera != null) {
			mCamera.startPreview();
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			// Cleared so that later callbacks skip the camera until the surface is created again.
			mCamera = null;
		}
	}
}
