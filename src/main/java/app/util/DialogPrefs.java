/*
 * Reads and writes string and int values in the private preferences file named by prefsFileName.
 * Reads fall back to an empty string or 0 when the key is absent, and putString saves
 * asynchronously through apply().
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class DialogPrefs {
    public static String prefsFileName = "how_to_know_sim_owner";
    public static String dialogKey = "key_dialog";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }
}
