/*
 * Carries one template between components as a Parcelable: two strings, followed by the text list
 * and the sticker list. back_image is the only field with a setter, so the received URL can be
 * replaced by a local file path while the other fields keep their values.
 */
package com.norsalix.logo.creator.logomaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One template as getposter sends it: its background image (the URL, then the downloaded file's
 * path), its ratio ("W:H"), its texts and its stickers.
 */
public class PosterCo implements Parcelable {
    public String back_image;
    public String ratio;
    public ArrayList<Text_info> text_info;
    public ArrayList<Sticker_info> sticker_info;

    public PosterCo() {
    }

    /**
     * Must read in the same order that writeToParcel writes. Each typed list needs the matching
     * element CREATOR.
     */
    protected PosterCo(Parcel in) {
        back_image = in.readString();
        ratio = in.readString();
        text_info = in.createTypedArrayList(Text_info.CREATOR);
        sticker_info = in.createTypedArrayList(Sticker_info.CREATOR);
    }

    public static final Creator<PosterCo> CREATOR = new Creator<PosterCo>() {
        @Override
        public PosterCo createFromParcel(Parcel in) {
            return new PosterCo(in);
        }

        @Override
        public PosterCo[] newArray(int size) {
            return new PosterCo[size];
        }
    };

    public String getBack_image() {
        return back_image;
    }

    public void setBack_image(String back_image) {
        this.back_image = back_image;
    }

    public String getRatio() {
        return ratio;
    }

    public ArrayList<Text_info> getText_info() {
        return text_info;
    }

    public ArrayList<Sticker_info> getSticker_info() {
        return sticker_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(back_image);
        dest.writeString(ratio);
        // A null list is written as a marker and is read back as null rather than empty, so
        // callers of getText_info and getSticker_info must allow for null.
        dest.writeTypedList(text_info);
        dest.writeTypedList(sticker_info);
    }
}
