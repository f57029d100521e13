/*
 * Robolectric tests open ShareImageActivity and SaveAndShareActivity through HostDriver, with a
 * "uri" extra pointing at a one-colour PNG that @Before writes to the editor's save folder.
 * Previews are checked by reading one pixel, and outgoing shares, mail and store links by the
 * intents in driver.otherIntents. deviceWith sets the package manager so that only chosen apps
 * resolve. Each test must call open exactly once: it creates the driver that tearDown closes.
 */
package com.norsalix.logo.creator.logomaker.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.dashboard.activity.MainActivity;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.host.HostDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.last;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.pixel;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.solid;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.writePng;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share screens opened with a saved logo, as the editor's save opens them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * An opaque colour, so pixel reads of the preview and of the file compare exactly.
     */
    private static final int LOGO = 0xff2266aa;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned only in open; a test that never calls open would fail in tearDown on a null driver.
     */
    private HostDriver driver;
    private File png;

    @Before
    public void saveALogo() throws Exception {
        // Where and as the editor's save writes it
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/Mydesigns");
        // The result of mkdirs is ignored, since the folder may already exist.
        dir.mkdirs();
        png = new File(dir, "thumb-1.png");
        writePng(png, LOGO);
    }

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void shareImagePreviewsTheLogoSharesItAndGoesHome() throws Exception {
        ShareImageActivity share = (ShareImageActivity) open("share-image", ShareImageActivity.class);
        // shown samples pixel (1, 1) of the preview, so the screen must display the very file
        // passed in the uri extra.
        assertEquals(LOGO, shown(share, R.id.image));
        assertTrue(share.findViewById(R.id.btn_remowatermark).isShown());

        // Only one other app is installed, and it handles image sends; the first tap targets a
        // package that is absent, so it gives a toast and no intent.
        deviceWith("com.whatsapp", new IntentFilter(Intent.ACTION_SEND, "image/*"));
        share.findViewById(R.id.iv_facebook).performClick();
        assertEquals("Facebook doesn't installed!", ShadowToast.getTextOfLatestToast());
        // otherIntents holds intents bound for other apps; its being empty proves the failed tap
        // sent nothing out.
        assertEquals(0, driver.otherIntents.size());
        share.findViewById(R.id.iv_whatsapp).performClick();
        driver.settle();
        assertEquals("com.whatsapp", assertSharesLogo(last(driver.otherIntents)).getPackage());
        share.findViewById(R.id.iv_more).performClick();
        driver.settle();
        // The "more" button wraps the same send in a chooser; chosen unwraps it for the same
        // checks.
        assertSharesLogo(chosen(last(driver.otherIntents)));

        share.findViewById(R.id.iv_home).performClick();
        driver.settle();
        // Index 0 is the share screen started by open; index 1 is the next activity started, the
        // dashboard.
        Activity main = driver.opened.get(1);
        assertTrue(main instanceof MainActivity);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking keeps the check to these two flags; other flags on the intent do not matter.
        assertEquals(flags, main.getIntent().getFlags() & flags);
    }

    @Test
    public void moodFeedbackOpensTheMailAndHidesOnReturn() throws Exception {
        // The panel shows once the user has rated
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isRated", true).commit();
        ShareImageActivity share = (ShareImageActivity) open("share-mood", ShareImageActivity.class);
        assertTrue(share.findViewById(R.id.lay_feedback).isShown());
        // The good mood shows its own section, hides the bad one and the lay_show block, and turns
        // the label green1.
        share.findViewById(R.id.lay_mood_good_show).performClick();
        assertFalse(share.findViewById(R.id.lay_show).isShown());
        assertTrue(share.findViewById(R.id.lay_UseGood).isShown());
        assertFalse(share.findViewById(R.id.lay_UseBad).isShown());
        assertEquals(ContextCompat.getColor(app, R.color.green1), ((TextView) share.findViewById(R.id.txt_good_show)).getCurrentTextColor());

        share.findViewById(R.id.lay_TabGood).performClick();
        driver.settle();
        Intent mail = last(driver.otherIntents);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString(), mail.getDataString().startsWith("mailto:feedback@mail.example"));
        // Sending feedback also stores feedBack = true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("feedBack", false));
        // Even a cancelled result from the mail app hides the feedback panel.
        shadowOf(share).receiveResult(mail, Activity.RESULT_CANCELED, null);
        assertFalse(share.findViewById(R.id.lay_feedback).isShown());
    }

    @Test
    public void removeWatermarkAsksForARatingUntilRatedThenRewritesTheLogo() throws Exception {
        ShareImageActivity share = (ShareImageActivity) open("share-watermark", ShareImageActivity.class);
        share.findViewById(R.id.btn_remowatermark).performClick();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rating bar is found by walking the dialog's view tree; five stars plus the positive
        // button lead to the store link.
        stars(rating.getWindow().getDecorView()).setRating(5);
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        assertEquals("market://details?id=" + app.getPackageName(), last(driver.otherIntents).getDataString());
        // Before rating, the tap leaves the saved file untouched.
        assertEquals(LOGO, pixel(png));

        // Rated: the logo is written again from the editor's last drawing, without the watermark
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("rate_us", true).commit();
        // A static field, so the screen reads the bitmap that was set here before the tap.
        LogoActivitynew.logoBitmap = solid(Color.YELLOW);
        share.findViewById(R.id.btn_remowatermark).performClick();
        driver.settle();
        assertEquals(Color.YELLOW, pixel(png));
        assertEquals(Color.YELLOW, shown(share, R.id.image));
    }

    @Test
    public void saveAndSharePreviewsSharesAndAsksForARatingOnBack() throws Exception {
        SaveAndShareActivity share = (SaveAndShareActivity) open("save-and-share", SaveAndShareActivity.class);
        assertEquals(LOGO, shown(share, R.id.share_img));

        IntentFilter store = new IntentFilter(Intent.ACTION_VIEW);
        store.addDataScheme("https");
        // The store handles https VIEW links, which the rating dialog's link below uses; the
        // messaging app stays uninstalled, hence the toast.
        deviceWith("com.android.vending", store);
        share.findViewById(R.id.iv_whatsapp).performClick();
        assertEquals("WhatsApp doesn't installed!", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.iv_more).performClick();
        driver.settle();
        assertSharesLogo(chosen(last(driver.otherIntents)));

        // Back asks for a rating; Rate now opens the store and stays
        share.findViewById(R.id.iv_back).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // button2 is the dialog's rate button: it closes the dialog and sends the store link, and
        // the screen stays open.
        rating.findViewById(R.id.button2).performClick();
        driver.settle();
        assertFalse(rating.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), last(driver.otherIntents).getDataString());
        assertSame(share, driver.current());
        // Rated, back leaves at once
        share.findViewById(R.id.iv_back).performClick();
        driver.settle();
        assertTrue(share.isDestroyed());
    }

    @Test
    public void saveAndShareHomeAfterLaterOpensTheDashboard() throws Exception {
        SaveAndShareActivity share = (SaveAndShareActivity) open("save-and-share-home", SaveAndShareActivity.class);
        share.findViewById(R.id.iv_home).performClick();
        // button1 is the "later" choice: the screen finishes and the dashboard starts with ToHome
        // true.
        ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
        driver.settle();
        assertTrue(share.isDestroyed());
        Activity main = driver.opened.get(1);
        assertTrue(main instanceof MainActivity);
        assertTrue(main.getIntent().getBooleanExtra("ToHome", false));
    }

    private Activity open(String name, Class<? extends Activity> screen) throws Exception {
        driver = new HostDriver(name);
        // The extra holds the file Uri as a string, not a parsed Uri.
        return driver.start(new Intent(app, screen).putExtra("uri", Uri.fromFile(png).toString()));
    }

    private Intent assertSharesLogo(Intent send) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The send carries the saved file's Uri itself as the stream.
        assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
        return send;
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static int shown(Activity screen, int id) {
        // Reading pixel (1, 1) needs a bitmap of at least 2×2, or getPixel throws.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap().getPixel(1, 1);
    }

    /**
     * Depth-first search that returns the first RatingBar in child order, or null if the tree has
     * none.
     */
    private static RatingBar stars(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        // The instanceof test is repeated on every pass, so a view that is not a group skips the
        // loop and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RatingBar found = stars(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A device where an intent that no app handles fails to start, with the system's chooser and
     * permission screen and, of the other apps, only pkg.
     */
    private void deviceWith(String pkg, IntentFilter filter) {
        // With checkActivities(true), Robolectric throws when an intent resolves to no activity.
        // The system chooser and permission screen are installed so that those intents still
        // start.
        install(new ComponentName("android", "com.android.internal.app.ChooserActivity"), new IntentFilter(Intent.ACTION_CHOOSER));
        install(new ComponentName("org.robolectric.permissioncontroller", "Grant"), new IntentFilter(PackageManager.ACTION_REQUEST_PERMISSIONS));
        install(new ComponentName(pkg, pkg + ".Main"), filter);
        shadowOf(app).checkActivities(true);
    }

    private void install(ComponentName component, IntentFilter filter) {
        // An implicit startActivity only matches filters with CATEGORY_DEFAULT, so every installed
        // filter gets it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // addActivityIfNotPresent lets deviceWith be called more than once without adding the same
        // component twice.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }
}
