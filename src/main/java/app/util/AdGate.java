/*
 * Gates interstitial ads on a flag in RemoteConfigPrefs: showAd preloads an ad through the MyApp
 * singleton, and launchWithAd either shows the ad and holds navigation until it is dismissed, or
 * navigates at once. Both check shouldShowAd first, so is_ads_removed set to true stops loading
 * and showing alike.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;

public class AdGate {
    public static int launchCount;

    public static void showAd(Context context,String adId) {
        // Requests a load only when ads are allowed and MyApp reports none loaded yet.
        if (shouldShowAd(context) && !MyApp.getInstance().isAdLoaded()) {
            MyApp.getInstance().loadInterstitialAd(adId); // load the AD initially before it shows
        }
    }

    // ads are shown unless they have been removed
    public static boolean shouldShowAd(Context context) {
        boolean show = true;
        try {
            // A missing key counts as ads allowed, and an exception while reading leaves show
            // true.
            if (RemoteConfigPrefs.contains2(context, "is_ads_removed") && RemoteConfigPrefs.getBoolean2(context, "is_ads_removed")) {
                show = false; // dont show ads if they have been removed
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", "isNeedToAdShow: " + e.getLocalizedMessage());
        }
        return show;
    }

    public static void launchWithAd(final Activity activity, final Intent i, final boolean finish,String adId) {
        try {
            if (shouldShowAd(activity)) {
                // A false return means no ad appeared, so navigation happens now; otherwise it
                // waits for the dismiss callback set below.
                if (!MyApp.getInstance().showInterstitialAd(activity)) { // if ad not shown
                    if (i != null) activity.startActivity(i);
                    if (finish) activity.finish();
                } else {
                    // starting a new activity after Ad is Closed
                    MyApp.getInstance().interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() { }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Drops the used ad and request and loads a fresh one with adId before
                            // navigating, so a later call can show a new ad.
                            MyApp.getInstance().interstitialAd = null;
                            MyApp.getInstance().adRequest = null;
                            MyApp.getInstance().loadInterstitialAd(adId);
                            if (i != null) activity.startActivity(i);
                            if (finish) activity.finish();
                        }
                    });
                }
            } else {
                if (i != null) activity.startActivity(i);
                if (finish) activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
