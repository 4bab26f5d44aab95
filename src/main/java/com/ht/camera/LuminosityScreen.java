/*
 * Shows a photo taken from the gallery with an overlay image from the app's assets drawn over it.
 * A seek bar changes the overlay's brightness, and Share, Save and Gallery merge the overlay onto
 * the full camera bitmap, write it as a PNG and then open another screen. onCreate must build the
 * views and bitmaps in a fixed order: load the thumbnail, decode the overlay, hook up the seek bar
 * and buttons, then compose the preview. Most data arrives through static fields of
 * FunnyCamera_SplashScreen and ZoobleCameraPreviewluminosity. A counter kept in shared preferences
 * gates each action behind a one-time rating prompt.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.pelderix.anim.Anime;
import com.pelderix.preview.ZoobleCameraPreviewluminosity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

public class LuminosityScreen extends Activity {
	ImageView iv_hologram,img_hologram_land;
	ImageView img_camimage,img_gallery_snowfall,img_gallery_b;
	ImageView img_camimage_land,img_gallery_snowfall_land;
	RelativeLayout rl_image,rl_image_land;
	 Button btn_retake,btn_share,btn_save_middle,btn_gallery,btn_home;
    File newfolder;
	String str_imagename;
	int bitmapcam_width,bitmapcam_height;
	/**
	 * bitmap_camimage holds the photo thumbnail, but doBrightness and MergeImage also overwrite
	 * it. bitmap_canvas is the overlay layer at thumbnail size. bit_holo_lumi and bitmap_hologram
	 * are two separate decodes of the same asset: one for the preview and one for the saved image.
	 */
	Bitmap bitmap_hologram=null,bitmap_camimage=null,
			bitmap_canvas=null,bit_holo_lumi=null,bitmap_snowflake=null;
	int brightness=0;
	float f=0,prg=0;
	SeekBar seekbar;
	SharedPreferences sp,sp_purchased;
	/**
	 * Holds the raw 0–200 bar position while the user drags, then the signed offset (-100 to +100)
	 * once the drag stops. It stays 0 until the bar is first touched.
	 */
	int progressValue = 0,prgvalue=100;
	Bitmap mybitmap;
	private static final int PROGRESS_DIALOG = 7;
	/**
	 * Set to 1 by every Share, Save and Gallery tap. This makes LuminocityApply brighten the full
	 * overlay and then run MergeImage.
	 */
	int btnsave_flag=0;
	String adUnitId;
	int poloroidwidth=0,poloroidheight=0;
	int poloroidwidth_gallery=0,poloroidheight_gallery=0;
	/**
	 * Destination rectangle for the overlay on the thumbnail-sized canvas, taken from
	 * ZoobleCameraPreviewluminosity.anime in bitmapfromgalleray.
	 */
	Rect rect_lumminosity = null;
	/**
	 * Counts actions toward the rating prompt: 0–3 let the action through and add one, 4 shows the
	 * dialog instead, and 5 or more never prompts again.
	 */
	int rate_value = 0;
	String flag_inapp,bannerId,flag_rate,strRateApp="",
			strRateMsg="",strYes,strNo,strThanksRate;
	int flag_sb_stop=0,lx=0,ly=0,lw=0,lh=0,passvalue=0,passvalue_mainbitmap=0; 
	/**
	 * Ratio of thumbnail size to preview size on each axis, kept in static fields.
	 */
	public static float x_width,x_height;
	/**
	 * Becomes "save" once the image has been written, so a later Share or Gallery tap opens its
	 * screen without merging again.
	 */
	String str_flag_share_save="";
	/**
	 * Picks where MergeImage goes afterwards: 0 opens the share screen, 3 opens the gallery
	 * screen, and 1 stays here with a toast.
	 */
	int flag_btn_save=0;
	 ProgressBar pbar;
	 /**
	  * Id passed to showDialog. onCreateDialog builds the rating dialog for it, and the platform
	  * reuses that dialog on later calls.
	  */
	 final int ALERT_DIALOG_EX = 1 ;
    	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.luminosityscreen);
		
		strRateApp = getResources().getString(R.string.rate_app);
		strRateMsg = getResources().getString(R.string.rate_msg);
		strYes = getResources().getString(R.string.yes);
		strNo = getResources().getString(R.string.no);
		strThanksRate = getResources().getString(R.string.thanks_rate);
		
		pbar = (ProgressBar)findViewById(R.id.pBar);
		// Hides the navigation bar with sticky immersive mode. The same flags are set again after
		// each background task and on resume and restart.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		
		
		sp_purchased = getSharedPreferences("PREFS2", MODE_PRIVATE);
	    flag_inapp = sp_purchased.getString("inappvalue", "false");
	    flag_rate = sp_purchased.getString("rateapp", "0");
	    // The counter is stored as a string and written back only by insertsharedpref as
	    // ""+rate_value, so it always parses as an int.
	    rate_value = Integer.parseInt(flag_rate);
		bannerId = SplashScreenAdmob.bannerId;
		
		Log.e("inappvalue", flag_inapp);
		Log.e("str_flag_sensor", ZoobleCameraPreviewluminosity.str_flag_sensor);
		
		// The order matters. bitmapfromgalleray sets the thumbnail, the rectangle and lx/ly/lw/lh.
		// imageviewsettings must find iv_hologram before canvasbitmap uses it, otherwise
		// canvasbitmap throws, logs the error and shows no overlay.
		bitmapfromgalleray();
		createbitmap();
		seekbarinitialtion();
		imageviewsettings();
		imagviewonclickevents();
		canvasbitmap();
		
		// Asks for finalization and garbage collection after several bitmap decodes; the runtime
		// treats these only as hints.
		System.runFinalization();
		Runtime.getRuntime().gc();
	    System.gc();
	    adviewAds();
	}
	

	
