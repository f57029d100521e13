/*
 * Shows one image inside a resizable, rotatable frame with four corner handles: scale, flip,
 * rotate and delete. Dragging the body goes through a StickerTouchListener, while the scale and
 * rotate handles have their own touch listeners. Scaling rewrites this view's layout width, height
 * and margins, and rotating sets the view's own rotation. Every gesture is forwarded to an
 * optional TouchCallback. The image can come from a file path, a drawable name, a colour or hue
 * filter, or an overlay composited onto mainBitmap. The whole state is exported to a ComponentInfo
 * and restored from one.
 */
package com.norsalix.logo.creator.logomaker.controller.module.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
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
import com.norsalix.logo.creator.logomaker.controller.module.common.ComponentInfo;
import com.norsalix.logo.creator.logomaker.controller.module.common.HueUtils;
import com.norsalix.logo.creator.logomaker.controller.module.common.ImageUtils;
import com.norsalix.logo.creator.logomaker.controller.module.touch.StickerTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A resizable and rotatable sticker view.
 */
public class ResizableStickerView extends RelativeLayout implements StickerTouchListener.TouchCallbackListener {

    /**
     * Angle in degrees from the rotation centre to the current touch, recomputed on each rotate
     * move.
     */
    public double rotateAngle = 0.0d;
    public float centerX = 0;
    public float centerY = 0;

    /**
     * Committed size in pixels: 200 dp from init, then refreshed when a scale drag ends. scale()
     * and setComponentInfo read it as the base size.
     */
    public int width, height;
    public String bgDrawableName;
    public double rotationOffset = 0.0d;
    /**
     * Stored and copied into ComponentInfo; nothing else in this class reads it.
     */
    public String stickerData = "";
    public String label = "";
    /**
     * Left and top layout margins stored as "left,top". setComponentInfo parses it back with
     * split(",").
     */
    public String position = "0,0";

    public ImageView mainImageView;
    public ImageView scaleIv;
    public ImageView flipIv;
    public ImageView rotateIv;
    public ImageView deleteIv;
    public ImageView borderIv;

    /**
     * Output of the overlay composite; it is what mainImageView shows after an overlay is applied.
     */
    public Bitmap resultBitmap = null;
    /**
     * baseBitmap is assigned mainBitmap by reference, not copied. overlayBitmap holds the overlay
     * scaled to baseBitmap's size.
     */
    public Bitmap baseBitmap = null, overlayBitmap = null;

    public Context context;
    public Animation zoomOutAnimation, scaleAnimation, zoomInAnimation;

    /**
     * 25 dp in pixels. It is both the side of each corner handle and the lower limit a scale drag
     * must exceed.
     */
    public int minSize;

    /**
     * Raw screen position of the scale handle's ACTION_DOWN; each move measures its drag from
     * here.
     */
    public int downRawX;
    public int downRawY;

    public boolean borderVisbilty = false;

    /**
     * Holds the return of setTouchEnabled, which is always the argument it was given.
     */
    public boolean touchEnabled = true;
    /**
     * Left margin saved at the end of a scale drag, together with topMargin below; both go into
     * position.
     */
    public int savedLeftMargin = 0;
    /**
     * startHeight, startLeftMargin, startTopMargin and startWidth snapshot the layout at a scale
     * ACTION_DOWN, so each move is computed from these rather than compounding.
     */
    public int startHeight;
    public int startLeftMargin;
    public int startTopMargin;
    public int startWidth;

    /**
     * Set only through setMainLayoutWH and read through the getters.
     */
    public float mainWidth = 0.0f, mainHeight = 0.0f;
    public String overlayUrl;
    /**
     * sampleX and sampleY pick the base pixel read during overlay compositing. startAngle and
     * rotationAtDown capture the state at a rotate ACTION_DOWN.
     */
    public double sampleY = -1.0d, sampleX = -1.0d, startAngle = 0.0d, rotationAtDown = 0.0d;

    public float unusedX = -1.0f, unusedY = -1.0f, rotation;

    /**
     * Both default to 300. setStrPath uses the larger of the two as the bound for decoding an
     * image.
     */
    public int maxHeight = 300, maxWidth = 300;
    public String savedPath = "";

    public int topMargin = 0;

    /**
     * Null until setOnTouchCallbackListener is called; every forwarding site checks for null
     * first.
     */
    public TouchCallback touchCallback = null;

