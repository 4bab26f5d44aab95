/*
 * Tests the camera screen with the JpegCamera shadow standing in for the device camera and
 * Robolectric sensors feeding the accelerometer. Each test opens the screen for one animal through
 * Host and then drives it: touches move and zoom the overlay, accelerometer readings shake or tilt
 * it, and a shot moves on to the brightness screen or, if it can't be decoded, back to the grid.
 * The last test drives Shaker on its own to pin down its start and stop timing. The reading, touch
 * and pixels helpers and the DEER colour are shared with BrightnessTest.
 */
package com.ht.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.pelderix.anim.Anime;
import com.pelderix.customviews.Hologram;
import com.pelderix.preview.Preview;
import com.pelderix.preview.Shaker;
import com.pelderix.preview.ZoobleCameraPreviewluminosity;
import com.pelderix.snowflake.SnowFallView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = JpegCamera.class)
public class CameraTest {
	/**
	 * The colour found at the centre of the deer overlay.
	 */
	static final int DEER = Color.rgb(150, 95, 45);

	@Before
	public void host() {
		Host.grantPermissions();
		// Robolectric's sensor manager lists no accelerometer unless one is added, and Shaker only
		// registers when the list is non-empty.
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		FunnyCamera_SplashScreen.flag_snowflakes = 0;
		// shutter is static in JpegCamera, so it is cleared to let each test see whether its own
		// shot passed one.
		JpegCamera.shutter = null;
	}

	static org.robolectric.shadows.ShadowSensorManager sensors() {
		return shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
	}

	/** The phone's accelerometer reads x, y, z (m/s²), then time goes on by the given ms. */
	static void reading(float x, float y, float z, long thenMs) {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// The first accelerometer is the one added in host().
		Sensor sensor = manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
				.setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		// Idling the main looper for thenMs also moves SystemClock.uptimeMillis on, which is the
		// clock Shaker measures its gap with.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(thenMs));
	}

	/**
	 * Builds a MotionEvent from x, y pairs, giving pointer i the id i; for example
	 * touch(ACTION_MOVE, 100, 200, 250, 200) has two pointers.
	 */
	static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Both times are 0, precision is 1 on each axis, and meta state, buttons, device, edge
		// flags, source and flags are all 0.
		return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void aTapOnAnAnimalOpensTheCameraPreviewUnderItsOverlay() throws Exception {
		ZoobleCameraPreviewluminosity camera = Host.openCamera("deer");
		Preview preview = (Preview) ((FrameLayout) camera.findViewById(R.id.preview)).getChildAt(0);
		// The Preview inside R.id.preview opened the camera and started it from its surface
		// callbacks.
		assertTrue(shadowOf(preview.mCamera).isPreviewing());
		assertEquals("camerapreviewanimations/allcatageries/allitems/animals/deer.png",
				FunnyCamera_SplashScreen.str_finalpath);
		Anime overlay = ZoobleCameraPreviewluminosity.anime;
		Bitmap frame = Host.draw(camera);
		assertEquals(DEER, frame.getPixel(overlay.getX() + overlay.getWidth() / 2,
				overlay.getY() + overlay.getHeigth() / 2));

		// Hologram's inputStream field is private, so it is read by reflection; the test expects
		// reading the frame's asset stream to throw.
		Field stream = Hologram.class.getDeclaredField("inputStream");
		stream.setAccessible(true);
		InputStream frameAsset = (InputStream) stream.get(((FrameLayout) camera.findViewById(R.id.frameLayoutForImageView)).getChildAt(0));
		assertThrows(RuntimeException.class, frameAsset::read);
	}

