/*
 * Carries a gravity int, a text and a list of BackgroundImage items, all given at construction.
 * There are no setters, but the public fields can still be reassigned directly.
 */
package com.norsalix.logo.creator.logomaker.model;

import java.util.ArrayList;

public class Snap {

    public ArrayList<BackgroundImage> backgroundImages;
    public int mGravity;
    public String mText;

    public Snap(int gravity, String text, ArrayList<BackgroundImage> images) {
        this.mGravity = gravity;
        this.mText = text;
        this.backgroundImages = images;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this Snap.
     */
    public ArrayList<BackgroundImage> getBackgroundImages() {
        return this.backgroundImages;
    }

    public int getGravity() {
        return this.mGravity;
    }

    public String getText() {
        return this.mText;
    }
}
