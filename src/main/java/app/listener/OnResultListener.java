/*
 * Single callback delivering a result as an int and two strings.
 */
package app.listener;

public interface OnResultListener {
    void onResult(int value, String first, String second);
}
