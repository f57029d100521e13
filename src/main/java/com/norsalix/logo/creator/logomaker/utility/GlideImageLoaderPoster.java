/*
 * Adds nothing to GlideImageLoader; the constructor only passes the view and spinner up.
 */
package com.norsalix.logo.creator.logomaker.utility;

import android.widget.ImageView;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * The loader the poster thumbnails use; it loads as GlideImageLoader does.
 */
public class GlideImageLoaderPoster extends GlideImageLoader {

    public GlideImageLoaderPoster(ImageView imageView, SpinKitView progressBar) {
        super(imageView, progressBar);
    }
}