/*******************************************  Ads *****************************************/
	
	public void adviewAds()
	   	{
			
			// Makes the layout's AdView with id r1 visible, then nests a second AdView inside it,
			// sized as a medium rectangle, and loads an ad into that one.
			AdView adView=(AdView)findViewById(R.id.r1);
			adView.setVisibility(View.VISIBLE);
			
			AdView add= new AdView(LuminosityScreen.this);
			add.setAdUnitId(SplashScreenAdmob.bannerId);
			add.setAdSize(AdSize.MEDIUM_RECTANGLE);

            adView.addView(add);
            AdRequest adrequest= new AdRequest.Builder().build();
            add.loadAd(adrequest);
			
	    }
	
	 
	 private void insertsharedpref() 
	    {
		    // commit writes synchronously, so the new counter is on disk before the action goes
		    // on.
		    SharedPreferences.Editor editor = sp_purchased.edit();
		    editor.putString("rateapp", ""+rate_value);
		    editor.commit();
	    }
	 
	
	/***********************  bitmapfromgalleray *******************************/
	
	private void bitmapfromgalleray() 
	{
	    try 
	    {
             Log.e("galleryuri",""+FunnyCamera_SplashScreen.galleryuri_var);   
	    	
             // The gallery URI's last path segment is parsed as the numeric image id. A
             // non-numeric segment throws and ends in finish().
             String str = FunnyCamera_SplashScreen.galleryuri_var;
			 String [] strary_allimagesfrom_gallery = str.split("/");
			 
			 FunnyCamera_SplashScreen.galleryid =Long.parseLong(strary_allimagesfrom_gallery[strary_allimagesfrom_gallery.length - 1]);	 
			 
			 Log.e("galleryid",""+FunnyCamera_SplashScreen.galleryid);
	    	BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inTempStorage = new byte[32 * 1024];
			
			// Only the small MINI_KIND thumbnail is used for the on-screen preview; the full-size
			// camera bitmap is used only by MergeImage.
			bitmap_camimage =MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),FunnyCamera_SplashScreen.galleryid, MediaStore.Images.Thumbnails.MINI_KIND, options);
	    	
									
			// When the snow option is on, the snow layer's thumbnail is fetched the same way, from
			// the id at the end of its URI.
			if (FunnyCamera_SplashScreen.flag_snowflakes==1) 
			{
				Log.e("snowlayoutimage", ""+ZoobleCameraPreviewluminosity.snowlayoutimage);
				
				String strsnow = ZoobleCameraPreviewluminosity.snowlayoutimage;
				String [] strsnow_for_id =strsnow.split("/");
				long snowgalleryid = Long.parseLong(strsnow_for_id[strsnow_for_id.length - 1]);
				Log.e("snowgalleryid", ""+snowgalleryid);
				
				
				bitmap_snowflake = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),snowgalleryid, MediaStore.Images.Thumbnails.MINI_KIND,options);
				
			}
			else
			{
				Log.e("flag_snowflake", ""+FunnyCamera_SplashScreen.flag_snowflakes);
			}
	    	
			bitmapcam_width = bitmap_camimage.getWidth();
			bitmapcam_height = bitmap_camimage.getHeight();
				
			Log.e("1111bitmapcam_width=",""+bitmap_camimage.getWidth()+"--"+bitmap_camimage.getHeight());
			
			// Scale from preview size to thumbnail size; for example, a 384-pixel-wide thumbnail
			// over a 768-pixel-wide preview gives 0.5.
			x_width =(float)bitmapcam_width/ZoobleCameraPreviewluminosity._sWidth;
			x_height =(float)bitmapcam_height/ZoobleCameraPreviewluminosity._sHeight;
			
			
			// The returned rectangle is the destination for the overlay in canvasbitmap, computed
			// from the preview size and the thumbnail size.
			rect_lumminosity =ZoobleCameraPreviewluminosity.anime.getImageRectagle(ZoobleCameraPreviewluminosity._sWidth,
					ZoobleCameraPreviewluminosity._sHeight,bitmapcam_width,bitmapcam_height );
			
			Log.e("rect_lumminosity=", ""+rect_lumminosity);
			
			imagepoloroidsettings();
			
		} 
	    catch (Exception e) 
	    {
	    	// Any failure here (bad URI, missing thumbnail, null bitmap) closes the screen; the
	    	// rest of onCreate still runs afterwards.
	    	finish();
	    }
		
    }

	
	/***********************      Canvas Bitmap *******************************/
	
	public void canvasbitmap()
	{
	  try 
	  {
		  Log.e("canvasbitmap@@151", "canvasbitmap@151");
		  
		// Decodes the overlay asset again as a separate bitmap for the preview, so bitmap_hologram
		// stays available for the saved image.
		InputStream inst = getResources().getAssets().open(
				FunnyCamera_SplashScreen.str_finalpath);
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
        options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[32 * 1024];
		
		bit_holo_lumi =BitmapFactory.decodeStream(inst,null, options);
		inst.close();
		
				
		Log.e("2222bitmapcam_width=",""+bitmap_camimage.getWidth()+"--"+bitmap_camimage.getHeight());

		// A blank, transparent layer the same size and config as the thumbnail. Only the overlay
		// is drawn on it, which lets brightness be changed without touching the photo.
		bitmap_canvas = Bitmap.createBitmap(bitmap_camimage.getWidth(),bitmap_camimage.getHeight(), bitmap_camimage.getConfig());

		Matrix matrix = new Matrix();
		Canvas mcanvas = new Canvas(bitmap_canvas);
		
		// Turns the overlay to match how the device was held: left 90°, right 270°, bottom 180°,
		// top none.
		if (!ZoobleCameraPreviewluminosity.str_flag_sensor.equals("top"))
		{
				
			if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("left")) 
			{
			
				matrix.postRotate(90);						 
				
				bit_holo_lumi =Bitmap.createBitmap(bit_holo_lumi,0,0,bit_holo_lumi.getWidth(),bit_holo_lumi.getHeight(),matrix,true);
				
			} 
			else if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("right"))
			{
				matrix.postRotate(270);							
				
				bit_holo_lumi =Bitmap.createBitmap(bit_holo_lumi,0,0,bit_holo_lumi.getWidth(),bit_holo_lumi.getHeight(),matrix,true);
				
			} 
			else if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("bottom")) 
			{
				
				matrix.postRotate(180);							
				
				bit_holo_lumi =Bitmap.createBitmap(bit_holo_lumi,0,0,bit_holo_lumi.getWidth(),bit_holo_lumi.getHeight(),matrix,true);
				
			}
		}
		
		// A null source rectangle draws the whole overlay, stretched to fit rect_lumminosity.
		mcanvas.drawBitmap(bit_holo_lumi,null, rect_lumminosity, null);
		Log.e("bitmap_canvas",bitmap_canvas.getWidth()+"****");
		Log.e("bitmap_camimage",bitmap_camimage.getWidth()+"####");
		Log.e("bit_holo_lumi",bit_holo_lumi.getWidth()+"@@@@");		
		
		// Turns the layer and the thumbnail back by the opposite angle. For "left" the overlay
		// gets 90° and then 270°, which adds up to 360°, so it ends upright while the photo is
		// turned 270°.
		Matrix matrix1 = new Matrix();
		
		/**********************  Rotate Bitmap *****************************/
		
		if (!ZoobleCameraPreviewluminosity.str_flag_sensor.equals("top")) 
		{
				
			if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("left")) 
			{
			
					matrix1.postRotate(270);						 
					
					bitmap_canvas =Bitmap.createBitmap(bitmap_canvas,0,0,bitmap_canvas.getWidth(),bitmap_canvas.getHeight(),matrix1,true);					
					bitmap_camimage =Bitmap.createBitmap(bitmap_camimage,0,0,bitmap_camimage.getWidth(),bitmap_camimage.getHeight(),matrix1,true);
					
				} 
			else if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("right")) 
			{
				
					matrix1.postRotate(90);							
					bitmap_canvas =Bitmap.createBitmap(bitmap_canvas,0,0,bitmap_canvas.getWidth(),bitmap_canvas.getHeight(),matrix1,true);
					bitmap_camimage =Bitmap.createBitmap(bitmap_camimage,0,0,bitmap_camimage.getWidth(),bitmap_camimage.getHeight(),matrix1,true);
				} 
			else if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("bottom")) 
			{
					matrix1.postRotate(180);							
					bitmap_canvas =Bitmap.createBitmap(bitmap_canvas,0,0,bitmap_canvas.getWidth(),bitmap_canvas.getHeight(),matrix1,true);
					bitmap_camimage =Bitmap.createBitmap(bitmap_camimage,0,0,bitmap_camimage.getWidth(),bitmap_camimage.getHeight(),matrix1,true);
				}
			}
		
		/**********************  Rotate Bitmap *****************************/
			
			
			iv_hologram.setImageBitmap(bitmap_canvas);
			// The portrait and landscape image views both get the layer; imagepoloroidsettings
			// decides which one is visible.
			img_hologram_land.setImageBitmap(bitmap_canvas);
			
		// Run again because the rotation may have swapped the thumbnail's sides. For example, a
		// 512×384 thumbnail turned 270° becomes 384×512, which selects the portrait layout and
		// shows the rotated image.
		imagepoloroidsettings();
			




	} catch (Exception e) {
		// Failures are only logged, which can leave the preview without an overlay while the
		// buttons still work.
		Log.e("Exception", e+"eeluminosityscreen@305ee");
	}

  }
	
	/***********************  Apply ImageView to Bitmap *******************************/
	
	public void createbitmap()
	{
		try 
		{
			// The asset stream goes through a static field of FunnyCamera_SplashScreen and is
			// closed and set to null right after decoding. Any failure is swallowed, which leaves
			// bitmap_hologram null.
			FunnyCamera_SplashScreen.inputstream_assets_one = getResources().getAssets().open(FunnyCamera_SplashScreen.str_finalpath);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inTempStorage = new byte[32 * 1024];

			bitmap_hologram =BitmapFactory.decodeStream(FunnyCamera_SplashScreen.inputstream_assets_one,null, options);
			
			FunnyCamera_SplashScreen.inputstream_assets_one.close();
			
			FunnyCamera_SplashScreen.inputstream_assets_one = null;
			System.runFinalization();
		    Runtime.getRuntime().gc();
		    System.gc();
		} 
		catch (Exception e) 
		{
			
		}
		
	}

	private void imagepoloroidsettings() 
	{
		img_camimage =(ImageView)findViewById(R.id.img_camimage);
		img_camimage_land =(ImageView)findViewById(R.id.img_camimage_land);
		img_gallery_snowfall=(ImageView)findViewById(R.id.img_gallery_snowfall);
		img_gallery_snowfall_land=(ImageView)findViewById(R.id.img_gallery_snowfall_land);
		
		// Both orientation variants get the current thumbnail. The snow views are only made
		// visible when snow is on; they are never hidden here.
		img_camimage.setImageBitmap(bitmap_camimage);
		img_camimage_land.setImageBitmap(bitmap_camimage);
		if (FunnyCamera_SplashScreen.flag_snowflakes==1) 
		{
			img_gallery_snowfall.setVisibility(View.VISIBLE);
			img_gallery_snowfall.setImageBitmap(bitmap_snowflake);
			img_gallery_snowfall_land.setVisibility(View.VISIBLE);
			img_gallery_snowfall_land.setImageBitmap(bitmap_snowflake);
		}
		
		rl_image =(RelativeLayout)findViewById(R.id.rl_image);
		rl_image_land =(RelativeLayout)findViewById(R.id.rl_image_land);
		
		
		// A thumbnail wider than it is tall uses the landscape container and swapped frame sizes;
		// a square one counts as portrait.
		if (bitmap_camimage.getWidth()>bitmap_camimage.getHeight()) 
		{
			rl_image.setVisibility(View.GONE);
			rl_image_land.setVisibility(View.VISIBLE);
			
			poloroidwidth=300;
			poloroidheight=240;
			poloroidwidth_gallery=240;
			poloroidheight_gallery=190;
			
			// In landscape the Anime axes are swapped, positions are halved and sizes are divided
			// by 1.5. For example, Anime._x 300 and _y 500 give lx 250 and ly 150, and
			// Anime._height 600 gives lw 400.
			lx=(int) (Anime._y/2);
			ly=(int) (Anime._x/2);
			lh=(int) (Anime._width/1.5);
			lw=(int) (Anime._height/1.5);
			
			
		}
		else
		{
			rl_image.setVisibility(View.VISIBLE);
			rl_image_land.setVisibility(View.GONE);
			
			poloroidwidth=240;
			poloroidheight=300;
			poloroidwidth_gallery=190;
			poloroidheight_gallery=240;
			
			lx=(int) (Anime._x/2);
			ly=(int) (Anime._y/2);
			lh=(int) (Anime._height/1.5);
			lw=(int) (Anime._width/1.5);
		}
	
	}
	
	private void imageviewsettings() 
	{
		// The layout params below are built from lw, lh, lx and ly, so this must run after
		// bitmapfromgalleray has called imagepoloroidsettings.
		iv_hologram =(ImageView)findViewById(R.id.img_gallery);
		img_hologram_land =(ImageView)findViewById(R.id.img_hologram_land);
		
		
		/*  Applying Image View   */
						

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lw,lh);			
			params.setMargins(lx, ly, 0, 0);
			
			Log.e("Anime.lw", ""+lw+"ht="+lh+"x="+lx+"y="+ly);
			
			RelativeLayout.LayoutParams params_poloroid = new RelativeLayout.LayoutParams(poloroidwidth, poloroidheight);
			
			
			RelativeLayout.LayoutParams params_poloroid_gallery_camera = new RelativeLayout.LayoutParams(poloroidwidth_gallery, poloroidheight_gallery);
			params_poloroid_gallery_camera.addRule(RelativeLayout.CENTER_IN_PARENT);
		
	}

	// ******************** Seek Bar initialization******************
	private void seekbarinitialtion() 
	{
		// Loads the saved gallery id list into a static field. MergeImage later replaces it and
		// writes it back to the same preferences.
		sp = getSharedPreferences("PREFS", MODE_PRIVATE);
		FunnyCamera_SplashScreen.sp_galleryimage_assending= sp.getString("allgalleryimages", "");
		seekbar = (SeekBar)findViewById(R.id.seekbar);
		
		// Range 0–200 with 100 as neutral, so the bar covers offsets from -100 to +100.
		// setProgress runs before the listener is attached, so it does not change progressValue.
		seekbar.setMax(200);  
		seekbar.setProgress(100);
		

		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() 
		{

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			
				Log.e("onStopTrackingTouch", "onStopTrackingTouch");
				// Converts the bar's position to a signed brightness offset. For example, position
				// 150 gives +50 and position 40 gives -60.
				progressValue=seekBar.getProgress()-100;
				// Brightness is applied only once the drag ends, not on every progress change.
				new ApplyBrightNess().execute();
			
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) 
			{
				Log.e("onStartTrackingTouch", "onStartTrackingTouch");
				
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) 
			{
				Log.e("onProgressChanged", ""+progress);
				// Stores the raw position; onStopTrackingTouch replaces it with the signed offset.
				progressValue=progress;
			}
		});
	}

	/************* Changing the brightness of the Image Asynctask**************/
	private class ApplyBrightNess extends AsyncTask<Void, Void, String> 
	{
	 

	    @Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			// The bar stays visible until onPostExecute hides it.
			pbar.setVisibility(View.VISIBLE);
		
	    }
	    
	    @Override
		protected String doInBackground(Void... params) 
		{
	    	
	    	
	    	
	    	 // Each run starts again from the unadjusted bitmap_canvas, so a new position replaces
	    	 // the old offset instead of adding to it.
	    	 mybitmap = bitmap_canvas;
	    		    	
	    	 doBrightness(mybitmap, progressValue);
	    	
	    	
		
		return null;
	    }
	    
	    @Override
	    protected void onPostExecute(String result) 
	    {
			
			super.onPostExecute(result);
			try 
			{
				// doBrightness points mybitmap at the new bitmap only if it finds a pixel that is
				// not fully transparent; otherwise the unchanged layer is shown.
				iv_hologram.setImageBitmap(mybitmap);
				img_hologram_land.setImageBitmap(mybitmap);
				
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				pbar.setVisibility(View.GONE);
				
			} catch (Exception e) 
			{
				Log.e("LuminosityScn",""+e);
			}
			
			
	    }
     
	}

	// *************** Creating bitmap for Brightness
	// **********************************

	public Bitmap doBrightness(Bitmap src, int value) 
	{
		// Adds the same offset to the red, green and blue of every visible pixel, clamps each to
		// 0–255 and keeps alpha. It builds a new bitmap and leaves src unchanged.
		int width = src.getWidth();
		int height = src.getHeight();

		// The result is written into the bitmap_camimage field, replacing whatever it held, and is
		// also returned.
		bitmap_camimage = Bitmap.createBitmap(width, height, src.getConfig());

		int A, R, G, B;
		int pixel;

		for (int x = 0; x < width; ++x) 
		{
			for (int y = 0; y < height; ++y) 
			{
				pixel = src.getPixel(x, y);
				// The alpha byte is read first so that fully transparent pixels can be skipped.
				A = 0xFF & (pixel >> 24);

				// fully transparent pixels are left untouched
				if (A != 0x00) 
				{
					A = Color.alpha(pixel);
					R = Color.red(pixel);
					G = Color.green(pixel);
					B = Color.blue(pixel);

					// Example: pixel (200, 120, 10) with +80 becomes (255, 200, 90) after
					// clamping, and with -60 it becomes (140, 60, 0).
					R += value;
					if (R > 255) 
					{
						R = 255;
					} 
					else if (R < 0) 
					{
						R = 0;
					}

					G += value;
					if (G > 255) 
					{
						G = 255;
					} 
					else if (G < 0) 
					{
						G = 0;
					}

					B += value;
					if (B > 255) 
					{
						B = 255;
					} 
					else if (B < 0) 
					{
						B = 0;
					}

					bitmap_camimage.setPixel(x, y, Color.argb(A, R, G, B));
					// Assigned for each visible pixel, so ApplyBrightNess sees the new bitmap once
					// at least one pixel has been written.
					mybitmap = bitmap_camimage;
					
				}
			}
		}
		return bitmap_camimage;
	}


