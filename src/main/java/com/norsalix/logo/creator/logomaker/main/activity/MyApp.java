/*
 * Application class that publishes itself as a static instance in onCreate and enables multidex
 * before that. It creates one Volley RequestQueue on first use and tags each added request so a
 * group can be cancelled by tag. It also holds at most one interstitial ad: loadInterstitialAd
 * stores it when loading succeeds, and dismissing a shown ad clears it. isAdLoaded and
 * showInterstitialAd both act on that single field.
 */
package com.norsalix.logo.creator.logomaker.main.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norsalix.logo.creator.logomaker.R;

public class MyApp extends MultiDexApplication {

    public static MyApp instance;
    public RequestQueue requestQueue;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so classes in secondary dex files are available
        // by the time any other app code runs.
        MultiDex.install(this);
    }

    public static synchronized MyApp getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag("MyApp");
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueueWithTag(Request<T> req, String tag) {
        // A null or empty tag falls back to "MyApp", the same tag addToRequestQueue uses. For
        // example, tag "" becomes "MyApp".
        req.setTag(TextUtils.isEmpty(tag) ? "MyApp" : tag);
        getRequestQueue().add(req);
    }

    public void cancelRequests(Object tag) {
        // This does not create the queue. If nothing was ever added, there is nothing to cancel.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Using the application context keeps the queue from holding on to an activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public void loadInterstitialAd(final String aid) {
        //ads request

        AdRequest adRequest = new AdRequest.Builder()
                .build();


        InterstitialAd.load(this,
                getInstance().getApplicationContext().getResources().getString(R.string.google_inter), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAdd) {
                        // A successful load replaces any ad already held.
                        interstitialAd = interstitialAdd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // An ad is shown once; the next show needs a new load
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }


                        });
                    }

                    // On failure the field is left as it was, either a previous ad or null.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                });
    }

    /**
     * Reports only whether an ad object is held. The field is cleared when a shown ad is
     * dismissed.
     */
    public boolean isAdLoaded() {
        try {
            if (interstitialAd != null) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }


    /**
     * Returns true only when show was called on a held ad. Once that ad is dismissed the field is
     * null, so later calls return false until another load succeeds. Any exception from show is
     * swallowed and also gives false.
     */
    public boolean showInterstitialAd(Activity activity) {
        try {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
                return true;
            }

        } catch (Exception ignored) {
        }
        return false;
    }
}
