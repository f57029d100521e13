/*
 * Two callbacks: one delivers a BackgroundImage list plus an int, the other reports a choice as
 * two ints and a text.
 */
package app.listener;

import com.norsalix.logo.creator.logomaker.model.BackgroundImage;

import java.util.ArrayList;

public interface OnBackgroundsListener {
    void onBackgroundsLoaded(ArrayList<BackgroundImage> backgrounds, int value);

    void onItemChosen(int first, int second, String text);
}
