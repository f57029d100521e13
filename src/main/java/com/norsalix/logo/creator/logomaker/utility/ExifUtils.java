/*
 * Turns the EXIF orientation tag into degrees for the caller to rotate by; any value other than
 * the three pure rotations gives 0.
 */
package com.norsalix.logo.creator.logomaker.utility;

import android.media.ExifInterface;

import java.io.IOException;

public class ExifUtils {

    /**
     * Degrees (0, 90, 180 or 270) that the image at path must turn to stand upright. 0 when the
     * path is null or its EXIF can't be read.
     */
    public static int getExifRotation(String path) {
        if (path == null) {
            return 0;
        }
        try {
            // A missing tag reads as ORIENTATION_NORMAL; mirrored orientations also fall to
            // default, so their flip is not reported.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
