/*
 * Adds the text id; the no-argument constructor hands PosterCategory zero, null, null and false,
 * leaving cat_id null.
 */
package com.norsalix.logo.creator.logomaker.model;

/**
 * A template category as getswiperCat names it. The name is PosterCategory's cat_name; the id
 * comes as text in cat_id.
 */
public class PosterData extends PosterCategory {
    public String cat_id;

    public PosterData() {
        super(0, null, null, false);
    }

    public String getCat_id() {
        return cat_id;
    }
}
