/*
 * Drives MainActivity under Robolectric through a HostDriver that each test opens in
 * try-with-resources. The tests cover what the dashboard does without a network, which screen or
 * outside intent each tile and link starts, how the tap guard drops taps that come too close
 * together, and how back leads to the exit. goOffline swaps the active network for a disconnected
 * one. links narrows the driver's recorded outside intents to VIEW and CHOOSER actions. tap moves
 * the main looper's clock on before clicking, so each tap lands a known time after the previous
 * one. Every click is followed by driver.settle before anything is asserted.
 */
package com.norsalix.logo.creator.logomaker.dashboard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivity;
import com.norsalix.logo.creator.logomaker.host.HostDriver;
import com.norsalix.logo.creator.logomaker.main.activity.BaseActivity;
import com.norsalix.logo.creator.logomaker.main.activity.ExitActivity;
import com.norsalix.logo.creator.logomaker.poster.activity.SavedworkActivity;
import com.norsalix.logo.creator.logomaker.readymade.activity.LogoCatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.PrefStore;
import app.util.RemoteConfigPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard offline, its navigation and the exit through it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardTest {
    /**
     * The Robolectric application, used for the connectivity service, for PrefStore and for the
     * package name that the expected store addresses are built from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offlineLaunchAsksToTryAgainUntilCancelClosesTheApp() throws Exception {
        // Each driver gets its own name and is closed by try-with-resources, even when an
        // assertion fails.
        try (HostDriver driver = new HostDriver("dashboard-offline")) {
            // Going offline before start means the dashboard's first check already finds no
            // network; the empty requestedUrls confirms that nothing was fetched.
            goOffline();
            MainActivity main = (MainActivity) driver.start(MainActivity.class);
            AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(first.isShowing());
            assertTrue(driver.requestedUrls.isEmpty());

            // Try Again with the network still off dismisses this dialog and shows a new one, so
            // the test compares identities with assertNotSame as well as the showing flags.
            first.findViewById(R.id.buttonTryAgain).performClick();
            driver.settle();
            AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
            assertNotSame(first, again);
            assertFalse(first.isShowing());
            assertTrue(again.isShowing());
            assertTrue(driver.requestedUrls.isEmpty());

            // Cancel on the repeated dialog finishes MainActivity, and driver.current() becomes
            // null because no activity is left.
            again.findViewById(R.id.tv_cancel).performClick();
            driver.settle();
            assertTrue(main.isFinishing());
            assertNull(driver.current());
        }
    }

    @Test
    public void offlineAllowFromThePermissionDialogReusesTheCachedGetlogoAnswer() throws Exception {
        try (HostDriver driver = new HostDriver("dashboard-offline-cache")) {
            // A stored "jsonData" answer with exactly one category; the later size of 1 with no
            // requested URL shows that the list came from this cache and not from the network.
            new PrefStore(app).putString("jsonData", "{\"data\":[{\"cat_id\":\"9\",\"cat_name\":\"Cached\"}]}");
            goOffline();
            // With allowPermissions false the driver refuses the permission request, so the
            // dashboard falls back to its own dialog instead of loading.
            driver.allowPermissions = false;
            MainActivity main = (MainActivity) driver.start(MainActivity.class);

            // Settings and back without granting, then the app's own dialog asks again: Allow
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            driver.settle();
            // The newest outside intent is the one the positive button started; handing it back
            // with RESULT_CANCELED stands for returning from it without granting.
            shadowOf(main).receiveResult(driver.otherIntents.get(driver.otherIntents.size() - 1), Activity.RESULT_CANCELED, null);
            driver.settle();
            // Switched to true before ok is clicked, so the request made from the app's own dialog
            // succeeds and loading can go ahead offline.
            driver.allowPermissions = true;
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            driver.settle();

            assertEquals(1, BaseActivity.serverDataList.size());
            assertTrue(driver.requestedUrls.isEmpty());
        }
    }

    @Test
    public void tilesOpenTheirScreensAndTheAppLinksStartTheirIntents() throws Exception {
        try (HostDriver driver = new HostDriver("dashboard-tiles")) {
            MainActivity main = (MainActivity) driver.start(MainActivity.class);
            // Parallel arrays: tile k must open screens[k], and each screen is finished so that
            // main is current again before the next tap.
            int[] tiles = {R.id.lay_template, R.id.lay_poster, R.id.lay_photos};
            Class<?>[] screens = {LogoCatActivity.class, BackgroundActivity.class, SavedworkActivity.class};
            for (int k = 0; k < tiles.length; k++) {
                // The 1100 ms gap keeps every tap outside the one-second guard, so none of them is
                // dropped.
                tap(main, tiles[k], 1100);
                driver.settle();
                assertEquals(screens[k], driver.current().getClass());
                driver.current().finish();
                driver.settle();
                assertEquals(main, driver.current());
            }
            tap(main, R.id.iv_share, 1100);
            tap(main, R.id.iv_rate, 1100);
            tap(main, R.id.lay_more, 1100);
            driver.settle();

            // Share, rate and more each started one link, in tap order: a chooser wrapping a SEND
            // that carries the store page, a VIEW of the store page, and a VIEW of the developer
            // page.
            List<Intent> links = links(driver);
            assertEquals(3, links.size());
            Intent share = links.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_CHOOSER, links.get(0).getAction());
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), links.get(1).getDataString());
            assertEquals(Intent.ACTION_VIEW, links.get(2).getAction());
            assertTrue(links.get(2).getDataString().startsWith("https://play.google.com/store/apps/dev?id="));
        }
    }

    @Test
    public void offlineTemplatesAndBackgroundsToastUncountedWhileSavedWorkOpens() throws Exception {
        try (HostDriver driver = new HostDriver("dashboard-tiles-offline")) {
            MainActivity main = (MainActivity) driver.start(MainActivity.class);
            // The network is lost after start, so the dashboard loads normally and only the tile
            // taps meet the offline state.
            goOffline();
            tap(main, R.id.lay_template, 1100);
            tap(main, R.id.lay_poster, 1100);
            driver.settle();
            // One toast per blocked tile. MainActivity stays current, and the premiumDialogKey
            // count stays 0, so the failed taps added nothing to it.
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals("Please Check your internet connection...", ShadowToast.getTextOfLatestToast());
            assertEquals(main, driver.current());
            assertEquals(0, RemoteConfigPrefs.getInt3(main, RemoteConfigPrefs.premiumDialogKey));

            // Saved work still opens with the network off.
            tap(main, R.id.lay_photos, 1100);
            driver.settle();
            assertTrue(driver.current() instanceof SavedworkActivity);
        }
    }

    @Test
    public void everyGuardedTapRestartsTheOneSecondWindow() throws Exception {
        try (HostDriver driver = new HostDriver("dashboard-guard")) {
            MainActivity main = (MainActivity) driver.start(MainActivity.class);
            tap(main, R.id.iv_rate, 1100);   // accepted
            tap(main, R.id.iv_share, 600);   // ignored: 600 ms after the last tap
            tap(main, R.id.iv_share, 900);   // ignored: 1500 ms after the accepted tap, 900 after the ignored one
            tap(main, R.id.lay_more, 1100);  // accepted
            driver.settle();
            // Only the first and last taps got through: the ignored share taps restarted the
            // window, so the second one was still inside it even though it came 1500 ms after the
            // accepted tap.
            List<Intent> links = links(driver);
            assertEquals(2, links.size());
            assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), links.get(0).getDataString());
            assertTrue(links.get(1).getDataString().contains("/dev?id="));
        }
    }

    @Test
    public void backWithAdsShowsTheExitDialogWhoseYesEndsTheApp() throws Exception {
        try (HostDriver driver = new HostDriver("dashboard-exit")) {
            MainActivity main = (MainActivity) driver.start(MainActivity.class);
            // Nothing removes ads in this test, so back goes straight to the exit dialog; Yes
            // opens ExitActivity, which shows up in driver.opened.
            main.onBackPressed();
            driver.settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            driver.settle();

            Activity exit = driver.opened.get(driver.opened.size() - 1);
            assertTrue(exit instanceof ExitActivity);
            assertTrue(exit.isFinishing());
            assertTrue(main.isFinishing());
            assertNull(driver.current());
        }
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are DISCONNECTED detailed state, TYPE_WIFI, subtype 0, available true and
        // state DISCONNECTED, so getActiveNetworkInfo reports a network that is not connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /** The intents started for other apps, without the permission requests. */
    private static List<Intent> links(HostDriver driver) {
        // Keeps otherIntents in its recorded order, so index 0 is the earliest link started.
        List<Intent> links = new ArrayList<>();
        for (Intent intent : driver.otherIntents) {
            if (Intent.ACTION_VIEW.equals(intent.getAction()) || Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                links.add(intent);
            }
        }
        return links;
    }

    /** Moves the clock on by millis, then taps the view. */
    private static void tap(MainActivity main, int id, long millis) {
        // idleFor moves the paused main looper's clock on by millis and runs the tasks that fall
        // due in that time, so the click lands exactly that long after the previous step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        main.findViewById(id).performClick();
    }
}
