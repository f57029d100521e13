package com.norsalix.logo.creator.logomaker.editing.activity;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.OnItemUpdatedListener;

/**
 * The logo editor: a background with text and sticker layers over it. Templates, backgrounds and
 * saved logos open it; the layers panel, the colour picker and the crop screen reach it through
 * the statics below.
 */
public class LogoActivitynew extends AppCompatActivity {

    /**
     * The layer views, bottom first. DragListFragment lists and restacks them.
     */
    public static RelativeLayout layersContainer;
    public static FrameLayout layersPanel;
    public static Button layersButton;
    /**
     * The selected sticker's image, which CropActivity crops.
     */
    public static Bitmap stickerBitmap;
    /**
     * The current background, which PickColorImageActivity picks a colour from.
     */
    public static Bitmap sourceBitmap;
    /**
     * The last saved logo; ShareImageActivity writes it again before sharing.
     */
    public static Bitmap logoBitmap;
    /**
     * PickColorImageActivity reports its colour here.
     */
    public static OnItemUpdatedListener listenerHost;
}
