/*
 * Groups a list of BackgroundImage items under a numeric category id and a name, with a getter and
 * setter for each field. The list is kept by reference: getCategory_list returns the same
 * ArrayList that the constructor or setter received, so edits made through either side are shared.
 */
package com.norsalix.logo.creator.logomaker.model;

import java.util.ArrayList;

public class MainBG {
    public int category_id;
    public String category_name;
    /**
     * Nothing checks this for null, so callers must guard before they iterate it.
     */
    public ArrayList<BackgroundImage> category_list;

    public MainBG(int category_id, String category_name, ArrayList<BackgroundImage> category_list) {
        this.category_id = category_id;
        this.category_name = category_name;
        this.category_list = category_list;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public ArrayList<BackgroundImage> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(ArrayList<BackgroundImage> category_list) {
        this.category_list = category_list;
    }
}
