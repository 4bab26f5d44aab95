/*
 * Robolectric tests of the animal grid screen and what it leads to: the cell images, the ad
 * splash, the permission prompt, the gallery and language buttons, the exit question, the ad unit
 * ids chosen per package name, the interstitial on return and the older start screen. Most tests
 * open the grid through Host.grid, which waits until the grid's adapter is set. They then act on
 * views and read the outcome back through shadows: the next started intent, the latest toast or
 * dialog, and tagged log lines. Several tests change static state that later tests can see, such
 * as the default locale, the ad ids and the splash's image list.
 */
package com.ht.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.pelderix.animalsscamera.FunnyCamera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest {
	/**
	 * JUnit builds a new instance for each test, so this captures the default locale before any
	 * test body runs.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void keepTheLocale() {
		// Without this restore, the locale the language test sets would stay the default for every
		// later test in the same process.
		Locale.setDefault(locale);
	}

	/**
	 * Reads the text from the toast's own view through R.id.text rather than from Robolectric's
	 * recorded text. It throws a NullPointerException if no toast has been shown.
	 */
	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
	}

	/**
	 * The layout's AdView holds a second AdView as its first child, and the unit id is read from
	 * that inner view.
	 */
	static String banner(Activity screen, int id) {
		return ((AdView) ((AdView) screen.findViewById(id)).getChildAt(0)).getAdUnitId();
	}

	/**
	 * Each call consumes the next started intent, so two calls in a row return two different
	 * starts, and a call after nothing was started throws a NullPointerException.
	 */
	static String started(Activity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void cellsAreDrawnFromTheAssets() throws Exception {
		// Casting to BitmapDrawable and reading a fixed width checks that the third cell shows a
		// bitmap decoded from the app's assets.
		GridviewinflaterActivity grid = Host.grid();
		GridView gv = (GridView) grid.findViewById(R.id.gv);
		ImageView image = (ImageView) gv.getAdapter().getView(2, null, gv).findViewById(R.id.img_user);
		assertEquals(88, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void offlineTheAdFailsAndTheGridIsStillRevealed() throws Exception {
		// With no active network, InterstitialAd.load calls onAdFailedToLoad straight away, so the
		// grid must reveal itself from the failure path alone.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GridviewinflaterActivity grid = Host.grid();
		assertEquals(View.VISIBLE, grid.findViewById(R.id.rl_grid).getVisibility());
		assertEquals(View.GONE, grid.findViewById(R.id.splash_screen_admob).getVisibility());
	}

	@Test
	public void withoutPermissionsATapAsksForThemAndOpensTheAppsSettings() throws Exception {
		// No permissions are granted here, so tapping a cell both requests CAMERA and opens this
		// package's settings page, with a toast explaining why.
		GridviewinflaterActivity grid = Host.grid();
		Host.tap(grid, "deer");
		Intent settings = shadowOf(grid).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:com.ht.dinosaurheadcamera", settings.getDataString());
		assertEquals("Please allow the camera and storage permissions", toast());
		assertTrue(Arrays.asList(shadowOf(grid).getLastRequestedPermission().requestedPermissions)
				.contains(Manifest.permission.CAMERA));
	}

	@Test
	public void theGalleryButtonToastsWhenTheImagesAreUnknown() throws Exception {
		Host.grantPermissions();
		GridviewinflaterActivity grid = Host.grid();
		// Clearing the static image list after the grid opens sends the gallery button down its
		// empty path: a toast and no started activity.
		FunnyCamera_SplashScreen.strary_allimages = null;
		grid.findViewById(R.id.btn_gallery).performClick();
		assertEquals("No saved images yet", toast());
		assertNull(shadowOf(grid).getNextStartedActivity());
	}

	@Test
	public void theLanguageListAppliesTheChosenLocale() throws Exception {
		GridviewinflaterActivity grid = Host.grid();
		grid.findViewById(R.id.iv_lang).performClick();
		AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
		// The expected language shows that index 22 of the list is French. Idling the main looper
		// runs anything the positive button posted before the locale and the toast are checked.
		shadowOf(languages).clickOnItem(22);
		languages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("fr", Locale.getDefault().getLanguage());
		assertEquals("Language changed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closeAndBackOpenTheExitQuestion() throws Exception {
		GridviewinflaterActivity grid = Host.grid();
		grid.findViewById(R.id.iv_close).performClick();
		// started consumes one intent per call, so the second assertion sees the intent from the
		// back key, not the one from the close button.
		assertEquals(ExitActivity.class.getName(), started(grid));
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ExitActivity.class.getName(), started(grid));
	}

	@Test
	public void exitsYesClosesTheAppAndNoOrCancelReturnToTheGrid() throws Exception {
		// A new ExitActivity is started for each button, and each of the three answers must leave
		// it finishing.
		for (int answer : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
				DialogInterface.BUTTON_NEUTRAL}) {
			ExitActivity exit = Host.start(new Intent(RuntimeEnvironment.getApplication(), ExitActivity.class));
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Do you want to exit?", shadowOf(ask).getMessage());
			ask.getButton(answer).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(exit.isFinishing());
		}
	}

	@Test
	public void bannersCarryTheUnitIdChosenForThePackage() throws Exception {
		Host.grantPermissions();
		// Under the test's default package name the chosen banner id is dinosaurFaceBanner, and
		// the grid, share and gallery screens must each put it into their inner AdView.
		assertEquals(SoundsIds.dinosaurFaceBanner, banner(Host.grid(), R.id.r1_grid));
		Sharefbtwtgmail share = GalleryTest.share();
		assertEquals(SoundsIds.dinosaurFaceBanner, banner(share, R.id.r1_share));
		GalleryScreen gallery = GalleryTest.gallery("9bitmap.png");
		assertEquals(SoundsIds.dinosaurFaceBanner, banner(gallery, R.id.r1_gallery));
	}

	@Test
	public void comingBackToTheGridShowsTheInterstitialAndLoadsTheNext() throws Exception {
		// setup loads the first interstitial, so loads counts the interstitialNew log lines before
		// the round trip. Returning must show the ad once and then load one more.
		// InterstitialAd.show reports shown and then dismissed in one call, so both log lines
		// appear during this single return.
		ActivityController<GridviewinflaterActivity> grid = Robolectric.buildActivity(GridviewinflaterActivity.class).setup();
		int loads = ShadowLog.getLogsForTag("interstitialNew").size();
		grid.pause().stop().restart().start().resume();
		assertEquals(1, ShadowLog.getLogsForTag("AdShowed").size());
		assertEquals(1, ShadowLog.getLogsForTag("AdDismiss").size());
		assertEquals(loads + 1, ShadowLog.getLogsForTag("interstitialNew").size());
	}

	/** The app as it is published under another package name. */
	public static class Published extends Application {
		/**
		 * Static, so the test can change the package name between activity builds; getPackageName
		 * returns null until it is set.
		 */
		static String name;

		@Override
		public String getPackageName() {
			return name;
		}
	}

	@Test
	@Config(application = Published.class)
	public void theAdIdsFollowThePackageName() throws Exception {
		// Distinct texts make a wrong choice visible. smileyCameraInterstitial is not set here, so
		// those rows compare against whatever value it already holds.
		SoundsIds.animalsCameraBanner = "animals banner";
		SoundsIds.animalsCameraInterstitial = "animals interstitial";
		SoundsIds.dinosaurCameraBanner = "dinosaur banner";
		SoundsIds.dinosaurCameraInterstitial = "dinosaur interstitial";
		SoundsIds.smileyCameraBanner = "smiley banner";
		// Each row is package name, expected banner and expected interstitial. The last row shows
		// that an unknown package falls back to the smiley ids.
		String[][] table = {
				{"com.ht.animalscamera", SoundsIds.animalsCameraBanner, SoundsIds.animalsCameraInterstitial},
				{"com.ht.dinosaurcamera", SoundsIds.dinosaurCameraBanner, SoundsIds.dinosaurCameraInterstitial},
				{"com.ht.smileycamera", SoundsIds.smileyCameraBanner, SoundsIds.smileyCameraInterstitial},
				{"com.example.other", SoundsIds.smileyCameraBanner, SoundsIds.smileyCameraInterstitial}};
		for (String[] row : table) {
			Published.name = row[0];
			// The ids and the rate link are read only after the grid is built for the current
			// package, so building it has to set them. The package name serves as the assertion
			// message.
			Robolectric.buildActivity(GridviewinflaterActivity.class).setup();
			assertEquals(row[0], row[1], SplashScreenAdmob.bannerId);
			assertEquals(row[0], row[2], SplashScreenAdmob.interstitialId);
			assertEquals("market://details?id=" + row[0], GridviewinflaterActivity.str_rate_app);
		}
	}

	@Test
	public void theOlderStartHandsOverToTheGrid() throws Exception {
		FunnyCamera start = Host.start(new Intent(RuntimeEnvironment.getApplication(), FunnyCamera.class));
		// The hand-over is not immediate, so the main looper is run until an intent appears.
		// peekNextStartedActivity does not consume it, which leaves it for started to read.
		Host.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
		assertEquals(GridviewinflaterActivity.class.getName(), started(start));
		assertTrue(start.isFinishing());
	}
}
