package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefStore {
    public SharedPreferences prefs;

    /**
     * Uses the app's default preferences file, separate from the named files in DialogPrefs and
     * RemoteConfigPrefs.
     */
    public PrefStore(Context mContext) {
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    //GETTER functions
    //those functions are use to retrive the SharedPreferences Data
    public String getString(String key) {
        // A missing key yields "", so absent and empty values cannot be told apart.
        return prefs.getString(key, "");
    }

    //SETTER functions
    //these function are use to store the data on Shared Preferences

    public void putString(String key, String value) {
        // apply writes to disk asynchronously; the in-memory value is visible at once.
        prefs.edit().putString(key, value).apply();

    }
}
