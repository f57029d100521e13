/*
 * Image view whose measured size is its width spec on both axes, making it square.
 */
package com.norsalix.logo.creator.logomaker.controller.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageViewGrid extends ImageView {

	  public SquareImageViewGrid(Context context, AttributeSet attrs) {
	    super(context, attrs);
	  }

	  public SquareImageViewGrid(Context context) {
	    super(context);
	  }

	  @Override
	  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	    // Replaces super's result; super runs first so ImageView completes its measure pass before
	    // the size is overridden.
	    setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
	  }
}
