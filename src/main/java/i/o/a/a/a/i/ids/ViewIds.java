/*
 * Hands out unique view ids: the platform generator on API 17 and later, otherwise a lock-free
 * counter shared by all callers.
 */
package i.o.a.a.a.i.ids;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {
    public static final AtomicInteger nextId = new AtomicInteger(1);

    @SuppressLint("NewApi")
    public static int generateId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }

        // Older platforms: hand out ids from a counter that wraps after 0x00FFFFFF
        int result, newValue;

        // compareAndSet retries whenever another thread changed nextId in between. It returns the
        // value that was read, so 0x00FFFFFF is returned once and the counter restarts at 1.
        do {
            result = nextId.get();
            newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;
        } while (!nextId.compareAndSet(result, newValue));

        return result;
    }
}
