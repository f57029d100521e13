/*
 * Static helpers over the default SharedPreferences plus a connectivity check: SaveBool writes any
 * key, and the two loaders read "rate_us" and "flag_rate_later", each false until saved.
 */
package com.norsalix.logo.creator.logomaker.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

/**
 * Flags kept in the app's default preferences, and the network check.
 */
public class Config {

    public static void SaveBool(String key, boolean value, Context context) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // load right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * True once the user has gone to the store page to rate the app.
     */
    public static boolean loadBoolRate(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("rate_us", false);
    }

    public static boolean loadBoolRateLater(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("flag_rate_later", false);
    }

    public static boolean isNetworkAvailableContex(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and so false.
        return info != null && info.isConnected();
    }
}