    /**
     * Resizes the sticker from its bottom-right handle. The drag vector is projected onto the
     * sticker's rotated axes, and the frame grows by twice each component while its margins shift
     * back by one component, keeping the centre fixed.
     */
    public OnTouchListener scaleTouchListener = new OnTouchListener() {

        @Override
        @SuppressLint("NewApi")
        public boolean onTouch(View view, MotionEvent event) {
            Log.e("MOVEACTION", "onTouch: -> ");
            // The handle's parent is this sticker. requestDisallowInterceptTouchEvent passes up
            // through the ancestors, so scrolling containers cannot take over the drag.
            RelativeLayout parent = (ResizableStickerView) view.getParent();
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (parent != null)
                        parent.requestDisallowInterceptTouchEvent(true);
                    if (touchCallback != null)
                        touchCallback.onScaleDown(ResizableStickerView.this);
                    invalidate();
                    downRawX = rawX;
                    downRawY = rawY;
                    // Snapshot taken here is the base for every move until the next ACTION_DOWN.
                    startWidth = getWidth();
                    startHeight = getHeight();
                    getLocationOnScreen(new int[2]);
                    startLeftMargin = layoutParams.leftMargin;
                    startTopMargin = layoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (parent != null)
                        parent.requestDisallowInterceptTouchEvent(true);
                    if (touchCallback != null)
                        touchCallback.onScaleMove(ResizableStickerView.this);
                    // Direction of the drag in screen degrees, shifted from atan2's range of
                    // -180..180 into 0..360.
                    float angle = (float) Math.toDegrees(Math.atan2(rawY - downRawY, rawX - downRawX));
                    if (angle < 0.0f) {
                        angle += 360.0f;
                    }
                    int dx = rawX - downRawX;
                    int dy = rawY - downRawY;
                    int dySquared = dy * dy;
                    // project the drag onto the sticker's rotated axes
                    int deltaWidth = (int) (Math.sqrt(dx * dx + dySquared)
                            * Math.cos(Math.toRadians(angle - getRotation())));
                    // Example at rotation 0: a drag of dx=30 and dy=40 has length 50 and angle
                    // 53.13°, giving deltaWidth 30 and deltaHeight 40. At rotation 90 the same
                    // drag gives 40 and -30.
                    int deltaHeight = (int) (Math.sqrt(dx * dx + dySquared)
                            * Math.sin(Math.toRadians(angle - getRotation())));
                    // Doubling grows both sides at once. With startWidth 200 and deltaWidth 30,
                    // the width becomes 260 and the left margin moves 30 to the left.
                    int newWidth = deltaWidth * 2 + startWidth;
                    int newHeight = deltaHeight * 2 + startHeight;
                    // Width and height are checked separately. A drag that would shrink one axis
                    // to minSize or below leaves only that axis unchanged.
                    if (newWidth > minSize) {
                        layoutParams.width = newWidth;
                        layoutParams.leftMargin = startLeftMargin - deltaWidth;
                    }
                    if (newHeight > minSize) {
                        layoutParams.height = newHeight;
                        layoutParams.topMargin = startTopMargin - deltaHeight;
                    }
                    setLayoutParams(layoutParams);
                    performLongClick();
                    break;
                case MotionEvent.ACTION_UP:
                    // Saves the final layout into the fields that getComponentInfo exports, so a
                    // sticker that was never scaled keeps its init or restored size.
                    width = getLayoutParams().width;
                    height = getLayoutParams().height;
                    savedLeftMargin = ((LayoutParams) getLayoutParams()).leftMargin;
                    topMargin = ((LayoutParams) getLayoutParams()).topMargin;
                    position = String.valueOf(savedLeftMargin) + "," + String.valueOf(topMargin);
                    if (touchCallback != null)
                        touchCallback.onScaleUp(ResizableStickerView.this);
                    break;
            }
            return true;
        }
    };

    /**
     * Rotates the sticker around the centre of its on-screen rectangle so that it follows the
     * finger's angle from that centre.
     */
    public OnTouchListener rotateTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            RelativeLayout parent = (ResizableStickerView) view.getParent();
            Log.e("MOVEACTION", "onTouch: -> 1");
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (parent != null)
                        parent.requestDisallowInterceptTouchEvent(true);
                    if (touchCallback != null)
                        touchCallback.onRotateDown(ResizableStickerView.this);
                    // Centre is taken once at ACTION_DOWN from the sticker's global visible
                    // rectangle. Moves that happen while it spins keep the same pivot.
                    Rect location = new Rect();
                    ((View) view.getParent()).getGlobalVisibleRect(location);
                    centerX = location.exactCenterX();
                    centerY = location.exactCenterY();
                    rotationAtDown = ((View) view.getParent()).getRotation();
                    // Both angles measure the same vector, from the touch towards the centre, so
                    // only their difference matters.
                    startAngle = (Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180.0 / Math.PI);
                    // The rotation on a move equals rotationAtDown plus the turn made since the
                    // down. Example: a sticker at 10°, touched at 45° and dragged to 90°, ends at
                    // 55°.
                    rotationOffset = rotationAtDown - startAngle;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (parent != null)
                        parent.requestDisallowInterceptTouchEvent(true);
                    if (touchCallback != null)
                        touchCallback.onRotateMove(ResizableStickerView.this);
                    rotateAngle = (Math.atan2(centerY - event.getRawY(), centerX - event.getRawX()) * 180.0 / Math.PI);

                    ((View) view.getParent()).setRotation((float) (rotateAngle + rotationOffset));
                    ((View) view.getParent()).invalidate();
                    ((View) view.getParent()).requestLayout();
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchCallback != null)
                        touchCallback.onRotateUp(ResizableStickerView.this);
                    break;
            }
            return true;
        }
    };

    /**
     * Set by setMainImageUri and restored from ComponentInfo. The pixel work in this class uses
     * mainBitmap instead.
     */
    public Uri mainImageUri = null;
    /**
     * Base image. Colour filters are applied to the view showing it, and the overlay methods
     * composite onto it. It must be non-null before either overlay method runs.
     */
    public Bitmap mainBitmap = null;
    /**
     * Zero means no colour. setColor, setOverlayResId and setImageOverlays keep this,
     * overlayResourseId and overlayUrl mutually exclusive.
     */
    public int color_filter = 0;
    /**
     * "colored" selects a plain colour filter when the sticker is restored or loaded; any other
     * value selects setHueProg.
     */
    public String colorFilterType = "colored";
    public int hueProg = 1;
    /**
     * Opacity as a percentage, 0..100. applyAlpha divides it by 100 for setAlpha.
     */
    public int alphaProg = 100;
    public int overlayResourseId = 0;
    public int shapeType = 0;
    /**
     * When true, hiding the border also puts a fixed dark colour filter on the image.
     */
    public boolean isText = false;
    public float rotationY;
    /**
     * flipX, flipY, lock and filter are only read into ComponentInfo within this class.
     */
    public int flipX = 0;
    public int flipY = 0;

    public int lock = 0;

    public int filter = 0;


    /**
     * Recycles the four owned bitmaps, then drops mainImageView. Call it only when the sticker is
     * being discarded, because most methods here dereference mainImageView. The isRecycled checks
     * allow baseBitmap and mainBitmap to be the same object.
     */
    public void recycleBitmaps() {
        if (this.resultBitmap != null && !this.resultBitmap.isRecycled()) {
            this.resultBitmap.recycle();
            this.resultBitmap = null;
        }
        if (this.mainBitmap != null && !this.mainBitmap.isRecycled()) {
            this.mainBitmap.recycle();
            this.mainBitmap = null;
        }
        if (this.baseBitmap != null && !this.baseBitmap.isRecycled()) {
            this.baseBitmap.recycle();
            this.baseBitmap = null;
        }
        if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
            this.overlayBitmap.recycle();
            this.overlayBitmap = null;
        }
        this.mainImageView = null;
    }

    /*============================================================
                                  init
     =============================================================*/


    public ResizableStickerView(Context context) {
        // All three constructors funnel into init, so a sticker inflated from XML gets the same
        // children and handles.
        super(context);
        init(context);
    }

    public ResizableStickerView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public ResizableStickerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    /**
     * Builds the children. The add order sets their drawing order, from the border at the bottom
     * up to the scale handle on top. It also sizes the frame to 200 dp, loads the animations and
     * attaches the body touch listener.
     */
    public void init(Context context) {
        Log.e("MOVEEEE", "init:===== ");
        this.context = context;

        mainImageView = new ImageView(this.context);
        scaleIv = new ImageView(this.context);
        borderIv = new ImageView(this.context);
        flipIv = new ImageView(this.context);
        rotateIv = new ImageView(this.context);
        deleteIv = new ImageView(this.context);

        // dp values are converted with the system density. At density 2.0, minSize is 50 px and
        // the frame is 400 × 400 px.
        this.minSize = dpToPx(this.context, 25);
        width = dpToPx(this.context, 200);
        height = dpToPx(this.context, 200);
        scaleIv.setImageResource(R.drawable.ic_resize);
        borderIv.setImageResource(R.drawable.t_border_gray);
        flipIv.setImageResource(R.drawable.sticker_flip);
        rotateIv.setImageResource(R.drawable.ic_rotate);
        deleteIv.setImageResource(R.drawable.ic_delete);
        LayoutParams mLayoutParams1 = new LayoutParams(this.width, this.height);
        // The image fills the sticker inside a 5 px inset.
        LayoutParams centerInParentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centerInParentParams.setMargins(5, 5, 5, 5);
        centerInParentParams.addRule(RelativeLayout.END_OF);
        // Every corner handle is minSize square with a 5 px margin from the frame's edges.
        LayoutParams secondParams = new LayoutParams(this.minSize, this.minSize);
        // This handle sits bottom-right; the handles below take the other corners.
        secondParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        secondParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        secondParams.setMargins(5, 5, 5, 5);
        LayoutParams thirdParams = new LayoutParams(this.minSize, this.minSize);
        thirdParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        thirdParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        thirdParams.setMargins(5, 5, 5, 5);
        LayoutParams fourthParams = new LayoutParams(this.minSize, this.minSize);
        fourthParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fourthParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        fourthParams.setMargins(5, 5, 5, 5);
        LayoutParams fifthParams = new LayoutParams(this.minSize, this.minSize);
        fifthParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        fifthParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        fifthParams.setMargins(5, 5, 5, 5);
        LayoutParams matchBorderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Sets this view's own layout params. The scale listener later casts them to
        // RelativeLayout.LayoutParams, so the sticker's container must accept that type.
        setLayoutParams(mLayoutParams1);
        setBackgroundResource(R.drawable.border_gray1);

        //---------------------------------------BorderImageView----------------------------
        this.addView(borderIv);
        borderIv.setLayoutParams(matchBorderParams);
        borderIv.setScaleType(ImageView.ScaleType.FIT_XY);

        // The tags let code outside this class find the border and scale handles by tag.
        borderIv.setTag("border_iv");

        //---------------------------------------MainImageView----------------------------
        this.addView(mainImageView);
        mainImageView.setLayoutParams(centerInParentParams);

        //---------------------------------------FlipImageView----------------------------
        this.addView(flipIv);
        flipIv.setLayoutParams(thirdParams);
        flipIv.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Toggles a mirror around the vertical axis by switching mainImageView's rotationY
                // between 0 and -180. getComponentInfo stores that angle.
                mainImageView.setRotationY(mainImageView.getRotationY() == -180 ? 0f : -180);
                mainImageView.invalidate();
                requestLayout();
            }
        });
        //---------------------------------------RotateImageView----------------------------
        this.addView(rotateIv);
        rotateIv.setLayoutParams(fourthParams);
        // Placed bottom-left.
        rotateIv.setOnTouchListener(rotateTouchListener);
        //---------------------------------------DeleteImageView----------------------------
        this.addView(deleteIv);
        // Placed top-left.
        deleteIv.setLayoutParams(fifthParams);
        deleteIv.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The parent is read at the click, before the animation starts, so that
                // onAnimationEnd can remove the sticker from it.
                final ViewGroup viewGroup = (ViewGroup) getParent();
                zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removal waits until the zoom-in animation on the image has finished.
                        viewGroup.removeView(ResizableStickerView.this);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                mainImageView.startAnimation(zoomInAnimation);
                setBorderVisibility(false);
                // onDelete is called right away, while the sticker is still in its parent and the
                // animation is still running.
                if (touchCallback != null) {
                    touchCallback.onDelete();
                }
            }
        });
        //---------------------------------------SacleImageView----------------------------
        this.addView(scaleIv);
        scaleIv.setLayoutParams(secondParams);
        scaleIv.setOnTouchListener(scaleTouchListener);
        scaleIv.setTag("scale_iv");

        // Captured once at init; setComponentInfo overwrites it with the restored rotation.
        rotation = getRotation();

        scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sticker_scale_anim);
        zoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sticker_scale_zoom_out);
        zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sticker_scale_zoom_in);
        // Drags on the body are handled by StickerTouchListener, which reports back through
        // onTouchDown, onTouchMove and onTouchUp below.
        touchEnabled = setTouchEnabled(true);
    }

    public int dpToPx(Context context, int i) {
        context.getResources();
        // Uses the system display density, not the context's; the context argument has no effect
        // on the result.
        return (int) (((float) i) * Resources.getSystem().getDisplayMetrics().density);
    }

