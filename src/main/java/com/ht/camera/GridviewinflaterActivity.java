/*
 * Runs the app's main grid screen. onCreate picks ad unit ids by matching the package name, works
 * out the image save folder, starts an interstitial load and a banner, and launches
 * Backgroudvalues, which lists the animal PNGs in assets and decodes 88x88 thumbnails off the main
 * thread. Its onPostExecute then attaches the grid adapter, wires the gallery button, creates and
 * lists the save folder, and reveals the grid when the ad has failed or a network is found.
 * Tapping a cell stores the index, checks permissions, and runs intentBackground, which records
 * the chosen asset name in FunnyCamera_SplashScreen before the camera preview opens. State flows
 * through static fields of this class, SplashScreenAdmob and FunnyCamera_SplashScreen.
 */
package com.ht.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelderix.preview.ZoobleCameraPreviewluminosity;
import com.pelderix.stripdata.BitmapSize;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GridviewinflaterActivity extends Activity {

	private static final int PROGRESS_DIALOG = 7;
	// hides the navigation bar in immersive mode
	private static final int hideNavBar = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
	GridView gv;
	LayoutInflater minflater;
	/**
	 * File names from the animals asset folder, filled in doInBackground; grid labels and the
	 * chosen camera asset are both read from it by position.
	 */
	String[] assets_ary;
	private final int EXIT_ALERT_DIALOG = 0;
	/**
	 * Asset-relative prefix ending in "/", so getAssetsImages can append a file name directly.
	 */
	String str_folderpath, str_catageries;
	static public String str_title;
	static public String strImageUnavailable;
	public static String str_package, str_rate_app, str_applink_share,
			str_all_market_apps, str_playstore_apps;
	public static String str_screen_mode;
	/**
	 * Index of the last tapped grid cell; intentBackground reads it on its worker thread to pick
	 * the asset name.
	 */
	public static int position;
	public static String packageName = "";
	/**
	 * Thumbnails in assets_ary order, appended on the background thread before the adapter is
	 * attached.
	 */
	ArrayList<Drawable> al_animalimages = new ArrayList<Drawable>();
	protected static Context getContext() {
		return getContext();
	}

	
	/**
	 * adFailed becomes 1 when the interstitial fails to load, so onPostExecute can still reveal
	 * the grid if that failure arrived first.
	 */
	int interstitial_flag = 0, adFailed = 0, i_count = 0;
	SharedPreferences sp_purchased;
	public static String flag_inapp;
	public static String startAcId = "YOUR_START_ACCOUNT_ID";
	public static String startAdId = "YOUR_START_APP_ID";
	public static String bannerId;
	public static String interstitialId;
	/**
	 * Folder for saved images; it always ends with "/" so gettingimages can append file names.
	 */
	public static String newfolderpath;
	File newfolder;
	AdRequest adRequest;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	private InterstitialAd interstitialAds = null;
	/**
	 * strLanguage and selectedLang hold the dialog's current choice; selectedLang makes the dialog
	 * preselect the last row, until recreate() builds a new instance and both start over at
	 * "Default" and 0.
	 */
	String strLanguage = "Default";
	int selectedLang = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridviewitems);
		packageName = getApplicationContext().getPackageName();
		// The first matching package wins; when none matches, the SplashScreenAdmob ids keep
		// whatever they already held, which the logs below show.
		if (packageName.contains("com.ht.animalscamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.animalsCameraInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.animalsCameraBanner;

		} else if (packageName.contains("com.ht.animalshead")) {
			SplashScreenAdmob.interstitialId = SoundsIds.animalsFaceInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.animalsFaceBanner;
		} else if (packageName.contains("com.ht.birdscamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.birdsCameraInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.birdsCameraBanner;

		} else if (packageName.contains("com.ht.cartooncamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.cartoonCameraInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.cartoonCameraBanner;
		} else if (packageName.contains("com.ht.christmascamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.christmasCameraInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.christmasCameraBanner;
		} else if (packageName.contains("com.ht.dinosaurcamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.dinosaurCameraInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.dinosaurCameraBanner;

		} else if (packageName.contains("com.ht.dinosaurheadcamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.dinosaurFaceInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.dinosaurFaceBanner;

		} else if (packageName.contains("com.ht.dragoncamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.dragonCameraInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.dragonCameraBanner;



		} else if (packageName.contains("com.ht.facechanger")) {
			SplashScreenAdmob.interstitialId = SoundsIds.faceChangerInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.faceChangerBanner;


		} else if (packageName.contains("com.ht.flowerscamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.flowersCameraInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.flowersCameraBanner;



		} else if (packageName.contains("com.ht.greetingscamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.greetingsCameraInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.greetingsCameraBanner;


		} else if (packageName.contains("com.ht.smileycamera")) {
			SplashScreenAdmob.interstitialId = SoundsIds.smileyCameraInterstitial;
			SplashScreenAdmob.bannerId = SoundsIds.smileyCameraBanner;


		} else {
			Log.e("Package Name: 9", packageName + "NA");
		}
		Log.e("Package Name:", packageName + "*");
		Log.e("bannerId", SplashScreenAdmob.bannerId + " #");
		Log.e("interstitialId",
				SplashScreenAdmob.interstitialId + " *");
		getWindow().getDecorView().setSystemUiVisibility(hideNavBar);

		str_title = getString(R.string.app_name);
		Log.e("str_title", str_title);
		strImageUnavailable = getString(R.string.images_unavailable);
		newfolderpath = Environment.getExternalStorageDirectory() + "/" + str_title
				+ "/";
		// From Android 11 (API 30) the folder moves to app-specific external storage, which needs
		// no storage permission; older versions use a folder named after the app title at the
		// storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

			newfolderpath = getExternalFilesDir(null) + "/" + str_title
					+ "/";
		}
		Log.e("newfolderpath", newfolderpath + "@75");
		// Copied into this class's own statics as well; the ad loads below still read
		// SplashScreenAdmob directly.
		bannerId = SplashScreenAdmob.bannerId;
		interstitialId = SplashScreenAdmob.interstitialId;
		// The load is asynchronous; its outcome either stores the ad for onRestart or, on failure,
		// reveals the grid.
		interstitialNew();
		str_package = getApplicationContext().getPackageName();
		Log.e("str_package", "" + str_package);
		str_rate_app = SplashScreenAdmob.rateLink;
		str_applink_share = SplashScreenAdmob.appLink;
		str_all_market_apps = SplashScreenAdmob.allMarketAppsLink;
		str_playstore_apps = SplashScreenAdmob.allPlaystoreLink;
		// These two overwrite the links just copied from SplashScreenAdmob, so rating and sharing
		// always point at this package's store page; the other two links keep the copied values.
		str_rate_app = "market://details?id=" + str_package;
		str_applink_share = "https://play.google.com/store/apps/details?id="
				+ str_package;

		sp_purchased = getSharedPreferences("PREFS2", MODE_PRIVATE);
		// Purchase flag stored as a string, "false" when never saved; here it is only read, logged
		// and exposed through flag_inapp.
		flag_inapp = sp_purchased.getString("inappvalue", "false");
		Log.e("inappvalue", flag_inapp);
		// Asset listing and thumbnail decoding run off the main thread; grid wiring waits for
		// onPostExecute.
		new Backgroudvalues().execute();
		ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exitActivty();
			}
		});

		ImageView iv_lang = (ImageView) findViewById(R.id.iv_lang);
		iv_lang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("iv_lang", "iv_lang");
				Dialog d = onCreateDialogSingleChoice();
				d.show();
			}
		});
		adviewAds();
	}

	/**
	 * Creates a full-banner AdView in code with the banner id chosen in onCreate, adds it inside
	 * the r1_grid view and requests an ad; the local mAdView shadows the field, which stays null.
	 */
	public void adviewAds() {
		AdView adContainer = (AdView) findViewById(R.id.r1_grid);
		adContainer.setVisibility(View.VISIBLE);
		AdView mAdView = new AdView(this);
		mAdView.setAdUnitId(SplashScreenAdmob.bannerId);
		mAdView.setAdSize(AdSize.FULL_BANNER);
		adContainer.addView(mAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	/**
	 * Requests a fresh interstitial on every call; success stores it and attaches callbacks,
	 * failure clears it and reveals the grid. Called from onCreate, after each dismissal or failed
	 * show, and from onRestart when none is loaded.
	 */
	public void interstitialNew() {
		Log.e("interstitialNew", "interstitialNew");
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, SplashScreenAdmob.interstitialId,
				adRequest, new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
						Log.e("AdLoad", "onAdLoaded");
						// Must run after mInterstitialAd is assigned, since adListenerNew
						// dereferences it.
						adListenerNew();
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.e("AdFailed", loadAdError.getMessage());
						mInterstitialAd = null;
						// Offline no ad comes, so the grid is revealed here as well.
						adFailed = 1;
						invisibleItems();
					}
				});
	}

	/**
	 * Nulling the field before reloading means onRestart falls back to interstitialNew until the
	 * replacement has loaded.
	 */
	public void adListenerNew() {
		mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				// Called when fullscreen content is dismissed.
				Log.e("AdDismiss", "The ad was dismissed.");
				mInterstitialAd = null;
				// After a dismissal or a failed show a new ad is requested, because an
				// interstitial object can be shown only once.
				interstitialNew();
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError adError) {
				// Called when fullscreen content failed to show.
				Log.e("AdFailed", "The ad failed to show.");
				mInterstitialAd = null;
				interstitialNew();
			}

			@Override
			public void onAdShowedFullScreenContent() {
				// Called when fullscreen content is shown.
				Log.e("AdShowed", "The ad was shown.");
			}
		});
	}



	/**
	 * Back and the close icon both land here; CLEAR_TOP brings an existing ExitActivity forward
	 * and drops activities above it, and this activity is not finished here.
	 */
	public void exitActivty() {

		Intent exiIntent = new Intent(getApplicationContext(), ExitActivity.class);
		exiIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(exiIntent);
	}

	/**
	 * Called from onPostExecute once the layout is set. The gallery opens only when permissions
	 * are granted and strary_allimages has been set; missing permissions send the user to this
	 * app's system settings page with a toast.
	 */
	private void buttonOnclickevent() {
		btn_gallery = (Button) findViewById(R.id.btn_gallery);
		btn_gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (checkAndRequestPermissions()) {
					// Null means gettingimages could not list the folder; an empty but non-null
					// list still opens GalleryScreen.
					if (FunnyCamera_SplashScreen.strary_allimages == null) {
						new ToastCustomized(
								getApplicationContext(),
								strImageUnavailable);
						if (FunnyCamera_SplashScreen.strary_allimages != null
								&& FunnyCamera_SplashScreen.strary_allimages.length <= 0) {
							new ToastCustomized(
									getApplicationContext(),
									strImageUnavailable);
						}
					} else {
						Intent gallery_intent = new Intent(
								getApplicationContext(),
								GalleryScreen.class);
						startActivity(gallery_intent);

					}
				} else {
					Intent intent = new Intent(
							Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Uri uri = Uri.fromParts("package", getPackageName(), null);
					intent.setData(uri);
					startActivity(intent);
					new ToastCustomized(
							GridviewinflaterActivity.this,
							getString(R.string.allow_permission));
				}
			}
		});

	}

	/**
	 * Both branches end in gettingimages, so the image list is refreshed whether or not the folder
	 * had to be made.
	 */
	private void Createfolder() {
		newfolder = new File(newfolderpath);
		if (newfolder.exists()) {
			gettingimages();
		} else {

			newfolder.mkdirs();
			gettingimages();

		}

	}

	/**
	 * Publishes the save folder's file names through FunnyCamera_SplashScreen and points
	 * currentimagefromgallery at the last name and flag_currentimage at its index; e.g. three
	 * files give index 2. File.list returns null when the folder can't be read, and the exception
	 * from reading its length is caught and logged.
	 */
	private void gettingimages() {
		FunnyCamera_SplashScreen.strary_allimages = newfolder.list();
		try {
			// An empty folder leaves the current-image fields untouched.
			if (FunnyCamera_SplashScreen.strary_allimages.length > 0) {
				FunnyCamera_SplashScreen.currentimagefromgallery = newfolderpath
						+ FunnyCamera_SplashScreen.strary_allimages[FunnyCamera_SplashScreen.strary_allimages.length - 1];

				FunnyCamera_SplashScreen.flag_currentimage = FunnyCamera_SplashScreen.strary_allimages.length - 1;
			}
		} catch (Exception e) {
			Log.e("GridVInfltr", "" + e);
		}
	}

	/**
	 * Only forwards to intent_camera; reached from intentBackground once the chosen asset name is
	 * stored.
	 */
	public void animalChecking() {
		intent_camera();

	}

	/**
	 * The intent carries no extras; the chosen name is left in FunnyCamera_SplashScreen.animalName
	 * before this runs.
	 */
	public void intent_camera() {

		Intent intentOpenCamera = new Intent(getApplicationContext(),
				ZoobleCameraPreviewluminosity.class);

		startActivity(intentOpenCamera);

	}


	/**
	 * Called from onStart, so a request dialog appears on each start while any permission is
	 * missing; the result is only logged.
	 */
	public void readPermission() {
		if (checkAndRequestPermissions()) {
			Log.e("checkAndRequestPermi", "true");
		} else {
			Log.e("checkAndRequestPermi", "false");
		}

	}

	/**
	 * Checks read storage, write storage and camera in that order and requests only those not
	 * granted, under request code 1. requestPermissions returns at once, so this reports false
	 * even if the user then grants in the dialog; the next check sees the grant. Returns true only
	 * when all three are already granted.
	 */
	private boolean checkAndRequestPermissions() {
		int camera = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA);
		int storage = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int storageread = ContextCompat.checkSelfPermission(this,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		List<String> listPermissionsNeeded = new ArrayList<>();
		if (storageread != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		if (storage != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
		if (camera != PackageManager.PERMISSION_GRANTED) {
			listPermissionsNeeded.add(Manifest.permission.CAMERA);
		}

		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this,
					listPermissionsNeeded.toArray(new String[listPermissionsNeeded
							.size()]), 1);
			return false;
		}
		return true;
	}

	/**
	 * Decodes each listed asset into an 88x88 thumbnail in assets_ary order. A null assets_ary,
	 * left by a failed listing, also lands in the catch and leaves the list empty, so the grid
	 * shows no cells.
	 */
	private void getAssetsImages() {
		try {
			for (int i = 0; i < assets_ary.length; i++) {

				InputStream in = getAssets().open(str_folderpath + assets_ary[i]);
				Bitmap bm = getResizedBitmap(BitmapFactory.decodeStream(in), 88, 88);
				in.close();
				BitmapDrawable ob = new BitmapDrawable(bm);
				al_animalimages.add(ob);

			}
		} catch (Exception e) {
			Log.e("ee74ee", "ee74ee");
		}
	}

	/**
	 * Stretches bm to exactly newWidth by newHeight through independent x and y scales, so aspect
	 * ratio is not kept; e.g. 176x132 gives scales 0.5 and 0.667 and an 88x88 result. Height comes
	 * before width in the parameters, and the final false turns off filtering.
	 */
	public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		// CREATE A MATRIX FOR THE MANIPULATION
		Matrix matrix = new Matrix();
		// RESIZE THE BIT MAP
		matrix.postScale(scaleWidth, scaleHeight);
		// "RECREATE" THE NEW BITMAP
		Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,
				matrix, false);
		return resizedBitmap;
	}

	/**
	 * Infers the device's natural orientation: a landscape configuration at rotation 0 or 180, or
	 * portrait at 90 or 270, means the unrotated screen is landscape. E.g. a phone held sideways
	 * reports rotation 90 and landscape, which yields portrait. The result is also stored in
	 * str_screen_mode, which is what onPostExecute uses.
	 */
	private int getDeviceDefaultOrientation() {

		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		Configuration config = getResources().getConfiguration();

		int rotation = windowManager.getDefaultDisplay().getRotation();

		if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE)
				|| ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
			str_screen_mode = "landscape";
			return Configuration.ORIENTATION_LANDSCAPE;
		} else {
			str_screen_mode = "portrait";
			return Configuration.ORIENTATION_PORTRAIT;
		}
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to the exit screen without calling super, and returning false leaves the
		// event unconsumed; other keys do nothing here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitActivty();

		}

		return false;
	}


	/**
	 * Builds the full-screen exit dialog only for id EXIT_ALERT_DIALOG (0); any other id yields
	 * null. Exit finishes this activity, settings only dismisses and re-hides the navigation bar,
	 * share keeps the dialog open, and the last two open market links.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
			case EXIT_ALERT_DIALOG:
				final Dialog dialog = new Dialog(this,
						android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				dialog.setContentView(R.layout.custom_dialog);
				// Not cancelable, so back can't dismiss it; one of its buttons must be used.
				dialog.setCancelable(false);

				Button btn_exit = (Button) dialog.findViewById(R.id.btn_exit);
				btn_exit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						finish();

					}
				});
				Button btn_settings = (Button) dialog.findViewById(R.id.btn_settings);
				btn_settings.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						getWindow().getDecorView().setSystemUiVisibility(hideNavBar);
					}
				});
				
				Button button_share = (Button) dialog.findViewById(R.id.button_share);

				button_share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.e("shareViaEmail", "shareViaEmail");
						shareViaEmail();
					}
				});
				Button button_ourapps = (Button) dialog.findViewById(R.id.button_ourapps);

				button_ourapps.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent i = new Intent(Intent.ACTION_VIEW, Uri
								.parse(str_all_market_apps));
						startActivity(i);
					}
				});

				Button button_rate = (Button) dialog.findViewById(R.id.btn_ratting);

				button_rate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						Intent i = new Intent(Intent.ACTION_VIEW,
								Uri.parse(str_rate_app));
						startActivity(i);
						new ToastCustomized(getApplicationContext(),
								getString(R.string.thanks_rate));
					}
				});

				return dialog;
		}
		return null;
	}

	/**
	 * Sends a generic plain-text share intent, started without a chooser, carrying the title and
	 * the store link built in onCreate.
	 */
	public void shareViaEmail() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				str_title + " Andorid App");
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"Hi \n Just click on below this link to get this good app \n"
								+ str_applink_share);

		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

	/**
	 * Reveals the grid and hides the splash ad view. It can run from the ad failure callback and
	 * from onPostExecute; running it twice only sets the same visibility again.
	 */
	public void invisibleItems() {

		RelativeLayout rl_grid = (RelativeLayout) findViewById(R.id.rl_grid);

		rl_grid.setVisibility(View.VISIBLE);

		findViewById(R.id.splash_screen_admob).setVisibility(View.GONE);
		getWindow().getDecorView().setSystemUiVisibility(hideNavBar);
	}
	Button btn_gallery;
	Button btn_info;

	/**
	 * Fills assets_ary and al_animalimages off the main thread, then in onPostExecute wires the
	 * grid and buttons and reveals it. The category is fixed to "animals".
	 */
	private class Backgroudvalues extends AsyncTask<Void, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.e("onpreexecute", "onpreexecute");
		}

		@Override
		protected String doInBackground(Void... arg0) {
			Log.e("doInBackground", "doInBackground");
			try {
				// The FunnyCamera_SplashScreen path omits the camerapreviewanimations prefix,
				// while this class's str_folderpath includes it because getAssets().open resolves
				// from the asset root.
				FunnyCamera_SplashScreen.str_folderpath = "allcatageries/allitems/"
						+ "animals" + "/";
				FunnyCamera_SplashScreen.str_catageries = "animals";

				str_folderpath = "camerapreviewanimations/allcatageries/allitems/"
						+ "animals" + "/";
				str_catageries = "animals";

				// An IOException here is only printed, and getAssetsImages still runs with
				// assets_ary possibly null.
				assets_ary = getAssets().list(
						"camerapreviewanimations/" + "allcatageries/"
								+ "allitems/" + "animals");

			} catch (IOException e1) {
				e1.printStackTrace();
			}

			getAssetsImages();

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.e("onPostExecute", "@349");
			try {
				gv = (GridView) findViewById(R.id.gv);
				// The adapter is attached only after doInBackground has filled assets_ary and
				// al_animalimages, so the grid never reads them half built.
				gv.setAdapter(new ImageAdapter(GridviewinflaterActivity.this));
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(android.widget.AdapterView<?> parent,
											android.view.View v, int position, long id) {
						Log.e("hi", "@345");
						// The listener's parameter shadows the static field, so the class name is
						// needed to store the tapped index.
						GridviewinflaterActivity.position = position;
						// As with the gallery button, a first tap with missing permissions opens
						// settings; intentBackground runs only once all three are granted.
						if (checkAndRequestPermissions()) {
							new intentBackground().execute();
						} else {
							Intent intent = new Intent(
									Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							Uri uri = Uri.fromParts("package", getPackageName(), null);
							intent.setData(uri);
							startActivity(intent);
							new ToastCustomized(
									GridviewinflaterActivity.this,
									getString(R.string.allow_permission));
						}
					}
				});
				buttonOnclickevent();
				// Fills FunnyCamera_SplashScreen.strary_allimages, which the gallery button
				// checks.
				Createfolder();
				// checking the screen orientation
				getDeviceDefaultOrientation();

				Log.e("str_screen_mode", "" + str_screen_mode);

				// hiding the Navigation Bar
				getWindow().getDecorView().setSystemUiVisibility(hideNavBar);

				// Reveals the grid if the interstitial failed before this point; a later failure
				// calls invisibleItems itself. A detected network also reveals it, so the splash
				// view stays only when offline and no failure has been seen yet.
				if (adFailed == 1) {
					invisibleItems();
				}
				if (new NetworkStatus().networkStatus(
						GridviewinflaterActivity.this)) {
					invisibleItems();

				}
			} catch (Exception e) {
				// Any exception above skips the remaining steps, including revealing the grid.
				Log.e("GridVIFter", "" + e);
			}

		}
	}

	/**
	 * Cell count follows al_animalimages; getItem and getItemId return null and 0 because the
	 * click listener works from the position alone.
	 */
	public class ImageAdapter extends BaseAdapter {
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return al_animalimages.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		// inflate a new item view (name and image) for each position
		public View getView(int position, View convertView, ViewGroup parent) {

			// The holder is built on each call and never stored as a tag, so it only groups the
			// view lookups.
			ImageAdapter.ViewHolder mholder = new ImageAdapter.ViewHolder();

			minflater = LayoutInflater.from(GridviewinflaterActivity.this);
			convertView = minflater.inflate(R.layout.nameandimg, null, false);

			mholder.txt_username = (TextView) convertView
					.findViewById(R.id.txt_username);
			// assets_ary and al_animalimages are indexed together, so both must list the same
			// files in the same order; getCount uses al_animalimages, and a failed decode in
			// getAssetsImages stops filling it early.
			String str = assets_ary[position];
			// Label is the file name without its extension, e.g. "lion.png" shows as "lion".
			str = str.replaceAll(".png", "");
			mholder.txt_username.setText(str);
			mholder.img = (ImageView) convertView.findViewById(R.id.img_user);
			
			
				mholder.img
						.setImageDrawable(al_animalimages
								.get(position));
				
	
				
				mholder.img_lock = (ImageView) convertView
						.findViewById(R.id.img_lock);
			

			return convertView;
		}

		class ViewHolder {
			TextView txt_username;
			ImageView img, img_lock;

		}

	}

	/**
	 * Runs on tap: stores the tapped asset name, hands the full name to BitmapSize, then strips
	 * the extension, so animalName holds the bare name, e.g. "lion" from "lion.png", by the time
	 * onPostExecute starts the camera.
	 */
	private class intentBackground extends AsyncTask<Void, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... arg0) {
			FunnyCamera_SplashScreen.animalName = assets_ary[position];
			// Constructed only for its effect, and the instance isn't kept; it receives the name
			// with its extension.
			new BitmapSize(getApplicationContext(), FunnyCamera_SplashScreen.animalName);
			FunnyCamera_SplashScreen.animalName = FunnyCamera_SplashScreen.animalName.replaceAll(".png", "");
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			animalChecking();
			Log.e("animalName", "" + FunnyCamera_SplashScreen.animalName);

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Triggers the permission request at every start, before the user touches the grid.
		readPermission();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Immersive flags are reapplied on resume, pause and restart because the system clears
		// them after user interaction or window changes.
		getWindow().getDecorView().setSystemUiVisibility(hideNavBar);

	}

	@Override
	protected void onPause() {
		super.onPause();
		getWindow().getDecorView().setSystemUiVisibility(hideNavBar);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		getWindow().getDecorView().setSystemUiVisibility(hideNavBar);
		// Returning from the camera, gallery, settings or exit screen shows a loaded interstitial;
		// otherwise a load starts so one may be ready next time.
		if (mInterstitialAd != null) {
			mInterstitialAd.show(GridviewinflaterActivity.this);
		} else {
			interstitialNew();
		}

	}

	/**
	 * lang and isocodes are parallel arrays of 73 entries, and the row index picks the code, e.g.
	 * row 1 "English" gives "en". Tapping a row only records it; OK applies strLanguage, cancel
	 * keeps the recorded row but applies nothing, and OK without a new tap reapplies the previous
	 * strLanguage.
	 */
	public Dialog onCreateDialogSingleChoice() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		CharSequence[] lang = {"Default", "English", "afrikaans", "shqiptar", "አማርኛ",
				"عربى", "Հայ", "Azerbaijani", "Euskal", "беларускі", "bengali",
				"বাঙালি", "български", "မြန်မာ", "Català", "中文", "hrvatski",
				"čeština", "danish", "dansk", "Eesti keel", "Suomalainen",
				"français", "Galego", "ქართული", "Deutsche", "Ελληνικά", " ગુજરાતી",
				"עִברִית", "हिंदी", "Magyar", "Icelandic", "Íslensku", "italiano",
				"日本語", "ಕನ್ನಡ", "Қазақ тілінде", "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a", "한국어", "Кыргызча",
				"ລາວ", "Latviešu", "Lietuviškai", "Македонски", "Melayu",
				"മലയാളം", "मराठी", "Монгол хэл дэ", "नेपाली", "norsk", " فارسی",
				"Polskie", "Português", " ਪੰਜਾਬੀ", "Română", "русский",
				"Српски", "සිංහල", "slovenský", "Slovenščina", "Español",
				"Kiswahili", "svenska", "Tagalog", "தமிழ்", "తెలుగు", "ไทย", "Türk",
				"Українська", "اردو", "O'zbek", "Tiếng Việt", "Zulu"};

		// Some labels share a code, e.g. "danish" and "dansk" both map to "da".
		CharSequence[] isocodes = {"Default", "en", "af", "sq", "am",
				"ar", "hy", "az", "eu", "be", "bn", "bn", "bg", "my", "ca", "zh",
				"hr", "cs", "da", "da", "et", "fi", "fr", "gl", "ka", "de", "el",
				"gu", "iw", "hi", "hu", "is", "is", "it", "ja", "kn", "kk", "km",
				"ko", "ky", "lo", "lv", "lt", "mk", "ms", "ml", "mr", "mn", "ne",
				"nb", "fa", "pl", "pt", "pa", "ro", "ru", "sr", "si", "sk", "sl",
				"es", "sw", "sv", "tl", "ta", "te", "th", "tr", "uk", "ur", "uz",
				"vi", "zu"};

		builder.setTitle(getResources().getString(R.string.select_lang))
				.setSingleChoiceItems(lang, selectedLang,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int which) {
								selectedLang = which;
								strLanguage = String.valueOf(isocodes[which]);
							}
						})
				.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						changeLanguage(strLanguage);
					}
				})
				.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		return builder.create();
	}

	/**
	 * Sets the process default locale and the base context's resource configuration, shows the
	 * toast, then recreate() rebuilds the activity so layouts and strings reload in the new
	 * language.
	 */
	public void changeLanguage(String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		Toast.makeText(this, getResources().getString(R.string.lang_changed), Toast.LENGTH_LONG).show();
		recreate();
	}
}
