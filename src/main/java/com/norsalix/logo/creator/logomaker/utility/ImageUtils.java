/*
 * Size arithmetic for scaling bitmaps, a dp to pixel conversion and a uri to file path lookup; the
 * size helpers check nothing for zero or negative sizes.
 */
package com.norsalix.logo.creator.logomaker.utility;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

    /**
     * The largest whole sample size that keeps the longer side at or above maxDim (at least 1).
     */
    public static int getClosestResampleSize(int width, int height, int maxDim) {
        int longer = Math.max(width, height);
        // 4000 by 3000 with maxDim 1000 gives 4000 / 1000 = 4; integer division floors, so 1999
        // with 1000 gives 1, and a non-positive maxDim gives 1.
        return maxDim <= 0 ? 1 : Math.max(1, longer / maxDim);
    }

    /**
     * Options whose outWidth and outHeight are the size scaled so its longer side is maxDim,
     * keeping the aspect ratio.
     */
    public static BitmapFactory.Options getResampling(int width, int height, int maxDim) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 400 by 300 with maxDim 200 gives scale 0.5 and so 200 by 150; a smaller image is scaled
        // up the same way.
        float scale = (float) maxDim / Math.max(width, height);
        options.outWidth = Math.round(width * scale);
        options.outHeight = Math.round(height * scale);
        return options;
    }

    /**
     * {width, height} scaled to fit inside maxWidth x maxHeight, keeping the aspect ratio.
     */
    public static int[] getResizeDim(int width, int height, int maxWidth, int maxHeight) {
        // The tighter ratio wins: 400 by 300 into 200 by 200 takes min(0.5, 0.667) = 0.5, giving
        // 200 by 150.
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return new int[]{Math.round(width * scale), Math.round(height * scale)};
    }

    public static int dpToPx(Context context, int dp) {
        // Density is pixels per dp, so at 2.0 a size of 16 dp becomes 32 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The file path behind a file or media uri; a uri without one gives null.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the resolver for the DATA column; a provider without it gives index -1 and so null,
        // as does an empty cursor.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }
}
