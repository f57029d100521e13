/*
 * Builds a plain-text block of device details for adding to other text: blank lines and a header
 * line, then one labelled item per line. It reads the app's package info, the Build constants, the
 * display metrics and the default locale.
 */
package com.norsalix.logo.creator.logomaker.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;

public class DeviceInfo {

    /**
     * The app version and the device's model, system and screen, one item a line.
     */
    public static String getDeviceInfo(Context context) {
        StringBuilder info = new StringBuilder();
        info.append("\n\n ==== DEVICE-INFO ===\n\n");
        // If the package lookup fails, the version line is left out and the other lines still
        // follow.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.append("App version: ").append(packageInfo.versionName).append(" (").append(packageInfo.versionCode).append(")\n");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        info.append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("\n");
        info.append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        // Size in pixels and density in dpi, for example "Screen: 1080x2340, density 440".
        info.append("Screen: ").append(metrics.widthPixels).append("x").append(metrics.heightPixels)
                .append(", density ").append(metrics.densityDpi).append("\n");
        info.append("Locale: ").append(Locale.getDefault()).append("\n");
        return info.toString();
    }
}
