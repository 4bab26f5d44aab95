/*
 * Shows one saved photo at a time from the app's picture folder, and lets the user step through
 * the photos with arrows or a swipe, open the file in another app, delete it, or pass it to the
 * share screen. The folder path, the sorted file-name array, the current index and the current
 * file path are static fields on other classes, so this screen and the share screen read the same
 * state. Createfolder is the only reload point: it rereads the folder, sorts it, brings the index
 * into range and calls imageviewsettings to draw the picture. onCreate must wire the views before
 * the first reload, because drawing uses them.
 */
package com.ht.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GalleryScreen extends Activity implements GestureDetector.OnGestureListener{
ImageView img_gallery,img_gallery_l,img_gallery_bg,img_gallery_bg_l,iv_left,iv_right;
RelativeLayout rl_p_iv,rl_l_iv;
Bitmap bitmap_imageid;
String strStorageError;
SharedPreferences sp;
File newfolder;
long[] long_ary;
/**
 * Media-store id used to build the gallery content URI. onCreate seeds it from the image count,
 * and the saved imageID preference replaces it when that value parses as an int.
 */
public static int imageid_val;
String adUnitId;
final int ALERT_DIALOG_EX = 1;
String bannerId;
int pid;
String sp_imageid_val="";
/**
 * Base of the gallery content URI; imageviewsettings appends imageid_val to it, so id 7 gives this
 * base followed by 7.
 */
String contentresolveruri="content://media/external/images/media/",bitmapcontenturi="";
/**
 * Minimum rightward scroll, in pixels, that onScroll treats as a step forward.
 */
int SWIPE_MIN_DISTANCE = 10;
int SWIPE_MAX_OFF_PATH = 50;
int SWIPE_THRESHOLD_VELOCITY = 200;
/**
 * Becomes 1 on the first scroll this screen sees; onScroll acts only while it is 0.
 */
int flag_scrolled=0;
RelativeLayout lyt;
int incrementflag = 0;
int poloroidwidth=0,poloroidheight=0,poloroidwidth_gallery=0,poloroidheight_gallery=0;
/**
 * Stays 0 until the first folder load. That load always starts on the last, highest-numbered
 * image, and later loads wrap the index instead.
 */
int flag_firtimage=0;
ArrayList<Long> convertedints = new ArrayList<Long>();
ArrayList<String> str_al = new ArrayList<String>();
GestureDetector gestureDetector;

	public GalleryScreen(){

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_screen);
		gestureDetector = new GestureDetector(this, this);
		// Immersive sticky mode hides the navigation bar; onResume and onRestart set the same
		// flags again.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// Picture folder shared with GridviewinflaterActivity: the storage root plus the app name,
		// or on Android 11 and later the app's own external files directory plus the app name.
		GridviewinflaterActivity.newfolderpath = Environment.getExternalStorageDirectory()+"/"+getString(R.string.app_name)+"/";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			GridviewinflaterActivity.newfolderpath = getExternalFilesDir(null)+"/"+getString(R.string.app_name)+"/";
		}

		bannerId = SplashScreenAdmob.bannerId;
		try{
			// If the image array has not been filled yet, the exception is caught and the id falls
			// back to 0.
			imageid_val =FunnyCamera_SplashScreen.strary_allimages.length-1;
		}catch(Exception e){
			Log.e("eeee", e+"");
			imageid_val =0;
		}

	// The views and listeners must exist before Createfolder runs, because a successful load draws
	// straight into them.
	initializeallUi();

	  imagegallerymethod();

	Createfolder();

	   strStorageError = getResources().getString(R.string.storage_error);
	   new ToastCustomized(getApplicationContext(), strStorageError);
	
		  adviewAds();
	  }


/**
 * Uses the layout's r1_gallery AdView as a container, adds a new medium-rectangle AdView with the
 * banner unit id and starts loading it; each call adds one more child.
 */
