/*
 * Moves one text layer between screens as a Parcelable: writeToParcel writes posX, posY, angle,
 * Text, width, height, font_name and txt_color, and the Parcel constructor reads the same eight
 * values in that order.
 */
package com.norsalix.logo.creator.logomaker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A template's text as getposter sends it: TextList's text, position (posX, posY: the top left
 * corner) and angle (degrees), with its size, font and colour. Position and size are pixels of the
 * template's background image; font_name is a file under assets/font/ and txt_color "#RRGGBB".
 */
public class Text_info extends TextList implements Parcelable {
    public int width;
    public int height;
    public String font_name;
    public String txt_color;

    /**
     * Blank text for filling field by field; font_name and txt_color start null.
     */
    public Text_info() {
        super(0, 0, 0, null);
    }

    /**
     * Arguments are evaluated left to right, so the three ints and the string passed to TextList's
     * constructor come off the parcel first, then size, font and colour; a field added to one
     * method but not the other shifts every value after it.
     */
    protected Text_info(Parcel in) {
        super(in.readInt(), in.readInt(), in.readInt(), in.readString());
        width = in.readInt();
        height = in.readInt();
        font_name = in.readString();
        txt_color = in.readString();
    }

    public static final Creator<Text_info> CREATOR = new Creator<Text_info>() {
        @Override
        public Text_info createFromParcel(Parcel in) {
            return new Text_info(in);
        }

        @Override
        public Text_info[] newArray(int size) {
            return new Text_info[size];
        }
    };

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getFont_name() {
        return font_name;
    }

    public String getTxt_color() {
        return txt_color;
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
        dest.writeString(Text);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(font_name);
        dest.writeString(txt_color);
    }
}
