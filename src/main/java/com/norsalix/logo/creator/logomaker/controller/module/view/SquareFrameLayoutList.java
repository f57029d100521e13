package com.norsalix.logo.creator.logomaker.controller.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayoutList extends FrameLayout {

	  public SquareFrameLayoutList(Context context, AttributeSet attrs) {
	    super(context, attrs);
	  }

	  public SquareFrameLayoutList(Context context) {
	    super(context);
	  }

	  /**
	   * The view is made square from its height, unlike the grid variant, which uses the width:
	   * super measures it and its children with the height spec on both axes.
	   */
	  @Override
	  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(heightMeasureSpec, heightMeasureSpec);
	  }

	  @Override
	  public void onSizeChanged(int w, int h, int oldw, int oldh) {
	    super.onSizeChanged(w, w, oldw, oldh);
	  }
}
