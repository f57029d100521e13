/*
 * Moves, scales and rotates the view it is attached to by setting its x, y, scale and rotation
 * directly. Each event goes first to the optional GestureDetector; then a down records the first
 * point, a move applies the change since the last recorded point and span, and a finger added,
 * lifted or cancelled clears both so the next move starts a fresh measurement. While enabled,
 * every event is consumed.
 */
package textlib.sticker.editor.common.ui.model.text.touch;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.norsalix.logo.creator.logomaker.controller.custom.listener.Vector2D;

/**
 * Moves the touched view with one finger; two fingers also scale and rotate it. Touch points are
 * taken into the parent's coordinates, so the view's own rotation and scale don't skew the moves.
 */
public class MultiTouchListener implements View.OnTouchListener {

    public boolean enabled = true;
    /**
     * Bounds for scaleX, which is then copied to scaleY, so the view stays uniformly scaled
     * between 0.5 and 10.
     */
    public float minScale = 0.5f;
    public float maxScale = 10.0f;
    public GestureDetector gestureDetector;
    public TouchCallbackListener touchCallbackListener;
    /**
     * Both are in parent coordinates; null means no reference yet, so the next move only records
     * one.
     */
    public PointF lastPoint;
    public Vector2D lastSpan;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public MultiTouchListener setOnTouchCallbackListener(TouchCallbackListener listener) {
        this.touchCallbackListener = listener;
        return this;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPoint = toParent(view, event, 0);
                lastSpan = null;
                if (touchCallbackListener != null) {
                    touchCallbackListener.onTouchDown(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // the finger count changed: measure again from the next move
                lastPoint = null;
                lastSpan = null;
                break;
            case MotionEvent.ACTION_MOVE:
                move(view, event);
                if (touchCallbackListener != null) {
                    touchCallbackListener.onTouchMove(view);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPoint = null;
                lastSpan = null;
                if (touchCallbackListener != null) {
                    touchCallbackListener.onTouchUp(view);
                }
                break;
        }
        return true;
    }

    /**
     * Translates by the move of the fingers' midpoint; with two fingers, scales by the change in
     * their distance and rotates by the change in their angle.
     */
    public void move(View view, MotionEvent event) {
        PointF first = toParent(view, event, 0);
        PointF point = first;
        Vector2D span = null;
        if (event.getPointerCount() > 1) {
            PointF second = toParent(view, event, 1);
            // A third finger is never read, though its down and up still reset the reference.
            point = new PointF((first.x + second.x) / 2, (first.y + second.y) / 2);
            span = new Vector2D();
            span.set(second.x - first.x, second.y - first.y);
        }
        if (lastPoint != null) {
            // lastPoint (100, 100) to point (110, 95) moves the view 10 px right and 5 px up in
            // the parent.
            view.setX(view.getX() + point.x - lastPoint.x);
            view.setY(view.getY() + point.y - lastPoint.y);
        }
        // Needs a previous two-finger span, so the first move after a finger change only
        // translates; zero lengths are skipped so the ratio never divides by zero.
        if (span != null && lastSpan != null && lastSpan.length() > 0 && span.length() > 0) {
            // scaleX 1 with the span growing from 100 to 150 px gives 1.5; results beyond the
            // bounds are clamped to them.
            float scale = Math.max(minScale, Math.min(maxScale, view.getScaleX() * span.length() / lastSpan.length()));
            view.setScaleX(scale);
            view.setScaleY(scale);
            Vector2D from = new Vector2D();
            from.set(lastSpan.x, lastSpan.y);
            Vector2D to = new Vector2D();
            to.set(span.x, span.y);
            view.setRotation(adjustAngle(view.getRotation() + Vector2D.angleBetween(from, to)));
        }
        // Saved after applying, so each move is measured against the previous event rather than
        // the gesture start.
        lastPoint = point;
        lastSpan = span;
    }

    /**
     * Keeps the angle within (-180, 180].
     */
    public static float adjustAngle(float degrees) {
        // Folds only once: inputs in (-540, 540] land in range, e.g. 190 gives -170 and -180 gives
        // 180.
        if (degrees > 180.0f) {
            degrees -= 360.0f;
        } else if (degrees <= -180.0f) {
            degrees += 360.0f;
        }
        return degrees;
    }

    /**
     * The pointer's position in the parent's coordinates, through the view's current transform.
     */
    public static PointF toParent(View view, MotionEvent event, int index) {
        float[] point = new float[]{event.getX(index), event.getY(index)};
        // getMatrix covers translation, rotation and scale about the pivot but not left and top,
        // which are added after mapping.
        view.getMatrix().mapPoints(point);
        return new PointF(point[0] + view.getLeft(), point[1] + view.getTop());
    }

    public interface TouchCallbackListener {
        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);
    }
}
