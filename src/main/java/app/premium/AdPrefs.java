/*
 * Stores a flag in the activity's private "ads_pref" preferences by writing true under the key
 * "isNeedToShow". AdPrefs fixes the key and passes the write to its inner PrefsWriter, which holds
 * the Activity and opens the preferences file on each write.
 */
package app.premium;

import android.app.Activity;
import android.content.SharedPreferences;

public final class AdPrefs {
    public final String needToShowKey;
    public final PrefsWriter prefsWriter;


    public AdPrefs(Activity mActivity) {
        this.needToShowKey = "isNeedToShow";
        this.prefsWriter = new PrefsWriter(mActivity);
    }

    public final void markNeedToShow() {
        this.prefsWriter.putBoolean(this.needToShowKey, true);
    }

    public final class PrefsWriter {
        public final Activity activity;

        public final String prefsName;


        public PrefsWriter(Activity mActivity) {
            this.activity = mActivity;
            prefsName = "ads_pref";
        }

        public final void putBoolean(String key, boolean value) {
            // Mode 0 is MODE_PRIVATE. apply() writes asynchronously, so the call returns before
            // the value reaches disk, though later reads in this process already see it.
            SharedPreferences prefs = this.activity.getSharedPreferences(this.prefsName, 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }
}
