/*
 * Extends Snap for a poster row. The constructor passes gravity and the title up with null for
 * Snap's third argument, and keeps the thumbnails, the numeric category id and the ratio string
 * that the row's posters open with.
 */
package com.norsalix.logo.creator.logomaker.model;

import java.util.ArrayList;

/**
 * A Snap row of poster thumbnails instead of background images, with the category id and the
 * ratio that its posters open with.
 */
public class PosterSnap extends Snap {
    public ArrayList<PosterThumbFull> posterThumbFulls;
    public int cat_id;
    public String ratio;

    public PosterSnap(int gravity, String text, ArrayList<PosterThumbFull> posterThumbFulls, int cat_id, String ratio) {
        super(gravity, text, null);
        this.posterThumbFulls = posterThumbFulls;
        this.cat_id = cat_id;
        this.ratio = ratio;
    }

    public ArrayList<PosterThumbFull> getPosterThumbFulls() {
        return posterThumbFulls;
    }

    public int getCat_id() {
        return cat_id;
    }

    public String getRatio() {
        return ratio;
    }
}