@Override
public boolean onKeyDown(int keyCode, KeyEvent event) 
{	
 	// Back goes to the grid screen and closes this one, the same as the Home button.
 	if (keyCode==KeyEvent.KEYCODE_BACK) 
	{
		intentMainScreen();
	}

	// False is returned for every key, including Back after it has been handled.
	return false;
} 
  // * Button Share,Retake,Save,Gallery and Home in this screen
   
  //******************************* Assign Button Onclick Lisenters
	
	private void imagviewonclickevents() {

		btn_share =(Button)findViewById(R.id.btn_save_a);
		btn_retake =(Button)findViewById(R.id.btn_retake_a);
		btn_save_middle=(Button)findViewById(R.id.btn_save_middle);

		btn_share.setOnClickListener(new View.OnClickListener() 
		{
                @Override
                public void onClick(View arg0) 
                {
                	
                	// Share may save first; see btnShareClick.
                	btnShareClick();
                	
                }
            });
		
		btn_retake.setOnClickListener(new View.OnClickListener() 
		{
					
            @Override
            public void onClick(View arg0) 
            {
            	// Retake goes back to the camera preview screen.
            	onbackfinishMethod();      	
            }
        });
		
		btn_save_middle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                    	btnSaveClick();

                    }
                });
		
		btn_gallery =(Button)findViewById(R.id.btn_gallery);
		btn_gallery.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
			
				btnGalleryclick();
			}
		});
		
		btn_home =(Button)findViewById(R.id.btn_home);
		btn_home.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				
				intentMainScreen();
				
			}
		});



	}

	
	
	public void intentMainScreen() {
		
		// CLEAR_TOP removes the screens above an existing grid screen in the stack, and this
		// screen is finished as well.
		Intent intent_home = new Intent(LuminosityScreen.this,GridviewinflaterActivity.class);
		
		intent_home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent_home.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		
		startActivity(intent_home);
		finish();
	}

	/*****************************************  Click Events *********************************/

	
		private void btnShareClick() 
		{
			Log.e("rate_value", ""+rate_value);
			
			// At 5 or more no prompt is shown. Example: from 0, taps 1–4 go through and raise the
			// counter to 4; tap 5 shows the dialog and performs no action.
			if (rate_value >= 5) 
			{
				
				// The image has already been saved, so the share screen opens directly without
				// merging again.
				if (str_flag_share_save.equalsIgnoreCase("save"))
				{
					str_flag_share_save="";
					
					Intent sharescrenn = new Intent(LuminosityScreen.this,Sharefbtwtgmail.class);
					sharescrenn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(sharescrenn);
					finish();
				} 
				else 
				{
					// Saves first. flag_btn_save is left unchanged here (0 unless set elsewhere),
					// so after MergeImage finishes it opens the share screen.
					pbar.setVisibility(View.VISIBLE);
					
					
					btnsave_flag = 1;
					
					new LuminocityApply().execute();
				}
				
			} 
			else 
			{
				// At 4 only the rating dialog and a toast appear; the counter moves on when the
				// dialog is answered.
				if (rate_value ==4) 
				{
				    showDialog(ALERT_DIALOG_EX);
				    
				    new ToastCustomized(getApplicationContext(),
							getString(R.string.rate_app));
				    
	            } 
				else 
				{
					// The counter is raised and saved before the action starts, so it counts even
					// if the save later fails.
					rate_value = rate_value + 1;
					insertsharedpref();
					
					// This branch compares the flag with the R.string.save text, while
					// btnSaveClick stores the literal "save"; they match only when that resource
					// equals "save", ignoring case.
					if (str_flag_share_save.equalsIgnoreCase(getString(R.string.save))) 
					{
						str_flag_share_save="";
						
						Intent sharescrenn = new Intent(LuminosityScreen.this,Sharefbtwtgmail.class);
						sharescrenn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(sharescrenn);
						finish();
					} 
					else 
					{
						pbar.setVisibility(View.VISIBLE);
						
						btnsave_flag = 1;
						new LuminocityApply().execute();
					}
				}
			}
		}
	
		private void btnSaveClick() 
		{
			Log.e("rate_value", ""+rate_value);
			if (rate_value >= 5) 
			{
				// Marks the image as saved and chooses the stay-here ending of MergeImage.
				str_flag_share_save="save";
				flag_btn_save=1;
				pbar.setVisibility(View.VISIBLE);
				
				btnsave_flag = 1;
				new LuminocityApply().execute();
			} 
			else 
			{
				// As in Share, a tap at 4 shows only the dialog and does not save.
				if (rate_value == 4) 
				{
					showDialog(ALERT_DIALOG_EX);
					
					new ToastCustomized(getApplicationContext(),
							getString(R.string.rate_app));
				} 
				else
				{
					rate_value = rate_value + 1;
					insertsharedpref();
					
					str_flag_share_save="save";
					flag_btn_save=1;
					pbar.setVisibility(View.VISIBLE);
					
					btnsave_flag = 1;
					new LuminocityApply().execute();
				}
			}
			
		}
		private void btnGalleryclick() 
		{
			Log.e("rate_value", ""+rate_value);
			
			
			// Same gating as Share, but the result screen is the gallery, reached through
			// flag_btn_save 3.
			if (rate_value >= 5) 
			{
				
				if (str_flag_share_save.equalsIgnoreCase("save"))
				{
					Intent openGallery = new Intent(getApplicationContext(),GalleryScreen.class);
					openGallery.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(openGallery);
					finish();
				} 
				else 
				{
					flag_btn_save=3;
					pbar.setVisibility(View.VISIBLE);
					btnsave_flag = 1;
					
					new LuminocityApply().execute();
				}
				
			} 
			else 
			{
				if (rate_value ==4) 
				{
					showDialog(ALERT_DIALOG_EX);
	            } 
				else 
				{
					rate_value = rate_value + 1;
					insertsharedpref();
					
					if (str_flag_share_save.equalsIgnoreCase("save")) 
					{
						
						
						Intent openGallery = new Intent(getApplicationContext(),GalleryScreen.class);
						openGallery.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(openGallery);
						finish();
					} 
					else 
					{
						flag_btn_save=3;
						pbar.setVisibility(View.VISIBLE);
						
						btnsave_flag = 1;
						new LuminocityApply().execute();
					}
				}
			}
			
			
		}
	
	// Back button Press event created

	public void onbackfinishMethod() 
	{
		Log.e("onBackPressed", "onBackPressed");
		
		// CLEAR_TOP returns to an existing camera preview screen instead of adding a new one on
		// top.
		Intent openzoobleCamera = new Intent(this,ZoobleCameraPreviewluminosity.class);
		openzoobleCamera.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(openzoobleCamera);
		finish();
		
	}
	
	
	@Override
    public Dialog onCreateDialog(int id) 
    {
        switch (id)
        {
            case ALERT_DIALOG_EX:
            {
            	
            	// The dialog cannot be cancelled, so the user must answer; either answer raises
            	// the counter from 4 to 5, and it is never shown again.
            	AlertDialog.Builder builder = new AlertDialog.Builder(LuminosityScreen.this);
            	builder.setCancelable(false);
            	builder.setTitle(strRateApp);
            	builder.setMessage(strRateMsg);
            	builder.setPositiveButton(strYes,new DialogInterface.OnClickListener() 
            	{
            			public void onClick(DialogInterface dialog, int id) 
            			{
	            				// Yes also opens the rating URL held by GridviewinflaterActivity
	            				// and shows a thanks toast.
	            				rate_value=rate_value+1;
	            				insertsharedpref();
	            				Intent intentRate = new Intent(Intent.ACTION_VIEW,Uri.parse(GridviewinflaterActivity.str_rate_app));
	            				startActivity(intentRate);
	            				new ToastCustomized(getApplicationContext(),strThanksRate);
            			}
            	});
            	builder.setNegativeButton(strNo,new DialogInterface.OnClickListener() 
            	{
		            			public void onClick(DialogInterface dialog, int id)
		            			{
			            			rate_value=rate_value+1;
		    	    				insertsharedpref();
			            			return;
            			}
            	});
            	return builder.create();
            	}
        	}
        // Any other id gets no dialog.
        return null;

    }
	
	/***************************************** Saving Image ************************/

	
	private class MergeImage extends AsyncTask<Void, Void, String> 
	{
		
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			
			// Asks the runtime to free memory before the full-size merge.
			System.runFinalization();
			Runtime.getRuntime().gc();
		    System.gc();			
		}

		
		@Override
		protected String doInBackground(Void... params) 
		{
			
			
			
			try 
			{
				// Reloads the full camera bitmap, because doBrightness has just replaced
				// bitmap_camimage with the brightened overlay.
				bitmap_camimage=ZoobleCameraPreviewluminosity.bitmap_camera;
				
				// The full overlay is turned by the same sensor angles as the preview. This
				// changes bitmap_hologram itself.
				Matrix matrix1 = new Matrix();
				/**********************  Rotate Bitmap *****************************/
					if (!ZoobleCameraPreviewluminosity.str_flag_sensor.equals("top")) 
					{
							
						if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("left")) 
						{
						
							matrix1.postRotate(90);						 
							
							bitmap_hologram =Bitmap.createBitmap(bitmap_hologram,0,0,bitmap_hologram.getWidth(),bitmap_hologram.getHeight(),matrix1,true);
							
						} 
						else if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("right")) 
						{
						
							matrix1.postRotate(270);							
							bitmap_hologram =Bitmap.createBitmap(bitmap_hologram,0,0,bitmap_hologram.getWidth(),bitmap_hologram.getHeight(),matrix1,true);
							
						} 
						else if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("bottom")) 
						{
							matrix1.postRotate(180);							
							bitmap_hologram =Bitmap.createBitmap(bitmap_hologram,0,0,bitmap_hologram.getWidth(),bitmap_hologram.getHeight(),matrix1,true);
							
						}
					}
					/**********************  Rotate Bitmap *****************************/
				
				
				
				bitmap_camimage = bitmap_camimage.copy(Bitmap.Config.ARGB_8888,true);

				// The copy above is mutable ARGB_8888, which a Canvas needs; the camera bitmap may
				// not be mutable.
				Canvas mcanvas1 = new Canvas(bitmap_camimage);
				mcanvas1.drawBitmap(bitmap_camimage, 0, 0, null);							
				
				// The overlay is stretched into the rectangle computed by the camera preview
				// screen, in full-image coordinates.
				mcanvas1.drawBitmap(bitmap_hologram,null,ZoobleCameraPreviewluminosity.rect, null);
				
				/**********************************  Snow Flake Draw on bitmap   *******************************/
				
				if (FunnyCamera_SplashScreen.flag_snowflakes==1) 
				{
					

					// The snow layer is a thumbnail, so it is stretched over the whole photo.
					mcanvas1.drawBitmap(bitmap_snowflake,null,new Rect(0,0,bitmap_camimage.getWidth(),bitmap_camimage.getHeight()),null);
					
					// Recycled once drawn, so the snow bitmap cannot be drawn again unless it is
					// reloaded.
					if (bitmap_snowflake!=null) 
					{
						bitmap_snowflake.recycle();
						bitmap_snowflake=null;
					}
				}
				
                 /**********************************  Snow Flake Draw on bitmap   *******************************/
				
				Log.e("galleryuri####", FunnyCamera_SplashScreen.galleryuri_var+"####");
				
				
				 /**********************  Rotate Bitmap *****************************/
				 
				
				Matrix matrix = new Matrix();
				// Turns the composed image by the opposite angle, as in canvasbitmap, so the
				// overlay ends upright in the saved file.
				if (!ZoobleCameraPreviewluminosity.str_flag_sensor.equals("top")) 
				{
					if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("left")) 
					{
						matrix.postRotate(270);					
						bitmap_camimage =Bitmap.createBitmap(bitmap_camimage,0,0,bitmap_camimage.getWidth(),bitmap_camimage.getHeight(),matrix,true);
					} 
					else if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("right")) 
					{
						matrix.postRotate(90);							
						bitmap_camimage =Bitmap.createBitmap(bitmap_camimage,0,0,bitmap_camimage.getWidth(),bitmap_camimage.getHeight(),matrix,true);
					} 
					else if (ZoobleCameraPreviewluminosity.str_flag_sensor.equals("bottom")) 
					{
						matrix.postRotate(180);							
						bitmap_camimage =Bitmap.createBitmap(bitmap_camimage,0,0,bitmap_camimage.getWidth(),bitmap_camimage.getHeight(),matrix,true);
					}
				}
				 /**********************  Rotate Bitmap *****************************/
				
				Createfolder();
				
				try 
				{
					/*********************** Gets Date from Calendar*****************************/
					
					
					Date date = new Date();
					 Calendar cal = Calendar.getInstance();
					 cal.setTime(date);
					 int year = cal.get(Calendar.YEAR);
					 int month = cal.get(Calendar.MONTH) + 1;
					 int day = cal.get(Calendar.DAY_OF_MONTH);
					 int hour = cal.get(Calendar.HOUR_OF_DAY);
					 int min = cal.get(Calendar.MINUTE);
					 int sec = cal.get(Calendar.SECOND);
					 
					 if (sec<10) 
					 {
						
						 sec = Integer.parseInt("0"+sec);
						 Log.e("sec", "secsecsecsecsecsecsecsecsec");
					}

					// The file name is the date and time fields joined as plain numbers, with no
					// separators; all but the year take two digits.
					str_imagename = String.format("%d%02d%02d%02d%02d%02d", year, month, day, hour, min, sec);
					Log.e("str_imagename", str_imagename+"####");
					/*********************** Gets Date from Calendar*****************************/
					
					
					

					FileOutputStream out = new FileOutputStream(new File(
							GridviewinflaterActivity.newfolderpath+ str_imagename + "bitmap.png"));
					// The path is built by plain concatenation, so newfolderpath must end with a
					// separator. PNG is lossless, so the 100 quality value has no effect.
					bitmap_camimage.compress(Bitmap.CompressFormat.PNG, 100,out);
					
					out.close();
					

				} 
				catch (FileNotFoundException e) 
				{
					// File errors are only logged; the scan, the preference update and the screen
					// change still happen.
					e.printStackTrace();
				} 
				catch (IOException e)
				{
					e.printStackTrace();
				}
				
				
				String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                
				// On Android 11 and later the app's external files directory is the scan root,
				// instead of the external storage root.
				if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
				{
					root = getExternalFilesDir(null).getAbsolutePath();
				}
				
				// Asks the media scanner to index the new file so other apps can see it.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            			Uri.parse("file://" + root)));
                
				
				// Refreshes the static folder listing and the path of the newest image for the
				// gallery screen.
				gettingimages();
				
