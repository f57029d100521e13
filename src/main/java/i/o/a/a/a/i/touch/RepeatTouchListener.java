package i.o.a.a.a.i.touch;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Keeps firing the click listener while the view is held down and shows the image view during the press.
 */
public class RepeatTouchListener implements View.OnTouchListener {

    public Handler handler = new Handler();
    public int initialDelay;
    public final int interval;
    public final View.OnClickListener clickListener;
    public View pressedView;
    public ImageView imageView;

    /**
     * imageView is not checked here, but onTouch uses it on every down, up and cancel.
     */
    public RepeatTouchListener(int initialDelay, int interval, ImageView imageView, View.OnClickListener clickListener) {
        if (clickListener == null)
            throw new IllegalArgumentException("null runnable");
        if (initialDelay < 0 || interval < 0)
            throw new IllegalArgumentException("negative interval");

        this.initialDelay = initialDelay;
        this.interval = interval;
        this.clickListener = clickListener;
        this.imageView = imageView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (imageView.getVisibility() == View.GONE) {
                    imageView.setVisibility(View.VISIBLE);
                }
                // Removing first keeps a second down event from starting a second repeat chain.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                pressedView = view;
                pressedView.setPressed(true);
                // The first click fires at once; repeats begin after initialDelay.
                clickListener.onClick(view);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both end the press and hide the image.
                imageView.setVisibility(View.GONE);
                handler.removeCallbacks(repeatRunnable);
                pressedView.setPressed(false);
                pressedView = null;
                return true;
        }
        return false;
    }

    public Runnable repeatRunnable = new Runnable() {
        public void run() {
            // Reposts itself before clicking, so clicks repeat every interval until up or cancel
            // removes it.
            handler.postDelayed(this, interval);
            clickListener.onClick(pressedView);
        }
    };
}
