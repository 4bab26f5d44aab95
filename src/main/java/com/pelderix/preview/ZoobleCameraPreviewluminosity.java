/*
 * Shows a full-screen camera preview with an animated hologram overlay that the user can drag and
 * pinch-zoom, then takes a photo and hands it to a result screen. onCreate builds the preview and
 * hologram, sizes the hologram from the strip data for the chosen animal, and starts the
 * accelerometer and a Shaker. Accelerometer tilt picks one of four directions, which sets
 * rotation_angle, animation speed and the hologram layout through change_angle. A camera-button
 * tap checks storage, shows a progress dialog, drops the sensor listener and calls takePicture.
 * jpegCallback and Hologramresize then decode, rotate and store the photo, and static fields such
 * as bitmap_camera, rect, rotation_angle and snowlayoutimage carry the results to the next screen.
 */
package com.pelderix.preview;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore.Images;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pelderix.anim.Anime;
import com.pelderix.customviews.Hologram;
import com.pelderix.snowflake.SnowFallView;
import com.pelderix.stripdata.StripConstants;
import com.pelderix.stripdata.StripData;
import com.ht.camera.FunnyCamera_SplashScreen;
import com.ht.camera.GridviewinflaterActivity;
import com.ht.camera.LuminosityScreen;
import com.ht.camera.R;
import com.ht.camera.SplashScreenAdmob;
import com.ht.camera.ToastCustomized;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ZoobleCameraPreviewluminosity extends Activity implements SensorEventListener, Shaker.Callback {
	
	SharedPreferences sp;
	Preview preview;
	Button cameraButton,btn_homev;
	/**
	 * Holds the decoded photo and later its rotated copy; static so the next screen can read it
	 * after this activity finishes.
	 */
	public static Bitmap bitmap_camera;

	public static Anime anime;

	/**
	 * Hologram frame size read from the strip data in onCreate; both stay 0 if that lookup throws.
	 */
	public static int img_w = 0, img_h = 0;
	/**
	 * Set by onSensorChanged to 0, 90, 180 or 270, less 270 in landscape mode; for example a left
	 * tilt in landscape gives 90 - 270 = -180.
	 */
	public static int rotation_angle;
	public static int _sHeight, _sWidth;

	public static Rect rect;

	public static String snowlayoutimage="";
	
	SensorManager manager;
	int flag_sensor = 0;
	/**
	 * mode holds the touch gesture in progress; onTouchEvent sets it to DRAG or ZOOM and resets it
	 * to NONE.
	 */
	int NONE = 0, DRAG = 1, ZOOM = 2, mode = NONE;
	float oldDist = 1f;

	public static String str_flag_sensor = "start",format="";
	public static int size=160;// frame count of the hologram strip

	/**
	 * sensornullflag becomes 1 once capture starts, so onPause and onResume stop unregistering or
	 * re-registering the sensor.
	 */
	int snapno = 0, sensornullflag = 0,pid;
	boolean memoryavailable = false;
	int seekbarcounter = 0;
	float f = 0, prg = 0;
	ProgressDialog prgsdialog;
	Dialog dialog_sound;
	private Hologram _hologram;
	ToggleButton tb_sound;
	int flag_btnmute = 0;
	/**
	 * xystart_stop is 90 while the hologram uses the top/bottom layout and 0 for left/right;
	 * change_angle reads it to choose the reset dimensions.
	 */
	int xystart_stop = 0,camimage_width = 0,camimage_height = 0;
	FrameLayout rl_snowflake;
	int flag_dragbottom = 0;
	Camera.ShutterCallback shutter_onoff;
	StripConstants stripConstant;
	StripData stripData;
	
	private Shaker shaker = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rotatecamerapreview);
		
		FunnyCamera_SplashScreen.counter_hologram = 1;
		Display display = getWindowManager().getDefaultDisplay();
		_sWidth = display.getWidth();
		_sHeight = display.getHeight();
		
		bannerId=SplashScreenAdmob.bannerId;
		
		strLoading =getString(R.string.loading);
		initializations();
		
		// hologram strip size for the selected animal
		try {
			stripConstant = new StripConstants();
			// If getStripData throws, the catch leaves size at 160, img_w and img_h at 0 and
			// format empty.
			stripData = StripConstants.getStripData(FunnyCamera_SplashScreen.animalName);
			size = stripData._count;
			img_w = stripData._width_vertical;
			img_h = stripData._height_vertical;
			
			format = ".png";
			
			stripConstant = null;
			stripData = null;
		} catch (Exception e) {}
	
		// Must run after initializations, which creates _hologram, and after img_w and img_h are
		// read, because change_angle passes them to _hologram.reset.
		oncreatestarthologram();
		shaker = new Shaker(this, 1.88d, 500L, this);
		oncreatesnowfalke();
		
		Log.e("str_screen_mode", ""+GridviewinflaterActivity.str_screen_mode);
	}

	/**
	 * Creates the preview and hologram views, wires the three buttons and starts the
	 * accelerometer.
	 */
	private void initializations() {
		sp = getSharedPreferences("PREFS", MODE_PRIVATE);
		
		preview = new Preview(this);
		anime=Anime.getInstance();
		((FrameLayout) findViewById(R.id.preview)).addView(preview);
		((FrameLayout) findViewById(R.id.frameLayoutForImageView)).addView(_hologram = new Hologram(this, _sWidth, _sHeight));

		cameraButton = (Button) findViewById(R.id.cameraButton);
		btn_homev = (Button) findViewById(R.id.btn_homev);
		
		cameraButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				memoryavailable = ismemoryPresent();
				cameramemorycheck();
				flag_sensor=1;
			}
		});

		btn_homev.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onbackpressedmethod();
			}
		});
	    Button btn_settingsicon = (Button) findViewById(R.id.btn_settingsicon);
	    btn_settingsicon.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog_soundsettings();
			}
		});
	
		sensorinitialization();
		rl_snowflake = (FrameLayout) findViewById(R.id.rl_snowflake);
	    
		// Builds the sound dialog once and hides it straight away, so tb_sound exists before
		// toggle_button_onoff reads it on the first capture.
		dialog_soundsettings();
		dialog_sound.dismiss();
	}
	
	
	/**
	 * Each call inflates a new dialog and replaces tb_sound, so the shutter choice follows the
	 * toggle in the most recently built dialog.
	 */
	public void dialog_soundsettings(){
		dialog_sound = new Dialog(this,android.R.style.Theme_Dialog);
     	dialog_sound.requestWindowFeature(Window.FEATURE_NO_TITLE);
     	dialog_sound.setContentView(R.layout.spinnerdialog);
    	dialog_sound.setCancelable(false);
    	dialog_sound.show();
    	
    	tb_sound = (ToggleButton)dialog_sound.findViewById(R.id.tb_sound);
    	Button btn_ok = (Button)dialog_sound.findViewById(R.id.btn_ok);
    	btn_ok.setOnClickListener(new OnClickListener() {
        	public void onClick(View view) {
    			dialog_sound.dismiss();
    			Log.e("tb_sound", ""+tb_sound.isChecked());
            }
        });
	}
	
	/**
	 * A checked toggle passes the empty shutterCallback to takePicture; an unchecked one passes
	 * null.
	 */
	private void toggle_button_onoff() {
		if(tb_sound.isChecked()){
			shutter_onoff = shutterCallback;
		}else{
			shutter_onoff = null;
		}
	}
	
	/**
	 * startMovie runs change_angle while xystart_stop is still 0, then xystart_stop becomes 90 and
	 * change_angle runs again. The hologram therefore ends in the top layout: in portrait mode,
	 * reset(img_w, img_h, _sWidth, _sHeight).
	 */
	private void oncreatestarthologram() {
		FunnyCamera_SplashScreen.threadSpeed = 20;
		startMovie();

		str_flag_sensor = "top";
		rotation_angle = 0;

		if (xystart_stop == 0) {
			xystart_stop = 90;
			change_angle();
		}
	}
	
	/**
	 * Restores the snowfall when the shared snow flag is already 1 on entry.
	 */
	private void oncreatesnowfalke(){
		if (FunnyCamera_SplashScreen.flag_snowflakes == 1) {
			FunnyCamera_SplashScreen.xyz_direction = 1;
			snowFlake();
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(800);
		}
	}
	
	/* Snow animation */
	SnowFallView snowFallView;

	private void snowFlake() {
		snowFallView = new SnowFallView(this);
		rl_snowflake.setVisibility(View.VISIBLE);
		rl_snowflake.addView(snowFallView);
		snowFallView.setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void shakingStarted() {
		// For "elephant" a shake only vibrates. For "deer" it toggles the shared snow flag, adding
		// a snowfall view and vibrating when the flag turns on, and removing every view from the
		// snow layer when it turns off.
		if(FunnyCamera_SplashScreen.animalName.equals("elephant")){
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(800);
		}else if(FunnyCamera_SplashScreen.animalName.equals("deer")){
			if (FunnyCamera_SplashScreen.flag_snowflakes == 0) {
				FunnyCamera_SplashScreen.flag_snowflakes = 1;
				snowFlake();
				((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(800);
			} else {
				FunnyCamera_SplashScreen.flag_snowflakes = 0;
				snowFallView.clearAnimation();
				rl_snowflake.removeAllViews();
				rl_snowflake.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void shakingStopped() {
		Log.d("ShakerDemo", "Shaking stopped!");
	}

	/**
	 * The body is empty; only whether this object or null goes to takePicture matters.
	 */
	ShutterCallback shutterCallback = new ShutterCallback() {
		public void onShutter() {}
	};

	PictureCallback rawCallback = new PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
		}
	};

	/**
	 * Downsamples by JPEG byte size: 400000 bytes or more decodes at a quarter of the width and
	 * height (4000x3000 becomes 1000x750), 100000 to 399999 at half, and anything smaller at full
	 * size.
	 */
	PictureCallback jpegCallback = new PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			try {
				bitmap_camera = null;
				Log.e("onPictureTaken", ""+data.length+"**");
				
				if (data.length >= 400000) {
					Options options = new Options();
					options.inSampleSize = 4;

					bitmap_camera = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					Log.e("data.length>=400000", "data.length>=400000");
				} else if (data.length >= 100000) {
					Options options = new Options();
					options.inSampleSize = 2;

					bitmap_camera = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					Log.e("data.length>=100000", "data.length>=100000");
				} else {
					Options options = new Options();

					bitmap_camera = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					Log.e("data.length--else", "data.length--else");
				}

				// If decoding fails, bitmap_camera is null and this line throws into the catch
				// below, so Hologramresize never runs and the screen returns to the grid.
				Log.e("zooablebitmap*",""+ bitmap_camera.getWidth()+"--"+bitmap_camera.getHeight());
				
				camimage_width = bitmap_camera.getWidth();
				camimage_height = bitmap_camera.getHeight();
				
				new Hologramresize().execute();
				
			} catch (Exception e) {
				e.printStackTrace();
				prgsdialog.dismiss();
				onbackpressedmethod();
			}
		}
	};

	/**
	 * onPreExecute runs on the UI thread, so the snow layer is drawn to a bitmap there before the
	 * rotation and media-store work runs in doInBackground.
	 */
	private class Hologramresize extends AsyncTask<Void, Void, String> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			System.runFinalization();
			Runtime.getRuntime().gc();
			System.gc();
			if (FunnyCamera_SplashScreen.flag_snowflakes == 1) {
				imagecapture();
			}
		}

		@Override
		protected String doInBackground(Void... params) {

			try {
				// Closes and clears the shared asset stream before the large bitmap work begins.
				if (FunnyCamera_SplashScreen.inputstream_assets_one != null) {
					FunnyCamera_SplashScreen.inputstream_assets_one.close();
					FunnyCamera_SplashScreen.inputstream_assets_one = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			Matrix matrix = new Matrix();
			
			// Portrait mode turns the photo a quarter turn, so a 1000x750 decode becomes 750x1000;
			// landscape keeps it as decoded.
			if(GridviewinflaterActivity.str_screen_mode.equals("landscape")){
				matrix.setRotate(0);
			}else{
				matrix.setRotate(90);
			}
			
			bitmap_camera = Bitmap.createBitmap(bitmap_camera, 0, 0,bitmap_camera.getWidth(), bitmap_camera.getHeight(), matrix,true);

			if(rotation_angle != 0){
				matrix.setRotate(rotation_angle+180);
				Log.e("horizontal", "horizontal");
			}else{
				matrix.setRotate(rotation_angle);
				Log.e("vertical", "vertical");
			}
			// Saves the rotated photo to the media store, titled with the current time in
			// milliseconds, and keeps the returned URI string for later screens.
			FunnyCamera_SplashScreen.galleryuri_var=Images.Media.insertImage(getContentResolver(), bitmap_camera, String.format("%d", System.currentTimeMillis()), "hello");
			Log.e("zooblecam@824", ""+FunnyCamera_SplashScreen.galleryuri_var);
			
			// rect is computed from the screen size and the rotated photo's size, after rotation
			// so the proportions match what gets displayed.
			rect = anime.getImageRectagle(ZoobleCameraPreviewluminosity._sWidth,ZoobleCameraPreviewluminosity._sHeight, bitmap_camera.getWidth(),bitmap_camera.getHeight());
			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.runFinalization();
			Runtime.getRuntime().gc();
			System.gc();

			Intent intent = new Intent(ZoobleCameraPreviewluminosity.this, LuminosityScreen.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			prgsdialog.dismiss();
		}
	}

	/**
	 * Swaps the display width and height when rotation_angle is nonzero, so the captured layer
	 * matches the tilted orientation. It draws rl_snowflake onto a transparent ARGB bitmap.
	 */
	private void imagecapture() {
		try {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			
			int _width, _hight;
			if(rotation_angle != 0){
				_width = display.getHeight();
				_hight = display.getWidth();
			}else{
				_width = display.getWidth();
				_hight = display.getHeight();
			}
			
			Bitmap b = Bitmap.createBitmap(_width, _hight, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			c.drawColor(Color.TRANSPARENT);
			rl_snowflake.draw(c);

			// The snow layer is written both to a file in the app's own folder and to the media
			// store; snowlayoutimage stays unchanged if anything here throws.
			BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(getExternalFilesDir(null) + "/android.png"));
			// Saves a full-size copy, then recycles only that copy after the media-store insert.
			Bitmap bb = Bitmap.createBitmap(b, 0, 0, _width, _hight);
			try {
				bb.compress(Bitmap.CompressFormat.PNG, 100, os);
				os.flush();
			} finally {
				os.close();
			}
			
			snowlayoutimage=Images.Media.insertImage(getContentResolver(), bb, "imagetitle", "ImageDescription");
			bb.recycle();
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), ":Error in image creating..."+ e.toString());
		}
	}
	
	/**
	 * Stops hologram drawing and disables the home button before capturing. Without mounted
	 * storage it returns to the grid and shows a toast instead.
	 */
	private void cameramemorycheck() {
		_hologram.stopondraw();
		
		btn_homev.setClickable(false);

		if (memoryavailable){
			cameramethodclick();
		}else{
			onbackpressedmethod();
			new ToastCustomized(getApplicationContext(), getString(R.string.save));
		}
	}

	/**
	 * Disables the camera button as a side effect, so a second tap cannot start another capture.
	 * Returns true only when the state equals MEDIA_MOUNTED, so read-only media counts as
	 * unavailable.
	 */
	public boolean ismemoryPresent() {
		boolean status = false;
		
		cameraButton.setEnabled(false);

		String sdStatus = Environment.getExternalStorageState();
		
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			status = false;
		} else {
			status = true;
		}

		return status;
	}

	private final static int PROGRESS_DIALOG = 7;

	//loading
	String strLoading, bannerId,adUnitId;

	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case PROGRESS_DIALOG:
			return prgsdialog = ProgressDialog.show(this, "", strLoading, true);
		}

		return null;
	}

	/**
	 * The shutter choice is read first, and showDialog creates prgsdialog before the picture
	 * callbacks can need it. Sensors are dropped so the tilt state stays fixed while the photo is
	 * processed.
	 */
	private void cameramethodclick() {
		toggle_button_onoff();
		
		showDialog(PROGRESS_DIALOG);
		allglobalvarnull();
		preview.mCamera.takePicture(shutter_onoff, rawCallback, jpegCallback);
		preview = null;
	}

	/**
	 * Sets sensornullflag before unregistering, so later pause and resume calls leave the sensor
	 * alone; any exception here is ignored.
	 */
	private void allglobalvarnull() {
		try {
			sensornullflag = 1;
			manager.unregisterListener(this);
			manager = null;
		} catch (Exception e) {}
	}

	/**
	 * Returns to the grid activity with CLEAR_TOP and closes this one.
	 */
	private void onbackpressedmethod() {
		Intent intent = new Intent(ZoobleCameraPreviewluminosity.this,GridviewinflaterActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:
			if(anime != null && anime.inBounds((int) event.getX(), (int) event.getY())){
				anime.setFingerDownPosition((int) event.getX(), (int) event.getY());
				mode = DRAG;
			}
			
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			if (oldDist > 10f) {
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG){
				anime.setHologramPosition((int) event.getX(), (int) event.getY());
				draw_bottom();
				}else if (mode == ZOOM){
					float newDist = spacing(event);
					anime.setZoom(true);
					anime.resizeRatioAroundCenter(newDist / oldDist);
					oldDist = newDist;
				}

			break;
		case MotionEvent.ACTION_UP:
			mode = NONE;

			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			anime.setZoom(false);
			break;
		}

		return true;
	}

	/**
	 * Straight-line distance between the first two pointers; points (0,0) and (30,40) give 50.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public void startMovie() {
		change_angle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPause dropped the accelerometer listener and the manager, so they come back here.
		if (manager == null && sensornullflag == 0) {
			sensorinitialization();
		}
	}

	/**
	 * Before capture, drops the accelerometer and the manager. If that throws, for example when
	 * manager is null, the activity finishes.
	 */
	protected void onPause() {
		super.onPause();
		try {
			if (sensornullflag == 0) {
				manager.unregisterListener(this);
				manager = null;
			}
		} catch (Exception e) {
			finish();
			Log.e("eeee", "finish");
		}
	}

	/**
	 * Registers the first accelerometer at game rate; with none present the manager is kept but no
	 * listener is added.
	 */
	private void sensorinitialization() {// registerListener
		manager = ((SensorManager) getSystemService(Context.SENSOR_SERVICE));
		if (manager.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) {
			Sensor accelerometer = manager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
			manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * xystart_stop 0 (left/right tilt) in portrait passes the swapped sizes img_h, img_w, _sHeight
	 * and _sWidth; 90 passes them as they are. Landscape mode reverses both cases.
	 */
	public void change_angle() {
		if (xystart_stop == 0) {
			if(GridviewinflaterActivity.str_screen_mode.equals("landscape")){
				_hologram.reset(img_w,img_h, _sWidth, _sHeight);
			}else{
				_hologram.reset(img_h,img_w, _sHeight, _sWidth);
			}
			
			Log.e("landscape@980","landscape");
			draw_bottom();
		} else {
			if(GridviewinflaterActivity.str_screen_mode.equals("landscape")){
				_hologram.reset(img_h,img_w, _sHeight, _sWidth);
			}else{
				_hologram.reset(img_w,img_h, _sWidth, _sHeight);
			}
			Log.e("portrait@998", "portrait");
			
			draw_bottom();
		}
	}
	
	public void draw_bottom() {
	}

	/**
	 * Rebuilds the snowfall view after a tilt change, so it uses the xyz_direction the caller has
	 * just set.
	 */
	public void snowflakeallsides() {
		if (FunnyCamera_SplashScreen.flag_snowflakes == 1) {
				snowFallView = new SnowFallView(this);
				snowFallView.setBackgroundColor(Color.TRANSPARENT);
				rl_snowflake.removeAllViews();
				rl_snowflake.addView(snowFallView);
		}
	}

	/**
	 * Compares display width and height and shows the result in a toast; equal sizes count as
	 * landscape.
	 */
	protected void getScreenOrientation() {
		Display getOrient = getWindowManager().getDefaultDisplay();
		// compare the screen X,Y co-ordinates to determine the orientation
		int width = getOrient.getWidth();
		int height = getOrient.getHeight();
		Log.e("height", "" + height);
		Log.e("width", "" + width);
		if (height > width) {
			// if height is greater than width than the device is in Portrait
			// mode
			Toast.makeText(this, height + " " + width + "  PORTRAIT",Toast.LENGTH_SHORT).show();
		} else {
			// if height is lesser than width than the device is in Landscape
			// mode
			Toast.makeText(this, height + " " + width + "  LandScape",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (flag_sensor == 0) {
		
			
			int x_axis = (int) event.values[0];
			int y_axis = (int) event.values[1];
			int z_axis = (int) event.values[2];
			
			if(x_axis == 8 && (y_axis <= 0) && (z_axis <= 5)){
				if (!str_flag_sensor.equals("left")) {
					Log.e("**left", x_axis+"--"+y_axis+"--"+z_axis);
					FunnyCamera_SplashScreen.threadSpeed = 2;
					FunnyCamera_SplashScreen.xyz_direction = 3;// left
					snowflakeallsides();
					str_flag_sensor = "left";
					rotation_angle = 90;
					
					if(GridviewinflaterActivity.str_screen_mode.equals("landscape")){
						rotation_angle = rotation_angle-270;
					}
					// change_angle runs only when the tilt moves between the top/bottom and
					// left/right pairs; a left-to-right change keeps the same layout.
					if (xystart_stop == 90) {
						xystart_stop = 0;
						change_angle();
					}
				}
			}else if(x_axis == -8 && (y_axis <= 1) && (z_axis <= 5)){
				if (!str_flag_sensor.equals("right")) {
					Log.e("***right", x_axis+"--"+y_axis+"--"+z_axis);
					FunnyCamera_SplashScreen.threadSpeed = 2;
					FunnyCamera_SplashScreen.xyz_direction = 2;// right
					snowflakeallsides();
					str_flag_sensor = "right";
					rotation_angle = 270;
					
					if(GridviewinflaterActivity.str_screen_mode.equals("landscape")){
						rotation_angle = rotation_angle-270;
					}
					
					if (xystart_stop == 90) {
						xystart_stop = 0;
						change_angle();
					}
				}
			}else if(x_axis == 0 && (y_axis >= 8) && (z_axis <= 5)){
				if (!str_flag_sensor.equals("top")) {
					Log.e("****top", x_axis+"--"+y_axis+"--"+z_axis);
					FunnyCamera_SplashScreen.threadSpeed = 20;
					FunnyCamera_SplashScreen.xyz_direction = 1;// top
					snowflakeallsides();
					str_flag_sensor = "top";
					rotation_angle = 0;
					if(GridviewinflaterActivity.str_screen_mode.equals("landscape")){
						rotation_angle = rotation_angle-270;
					}
					
					if (xystart_stop == 0) {
						xystart_stop = 90;
						change_angle();
					}
				}
			}else if((x_axis == 0 || x_axis == 1) && (y_axis <= 0) && (z_axis <= 5)){
				if (!str_flag_sensor.equals("bottom")) {
					Log.e("***bottom*", x_axis+"--"+y_axis+"--"+z_axis);
					FunnyCamera_SplashScreen.threadSpeed = 2;
					FunnyCamera_SplashScreen.xyz_direction = 4;// bottom
					snowflakeallsides();
					str_flag_sensor = "bottom";
					rotation_angle = 180;
					if(GridviewinflaterActivity.str_screen_mode.equals("landscape")){
						rotation_angle = rotation_angle-270;
					}
					
					if (xystart_stop == 0) {
						xystart_stop = 90;
						change_angle();
					}
				}
			}

			
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
		// Back, Home and Search all return to the grid screen, and the key is still passed to the
		// superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode || KeyEvent.KEYCODE_HOME == keyCode || KeyEvent.KEYCODE_SEARCH == keyCode) {
			onbackpressedmethod();
		}
		return super.onKeyDown(keyCode, keyevent);
	}
	
	/**
	 * Scans the running processes and stores the pid of each one whose name matches; the last
	 * match is the one kept in pid.
	 */
	public void killprocessMethod() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> taskList = manager.getRunningAppProcesses();

		for (int i = 0; i < taskList.size(); i++) {
			final RunningAppProcessInfo task = taskList.get(i);

			if (task.processName.equalsIgnoreCase("com.zooable.preview")) {
				pid = task.pid;
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Shaker is closed in onStop and made again in onRestart.
		shaker.close();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		shaker = new Shaker(this, 1.88d, 500L, this);
	}
	
	@Override
	protected void onDestroy () {
		super.onDestroy();
		_hologram.stop();
	}
}
