/*
 * Runs the app's launch under Robolectric through a HostDriver named per test, and checks the
 * whole hand-off from splash to dashboard. Along the way it checks storage permission handling,
 * the sticker files written under DCIM, and the single getlogo request, whose body is cached in
 * PrefStore and parsed into BaseActivity.serverDataList. Each test opens its driver in
 * try-with-resources, so the driver is closed even when an assertion fails. The three scenarios
 * are permissions granted, permissions denied and then granted through the app's own dialog, and
 * the content server stopped.
 */
package com.norsalix.logo.creator.logomaker.host;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.karumi.dexter.DexterActivity;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.dashboard.activity.MainActivity;
import com.norsalix.logo.creator.logomaker.main.activity.BaseActivity;
import com.norsalix.logo.creator.logomaker.main.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.PrefStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Splash, countdown, dashboard set up from the content server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    /**
     * Exact URL the app is expected to request. The tests compare driver.requestedUrls to a list
     * of it, so any change to the host, path or query the app uses breaks them.
     */
    private static final String GETLOGO = "http://logos.example/api/getlogo";

    @Test
    public void splashCountdownOpensDashboardThatCachesGetlogo() throws Exception {
        try (HostDriver driver = new HostDriver("launch")) {
            // With the clock capped at 4 seconds, start returns while the splash countdown is
            // still pending, so only the splash is open. Raising the cap to 10 seconds before
            // settle lets the countdown fire.
            driver.clockLimitMillis = 4_000;
            Activity splash = driver.start(SplashScreenActivity.class);
            assertTrue(splash instanceof SplashScreenActivity);
            assertEquals(1, driver.opened.size());

            driver.clockLimitMillis = 10_000;
            driver.settle();
            // Expected order is splash, then dashboard, then Dexter's permission activity launched
            // by the dashboard. The grant asserted next comes through that request.
            assertEquals(Arrays.asList(SplashScreenActivity.class, MainActivity.class, DexterActivity.class), classes(driver.opened));
            assertTrue(splash.isDestroyed());
            MainActivity main = (MainActivity) driver.current();

            assertEquals(PackageManager.PERMISSION_GRANTED, main.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE));
            // A launch_count of 1 shows the dashboard counted exactly one launch, even though the
            // splash ran first.
            assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt("launch_count", 0));
            // The loop checks bh1 to bh7 one by one, so a failure message names the missing file.
            assertTrue(sticker("sticker/cat30").isDirectory());
            for (int k = 1; k <= 7; k++) {
                assertTrue("bh" + k, sticker("category1/bh" + k + ".png").isFile());
            }
            assertEquals(Arrays.asList(GETLOGO), driver.requestedUrls);
            // read fetches the body straight from driver.apiBase, while the app asked GETLOGO. The
            // text cached under jsonData must match that body exactly.
            assertEquals(read(driver.apiBase + "/api/getlogo"), new PrefStore(main).getString("jsonData"));
            // One entry shows the cached JSON was also parsed, not only stored.
            assertEquals(1, BaseActivity.serverDataList.size());

            assertTrue(main.findViewById(R.id.lay_template).isShown());
            assertTrue(main.findViewById(R.id.lay_poster).isShown());
            assertTrue(main.findViewById(R.id.lay_photos).isShown());
            // screens maps each activity to a PNG capture. assertDrawn fails on a missing file or
            // a single-colour image.
            assertDrawn(driver.screens.get(splash));
            assertDrawn(driver.screens.get(main));
        }
    }

    @Test
    public void deniedPermissionsLeadThroughSettingsToTheAppsOwnRequestThatWritesStickers() throws Exception {
        try (HostDriver driver = new HostDriver("launch-denied")) {
            // With allowPermissions false the Dexter request is denied. The dashboard then shows
            // its Need Permissions alert and neither fetches getlogo nor fills serverDataList.
            driver.allowPermissions = false;
            MainActivity main = (MainActivity) driver.start(MainActivity.class);
            AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Need Permissions", ((ShadowAlertDialog) Shadow.extract(denied)).getTitle().toString());
            assertTrue(driver.requestedUrls.isEmpty());
            assertNull(BaseActivity.serverDataList);

            // GOTO SETTINGS; the user comes back without granting
            denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            driver.settle();
            // The settings intent is not opened as an activity but recorded in otherIntents, and
            // the last entry is the one just fired.
            Intent settings = driver.otherIntents.get(driver.otherIntents.size() - 1);
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
            // RESULT_CANCELED models the user leaving settings without granting, so no sticker
            // file may appear.
            shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
            driver.settle();
            assertFalse(sticker("category1/bh1.png").exists());

            // The app's own dialog asks again, and this time the user allows
            driver.allowPermissions = true;
            // allowPermissions is switched before the click, so the request triggered by the app's
            // ok button is granted.
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            driver.settle();
            for (int k = 1; k <= 7; k++) {
                assertTrue("bh" + k, sticker("category1/bh" + k + ".png").isFile());
            }
            // Still exactly one getlogo request: the denied path made none, so the fetch happens
            // only after the grant.
            assertEquals(Arrays.asList(GETLOGO), driver.requestedUrls);
            assertEquals(1, BaseActivity.serverDataList.size());
        }
    }

    @Test
    public void failedGetlogoIsTriedOnceMoreAndCachesNothing() throws Exception {
        try (HostDriver driver = new HostDriver("launch-unreachable")) {
            // With the server stopped, getlogo fails. The app tries once more, which gives two
            // identical entries, and leaves jsonData empty and serverDataList null.
            driver.server.stop();
            driver.start(MainActivity.class);

            assertEquals(Arrays.asList(GETLOGO, GETLOGO), driver.requestedUrls);
            // The application context is used because this test keeps no activity reference. An
            // empty string means nothing was cached.
            assertTrue(new PrefStore(RuntimeEnvironment.getApplication()).getString("jsonData").isEmpty());
            assertNull(BaseActivity.serverDataList);
        }
    }

    private static File sticker(String path) {
        // Resolves a path under the hidden .Logo Maker Stickers folder in the public DCIM
        // directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/" + path);
    }

    /**
     * Keeps the activities' order, so the opened sequence can be compared with a list of expected
     * classes.
     */
    private static List<Class<?>> classes(List<Activity> activities) {
        Class<?>[] classes = new Class<?>[activities.size()];
        for (int i = 0; i < classes.length; i++) {
            classes[i] = activities.get(i).getClass();
        }
        return Arrays.asList(classes);
    }

    private static String read(String url) throws Exception {
        // Reads the whole response body as UTF-8, giving the expected text without going through
        // the app.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The PNG exists and is a drawn screen, not one flat colour. */
    private static void assertDrawn(File png) {
        // decodeFile returns null for a missing or unreadable file, so the loops below then throw
        // instead of reaching the assertion.
        Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
        Set<Integer> colours = new HashSet<>();
        // Samples every eighth pixel in both directions. A 64x64 image, for example, gives 8x8 =
        // 64 samples.
        for (int y = 0; y < bitmap.getHeight(); y += 8) {
            for (int x = 0; x < bitmap.getWidth(); x += 8) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        // More than one distinct sampled colour counts as drawn. The message includes the count to
        // help diagnose a failure.
        assertTrue(png + " has " + colours.size() + " colours", colours.size() > 1);
    }
}
