/*
 * Plays a numbered PNG sequence from assets, scaled from a 290x325 image laid out for a 320-wide
 * screen. Each frame also feeds the splash screen's shared state: it advances
 * FunnyCamera_SplashScreen.splashloadingcounter every fifth frame and sets loaded_image near the
 * end, which splashloading reads. Every onDraw sleeps 50 ms, loads the next frame, draws it and
 * invalidates.
 */
package com.pelderix.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.ht.camera.FunnyCamera_SplashScreen;

import java.io.IOException;
import java.io.InputStream;

/**
 * Splash animation that plays frames 1 to 15 forward and back down to 1, then calls the activity's
 * openGrid once.
 */
public class SplashScreenMovie extends ImageView {
	String TAG = "SplashScreenMovie";
	float _width,_height;
	private float _x,_y;
	float IMAGEWIDTH =290;
	float IMAGEHEIGHT = 325;
	float DEFAULT_PHONE_WIDTH = 320; 
	float DEFAULT_PHONE_HEIGHT = 480;	
	private float ratio_x;
	private float ratio_y;
	int increment_decrement =0;
	int splashscreenmovie_counter=1;
	FunnyCamera_SplashScreen spscontext;
	public static int loaded_image = 0;
	private float image_width = IMAGEWIDTH;
	private float image_height = IMAGEHEIGHT;
	private int size= 14;
	Bitmap bitmap_hologram;
	InputStream inputStream;
	int flag_loadinganim = 0;
	private Drawable drawable_custom;
	public SplashScreenMovie(Context context,int screen_width ,int screen_height) 
    {
        super(context);
        // The context must be a FunnyCamera_SplashScreen, since openGrid is called on it.
        spscontext = (FunnyCamera_SplashScreen) context;
       reset(screen_width,screen_height);

    }
	public void reset(int screen_width ,int screen_height)
	{
		drawable_custom =null;
		 _width = screen_width;
	     _height = screen_height;
	 
		 // Only the width sets the scale. Example: a 640x960 screen gives ratio 2, an image of
		 // 580x650, _x = 320 - 290 = 30, and _y = 480 - 195 = 285.
		 float ratio = _width/DEFAULT_PHONE_WIDTH;

		 image_width = IMAGEWIDTH*ratio;
		 image_height = IMAGEHEIGHT*ratio;
		 //position of image left top corner
    	_x = _width/2 -image_width/2;
    	// Only 0.3 of the image height lies above the vertical center, so the image sits below the
    	// middle.
    	_y = (float) (_height/2-image_height*0.6/2); 	
	}
	
	@Override
	public String toString() {
		return "SplashScreenMovie [image_width=" + getImageWidth() + ", image_height="
				+ getImageHeight() + ", _x=" + _x + ", _y=" + _y + "]";
	}

	@Override
    public void onDraw(Canvas canvas) 
    {
        // drawable_custom must be non-null after this call. reset clears it, and nothing in onDraw
        // catches a failed load.
        bitmap_hologram_method();
 	    invalidate();
 	    drawable_custom.setBounds(getX1(),getY1(),getX1()+getImageWidth(),getY1()+getImageHeight());
 	    drawable_custom.draw(canvas);
      super.onDraw(canvas);

    }
	public void bitmap_hologram_method()
	{
		
		
		try
		{
			 // State 0 counts up, state 1 counts down, and state 2 holds the counter steady.
			 if(increment_decrement==0)
			 {
				  // The check runs before the increment, so the counter reaches 15 before it turns
				  // around. The frames drawn are 2 to 15, then 14 down to 1.
				  if(splashscreenmovie_counter==size)
				  {
					  increment_decrement=1;
					 
				  }
				  splashscreenmovie_counter = splashscreenmovie_counter+1;
			 }else
			 if(increment_decrement==1)
			 {
				  // Reaching frame 1 on the way back sets state 2, after which the counter no
				  // longer changes and openGrid is not called again.
				  if(splashscreenmovie_counter==1)
				  { 
					  increment_decrement=2; 
					 
					  spscontext.openGrid();
					  
				  }else
				  {  
					  splashscreenmovie_counter = splashscreenmovie_counter-1;
					  // On the way back, frame 4 is the first to set loaded_image, which switches
					  // splashloading to its final frame.
					  if(splashscreenmovie_counter<=4)
					  {
						  loaded_image =1;
					  }
				  }
			 }
			  // Sleeping inside the draw call paces frames at about 50 ms plus the load time.
			  Thread.sleep(50);
		    
		    // flag_loadinganim cycles 0 to 4, so the shared loader counter advances once every
		    // five frames.
		    if(flag_loadinganim == 4)
		    {
		    
		    	FunnyCamera_SplashScreen.splashloadingcounter++;
		    	flag_loadinganim =0;
		    }else
		    {
		    	flag_loadinganim ++;   
		    }
		   
		    
		    // The counter is zero-padded to four digits. For example, 7 loads
		    // trans_image_0007.png.
		    inputStream = getContext().getAssets().open("animations/splashscreenmovie"+"/"+"trans_image_"+String.format("%04d", splashscreenmovie_counter)+".png");
		    
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true; 
			options.inInputShareable = true; 
			options.inTempStorage = new byte[32 * 1024]; 
			
			bitmap_hologram = BitmapFactory.decodeStream(
					inputStream, null, options);
			inputStream.close();
			drawable_custom = new BitmapDrawable(bitmap_hologram);
			
		}catch (Exception e) {
			
		    	Log.e("eeeeee",e+"**");
			}
		
		
	}


    /**
     * Each getter returns the absolute value truncated to int, so negative or fractional positions
     * and sizes still give usable pixel bounds.
     */
    private int getX1()
    {
    	return (int) Math.abs(_x);
    }
    private int getY1()
    {
    	return (int) Math.abs(_y);
    }
    private int getImageWidth()
    {
    	return (int) Math.abs(image_width);
    }
    private int getImageHeight()
    {
    	return (int) Math.abs(image_height);
    }
    public void stop()
    {
    	
    	try
    	{
    			drawable_custom=null;
    			
	    		 if(bitmap_hologram!=null)
				 {
			        bitmap_hologram.recycle();  
			        bitmap_hologram = null;
				 }
			// If close throws, the trace is printed and spscontext keeps its reference.
			if(inputStream!=null)
			{
			inputStream.close();
			inputStream = null;
			}
			 spscontext= null;
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
}
