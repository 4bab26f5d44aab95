/*
 * Draws one animal PNG from assets, chosen by FunnyCamera_SplashScreen.animalName and rotated by
 * ZoobleCameraPreviewluminosity.rotation_angle, inside a rectangle held by the Anime singleton.
 * The constructor and reset size and center that rectangle through anim.setParams. Every onDraw
 * reloads and rotates the bitmap, then calls invalidate, so it redraws continuously while the view
 * is shown. stop recycles the bitmap and closes the stream.
 */
package com.pelderix.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.pelderix.anim.Anime;
import com.pelderix.preview.ZoobleCameraPreviewluminosity;
import com.ht.camera.FunnyCamera_SplashScreen;

import java.io.InputStream;

public class Hologram extends ImageView {
	final String TAG = "VIDEOPLAYER";
	public boolean zooming =true;
	int DEFAULT_PHONE_WIDTH = 320; 
	int DEFAULT_PHONE_HEIGHT = 480;	
	boolean keepAlive = true;
	double current_pos_x=0,current_pos_y=0;
	double pos_x, pos_y;
	int desx =0; 
	int srcx = 10;
	private Anime anim;
	private boolean hStartPlaying;
	private double ratio_x;
	private double ratio_y;
	private int targetObject_x, targetObject_y;
	private double image_width = 321;
	private double image_height =216;
	private int alphaCount = 0;
	private int increment = 1;
	Bitmap bitmap_hologram;
	int _width,_height;
	ZoobleCameraPreviewluminosity zcplcontext;
	Drawable drawable_hologram; 
	InputStream inputStream;
	public Hologram(Context cg,int width,int height) {
		super(cg);
		// The context must be a ZoobleCameraPreviewluminosity, or this cast throws
		// ClassCastException.
		zcplcontext = (ZoobleCameraPreviewluminosity)cg;
		_width=width;
		_height = height;
		// Passing 0,0 gives ratios of 0, so the first rectangle has zero size at the center of
		// width x height.
		reset(0,0,width,height);

	}
	public void reset(int new_width,int new_height,int width,int height)
	{
		   // At 0 or 180 degrees the reference screen is 320x480; otherwise it is swapped to
		   // 480x320. The image sizes set here are replaced a few lines below.
		   if (ZoobleCameraPreviewluminosity.rotation_angle ==0 || ZoobleCameraPreviewluminosity.rotation_angle ==180) 
		    {
		    	 image_width =321;
				 image_height =216;
				 DEFAULT_PHONE_WIDTH = 320; 
				 DEFAULT_PHONE_HEIGHT = 480;	
				 
		    }else
		    {
		    	 image_width =216;
				 image_height =321;		 
				 DEFAULT_PHONE_WIDTH = 480; 
				 DEFAULT_PHONE_HEIGHT = 320;	
		    }
	
		drawable_hologram = null;
		_width=width;
		_height=height;
		// Example: new_width 160 at rotation 0 gives ratio_x 0.5. With width 1080, image_width
		// becomes 540 and the left edge is 540 - 270 = 270.
		ratio_x = (double) new_width/DEFAULT_PHONE_WIDTH;
		ratio_y = (double) new_height/DEFAULT_PHONE_HEIGHT;
		image_width = width*ratio_x;
		image_height = height*ratio_y;
		anim = Anime.getInstance();
		Log.e("image_width ====  image_height",(int)image_width+"---"+(int)image_height);
		anim.setParams(width/2-(int)image_width/2, height/2-(int)image_height/2,(int)image_width,(int)image_height,_width,_height);
	}
	public void stopondraw()
	{}
	@Override
	public void onDraw(Canvas canvas) {
	
	
			// The asset is decoded and rotated again on every frame. The invalidate that follows
			// schedules the next draw, which keeps the loop going.
			bitmap_hologram_method();
		    invalidate();
		    
		    // Before the first successful load, drawable_hologram is null. setBounds then throws,
		    // the exception is logged, and nothing is drawn for that frame.
		    try
		    {
		    	drawable_hologram.setBounds(anim.getX(),anim.getY(),anim.getX()+anim.getWidth(),anim.getY()+anim.getHeigth());
			    drawable_hologram.draw(canvas);
			
		    }catch (Exception e) {
		    	Log.e("eeee",e+"##");
			}

	}
	// method for loading first bitmap.
	public void bitmap_hologram_method()
	{
		try
		{
			FunnyCamera_SplashScreen.counter_hologram =1;

			// The path is rebuilt on every call, so a change to animalName shows on the next
			// frame.
			FunnyCamera_SplashScreen.str_finalpath = "camerapreviewanimations"+"/"+"allcatageries"+"/"+"allitems"+"/"+"animals"+"/"+FunnyCamera_SplashScreen.animalName+".png";
			inputStream = getContext().getAssets().open(FunnyCamera_SplashScreen.str_finalpath);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true; 
			options.inInputShareable = true; 
			options.inTempStorage = new byte[32 * 1024]; 
			
			bitmap_hologram = BitmapFactory.decodeStream(
					inputStream, null, options);
			inputStream.close();
			Matrix matrix_rotate = new Matrix();
			matrix_rotate.postRotate(ZoobleCameraPreviewluminosity.rotation_angle);
			// If decodeStream returned null, getWidth throws here. The exception is logged, and
			// the previous drawable stays in place.
			bitmap_hologram = Bitmap.createBitmap(bitmap_hologram,0, 0, bitmap_hologram.getWidth(), bitmap_hologram.getHeight(), matrix_rotate,true);
			drawable_hologram = new BitmapDrawable(bitmap_hologram);

			
		}catch (Exception e) {
			
	    	Log.e("eeehologram181eee",e+"*hologram*");
		}
	}
	public void setReadFirstValue(boolean upadte)
	{
		Log.e("hologram setReadFirstValue","setReadFirstValue");

	}
	public void setImage(Drawable mDrawable) {}
	public void start()
	{

		Log.e("hologram start()","start()");
		hStartPlaying = true;
	}
	public void stop()
	{
		Log.e("hologram stop()","stop()");

		try
		{
			hStartPlaying = false;
			drawable_hologram = null;
			 if(bitmap_hologram!=null)
			 {
		        bitmap_hologram.recycle();  
		        bitmap_hologram = null;
			 }
		if(inputStream!=null)
		{
		inputStream.close();
		inputStream = null;
		}
		}catch (Exception e) {
		}

	}

	
}
