/*
 * Provides a movable, scalable and rotatable text sticker: a RelativeLayout that stacks a
 * background image, a border image, a ResizeTextView and three control icons (delete, rotate,
 * resize). init builds the children and wires touch input: body drags go through
 * MultiTouchListener with a GestureDetector for double taps, the resize icon's listener rewrites
 * layout width, height and margins, and the rotate icon's listener sets the view's rotation from
 * the finger's angle around its centre. The style state lives in public fields that each setter
 * keeps in step with the child views; getTextInfo copies that state into a TextInfo and
 * setTextInfo restores it. Every gesture phase is also reported to an optional
 * TextRelAutoListener.
 */
package com.norsalix.logo.creator.logomaker.controller.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.utility.Configure;
import com.norsalix.logo.creator.logomaker.utility.ImageUtils;

import textlib.sticker.editor.common.ui.model.text.TextInfo;
import textlib.sticker.editor.common.ui.model.text.touch.MultiTouchListener;

import java.io.File;

public class TextRelAuto extends RelativeLayout implements MultiTouchListener.TouchCallbackListener {
    /**
     * Last finger angle in degrees computed by the rotate handler; it is not reset on ACTION_UP.
     */
    public double angle = 0.0;
    public Context appContext;
    public int bgAlpha = 255;
    public int bgColor = 0;
    /**
     * The string "0" marks "no drawable background"; setBgColor writes it and the resize and
     * restore paths test for it.
     */
    public String bgDrawable = "0";
    /**
     * Screen-space centre of the sticker, captured on rotate ACTION_DOWN and reused for every
     * following ACTION_MOVE of the same drag.
     */
    public float centerX = 0.0f;
    public float centerY = 0.0f;
    /**
     * initialRotation minus startAngle, added to each new finger angle so the sticker keeps its
     * rotation instead of snapping to the finger.
     */
    public double rotationOffset = 0.0;
    /**
     * The down* fields are a snapshot taken on resize ACTION_DOWN; every ACTION_MOVE measures its
     * deltas from them, not from the previous move.
     */
    public int downLeftMargin;
    public int downTopMargin;
    public int downWidth;
    public String tag = "";
    public ImageView deleteIv;
    public int downHeight;
    public int downX;
    public int downY;
    public int orderIndex = 0;
    public String extraInfo = "";
    /**
     * Holds "leftMargin,topMargin" as written on resize ACTION_UP; setTextInfo splits it on the
     * comma and parses both parts as ints.
     */
    public String positionString = "0,0";
    public String textShaderUri;
    public ImageView rotateIv;
    /**
     * layoutWidth and layoutHeight start at 200 dp, are updated on resize ACTION_UP and during
     * moves over a drawable background, and give both the saved size and the tiled background
     * bitmap size.
     */
    public int layoutHeight;

    public int screenHeight;
    public int screenWidth;
    public int leftMargin = 0;
    public String fontName = "";
    public GestureDetector gestureDetector = null;
    /**
     * 30 dp in pixels; used as the size of each control icon and as the lower bound, exclusive,
     * that a resize may not go below.
     */
    public int iconSize;
    public ImageView bgIv;
    public ImageView borderIv;
    public boolean borderVisible = false;
    public boolean touchEnabled = true;
    public int topMargin = 0;
    public int layoutWidth;
    public TextRelAutoListener listener = null;
    public ImageView resizeIv;
    public Animation scaleAnim;
    public Animation zoomInAnim;
    public Animation zoomOutAnim;

