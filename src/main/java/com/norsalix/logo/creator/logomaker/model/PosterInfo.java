/*
 * Holds the answer's data list as given; nothing here checks it is non-null or non-empty.
 */
package com.norsalix.logo.creator.logomaker.model;

import java.util.ArrayList;

/**
 * getposter's answer: the asked poster as the only element of data.
 */
public class PosterInfo {
    public ArrayList<PosterCo> data;

    public ArrayList<PosterCo> getData() {
        return data;
    }
}
