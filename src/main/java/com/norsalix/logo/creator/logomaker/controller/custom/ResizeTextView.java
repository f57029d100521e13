/*
 * Picks the text size at layout time. When the text, the size limits or the view's size change,
 * needsFit is raised, and the next onLayout runs fitText on the space inside the compound
 * paddings. fitText tries candidate sizes with fits, which lays the text out off-screen with a
 * copy of the paint. It then sets the winning size without touching the stored maximum.
 */
package com.norsalix.logo.creator.logomaker.controller.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text until it fits its own size. setTextSize sets the largest size
 * tried, setMinTextSize the smallest; both are in sp.
 */
public class ResizeTextView extends TextView {

    /**
     * Both limits are in pixels; maxTextSize starts as the view's current text size.
     */
    public float maxTextSize;
    public float minTextSize;
    /**
     * Raised by anything that can change the fit, and cleared when fitText runs.
     */
    public boolean needsFit = true;

    public ResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
        // 10 sp, which is 30 pixels at a scaled density of 3.
        minTextSize = spToPx(10.0f);
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = spToPx(minTextSize);
        needsFit = true;
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels whatever unit was passed, so the maximum is kept in pixels.
        maxTextSize = getTextSize();
        needsFit = true;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsFit = true;
        requestLayout();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real change of size asks for a new fit.
        if (w != oldw || h != oldh) {
            needsFit = true;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The text is fitted before super.onLayout so that layout pass uses the new size.
        if (changed || needsFit) {
            fitText(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                    bottom - top - getCompoundPaddingTop() - getCompoundPaddingBottom());
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Halves the gap between a size that fits and one that doesn't until they are within half a
     * pixel, then keeps the one that fits. Words stay whole where the smallest size keeps them whole.
     */
    public void fitText(int width, int height) {
        if (width <= 0 || height <= 0 || getText() == null) {
            return;
        }
        // Cleared before the size is set, so a layout that follows setting it starts no further
        // fit unless something else changes.
        needsFit = false;
        // An unlimited height tests only word breaks at the smallest size. If even that size
        // splits a word, splitting is allowed at every size.
        boolean wholeWords = fits(minTextSize, width, Integer.MAX_VALUE, true);
        float low = minTextSize;
        float high = maxTextSize;
        if (fits(high, width, height, wholeWords)) {
            low = high;
        } else {
            // From 30 to 90 pixels the gap halves as 60, 30, 15, 7.5, 3.75, 1.88, 0.94, 0.47,
            // which is seven tries. If nothing fits, the minimum is kept.
            while (high - low > 0.5f) {
                float mid = (low + high) / 2;
                if (fits(mid, width, height, wholeWords)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
        }
        // super, not this class's setTextSize, so maxTextSize stays the set maximum for the next
        // fit.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }

    /**
     * Whether the text at this size, broken into lines as the view breaks it, fits the height and,
     * when wholeWords is set, breaks no word across two lines.
     */
    public boolean fits(float size, int width, int height, boolean wholeWords) {
        // A copy, so measuring never changes the size the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        CharSequence text = getText();
        StaticLayout layout;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .setBreakStrategy(getBreakStrategy())
                    .setHyphenationFrequency(getHyphenationFrequency())
                    .build();
        } else {
            layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }
        // A line that starts between two letters or digits means a word was split: "LOGOMAKER"
        // broken after "LOGOMA" gives 'A' and then 'K'.
        for (int line = 1; wholeWords && line < layout.getLineCount(); line++) {
            int start = layout.getLineStart(line);
            if (Character.isLetterOrDigit(text.charAt(start - 1)) && Character.isLetterOrDigit(text.charAt(start))) {
                return false;
            }
        }
        // The layout already wraps at the width, so only the height is left to compare.
        return layout.getHeight() <= height;
    }

    public float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Fills the glyphs with the bitmap, tiled, in place of the text colour.
     */
    public void setBitmapShader(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        invalidate();
    }

    public void removeBitmapShader() {
        getPaint().setShader(null);
        invalidate();
    }

    /**
     * Drops the shader; the owner recycles its bitmap.
     */
    public void release() {
        // Unlike removeBitmapShader, this asks for no redraw.
        getPaint().setShader(null);
    }
}
