/*
 * Moves one sticker between screens as a Parcelable: writeToParcel writes posX, posY, angle,
 * imgUrl, width and height in that order, and the Parcel constructor reads them back in the same
 * order.
 */
package com.norsalix.logo.creator.logomaker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A template's sticker as getposter sends it: StickerList's image (imgUrl, also read and written
 * as st_image: the URL, then the downloaded file's path), position (posX, posY: the top left
 * corner) and angle (degrees), with its size. Position and size are pixels of the template's
 * background image.
 */
public class Sticker_info extends StickerList implements Parcelable {
    public int width;
    public int height;

    /**
     * Blank sticker for filling field by field; width and height start at 0.
     */
    public Sticker_info() {
        super(0, 0, 0, null);
    }

    /**
     * Java evaluates arguments left to right, so the three ints and the string handed to
     * StickerList's constructor are read in parcel order before width and height; the two methods
     * must change together or every later value shifts.
     */
    protected Sticker_info(Parcel in) {
        super(in.readInt(), in.readInt(), in.readInt(), in.readString());
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<Sticker_info> CREATOR = new Creator<Sticker_info>() {
        @Override
        public Sticker_info createFromParcel(Parcel in) {
            return new Sticker_info(in);
        }

        @Override
        public Sticker_info[] newArray(int size) {
            return new Sticker_info[size];
        }
    };

    public String getSt_image() {
        return imgUrl;
    }

    public void setSt_image(String st_image) {
        this.imgUrl = st_image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(posX);
        dest.writeInt(posY);
        dest.writeInt(angle);
        dest.writeString(imgUrl);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
