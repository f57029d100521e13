/*
 * Typed get and put helpers over the private preferences file remote_control_shared_prefs. Reads
 * default to 0 or false, so contains2 is how a caller tells an absent key from a stored false, as
 * AdGate.shouldShowAd does.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class RemoteConfigPrefs {
    public static String remotePrefsName = "remote_control_shared_prefs";

    public static String premiumDialogKey = "premium_dialog";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(remotePrefsName, Context.MODE_PRIVATE);
    }

    public static void putInt2(Context context, String key, int value) {
        // commit() writes synchronously on the calling thread, so the value is stored before
        // return; its boolean result is discarded.
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt3(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static boolean contains2(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean2(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }
}
