/*
 * Tests the brightness screen that opens after a shot is taken under the deer overlay, with the
 * camera replaced by the JpegCamera shadow. Each test reaches the screen through brightness(),
 * which first sets the stored use counter, so the rating prompt can be tested apart from the
 * normal paths. The tests check that the seek bar brightens the overlay, that share, save and
 * gallery write a merged PNG into the app's folder before they move on, that retake and home leave
 * the screen, and that doBrightness clamps each channel. Static helpers here are also used by
 * other test classes.
 */
package com.ht.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelderix.preview.ZoobleCameraPreviewluminosity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = JpegCamera.class)
public class BrightnessTest {
	/**
	 * The deer overlay's colour at its centre, as sampled by CameraTest.
	 */
	static final int DEER = CameraTest.DEER;

	@Before
	public void host() {
		// flag_snowflakes is static, so it is reset to 0 here; otherwise a value set by one test
		// would carry into the next.
		Host.grantPermissions();
		FunnyCamera_SplashScreen.flag_snowflakes = 0;
	}

	/**
	 * Expects the ImageView to hold a BitmapDrawable; any other drawable fails with a
	 * ClassCastException.
	 */
	static Bitmap bitmapOf(Activity screen, int id) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
	}

	/** From the grid: the deer, a shot, and the brightness screen, after as many uses as given. */
	static LuminosityScreen brightness(int uses) throws Exception {
		// The counter is kept as a string under "rateapp" and is committed synchronously, so it is
		// in place before the camera screen opens.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFS2", 0).edit()
				.putString("rateapp", "" + uses).commit();
		// A third argument of 0 keeps the shot at full size, as
		// thePictureCallbackDecodesLargerShotsAtSmallerSizes shows.
		return Host.shoot(Host.openCamera("deer"), Host.jpeg(640, 480, 0));
	}

	static String[] saved() {
		// File.list returns null when the folder does not exist, which is read here as no saved
		// pictures.
		String[] names = new File(GridviewinflaterActivity.newfolderpath).list();
		return names == null ? new String[0] : names;
	}

	static String uses() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PREFS2", 0).getString("rateapp", "");
	}

	/** Waits for the merge to open the next screen, and says which. */
	static String next(Activity screen) throws InterruptedException {
		// The merge finishes later on the main looper, so this waits with peek, which leaves the
		// intent in place, and only then takes it with get.
		Host.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	/** The saved picture: the shot, with the overlay merged where the camera showed it. */
	static void assertMerged(String name) {
		// Saved names are one or more digits followed by "bitmap.png".
		assertTrue(name, name.matches("[0-9]+bitmap\\.png"));
		Bitmap png = BitmapFactory.decodeFile(GridviewinflaterActivity.newfolderpath + name);
		// The 640 by 480 shot is saved upright, 480 wide and 640 high.
		assertEquals(480, png.getWidth());
		assertEquals(640, png.getHeight());
		// rect is where the camera screen showed the overlay, so the saved picture must have the
		// deer colour at its centre.
		Rect where = ZoobleCameraPreviewluminosity.rect;
		assertEquals(DEER, png.getPixel(where.centerX(), where.centerY()));
		// The corner comes from the shot, and the tolerance of 6 allows for the lossy JPEG.
		assertEquals(140, Color.green(png.getPixel(2, 2)), 6);
	}

	@Test
	public void theSeekBarShiftsTheOverlaysBrightness() throws Exception {
		LuminosityScreen screen = brightness(0);
		Bitmap before = bitmapOf(screen, R.id.img_gallery);
		SeekBar bar = (SeekBar) screen.findViewById(R.id.seekbar);
		SeekBar.OnSeekBarChangeListener user = shadowOf(bar).getOnSeekBarChangeListener();
		user.onStartTrackingTouch(bar);
		// The progress is set between start and stop of tracking, as a user drag would be, so the
		// listener reacts when tracking stops.
		bar.setProgress(150);
		user.onStopTrackingTouch(bar);
		// The comparison is by reference: it waits until a new Bitmap object has been put in the
		// ImageView.
		Host.idleUntil(() -> bitmapOf(screen, R.id.img_gallery) != before);

		Bitmap after = bitmapOf(screen, R.id.img_gallery);
		Rect overlay = screen.rect_lumminosity;
		// DEER is (150, 95, 45), so at progress 150 each channel has risen by 50, while
		// transparent pixels outside the overlay stay transparent.
		assertEquals(Color.rgb(200, 145, 95), after.getPixel(overlay.centerX(), overlay.centerY()));
		assertEquals(Color.TRANSPARENT, after.getPixel(0, 0));
	}

	@Test
	public void shareMergesSavesAndOpensTheShareScreen() throws Exception {
		LuminosityScreen screen = brightness(0);
		screen.findViewById(R.id.btn_save_a).performClick();
		assertEquals(Sharefbtwtgmail.class.getName(), next(screen));
		assertEquals(1, saved().length);
		assertMerged(saved()[0]);
		// A completed share raises the stored use counter from 0 to 1.
		assertEquals("1", uses());
		assertEquals(SoundsIds.dinosaurFaceBanner, GridTest.banner(screen, R.id.r1));
	}

	@Test
	public void saveMergesSavesAndStays() throws Exception {
		LuminosityScreen screen = brightness(0);
		screen.findViewById(R.id.btn_save_middle).performClick();
		// The save button is disabled once the save has run, which marks the point at which the
		// file can be checked.
		Host.idleUntil(() -> !screen.findViewById(R.id.btn_save_middle).isEnabled());
		assertMerged(saved()[0]);
		// Unlike share and gallery, save starts no screen; it shows a "Save" toast and sends a
		// media scan broadcast.
		assertNull(shadowOf(screen).peekNextStartedActivity());
		assertFalse(screen.isFinishing());
		assertEquals("Save", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void theSnowLayerIsStretchedOverTheWholeSavedPicture() throws Exception {
		// Unlike CameraTest, this class adds no accelerometer in its @Before, so it is added here
		// for the shake.
		CameraTest.sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ZoobleCameraPreviewluminosity camera = Host.openCamera("deer");
		// The same shake that makes the snow visible in CameraTest.shakingTheDeerTogglesTheSnow.
		CameraTest.reading(30, 0, 0, 600);
		CameraTest.reading(0, 9.8f, 0, 0);
		LuminosityScreen screen = Host.shoot(camera, Host.jpeg(640, 480, 0));
		assertNotNull(screen.bitmap_snowflake);
		// The snow layer is swapped for a plain white 384 by 512 bitmap; the saved picture is 480
		// by 640, so white at (470, 630), outside 384 by 512, shows that the layer was stretched
		// to the whole picture.
		screen.bitmap_snowflake = Bitmap.createBitmap(384, 512, Bitmap.Config.ARGB_8888);
		screen.bitmap_snowflake.eraseColor(Color.WHITE);
		screen.findViewById(R.id.btn_save_middle).performClick();
		Host.idleUntil(() -> !screen.findViewById(R.id.btn_save_middle).isEnabled());
		Bitmap png = BitmapFactory.decodeFile(GridviewinflaterActivity.newfolderpath + saved()[0]);
		assertEquals(Color.WHITE, png.getPixel(470, 630));
	}

	@Test
	public void galleryMergesSavesAndOpensTheGallery() throws Exception {
		LuminosityScreen screen = brightness(0);
		screen.findViewById(R.id.btn_gallery).performClick();
		assertEquals(GalleryScreen.class.getName(), next(screen));
		assertMerged(saved()[0]);
	}

	@Test
	public void retakeReopensTheCamera() throws Exception {
		LuminosityScreen screen = brightness(0);
		screen.findViewById(R.id.btn_retake_a).performClick();
		assertEquals(ZoobleCameraPreviewluminosity.class.getName(), next(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void homeOpensTheGrid() throws Exception {
		LuminosityScreen screen = brightness(0);
		screen.findViewById(R.id.btn_home).performClick();
		assertEquals(GridviewinflaterActivity.class.getName(), next(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void theFifthUseAsksForARatingAndYesOpensThisAppsStorePage() throws Exception {
		// With 4 earlier uses, the fifth share shows the rating prompt instead of saving.
		LuminosityScreen screen = brightness(4);
		screen.findViewById(R.id.btn_save_a).performClick();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(rate.isShowing());
		assertEquals(0, saved().length);

		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Positive answer opens this app's store page, and the counter ends at 5.
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ht.dinosaurheadcamera", store.getDataString());
		assertEquals("5", uses());
	}

	@Test
	public void theRateCounterGatesShareSaveAndGallery() throws Exception {
		// With the counter at 4, save and gallery show the prompt; after No nothing is saved, no
		// screen opens and the counter is 5.
		LuminosityScreen screen = brightness(4);
		screen.findViewById(R.id.btn_save_middle).performClick();
		screen.findViewById(R.id.btn_gallery).performClick();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, saved().length);
		assertNull(shadowOf(screen).peekNextStartedActivity());
		assertEquals("5", uses());

		// Once the counter is 5, share goes ahead without a prompt and the counter is not raised
		// further.
		screen.findViewById(R.id.btn_save_a).performClick();
		assertEquals(Sharefbtwtgmail.class.getName(), next(screen));
		assertEquals(1, saved().length);
		assertEquals("5", uses());
	}

	@Test
	public void doBrightnessClampsEachChannelAndSkipsTransparentPixels() {
		// The activity object is built without being created, so doBrightness is called on its own
		// with no layout.
		LuminosityScreen screen = Robolectric.buildActivity(LuminosityScreen.class).get();
		Bitmap src = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
		src.setPixel(0, 0, Color.rgb(250, 10, 128));
		// 250+20 clamps to 255, 10+20 is 30 and 128+20 is 148; with -20, 10-20 clamps to 0; pixel
		// (1, 0) was never set and stays transparent.
		assertEquals(Color.rgb(255, 30, 148), screen.doBrightness(src, 20).getPixel(0, 0));
		assertEquals(Color.rgb(230, 0, 108), screen.doBrightness(src, -20).getPixel(0, 0));
		assertEquals(Color.TRANSPARENT, screen.doBrightness(src, 20).getPixel(1, 0));
		// doBrightness also leaves its result in mybitmap.
		assertNotNull(screen.mybitmap);
	}
}