	@Test
	public void dragMovesTheOverlayAndPinchZoomsIt() throws Exception {
		ZoobleCameraPreviewluminosity camera = Host.openCamera("lion");
		Anime overlay = ZoobleCameraPreviewluminosity.anime;
		int x = overlay.getX(), y = overlay.getY(), width = overlay.getWidth();
		float cx = x + width / 2f, cy = y + overlay.getHeigth() / 2f;

		// Dragging from the overlay's centre by (30, 20) moves the overlay by exactly that offset.
		camera.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, cx, cy));
		camera.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, cx + 30, cy + 20));
		camera.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, cx + 30, cy + 20));
		assertEquals(x + 30, overlay.getX());
		assertEquals(y + 20, overlay.getY());

		// Two fingers start 100 px apart and the second moves out to 150 px, so the overlay's
		// width grows by 150/100 = 1.5.
		camera.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 200));
		camera.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200));
		camera.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 200, 250, 200));
		assertTrue(overlay.isZooming());
		assertEquals(Math.round(width * 1.5f), overlay.getWidth());
		// Lifting the second pointer, index 1, ends the zoom.
		camera.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 250, 200));
		assertTrue(!overlay.isZooming());
	}

	@Test
	public void theSoundToggleChoosesTheShutterAndTheShotOpensTheBrightnessScreen() throws Exception {
		ZoobleCameraPreviewluminosity camera = Host.openCamera("deer");
		// Switching the sound toggle in the settings dialog is what makes the shot pass a shutter
		// callback; without it shutter stays null.
		camera.findViewById(R.id.btn_settingsicon).performClick();
		Dialog sound = ShadowDialog.getLatestDialog();
		((ToggleButton) sound.findViewById(R.id.tb_sound)).performClick();
		sound.findViewById(R.id.btn_ok).performClick();

		LuminosityScreen brightness = Host.shoot(camera, Host.jpeg(640, 480, 0));
		assertNotNull(JpegCamera.shutter);
		assertTrue(camera.isFinishing());
		assertTrue(FunnyCamera_SplashScreen.galleryuri_var.startsWith("content://media/external/images/media/"));
		// The 640 by 480 shot is turned upright, so the camera bitmap is 480 wide.
		assertEquals(480, ZoobleCameraPreviewluminosity.bitmap_camera.getWidth());

		Bitmap shown = BrightnessTest.bitmapOf(brightness, R.id.img_camimage);
		assertEquals(384, shown.getWidth());
		Bitmap overlay = BrightnessTest.bitmapOf(brightness, R.id.img_gallery);
		assertEquals(DEER, overlay.getPixel(brightness.rect_lumminosity.centerX(), brightness.rect_lumminosity.centerY()));
		assertEquals(Color.TRANSPARENT, overlay.getPixel(0, 0));
	}

	@Test
	public void thePictureCallbackDecodesLargerShotsAtSmallerSizes() throws Exception {
		List<Integer> widths = new ArrayList<Integer>();
		// Longer JPEG data is decoded at smaller sizes: lengths 0, 100000 and 400000 give heights
		// of 640, 320 and 160.
		for (int length : new int[] {0, 100000, 400000}) {
			Host.shoot(Host.openCamera("deer"), Host.jpeg(640, 480, length));
			widths.add(ZoobleCameraPreviewluminosity.bitmap_camera.getHeight());
		}
		assertEquals(Arrays.asList(640, 320, 160), widths);
		assertNull(JpegCamera.shutter);
	}

	@Test
	public void shakingTheDeerTogglesTheSnow() throws Exception {
		ZoobleCameraPreviewluminosity camera = Host.openCamera("deer");
		FrameLayout snow = (FrameLayout) camera.findViewById(R.id.rl_snowflake);
		// A hard 30 m/s² reading starts a shake; the calm gravity reading 600 ms later ends it,
		// and that start and stop makes the snow visible.
		reading(30, 0, 0, 600);
		reading(0, 9.8f, 0, 0);
		assertEquals(View.VISIBLE, snow.getVisibility());
		SnowFallView flakes = (SnowFallView) snow.getChildAt(0);
		Host.draw(camera);
		// Six seconds is past the longest flake start delay of 3999 ms, so flakes are falling when
		// the layer is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Bitmap drawn = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		flakes.draw(new Canvas(drawn));
		int white = 0;
		// Any pure white pixel counts as a flake.
		for (int px : pixels(drawn)) {
			white += px == Color.WHITE ? 1 : 0;
		}
		assertTrue(white > 0);

		// A second shake hides the snow layer and removes its view.
		reading(30, 0, 0, 600);
		reading(0, 9.8f, 0, 0);
		assertEquals(View.GONE, snow.getVisibility());
		assertEquals(0, snow.getChildCount());
	}

	static int[] pixels(Bitmap bitmap) {
		int[] all = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(all, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return all;
	}

	@Test
	public void shakingTheElephantVibrates() throws Exception {
		ZoobleCameraPreviewluminosity camera = Host.openCamera("elephant");
		// For the elephant a single hard reading is enough to vibrate for 800 ms, and no snow is
		// shown.
		reading(30, 0, 0, 0);
		Vibrator vibrator = (Vibrator) camera.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(800, shadowOf(vibrator).getMilliseconds());
		assertEquals(View.GONE, camera.findViewById(R.id.rl_snowflake).getVisibility());
	}

	@Test
	public void tiltingTurnsTheOverlay() throws Exception {
		Host.openCamera("deer");
		Anime overlay = ZoobleCameraPreviewluminosity.anime;
		int width = overlay.getWidth(), height = overlay.getHeigth();
		// An x reading of 8.5 that outweighs y and z reports "left" and turns the overlay 90
		// degrees, swapping its width and height; -8.5 gives 270, and a y reading of 9.5 gives
		// "top" and 0.
		reading(8.5f, -1, 3, 0);
		assertEquals("left", ZoobleCameraPreviewluminosity.str_flag_sensor);
		assertEquals(90, ZoobleCameraPreviewluminosity.rotation_angle);
		assertEquals(Arrays.asList(height, width), Arrays.asList(overlay.getWidth(), overlay.getHeigth()));
		reading(-8.5f, 1, 3, 0);
		assertEquals(270, ZoobleCameraPreviewluminosity.rotation_angle);
		reading(0, 9.5f, 1, 0);
		assertEquals("top", ZoobleCameraPreviewluminosity.str_flag_sensor);
		assertEquals(0, ZoobleCameraPreviewluminosity.rotation_angle);
	}

	@Test
	public void aShotThatCannotBeDecodedReturnsToTheGrid() throws Exception {
		ZoobleCameraPreviewluminosity camera = Host.openCamera("deer");
		JpegCamera.jpeg = new byte[16];
		camera.findViewById(R.id.cameraButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(GridviewinflaterActivity.class.getName(),
				shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		assertTrue(camera.isFinishing());
		// After the failed decode no dialog is left on screen.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void homeReturnsToTheGrid() throws Exception {
		ZoobleCameraPreviewluminosity camera = Host.openCamera("deer");
		camera.findViewById(R.id.btn_homev).performClick();
		assertEquals(GridviewinflaterActivity.class.getName(),
				shadowOf(camera).getNextStartedActivity().getComponent().getClassName());
		assertTrue(camera.isFinishing());
	}

	@Test
	public void theShakerStartsOnceAndStopsAfterItsGap() {
		final List<String> told = new ArrayList<String>();
		// A threshold of 1.88 g is about 18.4 m/s², and the gap is 500 ms.
		Shaker shaker = new Shaker(RuntimeEnvironment.getApplication(), 1.88d, 500L, new Shaker.Callback() {
			public void shakingStarted() {
				told.add("started");
			}

			public void shakingStopped() {
				told.add("stopped");
			}
		});
		// The 30 reading starts the shake; the 25 reading 100 ms later only moves the last shake
		// time; the calm reading 300 ms after that is within the 500 ms gap and does nothing.
		reading(0, 9.8f, 0, 0);
		reading(30, 0, 0, 100);
		reading(0, 25, 0, 300);
		reading(0, 9.8f, 0, 300);
		assertEquals(Arrays.asList("started"), told);
		// This calm reading comes 600 ms after the last shake, past the gap, so the shaker reports
		// a stop.
		reading(0, 9.8f, 0, 0);
		assertEquals(Arrays.asList("started", "stopped"), told);
		shaker.close();
		// After close the listener is unregistered, so even a hard reading reports nothing.
		reading(30, 0, 0, 0);
		assertEquals(Arrays.asList("started", "stopped"), told);
	}
}
