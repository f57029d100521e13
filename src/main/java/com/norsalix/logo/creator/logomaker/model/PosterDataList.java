/*
 * Adds poster_list to a category; it is never created here, so it stays null until assigned.
 */
package com.norsalix.logo.creator.logomaker.model;

import java.util.ArrayList;

/**
 * A template category with the thumbnails of its posters.
 */
public class PosterDataList extends PosterData {
    public ArrayList<PosterThumbFull> poster_list;

    public ArrayList<PosterThumbFull> getPoster_list() {
        return poster_list;
    }
}
