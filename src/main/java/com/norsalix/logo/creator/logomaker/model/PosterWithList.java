/*
 * Holds the whole category list as parsed; each entry carries its own thumbnail list.
 */
package com.norsalix.logo.creator.logomaker.model;

import java.util.ArrayList;

/**
 * getswiperCat's answer: every template category with its poster thumbnails.
 */
public class PosterWithList {
    public ArrayList<PosterDataList> data;

    public ArrayList<PosterDataList> getData() {
        return data;
    }
}
