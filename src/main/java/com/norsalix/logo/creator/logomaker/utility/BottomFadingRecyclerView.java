/*
 * Every constructor turns vertical fading edges on, and the top strength is pinned at zero, so
 * only the bottom edge is ever drawn faded.
 */
package com.norsalix.logo.creator.logomaker.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose bottom edge fades out; its top edge never fades.
 */
public class BottomFadingRecyclerView extends RecyclerView {

    public BottomFadingRecyclerView(Context context) {
        super(context);
        setVerticalFadingEdgeEnabled(true);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalFadingEdgeEnabled(true);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Zero means no top fade even with content scrolled above the view.
        return 0f;
    }
}
