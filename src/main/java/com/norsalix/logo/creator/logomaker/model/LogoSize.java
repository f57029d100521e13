/*
 * Pairs an int res and a name with a width and a height, and is Serializable so Java serialization
 * can carry it.
 */
package com.norsalix.logo.creator.logomaker.model;

import java.io.Serializable;

public class LogoSize implements Serializable {
    public int height;
    public String name;
    public int res;
    public int width;

    /**
     * Arguments come as res, name, width, height.
     */
    public LogoSize(int res, String name, int width, int height) {
        this.res = res;
        this.width = width;
        this.height = height;
        this.name = name;
    }
}
