/*
 * Loads a picture from a file path or a content URI, bounded to a size. A bounds-only pass reads
 * its dimensions, a second pass decodes it subsampled by a power of two, and a final scale trims
 * it to the exact bound.
 */
package com.norsalix.logo.creator.logomaker.controller.module.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /**
     * Decodes the image with its longer side at most maxSize, keeping its proportions. A URI with
     * no scheme is a plain file path. Throws IOException when the image can't be read.
     */
    public static Bitmap getResizedBitmap(Uri uri, Context context, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(uri, context, bounds);
        // A failed bounds read leaves the dimensions at -1 or 0.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Can't decode " + uri);
        }
        // the largest power of two that keeps the longer side at or above maxSize
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // An image of 4000 by 3000 with maxSize 1500 gets sample 2, because 4000 / 4 = 1000 falls
        // below 1500. It decodes to 2000 by 1500, and the scale then makes it 1500 by 1125.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(uri, context, options);
        if (bitmap == null) {
            throw new IOException("Can't decode " + uri);
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= maxSize) {
            return bitmap;
        }
        float scale = (float) maxSize / longer;
        // Each side is kept at least one pixel wide, since a very thin image could round to zero.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap decode(Uri uri, Context context, BitmapFactory.Options options) throws IOException {
        if (uri.getScheme() == null) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        // Each decode opens its own stream, because the bounds pass uses up the first one; this
        // stream is closed even when decoding throws.
        InputStream stream = context.getContentResolver().openInputStream(uri);
        if (stream == null) {
            throw new IOException("Can't open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }
}
