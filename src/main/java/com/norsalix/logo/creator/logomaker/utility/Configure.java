/*
 * Returns only the path; the folder is not created here, so it may not exist yet.
 */
package com.norsalix.logo.creator.logomaker.utility;

import android.content.Context;

import java.io.File;

public class Configure {

    /**
     * Folder of font files kept outside the assets, in the app's files directory.
     */
    public static File GetFontDir(Context context) {
        return new File(context.getFilesDir(), "font");
    }
}
