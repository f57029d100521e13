/*
 * Shows the spinner before starting a Glide request and hides it in both listener callbacks, so it
 * never outlives the request either way. Both callbacks return false, leaving Glide to put the
 * result, or any error image set in the options, into the view as usual.
 */
package com.norsalix.logo.creator.logomaker.utility;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Loads a URL into an image view; the spinner shows until the load succeeds or fails.
 */
public class GlideImageLoader {
    public ImageView imageView;
    public SpinKitView progressBar;

    public GlideImageLoader(ImageView imageView, SpinKitView progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    public void load(String url, RequestOptions options) {
        progressBar.setVisibility(View.VISIBLE);
        // Glide.with(imageView) ties the request to the view's lifecycle, and into() on the same
        // view cancels its earlier request.
        Glide.with(imageView).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
    }
}
