/*
 * Single callback reporting a selection as two ints and a text.
 */
package app.listener;

public interface OnPositionSelectedListener {
    void onPositionSelected(int first, int second, String text);
}
