package com.norsalix.logo.creator.logomaker.controller.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareFrameLayoutGrid extends RelativeLayout {

	  public SquareFrameLayoutGrid(Context context, AttributeSet attrs) {
	    super(context, attrs);
	  }

	  public SquareFrameLayoutGrid(Context context) {
	    super(context);
	  }

	  /**
	   * The view is made square from its width: super measures it and its children with the width
	   * spec on both axes.
	   */
	  @Override
	  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	  }

	  @Override
	  public void onSizeChanged(int w, int h, int oldw, int oldh) {
	    super.onSizeChanged(w, w, oldw, oldh);
	  }
}
