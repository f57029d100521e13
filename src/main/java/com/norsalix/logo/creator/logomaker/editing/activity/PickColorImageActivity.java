/*
 * Lets the user pick a colour by touching an image and reports it to the caller. The image and the
 * callback come from static fields of LogoActivitynew, and the way and list position come from the
 * intent. The image is shown as a scaled copy, and touch down and drag read the pixel under the
 * finger into selectedColor and a swatch view. Done sends that colour through the callback; back
 * sends 0. Both pass the way and position unchanged. A banner ad is requested on each resume only
 * when AdGate allows it.
 */
package com.norsalix.logo.creator.logomaker.editing.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.norsalix.logo.creator.logomaker.R;
import app.listener.OnItemUpdatedListener;
import app.util.AdGate;
import com.norsalix.logo.creator.logomaker.utility.ImageUtils;

public class PickColorImageActivity extends Activity {

    /**
     * selectedColor is replaced in onCreate by the intent's colour extra, so the -1 start value is
     * never sent.
     */
    public int selectedColor=-1,visiPosition=0;
    public float touchX,touchY,screenWidth,availableHeight;
    public int marginDp;
    public Bitmap bitmap;
    public OnItemUpdatedListener colorCallback;
    public String launchWay;

    // for ads
    public AdView adView;
    public AdRequest adRequest;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back reports colour 0 in place of the sampled colour, with the same way and position
        // this screen was launched with.
        colorCallback.onItemUpdated(0, launchWay, visiPosition);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.linear_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
        setContentView(R.layout.dialog_color);

        //initialize ads here
        // banner ad
        adView = findViewById(R.id.adView);

        //ads request
        adRequest = new AdRequest.Builder()
                .build();

        // The callback and the source bitmap are both read from static fields of LogoActivitynew,
        // so that activity has to set them before starting this one.
        colorCallback = LogoActivitynew.listenerHost;
        launchWay=getIntent().getStringExtra("way");
        visiPosition=getIntent().getIntExtra("visiPosition",0);
        // With no colour extra the default is 0, which is fully transparent in ARGB, so the swatch
        // starts invisible.
        selectedColor=getIntent().getIntExtra("color",0);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        marginDp=60;
        // The height bound leaves 60dp for the other views. For example, if 60dp converts to 180px
        // on a 1920px-tall display, the bound is 1740px.
        availableHeight=metrics.heightPixels - ImageUtils.dpToPx(this,60);
        ImageView imgBase = findViewById(R.id.img_base);
        TextView txt_head=findViewById(R.id.txt_head);
        bitmap= LogoActivitynew.sourceBitmap;
        int [] dim = ImageUtils.getResizeDim(bitmap.getWidth(), bitmap.getHeight(), (int) screenWidth, (int) availableHeight);
        // Touches are sampled from this scaled copy, not the source bitmap. The view is set to the
        // same size, so the touch x and y fall directly on pixel coordinates.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, dim[0], dim[1], false);
        imgBase.getLayoutParams().width = dim[0] ;
        imgBase.getLayoutParams().height = dim[1];
        imgBase.setImageBitmap(scaledBitmap);
        final ImageView putColorImage =  findViewById(R.id.img_putcolor);
        putColorImage.setBackgroundColor(selectedColor);
        ImageView doneImage =  findViewById(R.id.img_done);
        ImageView backImage =  findViewById(R.id.img_back);

        imgBase.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchX = event.getX();
                        touchY = event.getY();
                        // getPixel throws IllegalArgumentException for coordinates outside the
                        // bitmap, such as a drag past an edge. selectedColor and the swatch then
                        // keep their last colour.
                        try {
                            selectedColor = scaledBitmap.getPixel((int) touchX, (int) touchY);
                            putColorImage.setBackgroundColor(selectedColor);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Dragging samples continuously, the same way as the first touch. Up and
                    // cancel events fall through and leave the last colour in place.
                    case MotionEvent.ACTION_MOVE:
                        touchX = event.getX();
                        touchY = event.getY();
                        try {
                            selectedColor = scaledBitmap.getPixel((int) touchX, (int) touchY);
                            putColorImage.setBackgroundColor(selectedColor);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();

                        }
                        break;
                }

                // Returning true consumes the gesture, so the view keeps receiving move events
                // after ACTION_DOWN.
                return true;
            }
        });

        doneImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the colour last sampled inside the bitmap.
                colorCallback.onItemUpdated(selectedColor, launchWay, visiPosition);
                finish();
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        if (AdGate.shouldShowAd(this)) {
            // This runs every time the activity returns to the foreground, so AdGate is asked
            // again and a fresh banner request is made each time.
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }


}
