/*
 * Helpers that act as the user's hands and eyes on Robolectric screens. at and centre turn a point
 * of a view into window coordinates. touch, tap and drag send MotionEvents at those points to an
 * activity's decor view, and each event moves the main looper's clock by 16 ms so scheduled work
 * runs between events. The remaining helpers type into the latest dialog, draw a view into a
 * bitmap, make striped PNG fixtures and compare colours with a small tolerance.
 */
package com.norsalix.logo.creator.logomaker.editing.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The user's fingers on the editor's screens: touches in window coordinates, typing in a dialog. */
final class Fingers {
    private Fingers() {
    }

    /** The window point of a point of the view, through every transform on the way up. */
    static float[] at(View view, float x, float y) {
        // Each step maps the point through the view's own matrix (translation, scale, rotation),
        // adds the view's position in its parent, then takes off the parent's scroll. For example,
        // x = 5 in a view at left 40 of a parent scrolled by 10 becomes 35 in the parent. The walk
        // stops at the decor view, whose parent is not a View, so its own left and top give the
        // window offset.
        float[] p = {x, y};
        for (View v = view; ; v = (View) v.getParent()) {
            v.getMatrix().mapPoints(p);
            p[0] += v.getLeft();
            p[1] += v.getTop();
            if (!(v.getParent() instanceof View)) {
                return p;
            }
            p[0] -= ((View) v.getParent()).getScrollX();
            p[1] -= ((View) v.getParent()).getScrollY();
        }
    }

    static float[] centre(View view) {
        return at(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    static float[] plus(float[] p, float dx, float dy) {
        return new float[]{p[0] + dx, p[1] + dy};
    }

    /** Sends one event of the given pointers (x, y pairs) to the activity's window. */
    static void touch(Activity activity, long downTime, int action, float... xy) {
        touch(activity.getWindow().getDecorView(), downTime, action, xy);
    }

    static void touch(View target, long downTime, int action, float... xy) {
        // Pointer ids run from 0 to n-1 in the order the pairs are given, and an odd trailing
        // value is ignored. For several pointers, the action must already carry its pointer index.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Zero meta and button state, precision 1, device 0, no edge flags or flags, from the
        // touchscreen. The event time is the current uptime, so events sent one after another are
        // 16 ms apart because of the hold below.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        target.dispatchTouchEvent(event);
        // dispatchTouchEvent is done with the event when it returns, so the event goes back to the
        // pool.
        event.recycle();
        hold(16);
    }

    /** One finger down at from, moved to to, lifted. */
    static void drag(Activity activity, float[] from, float[]... path) {
        long down = SystemClock.uptimeMillis();
        // A move at the starting point comes before the path, so even an empty path sends one
        // move. The finger lifts where the path ended, or at from when the path is empty.
        touch(activity, down, MotionEvent.ACTION_DOWN, from);
        touch(activity, down, MotionEvent.ACTION_MOVE, from);
        float[] last = from;
        for (float[] p : path) {
            touch(activity, down, MotionEvent.ACTION_MOVE, p);
            last = p;
        }
        touch(activity, down, MotionEvent.ACTION_UP, last);
    }

    static void tap(Activity activity, float[] p) {
        tap(activity.getWindow().getDecorView(), p);
    }

    static void tap(View target, float[] p) {
        // Down and up share one down time and are 16 ms apart.
        long down = SystemClock.uptimeMillis();
        touch(target, down, MotionEvent.ACTION_DOWN, p);
        touch(target, down, MotionEvent.ACTION_UP, p);
    }

    /** Moves the main looper's clock, running what falls due. */
    static void hold(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void holdUntil(long uptime) {
        // A time already past moves the clock by 0, never backwards.
        hold(Math.max(0, uptime - SystemClock.uptimeMillis()));
    }

    /** The text field of the dialog on top. */
    static EditText dialogField() {
        return field(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Types into the dialog on top and taps its OK. */
    static void typeAndOk(String text) {
        dialogField().setText(text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(View view) {
        // Depth first: the children are searched, in child order, before the view itself, and the
        // first EditText found is returned. The result is null when there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }

    /** What the view shows, drawn as it draws itself. */
    static Bitmap drawn(View view) {
        // The bitmap has the view's laid-out size, so a view measured at zero width or height
        // makes createBitmap throw. The transforms of the view itself and of its parents are not
        // applied.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The middle pixel of a catalogue image of the content server. */
    static int catalogue(String image) {
        // The path is relative to the working directory, the same stubs/data the content server
        // serves. The image must be at least 33 pixels on each side.
        return BitmapFactory.decodeFile("stubs/data/" + image).getPixel(32, 32);
    }

    /** The colours differ by at most 2 in each channel (scaling and decoding round). */
    static void assertNear(int expected, int actual) {
        // Shifts 0, 8, 16 and 24 read blue, green, red and alpha. For example, #FF102030 against
        // #FF112232 differs by 2, 2, 1 and 0 and passes; a difference of 3 in any channel fails.
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((expected >>> shift & 0xFF) - (actual >>> shift & 0xFF)) > 2) {
                throw new AssertionError(String.format("expected #%08X but was #%08X", expected, actual));
            }
        }
    }

    /** A PNG of equal vertical stripes, one a colour. */
    static File stripes(File dir, String name, int width, int height, int... colours) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The stripe index is x * count / width. With 64 pixels and 3 colours, x = 21
                // gives 63 / 64 = 0 and x = 22 gives 66 / 64 = 1, so the stripes are 22, 21 and 21
                // wide. At least one colour is required.
                bitmap.setPixel(x, y, colours[x * colours.length / width]);
            }
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the file decodes back to exactly these ints; the quality of 100
            // is ignored for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
