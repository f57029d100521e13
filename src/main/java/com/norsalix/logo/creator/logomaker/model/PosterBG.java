/*
 * Wraps a list of MainBG categories; it has no constructor, so thumbnail_bg stays null until it is
 * set.
 */
package com.norsalix.logo.creator.logomaker.model;

import java.util.ArrayList;

public class PosterBG
{

    public ArrayList<MainBG> thumbnail_bg;

    public ArrayList<MainBG> getThumbnail_bg()
    {
        return thumbnail_bg;
    }

    public void setThumbnail_bg(ArrayList<MainBG> thumbnail_bg)
    {
        this.thumbnail_bg = thumbnail_bg;
    }
}
