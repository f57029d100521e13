/*
 * Holds one image entry and implements Parcelable, so it can travel between components in an
 * Intent or Bundle.
 */
package com.norsalix.logo.creator.logomaker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of a background or sticker category, as the content server sends it: the full image,
 * its thumbnail and the name of its category.
 */
public class BackgroundImage implements Parcelable {
    public String image_url;
    public String thumb_url;
    public String category_name;

    public BackgroundImage() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: image, thumbnail, then category. If
     * one side is reordered, the values land in the wrong fields without any error.
     */
    protected BackgroundImage(Parcel in) {
        image_url = in.readString();
        thumb_url = in.readString();
        category_name = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild single objects and arrays from a parcel.
     */
    public static final Creator<BackgroundImage> CREATOR = new Creator<BackgroundImage>() {
        @Override
        public BackgroundImage createFromParcel(Parcel in) {
            return new BackgroundImage(in);
        }

        @Override
        public BackgroundImage[] newArray(int size) {
            return new BackgroundImage[size];
        }
    };

    public String getImage_url() {
        return image_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getCategory_name() {
        return category_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image_url);
        dest.writeString(thumb_url);
        dest.writeString(category_name);
    }
}
