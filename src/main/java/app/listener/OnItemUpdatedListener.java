/*
 * Single callback reporting an update as a position, a text and an int.
 */
package app.listener;

public interface OnItemUpdatedListener {
    void onItemUpdated(int position, String text, int value);
}
