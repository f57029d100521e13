/*
 * Robolectric tests run the dashboard and premium screen through HostDriver. They show that
 * tapping the price alone leaves ads on. A purchase recorded with
 * BillingClient.recordPurchaseForTest stores is_ads_removed, which makes AdGate.shouldShowAd
 * false, opens the success dialog and hides the dashboard's premium icon. The other tests call
 * AdGate directly, with state held in RemoteConfigPrefs and in MyApp's public interstitialAd
 * field, which the tests write and AdGate reads and clears.
 */
package com.norsalix.logo.creator.logomaker.premium;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.dashboard.activity.MainActivity;
import com.norsalix.logo.creator.logomaker.host.HostDriver;
import com.norsalix.logo.creator.logomaker.main.activity.ExitActivity;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.util.AdGate;
import app.util.RemoteConfigPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The premium screen, the billing stand-in's answers and the ads they switch off. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumTest {
    /**
     * Product id handed to recordPurchaseForTest; the asserts after that call show that recording
     * this id is what turns ads off.
     */
    private static final String REMOVE_ADS = "com.pixelcreator.premium.removeads";

    @Test
    public void unpaidTapKeepsAdsAndARecordedPurchaseRemovesThemAndThePremiumButton() throws Exception {
        // HostDriver is closed by try-with-resources when the test ends, even if an assert fails.
        try (HostDriver driver = new HostDriver("premium")) {
            MainActivity main = (MainActivity) driver.start(MainActivity.class);
            View premiumIcon = main.findViewById(R.id.iv_premium);
            assertEquals(View.VISIBLE, premiumIcon.getVisibility());

            premiumIcon.performClick();
            driver.settle();
            PremiumActivity premium = (PremiumActivity) driver.current();
            TextView price = premium.findViewById(R.id.txt_cost);
            assertEquals("Upgrade Now Not Found Not Found", price.getText().toString());

            // Past the one-second tap guard; the purchase starts on a coroutine
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100));
            price.performClick();
            // The purchase runs on a coroutine, so one settle may not reach the PRICE log; this
            // loop settles up to 100 times and stops at the first log, so a log that never comes
            // ends in the assert below instead of a hang.
            for (int i = 0; i < 100 && ShadowLog.getLogsForTag("PRICE").isEmpty(); i++) {
                driver.settle();
            }
            assertFalse(ShadowLog.getLogsForTag("PRICE").isEmpty());
            // One more settle lets any work after the log finish before the checks that nothing
            // was stored.
            driver.settle();
            // contains2 being false means the tap stored no key at all, not even false.
            assertFalse(RemoteConfigPrefs.contains2(premium, "is_ads_removed"));
            assertTrue(AdGate.shouldShowAd(premium));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            assertSame(premium, driver.current());

            // The purchase arrives while the premium screen is still current, so the stored flag,
            // the dialog and the hidden icon all come from that one recorded product.
            BillingClient.recordPurchaseForTest(REMOVE_ADS);
            driver.settle();
            assertTrue(RemoteConfigPrefs.getBoolean2(premium, "is_ads_removed"));
            assertFalse(AdGate.shouldShowAd(premium));
            AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(success.isShowing());
            // Only the start of the message is fixed; the dialog may add more text after it.
            assertTrue(((TextView) success.findViewById(android.R.id.message)).getText().toString().startsWith("Now you are Premium User!!"));

            // OK leaves the premium screen; the dashboard resumes without its premium button
            success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            driver.settle();
            // premiumIcon is the view looked up before leaving the dashboard; the same instance is
            // checked after the dashboard resumes.
            assertTrue(premium.isDestroyed());
            assertSame(main, driver.current());
            assertEquals(View.GONE, premiumIcon.getVisibility());
        }
    }

    @Test
    public void onlyAStoredTrueRemovesAds() {
        // Robolectric gives each test a fresh application, so is_ads_removed is absent here and
        // the first check sees the default.
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(AdGate.shouldShowAd(context));
        // A stored false behaves like an absent key; only the true at the next step stops ads.
        RemoteConfigPrefs.putBoolean2(context, "is_ads_removed", false);
        assertTrue(AdGate.shouldShowAd(context));
        RemoteConfigPrefs.putBoolean2(context, "is_ads_removed", true);
        assertFalse(AdGate.shouldShowAd(context));
    }

    @Test
    public void launchWithAdGoesOnAtOnceWithoutAnAdAndAfterTheShownAdIsDismissed() {
        Context context = RuntimeEnvironment.getApplication();
        // The same Intent instance is passed every time, so assertSame proves AdGate starts the
        // caller's intent and not a copy.
        Intent next = new Intent(context, ExitActivity.class);

        // No ad loaded: start and finish at once; finish=false keeps the caller
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AdGate.launchWithAd(caller, next, true, "");
        assertSame(next, shadowOf(caller).getNextStartedActivity());
        assertTrue(caller.isFinishing());
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        AdGate.launchWithAd(caller, next, false, "");
        assertSame(next, shadowOf(caller).getNextStartedActivity());
        assertFalse(caller.isFinishing());

        // An ad loaded: it is shown, and the caller goes on only when it is dismissed
        FakeAd ad = new FakeAd();
        // Setting this field is all it takes for AdGate to treat an ad as loaded.
        MyApp.getInstance().interstitialAd = ad;
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        AdGate.launchWithAd(caller, next, true, "");
        assertSame(caller, ad.shownOn);
        // While the ad is showing, nothing has started and the caller is not finishing; everything
        // waits for the callback.
        assertNull(shadowOf(caller).getNextStartedActivity());
        assertFalse(caller.isFinishing());
        // Calling the callback that AdGate registered on FakeAd stands for the user closing the
        // ad.
        ad.callback.onAdDismissedFullScreenContent();
        assertSame(next, shadowOf(caller).getNextStartedActivity());
        assertTrue(caller.isFinishing());
        // AdGate clears the field after dismissal, so a loaded ad is shown at most once.
        assertNull(MyApp.getInstance().interstitialAd);

        // Ads removed: a loaded ad is not shown
        ad = new FakeAd();
        MyApp.getInstance().interstitialAd = ad;
        // The flag is stored after the ad is placed, so this shows the flag being read when
        // launchWithAd is called, not when the ad loads.
        RemoteConfigPrefs.putBoolean2(context, "is_ads_removed", true);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        AdGate.launchWithAd(caller, next, true, "");
        assertNull(ad.shownOn);
        assertSame(next, shadowOf(caller).getNextStartedActivity());
        assertTrue(caller.isFinishing());
    }

    /** A loaded ad that records where it is shown and keeps AdGate's full-screen callback. */
    private static class FakeAd extends InterstitialAd {
        /**
         * Stays null until show is called, which is what the check that the ad was skipped relies
         * on.
         */
        Activity shownOn;
        FullScreenContentCallback callback;

        /**
         * Keeps the callback instead of registering it anywhere, so the test decides when
         * dismissal happens.
         */
        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /**
         * Records the activity and displays nothing, so the flow stops until the test fires the
         * kept callback.
         */
        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }
}
