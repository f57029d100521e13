/*
 * Holds one app entry as a name, an int drawable and a float rating, all set by the constructor;
 * the fields stay public and can be reassigned.
 */
package com.norsalix.logo.creator.logomaker.model;

public class App
{
    public int mDrawable;
    public String mName;
    public float mRating;

    /**
     * Arguments come as name, drawable, rating, which is not the order the fields are declared in.
     */
    public App(String name, int drawable, float rating)
    {
        this.mName = name;
        this.mDrawable = drawable;
        this.mRating = rating;
    }

    public int getDrawable()
    {
        return this.mDrawable;
    }

    public String getName()
    {
        return this.mName;
    }

    public float getRating()
    {
        return this.mRating;
    }
}