public void adviewAds() {



	Log.e("bannerId", "" + SplashScreenAdmob.bannerId);
		AdView adView = (AdView)findViewById(R.id.r1_gallery);
		adView.setVisibility(View.VISIBLE);

		AdView adView1 = new AdView(this);
		adView1.setAdUnitId(SplashScreenAdmob.bannerId);
		adView1.setAdSize(AdSize.MEDIUM_RECTANGLE);
		adView.addView(adView1);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView1.loadAd(adRequest);
}
	/**
	 * When the folder exists, this reloads it and shows the current image. Otherwise it creates
	 * the folder and closes the screen, since a new folder has nothing to show. Navigation and
	 * delete both call it after moving the index.
	 */
	private void Createfolder() {
		newfolder = new File(GridviewinflaterActivity.newfolderpath);
		if (newfolder.exists()) {
			GalleryScreen.this.gettingimages();
		} else {
			newfolder.mkdirs();
			finish();
		}
	}

	/**
	 * Rebuilds the static name array in numeric order and picks the file to show. Names are read
	 * as a number followed by bitmap.png: for 1700bitmap.png and 1500bitmap.png, the numbers 1700
	 * and 1500 are sorted and the names are rebuilt as 1500bitmap.png, 1700bitmap.png.
	 */
	private void gettingimages() {
		FunnyCamera_SplashScreen.strary_allimages = newfolder.list();
		if (FunnyCamera_SplashScreen.strary_allimages.length != 0) {
			long_ary=new long[FunnyCamera_SplashScreen.strary_allimages.length];
			for (int i = 0; i < FunnyCamera_SplashScreen.strary_allimages.length; i++) {
				try{
				String str_replace = FunnyCamera_SplashScreen.strary_allimages[i].replace("bitmap.png", "");

					str_replace = str_replace.trim();
					Log.e("str_replace@150", str_replace+"");
					long in_val=Long.parseLong(str_replace);
					Log.e("in_val",in_val+"");
				long_ary[i]=in_val;

			}catch(Exception e){
				Log.e("gallery screen", e+"@158");
			}
			}
		Arrays.sort(long_ary);
			for(int i=0;i<long_ary.length;i++) {
				// Each name is overwritten with its sorted number plus the suffix, so index order
				// matches numeric order.
				FunnyCamera_SplashScreen.strary_allimages[i] = long_ary[i]+"bitmap.png";
				Log.e("strary_allimages[i]",""+FunnyCamera_SplashScreen.strary_allimages[i]);
			}

			long_ary=null;

				Log.e("currentimage", FunnyCamera_SplashScreen.flag_currentimage+"??267??");
				Log.e("currentimage", FunnyCamera_SplashScreen.strary_allimages.length+"??268??");
			if(flag_firtimage==0){
				FunnyCamera_SplashScreen.flag_currentimage = FunnyCamera_SplashScreen.strary_allimages.length - 1;
				flag_firtimage=1;

			}else {
				// Later loads wrap the index: with 3 images, stepping back from 0 gives -1, which
				// becomes 2, and stepping forward from 2 gives 3, which becomes 0.
				if (FunnyCamera_SplashScreen.flag_currentimage < 0) {

					FunnyCamera_SplashScreen.flag_currentimage = FunnyCamera_SplashScreen.strary_allimages.length - 1;
					Log.e("currentimage<0) ", "if (SplashScreen.flag_currentimage<0) ");
				} else if (FunnyCamera_SplashScreen.flag_currentimage >= FunnyCamera_SplashScreen.strary_allimages.length) {
					FunnyCamera_SplashScreen.flag_currentimage = 0;
					Log.e("currentimage>.length", "else if (SplashScreen.flag_currentimage>SplashScreen.strary_allimages.length)");
				}
			}

			// The viewer intent, the share screen and the delete dialog all act on this static
			// path.
			FunnyCamera_SplashScreen.currentimagefromgallery = GridviewinflaterActivity.newfolderpath+FunnyCamera_SplashScreen.strary_allimages[FunnyCamera_SplashScreen.flag_currentimage];
             Log.e("currentimagefromgallery",""+FunnyCamera_SplashScreen.currentimagefromgallery);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// decodeFile returns null for a missing or unreadable file; imageviewsettings
				// handles that case.
				bitmap_imageid = BitmapFactory.decodeFile(FunnyCamera_SplashScreen.currentimagefromgallery, options);
				imageviewsettings();



		} else {
			// An empty folder closes the screen, which also happens after the last photo is
			// deleted.
			onbackpressedmethod();
		}

	}

	/**
	 * This chooses the landscape or portrait frame by aspect ratio; a square image counts as
	 * portrait. A null bitmap from a failed decode clears the picture, so the screen does not
	 * keep showing the previous one.
	 */
	private void imageviewsettings() {
		try {
			if(bitmap_imageid.getWidth()>bitmap_imageid.getHeight()){
				poloroidwidth= 300;
				poloroidheight=240;
				poloroidwidth_gallery=240;
				poloroidheight_gallery=190;
				// Only one of the two containers is visible, and both image views get the same
				// bitmap, so whichever one is hidden never shows.
				rl_p_iv.setVisibility(View.GONE);
				rl_l_iv.setVisibility(View.VISIBLE);
			}else{
				poloroidwidth= 240;
				poloroidheight=300;
				poloroidwidth_gallery=190;
				poloroidheight_gallery=240;
				rl_p_iv.setVisibility(View.VISIBLE);
				rl_l_iv.setVisibility(View.GONE);
			}
			Matrix matrix = new Matrix();
			// A 356-degree clockwise turn leaves the copy tilted 4 degrees counter-clockwise; the
			// filter flag smooths the resampled edges.
			matrix.postRotate(356);

			Bitmap bitmapp = Bitmap.createBitmap(bitmap_imageid, 0, 0, bitmap_imageid.getWidth(), bitmap_imageid.getHeight(), matrix, true);
			img_gallery.setImageBitmap(bitmapp);
			img_gallery_l.setImageBitmap(bitmapp);
			// The views keep only the rotated copy; the reference to the decoded bitmap is dropped
			// here.
			bitmap_imageid = null;
			RelativeLayout.LayoutParams param_boader = new RelativeLayout.LayoutParams(poloroidwidth, poloroidheight);
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(poloroidwidth_gallery, poloroidheight_gallery);
			param.addRule(RelativeLayout.CENTER_IN_PARENT);
			// Publishes the content URI and id for other screens to read.
			FunnyCamera_SplashScreen.galleryuri_var = bitmapcontenturi=contentresolveruri+imageid_val;
			FunnyCamera_SplashScreen.galleryid =imageid_val;



			// Listeners are set again on every reload, but setOnClickListener replaces the earlier
			// one, so each button still has a single handler.
			ImageView btn_gallery_delete_rl = (ImageView) findViewById(R.id.rl_cls);
			btn_gallery_delete_rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.e("rl_cls", "rl_cls");
					// showDialog builds the delete dialog through onCreateDialog the first time
					// and reuses it after that.
					showDialog(ALERT_DIALOG_EX);
				}
			});

			Button btn_g_share= (Button) findViewById(R.id.btn_g_share);
			btn_g_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Log.e("btn_g_share", "btn_g_share");
					Intent gallery_screen_share = new Intent(GalleryScreen.this,Sharefbtwtgmail.class);
					// CLEAR_TOP plus finish leaves the share screen in place of this one, and that
					// screen reads the current image path from the static field.
					gallery_screen_share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(gallery_screen_share);
					finish();
				}
			});

		} catch (Exception e) {
			Log.e("imageviewsettings", e + "");
			img_gallery.setImageDrawable(null);
			img_gallery_l.setImageDrawable(null);
		}
	}

	/**
	 * Wires the top back button and both picture views, and loads the saved values from the PREFS
	 * preferences.
	 */
	private void imagegallerymethod() {
		Button btn_back = (Button)findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	});


		img_gallery = (ImageView)findViewById(R.id.img_gallery);
		img_gallery_l = (ImageView)findViewById(R.id.img_gallery_l);
		img_gallery_bg = (ImageView)findViewById(R.id.img_gallery_bg);
		img_gallery_bg_l = (ImageView)findViewById(R.id.img_gallery_bg_l);
		try{
			sp = getSharedPreferences("PREFS", MODE_PRIVATE);
			// The gallery-order string is read before the parse, so it is stored even when the
			// parse fails. An empty or non-numeric imageID makes parseInt throw, and the empty
			// catch keeps the id set in onCreate.
			sp_imageid_val= sp.getString("imageID", "");
			FunnyCamera_SplashScreen.sp_galleryimage_assending= sp.getString("allgalleryimages", "");

			Log.e("assending????", FunnyCamera_SplashScreen.sp_galleryimage_assending+"");


			imageid_val =Integer.parseInt(sp_imageid_val);
		}catch(Exception e){
		}

		// Tapping either picture view opens the current file in another app.
		img_gallery.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				Log.e("????","????");
				intent_galleryimage();

			}

         });

		img_gallery_l.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				Log.e("????","????");
				intent_galleryimage();

			}

		});
	}


	/**
	 * Wires the second back button and the left and right arrows, and finds the portrait and
	 * landscape containers that imageviewsettings switches between.
	 */
	private void initializeallUi() {
		Button btn_g_back = (Button)findViewById(R.id.btn_g_back);
		btn_g_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onbackpressedmethod();
			}
		});
		rl_p_iv = (RelativeLayout) findViewById(R.id.rl_p_iv);
		rl_l_iv = (RelativeLayout) findViewById(R.id.rl_l_iv);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		iv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				decrement_method();

			}
		});

		iv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				increment_method();

			}
		});
	}




	public void intent_galleryimage() {

		// Default VM policy
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		// Replaces any VM policy with one that runs no checks.
		StrictMode.setVmPolicy(builder.build());
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// The viewer is another app, so it gets a content URI that it is allowed to read.
		intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(FunnyCamera_SplashScreen.currentimagefromgallery)), "image/*");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(intent);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, home and search all close the screen before normal key handling runs.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH){
			onbackpressedmethod();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void onbackpressedmethod() {

		finish();
	}

	/**
	 * Steps forward and reloads; if the reload throws, the step is undone.
	 */
	private void increment_method() {
		try {
			incrementflag = 1;
			FunnyCamera_SplashScreen.flag_currentimage++;
			GalleryScreen.this.Createfolder();
		} catch (Exception e) {
			FunnyCamera_SplashScreen.flag_currentimage--;
		}
	}

	/**
	 * Steps back and reloads; if the reload throws, the step is undone.
	 */
	private void decrement_method() {
		try {
			incrementflag = 2;
			FunnyCamera_SplashScreen.flag_currentimage--;
			GalleryScreen.this.Createfolder();
		} catch (Exception e) {
			FunnyCamera_SplashScreen.flag_currentimage++;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector first, so a swipe over any child view still
		// reaches onScroll. The event is then dispatched normally, so clicks keep working.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent motionEvent) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent motionEvent) {

	}

	@Override
	public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

		// deltaX is positive for a rightward move and deltaY for an upward one. From (100, 200) to
		// (115, 205), deltaX is 15, which is at least 10, so the image steps forward; to (95,
		// 190), deltaX is -5 and deltaY is 10, so nothing moves.
		int deltaX=(int)(motionEvent1.getX()-motionEvent.getX());
		int deltaY=(int)(motionEvent.getY()-motionEvent1.getY());
		// flag_scrolled is never reset here, so only the first scroll ever moves the image. A
		// rightward move of 10 px or more steps forward; otherwise, a move that is not upward
		// steps back.
		if(flag_scrolled==0){
			flag_scrolled=1;
			if(deltaX>=SWIPE_MIN_DISTANCE){
				increment_method();
			}else if(deltaY<=0){
				decrement_method();

			}
			Log.e("xxxx=yyyy",deltaX+"="+deltaY);
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent motionEvent) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		Log.e("singletap", FunnyCamera_SplashScreen.currentimagefromgallery+"");

		return true;
	}


	private class killprocess extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... Voids) {
			return null;
		}
	}



	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
			case ALERT_DIALOG_EX:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				builder.setTitle("Delete Alert");
				builder.setMessage("Do you want to delete this photo from your phone?");


				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						try {
							// Deleting the currently shown file...
							File file_delete = new File(FunnyCamera_SplashScreen.currentimagefromgallery);
							file_delete.delete();

							// Choosing the image to show after the deleted one...
							if ((FunnyCamera_SplashScreen.flag_currentimage == 0) && (FunnyCamera_SplashScreen.flag_currentimage != (FunnyCamera_SplashScreen.strary_allimages.length-1))) {
								// The next picture moves down into slot 0 once the list shrinks.
								FunnyCamera_SplashScreen.flag_currentimage = 0;
							} else {
								// Otherwise the index moves back one. Deleting index 2 of 3 shows
								// index 1 next; deleting the only image gives -1, and the empty
								// reload then closes the screen.
								FunnyCamera_SplashScreen.flag_currentimage--;
							}


							// The reload rereads the folder, so the array shrinks and the index
							// wraps into range.
							GalleryScreen.this.Createfolder();
							String rootpath = Environment.getExternalStorageDirectory().getAbsolutePath();
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
								rootpath =getExternalFilesDir(null).getAbsolutePath();
							}
							// Asks the media scanner to rescan from the storage root, or from the
							// app's files directory on Android 11 and later.
							sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.parse("file://" + rootpath))
							);

						} catch (Exception e) {
							Log.e("Delete Alert", e + "");
						}
					}
				});
				builder.setNegativeButton(" No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});

				return builder.create();
		}
		return null;
	}

	public void ads() {
		adUnitId = SplashScreenAdmob.bannerId;
		Log.e("ads", "" + adUnitId);
	}




	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the immersive flags each time the screen returns to the foreground.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

	}



	@Override
	protected void onRestart() {
		super.onRestart();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}
}