////////////////////////////////////////////////////////////// Updating stored gallery image id ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
             
				Log.e("galleryuri",""+FunnyCamera_SplashScreen.galleryuri_var);   
		    	
	           String str = FunnyCamera_SplashScreen.galleryuri_var;
				 String [] strary_allimagesfrom_gallery = str.split("/");
					
				 FunnyCamera_SplashScreen.galleryid =Long.parseLong(strary_allimagesfrom_gallery[strary_allimagesfrom_gallery.length - 1]);	 
				 
				 // Replaces the stored list with just this id and a trailing comma, rather than
				 // adding to it.
				 FunnyCamera_SplashScreen.sp_galleryimage_assending=FunnyCamera_SplashScreen.galleryid+",";
				 
				 SharedPreferences.Editor edit = sp.edit();
				 
				 edit.putString("imageID", ""+FunnyCamera_SplashScreen.galleryid);
				 
				 edit.putString("allgalleryimages", ""+FunnyCamera_SplashScreen.sp_galleryimage_assending);
				 edit.commit();
				
			} catch (Exception e) {
				Log.e("eeee1090eeee", e+"**");
				// On failure the folder listing is still refreshed before the task ends.
				gettingimages();
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			System.gc();
			Runtime.getRuntime().gc();
			
			// flag_btn_save 0 opens the share screen, 3 opens the gallery screen, and any other
			// value stays here.
			if (flag_btn_save==0) 
			{
				
				Intent sharescrenn = new Intent(LuminosityScreen.this,Sharefbtwtgmail.class);
				sharescrenn.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(sharescrenn);
				finish();
			}
			else if (flag_btn_save==3) 
			{
			
				Intent openGallery = new Intent(getApplicationContext(), GalleryScreen.class);
				openGallery.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(openGallery);
				finish();
			} 
			else
			{
				// After a Save, the flag is reset so that a later Share opens its screen, and the
				// Save button is disabled so the merge cannot run again.
				flag_btn_save=0;
				new ToastCustomized(getApplicationContext(),
						getString(R.string.save));
				btn_save_middle.setEnabled(false);
			}
			pbar.setVisibility(View.GONE);
			
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		
	}

		private class LuminocityApply extends AsyncTask<Void, Void, String> 
		{	 
		    @Override
			protected void onPreExecute() 
		    {
				
				super.onPreExecute();
				
				// Disables every button and hides the bar, so no second save or brightness change
				// can start while the work is running.
				btn_save_middle.setClickable(false);
				btn_retake.setClickable(false);
				btn_share.setClickable(false);
				btn_gallery.setClickable(false);
				btn_home.setClickable(false);
				
				seekbar.setClickable(false);
				seekbar.setVisibility(View.INVISIBLE);
		    }
		    
		    @Override
			protected String doInBackground(Void... params) 
			{
		    	// Every button path sets btnsave_flag to 1, so this branch brightens the full-size
		    	// overlay by the last signed offset before it is merged.
		    	if (btnsave_flag==1) 
				{
		    		passvalue_mainbitmap=progressValue;
		    		
		    		Log.e("if(btnsave_flag==1)", btnsave_flag+"if(btnsave_flag==1)");
		    		bitmap_hologram = doBrightness(bitmap_hologram,passvalue_mainbitmap);
				}
		    	else if (flag_sb_stop ==2)
		    	{
		    		Log.e("if(flag_sb_stop==2)", "if(flag_sb_stop==2)");
		    		
	    			try 
	    			{
						Thread.sleep(4);
					} 
	    			catch (InterruptedException e) 
	    			{
						e.printStackTrace();
					}
		    			// Takes 100 off passvalue and uses it as the offset for the preview layer;
		    			// the result goes into bitmap_camimage.
		    			passvalue=passvalue-100;
					bitmap_camimage =doBrightness(bitmap_canvas,passvalue);
	    			
						passvalue_mainbitmap = passvalue;
		    		
				}
		    	else
		    	{
		    		Log.e("else", "else");
		    	}
		    	
			return null;
			}
		    
		    @Override
		    protected void onPostExecute(String result) 
		    {
				
				super.onPostExecute(result);
				
				// The merge starts only after the brightened overlay is ready, which keeps the two
				// tasks in order.
				if (btnsave_flag==1) 
				{
					new MergeImage().execute();
				}
				else
				{
					// When no save is pending, the brightened layer from the other branch is
					// shown.
					iv_hologram.setImageBitmap(bitmap_camimage);
					img_hologram_land.setImageBitmap(bitmap_camimage);
				}
				
		    }
	     
		}
	
	
	private void Createfolder() 
	{
		// Creates the output folder and any missing parents if needed.
		newfolder = new File(GridviewinflaterActivity.newfolderpath);
		
		if (newfolder.exists()) 
		{
			Log.e("newfolder.exists()", "newfolder.exists()");
		} 
		else 
		{
			Log.e("else", "else");
			newfolder.mkdirs(); 
		}
	}

	//*******************************  Gettings saved images in a folder

	private void gettingimages() 
	{
             // newfolder is set only by Createfolder, which MergeImage calls before the file is
             // written.
             FunnyCamera_SplashScreen.strary_allimages = newfolder.list();
			 FunnyCamera_SplashScreen.currentimagefromgallery=GridviewinflaterActivity.newfolderpath+str_imagename+"bitmap.png";
			 
			 Log.e(getClass().getName()+"@1441", FunnyCamera_SplashScreen.currentimagefromgallery+"**");
			 Log.e("allimages", FunnyCamera_SplashScreen.strary_allimages.length+"##");
					
	}
	
	private  void openScreenshot1(Bitmap imageBitmap) 
	{
			Log.e("openScreenshot1", "openScreenshot1");
			
	        
			// Inserts the bitmap into MediaStore with "Andev" as its title and description, then
			// shares the returned URI through a chooser.
			Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), imageBitmap, "Andev",
					"Andev"));
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

			startActivity(Intent.createChooser(shareIntent,getString(R.string.app_name)));
	}
	
	

		@Override
		protected void onPause() 
		{
			super.onPause();
			// The source gallery image, and the snow layer if used, are deleted whenever this
			// screen pauses, including when another screen or the rating page opens over it.
			getContentResolver().delete(Uri.parse(FunnyCamera_SplashScreen.galleryuri_var),null,null);
			
			if (FunnyCamera_SplashScreen.flag_snowflakes==1) 
			{
				getContentResolver().delete(Uri.parse(ZoobleCameraPreviewluminosity.snowlayoutimage),null,null);
			}
			Log.e("onpause galleryuri_var", FunnyCamera_SplashScreen.galleryuri_var);
		}

		@Override
		protected void onResume() {
			super.onResume();
			// Sets the immersive flags again each time the screen returns to the foreground.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

		@Override
		protected void onRestart()
        {
			super.onRestart();
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}

}
