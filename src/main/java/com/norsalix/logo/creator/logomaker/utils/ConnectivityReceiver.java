/*
 * Same test as Config.isNetworkAvailableContex, but the context comes from MyApp.getInstance()
 * instead of an argument; no active network gives false.
 */
package com.norsalix.logo.creator.logomaker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norsalix.logo.creator.logomaker.main.activity.MyApp;

public class ConnectivityReceiver {

    /**
     * Whether the active network is connected, read through the application's context.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApp.getInstance().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