    /**
     * Resizes the sticker symmetrically about its centre while the resize icon is dragged, working
     * in the view's rotated frame so a drag along the sticker's own axis grows it along that axis.
     */
    public View.OnTouchListener scaleTouchListener = new View.OnTouchListener() {
        @SuppressLint("NewApi")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The icon's parent is this layout; asking it to disallow interception also stops its
            // ancestors from taking over the drag, which is why both DOWN and MOVE repeat the
            // request.
            RelativeLayout parent = (TextRelAuto) v.getParent();
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            switch (event.getAction()) {
                // Records the touch point, size and margins that the move deltas are measured from.
                case MotionEvent.ACTION_DOWN:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (TextRelAuto.this.listener != null) {
                        TextRelAuto.this.listener.onScaleDown(TextRelAuto.this);
                    }
                    TextRelAuto.this.invalidate();
                    TextRelAuto.this.downX = rawX;
                    TextRelAuto.this.downY = rawY;
                    TextRelAuto.this.downWidth = TextRelAuto.this.getWidth();
                    TextRelAuto.this.downHeight = TextRelAuto.this.getHeight();
                    TextRelAuto.this.getLocationOnScreen(new int[2]);
                    TextRelAuto.this.downLeftMargin = layoutParams.leftMargin;
                    TextRelAuto.this.downTopMargin = layoutParams.topMargin;
                    break;
                // Copies the final size and margins into the fields that getTextInfo saves.
                case MotionEvent.ACTION_UP:
                    TextRelAuto.this.layoutWidth = TextRelAuto.this.getLayoutParams().width;
                    TextRelAuto.this.layoutHeight = TextRelAuto.this.getLayoutParams().height;
                    TextRelAuto.this.leftMargin = ((LayoutParams) TextRelAuto.this.getLayoutParams()).leftMargin;
                    TextRelAuto.this.topMargin = ((LayoutParams) TextRelAuto.this.getLayoutParams()).topMargin;
                    TextRelAuto.this.positionString = String.valueOf(TextRelAuto.this.leftMargin) + "," + String.valueOf(TextRelAuto.this.topMargin);
                    if (TextRelAuto.this.listener != null) {
                        TextRelAuto.this.listener.onScaleUp(TextRelAuto.this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (TextRelAuto.this.listener != null) {
                        TextRelAuto.this.listener.onScaleMove(TextRelAuto.this);
                    }
                    int dx = rawX - TextRelAuto.this.downX;
                    int dy = rawY - TextRelAuto.this.downY;
                    // Screen-space direction of the drag, shifted from atan2's range of -180 to
                    // 180 into 0 to 360.
                    float degrees = (float) Math.toDegrees(Math.atan2(dy, dx));
                    if (degrees < 0.0f) {
                        degrees += 360.0f;
                    }
                    // project the drag onto the view's rotated axes
                    double dragLength = Math.sqrt((dx * dx) + (dy * dy));
                    // Example: with rotation 90 and a drag of dx 0, dy 50, degrees is 90 and the
                    // length is 50, so the relative angle is 0 and the result is dx 50, dy 0,
                    // which widens the rotated sticker.
                    dx = (int) (dragLength * Math.cos(Math.toRadians(degrees - TextRelAuto.this.getRotation())));
                    dy = (int) (dragLength * Math.sin(Math.toRadians(degrees - TextRelAuto.this.getRotation())));
                    // The delta is doubled because the left margin also moves back by dx. For
                    // example, downWidth 400 and dx 30 give width 460 with leftMargin reduced by
                    // 30, so both edges move out by 30 px.
                    int widthDelta = dx * 2;
                    int newWidth = widthDelta + TextRelAuto.this.downWidth;
                    int newHeight = (dy * 2) + TextRelAuto.this.downHeight;
                    // Each axis is checked on its own: a size at or below iconSize is dropped for
                    // that move and the previous width or margin stays, while the other axis can
                    // still change.
                    if (newWidth > TextRelAuto.this.iconSize) {
                        layoutParams.width = newWidth;
                        layoutParams.leftMargin = TextRelAuto.this.downLeftMargin - dx;
                    }
                    if (newHeight > TextRelAuto.this.iconSize) {
                        layoutParams.height = newHeight;
                        layoutParams.topMargin = TextRelAuto.this.downTopMargin - dy;
                    }
                    TextRelAuto.this.setLayoutParams(layoutParams);
                    // A drawable background is a bitmap tiled to layoutWidth and layoutHeight, so
                    // those fields are refreshed first and the bitmap is rebuilt on every move to
                    // cover the new size.
                    if (!TextRelAuto.this.bgDrawable.equals("0")) {
                        TextRelAuto.this.layoutWidth = TextRelAuto.this.getLayoutParams().width;
                        TextRelAuto.this.layoutHeight = TextRelAuto.this.getLayoutParams().height;
                        TextRelAuto.this.setBgDrawable(bgDrawable);
                    }
                    break;
            }
            return true;
        }
    };

    /**
     * Rotates the sticker so that it follows the finger's angle around the sticker's visible
     * centre on screen.
     */
    public View.OnTouchListener rotateTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            RelativeLayout parent = (TextRelAuto) v.getParent();
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (TextRelAuto.this.listener != null) {
                        TextRelAuto.this.listener.onRotateDown(TextRelAuto.this);
                    }
                    final Rect rect = new Rect();
                    ((View) v.getParent()).getGlobalVisibleRect(rect);
                    // The centre comes from the parent's global visible rect, so the same screen
                    // coordinates as getRawX and getRawY are used.
                    centerX = rect.exactCenterX();
                    centerY = rect.exactCenterY();
                    initialRotation = ((View) v.getParent()).getRotation();
                    // Angle of the vector from the finger to the centre in degrees. Example: with
                    // rotation 10 and startAngle 45 the offset is -35, so a later finger angle of
                    // 75 sets rotation 40.
                    startAngle = Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180.0d
                            / Math.PI;
                    rotationOffset = initialRotation - startAngle;
                    break;
                // Only notifies; the rotation set by the last move stays on the view, and
                // getTextInfo reads it back through getRotation.
                case MotionEvent.ACTION_UP:
                    if (TextRelAuto.this.listener != null) {
                        TextRelAuto.this.listener.onRotateUp(TextRelAuto.this);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    if (TextRelAuto.this.listener != null) {
                        TextRelAuto.this.listener.onRotateMove(TextRelAuto.this);
                    }

                    // Uses the same formula as ACTION_DOWN so the direction convention cancels out
                    // between the two angles.
                    angle = Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180.0d / Math.PI;
                    View view = (View) v.getParent();
                    view.setRotation((float) (angle + rotationOffset));

                    ((View) v.getParent()).invalidate();
                    ((View) v.getParent()).requestLayout();
            }
            return true;
        }
    };
    public ResizeTextView textView;

    public TextRelAuto(Context context) {
        super(context);
        init(context);
    }

    /**
     * The three touch callbacks come from the MultiTouchListener installed by setTouchEnabled and
     * are passed on only when a listener is set.
     */
    @Override
    public void onTouchDown(View view) {
        if (this.listener != null) {
            this.listener.onTouchDown(view);
        }
    }

    @Override
    public void onTouchUp(View view) {
        if (this.listener != null) {
            this.listener.onTouchUp(view);
        }
    }

    @Override
    public void onTouchMove(View view) {
        if (this.listener != null) {
            this.listener.onTouchMove(view);
        }
    }

    /**
     * Recycles the shader bitmap at most once and then drops the text view; after this, every
     * method that touches textView, such as getText or setText, throws NullPointerException, so
     * call it only when the sticker is being discarded.
     */
    public void release() {
        if (this.shaderBitmap != null && !this.shaderBitmap.isRecycled()) {
            this.shaderBitmap.recycle();
            this.shaderBitmap = null;
        }
        textView.release();
        textView = null;
    }

    /**
     * The four move methods nudge by one pixel through translation (setX and setY) and leave the
     * margins and positionString unchanged; getTextInfo still saves the change through getX and
     * getY.
     */
    public void moveLeft() {
        setX(getX() - 1.0f);
    }

    public void moveUp() {
        setY(getY() - 1.0f);
    }

    /**
     * Scales by the system display density, whatever context is passed. Example: 30 dp at density
     * 3.0 gives 90 px, truncated toward zero.
     */
    public int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getBgAlpha() {
        return this.bgAlpha;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public String getBgDrawable() {
        return this.bgDrawable;
    }

    public boolean getBorderVisibility() {
        return this.borderVisible;
    }

    public String getFontName() {
        return this.fontName;
    }

    /**
     * Reads the live view text, whereas getTextInfo saves the text field; setText writes both so
     * they agree.
     */
    public String getText() {
        return this.textView.getText().toString();
    }

    public int getTextAlpha() {
        return this.textAlpha;
    }

    public int getTextColor() {
        return this.textColor;
    }

    /**
     * Position is saved in two parts: posX and posY from getX and getY, plus the margin pair in
     * positionString. Width and height come from layoutWidth and layoutHeight, so a resize in
     * progress or a call to scale is not reflected until the next resize ACTION_UP.
     */
    public TextInfo getTextInfo() {
        TextInfo info = new TextInfo();
        info.setPosX(getX());
        info.setPosY(getY());
        info.setWidth(this.layoutWidth);
        info.setHeight(this.layoutHeight);
        info.setText(this.text);
        info.setFontName(this.fontName);
        info.setTextColor(this.textColor);
        info.setTextAlpha(this.textAlpha);
        info.setShadowColor(this.shadowColor);
        info.setShadowProg(this.shadowProgress);
        info.setBgColor(this.bgColor);
        info.setBgDrawable(this.bgDrawable);
        info.setBgAlpha(this.bgAlpha);
        info.setRotation(getRotation());
        info.setEffectParam1(this.effectParam1);
        info.setEffectParam2(this.effectParam2);
        info.setEffectParam3(this.effectParam3);
        info.setFlag(this.flag);
        info.setOrderIndex(this.orderIndex);
        info.setPosition(this.positionString);
        info.setExtraInfo(this.extraInfo);
        info.setTag(this.tag);
        info.setTextShaderUri(this.textShaderUri);
        info.setShaderResId(this.shaderResId);
        return info;
    }

    public int getTextShadowColor() {
        return this.shadowColor;
    }

    public int getTextShadowProg() {
        return this.shadowProgress;
    }

    /**
     * Decodes the resource and paints it with a REPEAT BitmapShader across a new ARGB_8888 bitmap
     * of exactly width by height; Bitmap.createBitmap rejects a zero or negative size with
     * IllegalArgumentException.
     */
    public final Bitmap createTiledBitmap(Context context, int resId, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(BitmapFactory.decodeResource(context.getResources(), resId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(bitmapShader);
        Bitmap tiled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(tiled).drawRect(rect, paint);
        return tiled;
    }

    public void moveRight() {
        setX(getX() + 1.0f);
    }

    public void moveDown() {
        setY(getY() + 1.0f);
    }

    /**
     * Runs from every constructor. The context must be an Activity, because of the cast used to
     * read the screen size. Children are added background, border, text, delete, rotate, resize,
     * so later ones draw on top and the icons sit above the text.
     */
    public void init(Context context) {
        appContext = context;
        LayoutParams layoutParams;
        LayoutParams borderParams;
        LayoutParams textParams;
        LayoutParams resizeParams;
        LayoutParams deleteParams;
        LayoutParams rotateParams;
        LayoutParams backgroundParams;

        // A non-Activity context, such as an application context, throws ClassCastException here.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.screenWidth = point.x;
        this.screenHeight = point.y;

        textView = new ResizeTextView(appContext);
        resizeIv = new ImageView(appContext);
        borderIv = new ImageView(appContext);
        bgIv = new ImageView(appContext);
        deleteIv = new ImageView(appContext);
        rotateIv = new ImageView(appContext);
        iconSize = dpToPx(appContext, 30);
        layoutWidth = dpToPx(appContext, 200);//textwidth
        layoutHeight = dpToPx(appContext, 200);//textHeight

        resizeIv.setImageResource(R.drawable.ic_resize);
        bgIv.setImageResource(0);
        rotateIv.setImageResource(R.drawable.ic_rotate);
        deleteIv.setImageResource(R.drawable.ic_delete);

        // Sets the sticker's own initial size to 200 by 200 dp; the icons are iconSize squares
        // pinned to three corners with 5 px margins.
        layoutParams = new LayoutParams(layoutWidth, layoutHeight);
        resizeParams = new LayoutParams(iconSize, iconSize);
        resizeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        resizeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        resizeParams.setMargins(5, 5, 5, 5);
        rotateParams = new LayoutParams(iconSize, iconSize);
        rotateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rotateParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rotateParams.setMargins(5, 5, 5, 5);
        textParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textParams.setMargins(5, 5, 5, 5);
        textParams.addRule(RelativeLayout.END_OF, RelativeLayout.TRUE);
        deleteParams = new LayoutParams(iconSize, iconSize);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        deleteParams.setMargins(5, 5, 5, 5);
        borderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        backgroundParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setBackgroundResource(R.drawable.border_grays);
        addView(bgIv);
        bgIv.setLayoutParams(backgroundParams);
        bgIv.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(borderIv);
        borderIv.setLayoutParams(borderParams);
        borderIv.setTag("border_iv");
        addView(textView);
        textView.setText(this.text);
        textView.setTextColor(this.textColor);
        textView.setTextSize(400.0f);
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);
        textView.setMinTextSize(10.0f);
        addView(deleteIv);
        deleteIv.setLayoutParams(deleteParams);
        // Delete plays zoomInAnim on the text and background, and the animation-end callback then
        // removes the sticker from the parent captured at click time; onDelete is called at once,
        // before that removal happens.
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ViewGroup parent = (ViewGroup) TextRelAuto.this.getParent();
                zoomInAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        parent.removeView(TextRelAuto.this);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                });
                TextRelAuto.this.textView.startAnimation(TextRelAuto.this.zoomInAnim);
                // The same Animation instance, with its single end listener, is started on both
                // views.
                TextRelAuto.this.bgIv.startAnimation(TextRelAuto.this.zoomInAnim);
                TextRelAuto.this.setBorderVisibility(false);
                if (TextRelAuto.this.listener != null) {
                    TextRelAuto.this.listener.onDelete();
                }
            }
        });

        addView(rotateIv);
        rotateIv.setLayoutParams(rotateParams);
        rotateIv.setOnTouchListener(rotateTouchListener);
        addView(resizeIv);
        resizeIv.setLayoutParams(resizeParams);
        resizeIv.setTag("scale_iv");
        resizeIv.setOnTouchListener(scaleTouchListener);
        getRotation();
        // The animations must be loaded before they are used: setBorderVisibility plays scaleAnim
        // and setText plays zoomOutAnim.
        scaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.textlib_scale_anim);
        zoomOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.textlib_scale_zoom_out);
        zoomInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.textlib_scale_zoom_in);
        initGestureDetector();
        // Must come after initGestureDetector, because setTouchEnabled passes the current
        // gestureDetector into the new MultiTouchListener.
        touchEnabled = setTouchEnabled(true);
    }

    public final void initGestureDetector() {
        this.gestureDetector = new GestureDetector(this.appContext, new GestureDetector.SimpleOnGestureListener() {

            // Returning true from onDown keeps the detector receiving the rest of the gesture,
            // which double-tap detection depends on.
            public boolean onDown(MotionEvent motionEvent) {
                return true;
            }

            public void onLongPress(MotionEvent motionEvent) {
                super.onLongPress(motionEvent);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (TextRelAuto.this.listener != null) {
                    TextRelAuto.this.listener.onDoubleTap();
                }
                return true;
            }
        });
    }

    /**
     * Multiplies position and size by the ratios, taking the size base from layoutWidth and
     * layoutHeight and not the current params. Example: layoutWidth 400 with widthRatio 0.5 sets
     * width 200. The fields themselves are left unchanged.
     */
    public void scale(float widthRatio, float heightRatio) {
        setX(getX() * widthRatio);
        setY(getY() * heightRatio);
        getLayoutParams().width = (int) (((float) this.layoutWidth) * widthRatio);
        getLayoutParams().height = (int) (((float) this.layoutHeight) * heightRatio);
    }

    /**
     * Enabling builds a fresh MultiTouchListener each time; disabling removes the touch listener
     * entirely. The return value equals the argument, and init stores it in touchEnabled.
     */
    public boolean setTouchEnabled(boolean enabled) {
        if (enabled) {
            MultiTouchListener touchListener = new MultiTouchListener();
            touchListener.setEnabled(true);
            touchListener.setOnTouchCallbackListener(this);
            touchListener.setGestureDetector(this.gestureDetector);
            setOnTouchListener(touchListener);
            return true;
        }
        setOnTouchListener(null);
        return false;
    }

    public TextRelAuto setListener(TextRelAutoListener textRelAutoListener) {
        this.listener = textRelAutoListener;
        return this;
    }

    /**
     * Background alpha uses a 0 to 255 scale. Example: 128 becomes an ImageView alpha of about
     * 0.50.
     */
    public void setBgAlpha(int alpha) {
        this.bgIv.setAlpha(((float) alpha) / 255.0f);
        this.bgAlpha = alpha;
    }

    /**
     * A colour replaces any drawable: the "0" marker and the null image make sure only the solid
     * colour shows.
     */
    public void setBgColor(int bgColor) {
        bgDrawable = "0";
        this.bgColor = bgColor;
        bgIv.setImageBitmap(null);
        bgIv.setBackgroundColor(bgColor);
    }

    /**
     * Resolves the drawable by name from this package's resources, tiles it to the saved layout
     * size, and sets bgColor to 0 so the background behind the tiles is transparent.
     */
    public void setBgDrawable(String drawableName) {
        this.bgDrawable = drawableName;
        this.bgColor = 0;
        this.bgIv.setImageBitmap(createTiledBitmap(this.appContext,
                getResources().getIdentifier(drawableName, "drawable",
                        this.appContext.getPackageName()),
                this.layoutWidth,
                this.layoutHeight));
        this.bgIv.setBackgroundColor(this.bgColor);
    }

    /**
     * Hiding removes the border, all three icons and the gray frame background. Showing only acts
     * while the border is hidden, so repeated true calls do not replay scaleAnim.
     */
    public void setBorderVisibility(boolean visiable) {
        this.borderVisible = visiable;
        if (!visiable) {
            this.borderIv.setVisibility(View.GONE);
            this.resizeIv.setVisibility(View.GONE);
            this.deleteIv.setVisibility(View.GONE);
            this.rotateIv.setVisibility(View.GONE);
            setBackgroundResource(0);
        } else if (this.borderIv.getVisibility() != View.VISIBLE) {
            this.borderIv.setVisibility(View.VISIBLE);
            this.resizeIv.setVisibility(View.VISIBLE);
            this.deleteIv.setVisibility(View.VISIBLE);
            this.rotateIv.setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.border_grays);
            this.textView.startAnimation(this.scaleAnim);
        }
    }

    /**
     * Plays zoomOutAnim on every call, including the call made by setTextInfo during a restore.
     */
    public void setText(String text) {
        this.textView.setText(text);
        this.text = text;
        this.textView.startAnimation(this.zoomOutAnim);
    }

    /**
     * Text alpha uses a 0 to 100 scale, unlike the background's 0 to 255. Example: 50 becomes 0.5.
     */
    public void setTextAlpha(int alpha) {
        this.textView.setAlpha(((float) alpha) / 100.0f);
        this.textAlpha = alpha;
    }

    /**
     * A solid colour and a shader exclude each other: the shader is removed and both shader keys
     * are cleared, which is the precedence setTextInfo depends on.
     */
    public void setTextColor(int color) {
        this.textView.removeBitmapShader();
        this.textShaderUri = "";
        this.shaderResId = 0;
        this.textView.setTextColor(color);
        this.textColor = color;
        this.textView.invalidate();
    }

    /**
     * Looks for the font in three places: "default" loads the bundled asset font/impact.ttf, then
     * a file of that name in the Configure font directory, otherwise the asset font/<name>.
     * fontName changes only when a typeface loads; any exception, including NullPointerException
     * for a null name, is logged and the previous typeface stays.
     */
    public void setTextFont(String fontName1) {
        AssetManager assets;
        StringBuilder sb;
        try {
            if (fontName1.equals("default")) {

                this.textView.setTypeface(Typeface.createFromAsset(this.appContext.getAssets(), "font/impact.ttf"));
                this.fontName = fontName1;
            } else {
                File file = new File(Configure.GetFontDir(this.appContext), fontName1);
                if (file.exists()) {
                    try {
                        this.textView.setTypeface(Typeface.createFromFile(file));
                        this.fontName = fontName1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TextRelAuto", "setTextFont: " + e.getLocalizedMessage());
                        Log.e("TextRelAuto", "setTextFont: " + e.getMessage());
                    }
                } else {
                    assets = this.appContext.getAssets();
                    sb = new StringBuilder();
                    sb.append("font/");
                    sb.append(fontName1);
                    this.textView.setTypeface(Typeface.createFromAsset(assets, sb.toString()));
                    this.fontName = fontName1;
                }
            }
        } catch (Exception ex) {
            Log.e("TextRelAuto", "setTextFont: ");

        }
    }

    /**
     * Restores the saved state in a fixed order: text, font, then text fill, alpha, shadow,
     * background, rotation and position. The TextInfo must supply non-null textShaderUri,
     * bgDrawable and positionString, or the equals calls throw.
     */
    public void setTextInfo(TextInfo info, boolean z) {
        this.bgAlpha = info.getBgAlpha();
        this.bgColor = info.getBgColor();
        this.bgDrawable = info.getBgDrawable();
        this.layoutWidth = info.getWidth();
        this.layoutHeight = info.getHeight();
        this.text = info.getText();
        this.fontName = info.getFontName();
        this.textColor = info.getTextColor();
        this.textAlpha = info.getTextAlpha();
        this.shadowColor = info.getShadowColor();
        this.shadowProgress = info.getShadowProg();
        info.getRotation();
        this.positionString = info.getPosition();
        this.textShaderUri = info.getTextShaderUri();
        this.shaderResId = info.getShaderResId();


        setText(this.text);
        setTextFont(this.fontName);
        // Fill precedence: a non-empty shader URI first, then a non-zero shader resource,
        // otherwise the plain colour.
        if (!this.textShaderUri.equals("")) {
            setTextShaders(this.textShaderUri);
        } else {
            if (this.shaderResId != 0) {
                setTextShader(this.shaderResId);
            } else {
                setTextColor(this.textColor);
            }
        }
        setTextAlpha(this.textAlpha);

        setTextShadowColor(this.shadowColor);
        setTextShadowProg(this.shadowProgress);
        // The background colour runs first and a drawable after it; setBgDrawable resets bgColor
        // to 0, so a drawable wins when both are present.
        if (this.bgColor != 0) {
            setBgColor(this.bgColor);
        } else {
            this.bgIv.setBackgroundColor(Color.TRANSPARENT);
        }

        if (this.bgDrawable.equals("0")) {
            this.bgIv.setImageBitmap(null);
        } else {
            setBgDrawable(this.bgDrawable);
        }
        setBgAlpha(this.bgAlpha);

        setRotation(info.getRotation());


        // An empty positionString means only the saved X and Y are applied. Otherwise the margins
        // are restored and subtracted from X and Y. Example: posX 300 with "100,50" sets
        // leftMargin 100 and calls setX(200).
        if (this.positionString.equals("")) {
            getLayoutParams().width = this.layoutWidth;
            getLayoutParams().height = this.layoutHeight;

            setX(info.getPosX());
            setY(info.getPosY());
        } else {
            // The string must have the form "int,int"; anything else throws NumberFormatException
            // or ArrayIndexOutOfBoundsException.
            String[] split = this.positionString.split(",");
            int left = Integer.parseInt(split[0]);
            int top = Integer.parseInt(split[1]);
            ((LayoutParams) getLayoutParams()).leftMargin = left;
            ((LayoutParams) getLayoutParams()).topMargin = top;
            getLayoutParams().width = this.layoutWidth;
            getLayoutParams().height = this.layoutHeight;

            setX(info.getPosX() + (left * -1));
            setY(info.getPosY() + (top * -1));

        }
    }

    /**
     * Decodes the resource at full size. On OutOfMemoryError it reads only the bounds, then
     * decodes again with a sample size that ImageUtils computes from the text view's smaller side.
     */
    public void setTextShader(int resId) {
        this.textShaderUri = "";
        this.shaderResId = resId;
        try {
            this.shaderBitmap = BitmapFactory.decodeResource(getResources(), resId);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, this.textView.getWidth() < this.textView.getHeight() ? this.textView.getWidth() : this.textView.getHeight());
            options.inJustDecodeBounds = false;
            this.shaderBitmap = BitmapFactory.decodeResource(getResources(), resId, options2);
        }
        this.textView.setBitmapShader(this.shaderBitmap);
        this.textView.invalidate();
    }

    /**
     * Loads the image asynchronously with Glide; the shader is applied only in onResourceReady, so
     * the text keeps its previous fill until then. The loaded bitmap is not kept in shaderBitmap,
     * so release does not recycle it.
     */
    public void setTextShaders(String uri) {
        this.shaderResId = 0;
        this.textShaderUri = uri;
        Glide.with(this).asBitmap().load(Uri.parse(uri).toString()).apply((new RequestOptions()).dontAnimate()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                TextRelAuto.this.textView.setBitmapShader(bitmap);
                TextRelAuto.this.textView.invalidate();
            }
        });
        this.textView.invalidate();
    }


    /**
     * Both shadow setters pass the radius (shadowProgress, in pixels) and the colour with zero
     * offsets, giving a glow around the glyphs; each setter reuses the other's stored value, and a
     * radius of 0 removes the shadow layer.
     */
    public void setTextShadowColor(int color) {
        this.shadowColor = color;
        this.textView.setShadowLayer((float) this.shadowProgress, 0.0f, 0.0f, color);
    }

    public void setTextShadowProg(int progress) {
        this.shadowProgress = progress;
        this.textView.setShadowLayer((float) progress, 0.0f, 0.0f, this.shadowColor);
    }

    /**
     * All constructors call init, so even inflation from XML needs an Activity context.
     */
    public TextRelAuto(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public TextRelAuto(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    /**
     * Owner callbacks for each gesture phase; the View argument is this sticker for rotate and
     * scale, and for touch it is whatever view the MultiTouchListener reports.
     */
    public interface TextRelAutoListener {
        void onDelete();

        void onDoubleTap();

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }

    public double initialRotation = 0.0;
    /**
     * In this class the effect parameters and flag are only copied into getTextInfo; setTextInfo
     * does not read them back.
     */
    public int effectParam1 = 0;
    public int effectParam2 = 0;
    public int effectParam3 = 0;
    /**
     * Set only by setTextShader and recycled by release.
     */
    public Bitmap shaderBitmap;
    public int shadowColor = 0;
    public int shadowProgress = 0;
    public double startAngle = 0.0;
    public int textAlpha = 100;
    public int textColor = Color.BLACK;
    public String text = "";
    public int flag = 0;
    /**
     * 0 means no resource shader; setTextShaders and setTextColor reset it to 0.
     */
    public int shaderResId = 0;
}
