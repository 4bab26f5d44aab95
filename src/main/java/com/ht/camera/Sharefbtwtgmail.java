/*
 * Shows the current gallery image, tilted, in a landscape or portrait view, and sends it with a
 * typed message through any app that accepts a shared file. The image path comes from the static
 * currentimagefromgallery set by the gallery screen. The screen closes at once if that file cannot
 * be decoded. The shown bitmap lives in a static field that onDestroy recycles and clears.
 */
package com.ht.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;

public  class Sharefbtwtgmail extends Activity {
    String adUnitId;


    public static long imageID;
    /**
     * Attachment path from the most recent share; it stays set after the share sheet opens.
     */
    public static String str_attachment = "";
    SharedPreferences sp;
    EditText messageEditText;
    public static Bitmap bitmap_merged;
    String imageUrl = "";
    int poloroidwidth = 0, poloroidheight = 0, poloroidwidth_gallery = 0, poloroidheight_gallery = 0;
    String bannerId;

    boolean bn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sharefbtwitgmailtwo);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Keeps the keyboard hidden on entry, even though the screen has a message field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        String value = "" + FunnyCamera_SplashScreen.currentimagefromgallery;


        bannerId = SplashScreenAdmob.bannerId;

        Log.e(this.getClass() + "@66", value + "##");

        Log.e(this.getClass() + "@66", FunnyCamera_SplashScreen.currentimagefromgallery + "**");

        sp = getSharedPreferences("PREFS", MODE_PRIVATE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Log.e(this.getClass().getName()+"@137",""+FunnyCamera_SplashScreen.currentimagefromgallery);
        // A path that is null or unreadable leaves nothing to share, so the screen closes.
        bitmap_merged = BitmapFactory.decodeFile(FunnyCamera_SplashScreen.currentimagefromgallery, options);
        if (bitmap_merged == null) {
            new ToastCustomized(this, getString(R.string.images_unavailable));
            finish();
            return;
        }
        Matrix matrix = new Matrix();
        // The same 356-degree turn as the gallery screen, so the picture keeps the tilt it had
        // there.
        matrix.postRotate(356);

    bitmap_merged = Bitmap.createBitmap(bitmap_merged, 0, 0, bitmap_merged.getWidth(), bitmap_merged.getHeight(), matrix, true);

        // If the width is greater than the height, the landscape view is used; a square image uses
        // the portrait view. Only the chosen view is made visible here.
        if(bitmap_merged.getWidth()>bitmap_merged.getHeight()){
            ImageView imageViewForPhoto_h = (ImageView) findViewById(R.id.imageViewForPhoto_h);
            poloroidwidth = 150;
            poloroidheight = 120;
            poloroidwidth_gallery = 130;
            poloroidheight_gallery = 100;
            imageViewForPhoto_h.setVisibility(View.VISIBLE);

            imageViewForPhoto_h.setImageBitmap(bitmap_merged);
        }else{

            ImageView imageViewForPhoto = (ImageView) findViewById(R.id.imageViewForPhoto);
            poloroidwidth = 120;
            poloroidheight = 150;

            poloroidwidth_gallery = 100;
            poloroidheight_gallery = 130;
            imageViewForPhoto.setVisibility(View.VISIBLE);

            imageViewForPhoto.setImageBitmap(bitmap_merged);
        }



        onclickevents();
        this.ads();

        adviewAds();

    }

    /**
     * Same ad setup as the gallery screen, with r1_share as the container.
     */
    public void adviewAds() {
        AdView adView = (AdView) findViewById(R.id.r1_share);
        adView.setVisibility(View.VISIBLE);

        AdView adView1 = new AdView(Sharefbtwtgmail.this);
        adView1.setAdUnitId(SplashScreenAdmob.bannerId);
        adView1.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.addView(adView1);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView1.loadAd(adRequest);

    }

    /**
     * Both share buttons run the same share action; the home button only closes this screen.
     */
    private void onclickevents() {

        messageEditText = (EditText) this.findViewById(R.id.messageEditText);
        Button shareButton, shareButton1;
        shareButton = (Button) findViewById(R.id.Sharebutton);

        shareButton1 = (Button) findViewById(R.id.Sharebutton2);

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                shareviaEmail();

            }

        });

        shareButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                shareviaEmail();
            }

        });


        Button btn_home = (Button) findViewById(R.id.btn_home);
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Closes the screen; its View parameter matches the signature Android uses for onClick
     * handlers named in a layout.
     */
    public void onGalleryClicked(View view) {

        finish();
    }

    /**
     * Sends the typed message and the current image to whichever app the user picks.
     */
    public void shareviaEmail() {


        // Default VM policy
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The typed message is also kept in a static field for other screens.
        FunnyCamera_SplashScreen.s_et = messageEditText.getText().toString();

        // Removes every occurrence of /mnt in the path, so /mnt/sdcard/App/12bitmap.png becomes
        // /sdcard/App/12bitmap.png.
        str_attachment = FunnyCamera_SplashScreen.currentimagefromgallery.replace("/mnt", "");

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, ""+GridviewinflaterActivity.str_title);
        share.putExtra(Intent.EXTRA_TEXT, FunnyCamera_SplashScreen.s_et);
        // The content URI comes from this app's FileProvider, and the read-grant flag lets the
        // receiving app open it.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(str_attachment)));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A wildcard type lets any app that handles ACTION_SEND appear as a target.
        share.setType("*/*");

        startActivity(share);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, home and search close the screen, and the key then gets normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
            Log.e("KEYCODE_BACK", "KEYCODE_BACK");
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check also covers the early close in onCreate, where decoding gave null.
        if(bitmap_merged!=null){
            Log.e("bitmap_merged!=null", "bitmap_merged!=null");
           bitmap_merged.recycle();
            bitmap_merged=null;
        }

    }

    /**
     * Only records the banner id in adUnitId and logs it; adviewAds loads the ad itself.
     */
    public void ads() {
        adUnitId = SplashScreenAdmob.bannerId;
        Log.e("ads", "" + adUnitId + " *");
    }

       @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the immersive flags whenever the screen comes back to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }



    @Override
    protected void onRestart() {
        super.onRestart();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);



    }
}
