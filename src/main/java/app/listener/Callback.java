/*
 * Single callback with no arguments and no result, invoked through onDone.
 */
package app.listener;

public interface Callback {
    void onDone();
}