//===================================================================================

    public int getAlphaProg() {
        return this.alphaProg;
    }

    public boolean getBorderVisbilty() {
        return this.borderVisbilty;
    }

    public int getColor() {
        return this.color_filter;
    }

    public String getColorType() {
        return this.colorFilterType;
    }

    /**
     * Returns a snapshot of the sticker for saving or copying. When mainBitmap exists, each call
     * also writes it to a new PNG and records that path in savedPath, so repeated calls create
     * repeated files.
     */
    public ComponentInfo getComponentInfo() {
        if (this.mainBitmap != null) {
            this.savedPath = saveBitmap(this.mainBitmap);
        }
        ComponentInfo textInfo = new ComponentInfo();
        // X and Y come from getX and getY, which include translation. Size comes from the
        // committed width and height fields, not the live layout.
        textInfo.setPosX(getX());
        textInfo.setPosY(getY());
        textInfo.setWidth(this.width);
        textInfo.setHeight(this.height);
        textInfo.setBgDrawableName(this.bgDrawableName);
        textInfo.setColor(this.color_filter);
        textInfo.setMainImageUri(this.mainImageUri);
        textInfo.setAlphaProg(this.alphaProg);
        textInfo.setColorType(this.colorFilterType);
        textInfo.setBitmap(this.mainBitmap);
        textInfo.setRotation(getRotation());
        // The flip state is read from the image's rotationY, not from flipX or flipY.
        textInfo.setRotationY(this.mainImageView.getRotationY());
        textInfo.setFlipX(this.flipX);
        textInfo.setFlipY(this.flipY);
        textInfo.setLock(this.lock);
        textInfo.setFilter(this.filter);
        textInfo.setSavedPath(this.savedPath);
        textInfo.setHueProg(this.hueProg);
        textInfo.setShapeType(this.shapeType);
        textInfo.setPosition(this.position);
        textInfo.setLabel(this.label);
        textInfo.setStickerData(this.stickerData);
        textInfo.setOverlayResId(this.overlayResourseId);
        textInfo.setOverlayUrl(this.overlayUrl);
        return textInfo;
    }

    public int getHueProg() {
        return this.hueProg;
    }

    public float getMainHeight() {
        return this.mainHeight;
    }

    public Bitmap getMainImageBitmap() {
        return this.mainBitmap;
    }

    public Uri getMainImageUri() {
        return this.mainImageUri;
    }

    public float getMainWidth() {
        return this.mainWidth;
    }

    public int getOverlayResourseId() {
        return this.overlayResourseId;
    }

    /**
     * The four nudge methods move the sticker one pixel through its translation, leaving its
     * layout margins unchanged.
     */
    public void moveLeft() {
        setX(getX() - 1.0f);
    }

    public void moveRight() {
        setX(getX() + 1.0f);
    }

    public void moveUp() {
        setY(getY() - 1.0f);
    }

    public void moveDown() {
        setY(getY() + 1.0f);
    }

    /**
     * Stores the percentage only when setAlpha succeeds. Example: 40 gives an alpha of 0.4.
     */
    public void applyAlpha(int alpha) {
        try {
            this.mainImageView.setAlpha(((float) alpha) / 100.0f);
            this.alphaProg = alpha;
        } catch (Exception e) {
        }
    }

    /**
     * Scales both the position and the size by the factors. The size is taken from the stored
     * width and height, and those fields are not updated, so repeated calls scale from the same
     * base instead of compounding. It does not request a layout pass.
     */
    public void scale(float scaleX, float scaleY) {
        setX(getX() * scaleX);
        setY(getY() * scaleY);

        this.getLayoutParams().width = (int) ((float) this.width * scaleX);
        this.getLayoutParams().height = (int) ((float) this.height * scaleY);
    }

    public void setMaxSize(float width, float height) {
        this.maxHeight = (int) height;
        this.maxWidth = (int) width;
    }

    /**
     * Writes the bitmap as a full-quality PNG into a hidden folder under the public DCIM
     * directory. The name includes the current milliseconds. It returns the absolute path, or an
     * empty string if writing fails.
     */
    public final String saveBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/category1");
        dir.mkdirs();
        long timeInMillis = System.currentTimeMillis();
        File outFile = new File(dir, "raw1-" + timeInMillis + ".png");
        String path = outFile.getAbsolutePath();
        // Deletes any file already at that path, so the write starts from an empty file.
        if (outFile.exists()) {
            outFile.delete();
        }
        try (FileOutputStream fileOutputStream = new FileOutputStream(outFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }
        return path;
    }

    /**
     * Passing true attaches a fresh StickerTouchListener wired back to this view. Passing false
     * removes the body touch listener; the handles keep their own listeners. The return value
     * equals the argument.
     */
    public boolean setTouchEnabled(boolean enabled) {
        if (enabled) {
            StickerTouchListener mTouchListener = new StickerTouchListener();
            mTouchListener.setEnabled(true);
            mTouchListener.setOnTouchCallbackListener(this);
            setOnTouchListener(mTouchListener);
            return true;
        }
        setOnTouchListener(null);
        return false;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ResizableStickerView setOnTouchCallbackListener(TouchCallback callback) {
        Log.e("MOVEACTION", "setOnTouchCallbackListener: ====================> " );
        this.touchCallback = callback;
        return this;
    }

    public void setAlphaProg(int progress) {
        applyAlpha(progress);
    }

    /**
     * Resolves the drawable by name in this package and loads it asynchronously. The zoom-out
     * animation and bgDrawableName are set before the bitmap arrives. The loaded bitmap replaces
     * mainBitmap, and any stored colour is re-applied.
     */
    public void setBgDrawable(String drawableName) {
        Glide.with(this.context).asBitmap().load(getResources().getIdentifier(drawableName, "drawable", this.context.getPackageName())).apply(new RequestOptions().dontAnimate()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mainBitmap = resource;
                if (color_filter != 0) {
                    setColor(color_filter);
                    mainImageView.setImageBitmap(mainBitmap);
                } else {
                    mainImageView.setImageBitmap(resource);
                }
            }
        });
        this.bgDrawableName = drawableName;
        this.mainImageView.startAnimation(this.zoomOutAnimation);
    }

    /**
     * Hiding removes the handles, the border and the frame background. Showing restores them and
     * plays the scale animation, but only when the border is not already visible, so repeated
     * calls do not restart it.
     */
    @SuppressLint("WrongConstant")
    public void setBorderVisibility(boolean visibilty) {
        this.borderVisbilty = visibilty;
        if (!visibilty) {
            this.borderIv.setVisibility(View.GONE);
            this.scaleIv.setVisibility(View.GONE);
            this.flipIv.setVisibility(View.GONE);
            this.rotateIv.setVisibility(View.GONE);
            this.deleteIv.setVisibility(View.GONE);
            setBackgroundResource(0);
            if (this.isText) {
                this.mainImageView.setColorFilter(Color.parseColor("#303828"));
            }
        } else if (this.borderIv.getVisibility() != 0) {
            this.borderIv.setVisibility(View.VISIBLE);
            this.scaleIv.setVisibility(View.VISIBLE);
            this.flipIv.setVisibility(View.VISIBLE);
            this.rotateIv.setVisibility(View.VISIBLE);
            this.deleteIv.setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.border_gray1);
            this.mainImageView.startAnimation(this.scaleAnimation);
        }
    }

    /**
     * Tints the image and clears both overlay fields, so a later save restores the colour and not
     * an overlay.
     */
    public void setColor(int color) {
        try {
            this.mainImageView.setColorFilter(color);
            this.color_filter = color;
            this.overlayResourseId = 0;
            this.overlayUrl = "";
        } catch (Exception e) {
        }
    }

    public void setColorType(String type) {
        this.colorFilterType = type;
    }

    /**
     * Restores a snapshot. The image source is chosen in a fixed order: saved file path, drawable
     * name, colour or hue, overlay resource, overlay URL, then the bare bitmap. Rotation, alpha,
     * size and position are applied afterwards. The overlay resource path returns early if
     * decoding runs out of memory, which skips the rest.
     */
    @SuppressLint("WrongConstant")
    public void setComponentInfo(ComponentInfo componentInfo) {
        this.width = componentInfo.getWidth();
        this.height = componentInfo.getHeight();
        this.bgDrawableName = componentInfo.getBgDrawableName();
        this.mainImageUri = componentInfo.getMainImageUri();
        this.mainBitmap = componentInfo.getBitmap();
        this.rotation = componentInfo.getRotation();
        this.color_filter = componentInfo.getColor();
        this.rotationY = componentInfo.getRotationY();
        this.alphaProg = componentInfo.getAlphaProg();
        this.savedPath = componentInfo.getSavedPath();
        this.colorFilterType = componentInfo.getColorType();
        this.hueProg = componentInfo.getHueProg();
        this.position = componentInfo.getPosition();
        this.overlayResourseId = componentInfo.getOverlayResId();
        this.overlayUrl = componentInfo.getOverlayUrl();
        // savedPath and bgDrawableName are compared with equals, so neither may be null in the
        // snapshot.
        if (!this.savedPath.equals("")) {
            setStrPath(this.savedPath);
        } else if (!this.bgDrawableName.equals("")) {
            setBgDrawable(this.bgDrawableName);
        } else if (this.color_filter != 0) {
            if (this.colorFilterType.equals("colored")) {
                setColor(this.color_filter);
            } else {
                setHueProg(this.hueProg);
            }
            this.mainImageView.setImageBitmap(this.mainBitmap);
        } else if (this.overlayResourseId != 0) {
            try {
                setImageOverlay(BitmapFactory.decodeResource(getResources(), this.overlayResourseId));
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // On out-of-memory the plain bitmap is shown, and the method returns before
                // rotation, alpha and position are applied.
                this.mainImageView.setImageBitmap(this.mainBitmap);
                return;
            }
        } else if (!this.overlayUrl.equals("")) {
            setImageOverlays(this.overlayUrl);
        } else {
            this.mainImageView.setImageBitmap(this.mainBitmap);
        }

        setRotation(this.rotation);
        applyAlpha(this.alphaProg);
        // An empty position means no margins were recorded, so the saved x and y are used as they
        // are.
        if (this.position.equals("")) {
            this.getLayoutParams().width = this.width;
            this.getLayoutParams().height = this.height;
            setX(componentInfo.getPosX());
            setY(componentInfo.getPosY());
        } else {
            // Parses "left,top" back into margins and subtracts them from the saved x and y.
            // Example: posX 150 with position "100,40" sets a left margin of 100 and setX(50).
            String[] arrOfStr = this.position.split(",");
            int intleftMargin = Integer.parseInt(arrOfStr[0]);
            int inttopMargin = Integer.parseInt(arrOfStr[1]);
            ((LayoutParams) this.getLayoutParams()).leftMargin = intleftMargin;
            ((LayoutParams) this.getLayoutParams()).topMargin = inttopMargin;

            this.getLayoutParams().width = this.width;
            this.getLayoutParams().height = this.height;

            setX(componentInfo.getPosX() + -1 * (float) intleftMargin);
            setY(componentInfo.getPosY() + -1 * (float) inttopMargin);
        }
        // The flip handle's visibility follows the component type: it is hidden for "SHAPE" and
        // shown for "STICKER".
        if (componentInfo.getType() == "SHAPE") {
            this.flipIv.setVisibility(View.GONE);
        }
        if (componentInfo.getType() == "STICKER") {
            this.flipIv.setVisibility(View.VISIBLE);
        }
        this.mainImageView.setRotationY(this.rotationY);
    }

    /**
     * Clears the colour and overlay state and removes the filter without changing the bitmap
     * shown.
     */
    public void setDefaultSticker() {
        this.color_filter = 0;
        this.overlayResourseId = 0;
        this.overlayUrl = "";
        this.mainImageView.setColorFilter(null);
    }

    /**
     * Values 0 and 100 are the ends of the range: white and black. Values in between go through
     * HueUtils. color_filter is not changed here.
     */
    public void setHueProg(int hueProg) {
        this.hueProg = hueProg;
        if (hueProg == 0) {
            this.mainImageView.setColorFilter(Color.WHITE);
        } else if (hueProg == 100) {
            this.mainImageView.setColorFilter(Color.BLACK);
        } else {
            this.mainImageView.setColorFilter(HueUtils.adjustHue(hueProg));
        }
    }

    /**
     * Composites the overlay onto mainBitmap. The overlay is scaled to the base size, the base is
     * drawn, and then the overlay is drawn with an SRC_IN paint, so it appears only where the base
     * has alpha. The result becomes resultBitmap and is shown.
     */
    public void setImageOverlay(Bitmap image) {
        this.baseBitmap = null;
        this.mainImageView.setColorFilter(null);
        this.mainImageView.setImageBitmap(null);
        try {
            // Aliases mainBitmap. The composite reads its width, height and config, so mainBitmap
            // must be set first.
            this.baseBitmap = this.mainBitmap;
        } catch (Exception e) {
            this.baseBitmap = this.mainBitmap;
        }
        try {
            // The scale ignores the aspect ratio, so an overlay of any shape covers the base
            // exactly. Filtering is off.
            this.overlayBitmap = Bitmap.createScaledBitmap(image, this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), false);
            try {
                if (!(this.baseBitmap == null || this.overlayBitmap == null)) {
                    this.resultBitmap = Bitmap.createBitmap(this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), this.baseBitmap.getConfig());
                    Canvas canvas = new Canvas(this.resultBitmap);
                    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                    int color = this.baseBitmap.getPixel(((int) this.sampleX) / 2, ((int) this.sampleY) / 2);
                    int red = Color.red(color);
                    int green = Color.green(color);
                    int blue = Color.blue(color);
                    if (red == 0 && green == 0 && blue == 0) {
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    } else {
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    }
                    p.setShader(new BitmapShader(this.overlayBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
                    canvas.drawBitmap(this.baseBitmap, 0.0f, 0.0f, null);
                    canvas.drawBitmap(this.overlayBitmap, 0.0f, 0.0f, p);
                }
                // Runs even when the composite was skipped, in which case resultBitmap keeps any
                // earlier value.
                this.mainImageView.setImageBitmap(this.resultBitmap);
                invalidate();
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            }
        } catch (IllegalArgumentException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * The same composite as setImageOverlay, but the overlay is loaded asynchronously from a URI
     * string. Until the load arrives, the image view is empty and unfiltered.
     */
    public void setImageOverlays(String path) {
        // The URL is recorded first, and the colour and resource id are cleared, so a snapshot
        // taken before the load finishes already reports this overlay.
        this.overlayUrl = path;
        if (this.overlayUrl != null) {
            this.overlayResourseId = 0;
            this.color_filter = 0;
        }
        this.baseBitmap = null;
        this.mainImageView.setColorFilter(null);
        this.mainImageView.setImageBitmap(null);
        try {
            this.baseBitmap = this.mainBitmap;
        } catch (Exception e) {
            this.baseBitmap = this.mainBitmap;
        }
        Glide.with(this.context)
                .asBitmap()
                .load(Uri.parse(path).toString())
                .apply(new RequestOptions().dontAnimate())
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // baseBitmap is read when the load completes, so it reflects the latest
                        // assignment by either overlay method, not necessarily the one made by
                        // this call.
                        overlayBitmap = Bitmap.createScaledBitmap(resource, baseBitmap.getWidth(), baseBitmap.getHeight(), false);
                        try {

                            if (!(baseBitmap == null || overlayBitmap == null)) {
                                resultBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
                                Canvas canvas = new Canvas(resultBitmap);
                                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                                int color = baseBitmap.getPixel(((int) sampleX) / 2, ((int) sampleY) / 2);
                                int red = Color.red(color);
                                int green = Color.green(color);
                                int blue = Color.blue(color);
                                if (red == 0 && green == 0 && blue == 0) {
                                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                } else {
                                    p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                                }
                                p.setShader(new BitmapShader(overlayBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
                                canvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null);
                                canvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, p);
                            }
                            mainImageView.setImageBitmap(resultBitmap);
                            invalidate();
                        } catch (IllegalArgumentException e2) {
                            e2.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Changes only what is displayed. mainBitmap is left unchanged, so saving and overlays still
     * use the previous bitmap.
     */
    public void setMainImageBitmap(Bitmap bitmap) {
        this.mainImageView.setImageBitmap(bitmap);
    }

    public void setMainImageUri(Uri uri) {
        this.mainImageUri = uri;
        this.mainImageView.setImageURI(uri);
    }

    public void setMainLayoutWH(float width, float height) {
        this.mainWidth = width;
        this.mainHeight = height;
    }

    /**
     * A resource id of 0 is ignored. Otherwise the colour and URL are cleared and the id is
     * stored; nothing is drawn until setImageOverlay runs.
     */
    public void setOverlayResId(int resourceId) {
        if (resourceId != 0) {
            this.color_filter = 0;
            this.overlayResourseId = resourceId;
            this.overlayUrl = "";
        }
    }

    /**
     * onTouchDown, onTouchMove and onTouchUp relay body-drag events from StickerTouchListener to
     * the registered callback, passing the view unchanged.
     */
    @Override
    public void onTouchDown(View imageView) {
        if (this.touchCallback != null) {
            this.touchCallback.onTouchDown(imageView);
        }
    }

    @Override
    public void onTouchUp(View imageView) {
        if (this.touchCallback != null) {
            this.touchCallback.onTouchUp(imageView);
        }
    }

    @Override
    public void onTouchMove(View imageView) {
        if (this.touchCallback != null) {
            this.touchCallback.onTouchMove(imageView);
            Log.e("MOVEICONNNNN", "onTouchMoveCallback: ===>");
        }
    }


    /**
     * Decodes the image at the path, bounded by the larger of maxWidth and maxHeight, into
     * mainBitmap, then re-applies any stored colour or hue. savedPath is set and the animation
     * plays even if decoding failed.
     */
    public void setStrPath(String path) {
        try {
            Bitmap defaultbmp;
            int maxsize;
            // Example: with the defaults of 300 and 300, the bound is 300.
            if (this.maxWidth > this.maxHeight) {
                maxsize = this.maxWidth;
            } else {
                maxsize = this.maxHeight;
            }
            defaultbmp = this.mainBitmap = ImageUtils.getResizedBitmap(Uri.parse(path), this.context, maxsize);
            if (this.color_filter != 0) {
                if (this.colorFilterType.equals("colored")) {
                    setColor(this.color_filter);
                } else {
                    setHueProg(this.hueProg);
                }
                this.mainImageView.setImageBitmap(this.mainBitmap);
            } else {
                this.mainImageView.setImageBitmap(defaultbmp);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
            this.mainImageView.setImageBitmap(this.mainBitmap);
        }
        this.savedPath = path;
        this.mainImageView.startAnimation(this.zoomOutAnimation);
    }

    /**
     * Receives the sticker's gesture events. The rotate and scale methods receive this sticker,
     * and the touch methods receive the view that StickerTouchListener reports.
     */
    public interface TouchCallback {
        public void onDelete();

        public void onRotateDown(View v);

        public void onRotateMove(View v);

        public void onRotateUp(View v);

        public void onScaleDown(View v);

        public void onScaleMove(View v);

        public void onScaleUp(View v);

        public void onTouchDown(View v);

        public void onTouchMove(View v);

        public void onTouchUp(View v);
    }
}
