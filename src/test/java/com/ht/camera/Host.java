package com.ht.camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.pelderix.preview.Preview;
import com.pelderix.preview.ZoobleCameraPreviewluminosity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Does the host's part for the tests and the start: launching, drawing, waiting. */
public final class Host {
	private Host() {
	}

	/** Starts the activity that the launcher lists for this package, as the launcher would. */
	static Activity launch() throws ClassNotFoundException {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Null when the manifest lists no launcher activity for the package, which makes the next
		// line throw.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		return start(main);
	}

	/** Starts the activity an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		// Unchecked: if the caller's T differs from the named class, the ClassCastException
		// appears at the caller.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity that the given one asked for last. */
	static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
		// Removes the intent, so each started activity can be taken only once.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		return start(next);
	}

	/** Draws the screen's views once, as the display would, and returns the frame. */
	static Bitmap draw(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// 320 by 470 matches the surface size that openCamera reports.
		root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 320, 470);
		Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(frame));
		return frame;
	}

	/** Runs the main looper and lets background work go on until the condition holds. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 20 s. idle() runs the main thread's posted work, and sleeping lets
		// background threads go on.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}

	/** Opens the grid as the splash does, once its cells are shown. */
	static GridviewinflaterActivity grid() throws Exception {
		GridviewinflaterActivity grid = start(new Intent(RuntimeEnvironment.getApplication(),
				GridviewinflaterActivity.class));
		// cellNames waits for the adapter, so the grid comes back with its cells shown.
		StartTest.cellNames(grid);
		return grid;
	}

	/** The user's answer to the permission request, and the phone's storage. */
	static void grantPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Taps the grid's cell of that animal. */
	static void tap(GridviewinflaterActivity grid, String animal) throws Exception {
		GridView gv = (GridView) grid.findViewById(R.id.gv);
		// An animal that is not on the grid gives -1, and getView fails.
		int position = StartTest.cellNames(grid).indexOf(animal);
		gv.performItemClick(gv.getAdapter().getView(position, null, gv), position, 0);
	}

	/**
	 * Taps the animal on the grid and opens the camera screen it asks for, with the preview's
	 * surface created and the screen drawn once.
	 */
	static ZoobleCameraPreviewluminosity openCamera(String animal) throws Exception {
		GridviewinflaterActivity grid = grid();
		tap(grid, animal);
		idleUntil(() -> shadowOf(grid).peekNextStartedActivity() != null);
		ZoobleCameraPreviewluminosity camera = startNext(grid);
		Preview preview = (Preview) ((FrameLayout) camera.findViewById(R.id.preview)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// No display creates the surface, so its callbacks are called by hand, in the order a
		// display would.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 320, 470);
		}
		draw(camera);
		return camera;
	}

	/** A JPEG of one colour, padded with zeros to at least the given length. */
	static byte[] jpeg(int width, int height, int length) {
		Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		shot.eraseColor(Color.rgb(40, 140, 60));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		byte[] data = out.toByteArray();
		// Pads but never truncates. A 1,000-byte JPEG asked for 5,000 gets 4,000 trailing zeros;
		// asked for 500 it stays 1,000.
		return java.util.Arrays.copyOf(data, Math.max(length, data.length));
	}

	/** Presses the shutter; the host's camera hands over the JPEG and the media store a thumbnail. */
	static LuminosityScreen shoot(ZoobleCameraPreviewluminosity camera, byte[] jpeg) throws Exception {
		// Must be set before the click, because the camera hands this array to the picture
		// callback.
		JpegCamera.jpeg = jpeg;
		Bitmap thumbnail = Bitmap.createBitmap(384, 512, Bitmap.Config.ARGB_8888);
		thumbnail.eraseColor(Color.rgb(40, 140, 60));
		// Media store thumbnail requests get this bitmap.
		ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
		camera.findViewById(R.id.cameraButton).performClick();
		idleUntil(() -> shadowOf(camera).peekNextStartedActivity() != null);
		return startNext(camera);
	}

	static File save(Bitmap frame, String name) throws IOException {
		// Relative to the working directory. The result of mkdirs is ignored, and a failure shows
		// up when the stream opens.
		File file = new File("target/screens", name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsoluteFile();
	}
}
