/*
 * Loops loader frames from assets, named by FunnyCamera_SplashScreen.splashloadingcounter, which
 * SplashScreenMovie advances. Once SplashScreenMovie.loaded_image is 1, the view pins to Loader7.
 * Each onDraw draws the bitmap at 0,0 and invalidates to keep the loop running.
 */
package com.pelderix.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.ImageView;

import com.ht.camera.FunnyCamera_SplashScreen;

import java.io.IOException;
import java.io.InputStream;

public class splashloading extends ImageView
{
	Bitmap bitmap_loading  ;
	InputStream inputStream; 
	int direction=0; 
	int counter = 1;
	Context cg;
	FunnyCamera_SplashScreen spscontext;
	


    public splashloading(Context context) {
        super(context);
        this.cg = context;
        spscontext = (FunnyCamera_SplashScreen) context;

    }
    @Override
    protected void onDraw(Canvas canvas) {
       super.onDraw(canvas);
       
       try
       {
    	   // After the movie flags completion, both counters are forced to 7 on every frame, and
    	   // each frame waits 50 ms.
    	   if(SplashScreenMovie.loaded_image ==1)
    	   {
    		   counter =7;
    		   FunnyCamera_SplashScreen.splashloadingcounter =7;
    		   Thread.sleep(50);
    	   }else
    	   {
    		 // The shared counter wraps from 6 back to 1. The instance counter follows the same
    		 // range, but only the shared one names the asset.
    		 if(FunnyCamera_SplashScreen.splashloadingcounter ==6)
    		 {
    			 FunnyCamera_SplashScreen.splashloadingcounter = 1;
    		 }
    		   
    		 if(counter== 6)
    		 {
    			 counter=1;
    		 }
    	   }
    	   
		   bitmap_method();
		   // If no bitmap has been decoded yet, drawBitmap throws. The exception also skips
		   // invalidate, so the loop stops until something else redraws the view.
		   canvas.drawBitmap(bitmap_loading,0,0, null);
	       invalidate();
      }catch (Exception e) {
         	Log.e("eeeeee",e+"**");
      }
      
    }
    public void bitmap_method()
	{
		try
		{
		  
		   
		    inputStream = getContext().getAssets().open("animations/splashscreen1"+"/"+"Loader"+FunnyCamera_SplashScreen.splashloadingcounter+".png");
		    
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true; 
			options.inInputShareable = true; 
			options.inTempStorage = new byte[32 * 1024];
			if(FunnyCamera_SplashScreen.bitmap_resample ==2)
			{
				// A sample size of 2 decodes at half width and half height, a quarter of the
				// pixels.
				options.inSampleSize=2;
			}
			bitmap_loading = BitmapFactory.decodeStream(
					inputStream, null, options);
			inputStream.close();
			counter +=1;
			
		    
		}catch (Exception e) {
			
		    	Log.e("eeeeee",e+"##");
			}
		
		
	}
	// method for releasing the loading bitmap and its stream.
	public void stop()
	{

		try
		{
			// Closes any open stream and recycles the last bitmap. An IOException from close skips
			// the recycle.
			if(inputStream!=null)
			{
			inputStream.close();
			inputStream = null;
			}
			 if(bitmap_loading!=null)
			 {
		        bitmap_loading.recycle();  
		        bitmap_loading = null;
			 }
		
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
