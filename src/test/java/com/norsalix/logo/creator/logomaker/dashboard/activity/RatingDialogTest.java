/*
 * Presses back on MainActivity with ads removed, which shows a framework AlertDialog holding a
 * RatingBar and an EditText instead of the exit dialog. A low rating with text leads to an
 * AppCompat feedback dialog, whose positive button starts a chooser around a SEND_MULTIPLE mail
 * with two attachments from the app's provider. A top rating opens the market page instead. Either
 * way DialogPrefs records "review" as "yes", and from then on back shows the exit dialog. The exit
 * dialog also appears while ads apply or while the dialog key is 5. find walks a view tree to
 * reach the rating controls.
 */
package com.norsalix.logo.creator.logomaker.dashboard.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.host.HostDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Scanner;

import app.util.DialogPrefs;
import app.util.RemoteConfigPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** MainActivity's back offers the rating dialog, whose stars lead to feedback or the store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RatingDialogTest {

    @Test
    public void twoStarsOpenTheFeedbackMailAndBackThenShowsTheExitDialog() throws Exception {
        try (HostDriver driver = new HostDriver("rating-2")) {
            // The ads flag is written before start so that MainActivity sees it from the
            // beginning.
            MainActivity main = startWithAdsRemoved(driver);
            main.onBackPressed();
            // The dialog is read straight after onBackPressed with no settle, so it is shown
            // during the back call itself.
            AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
            // find searches the decor view depth-first and returns the first RatingBar and the
            // first EditText it meets.
            find(rating.getWindow().getDecorView(), RatingBar.class).setRating(2);
            find(rating.getWindow().getDecorView(), EditText.class).setText("too few fonts");
            rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            driver.settle();
            // The flag is written when the rating is submitted, before the feedback dialog's own
            // button is pressed.
            assertEquals("yes", DialogPrefs.getString(main, "review"));

            // Unlike the rating dialog this one is an androidx AlertDialog, so its title is read
            // through appcompat's alertTitle id.
            androidx.appcompat.app.AlertDialog feedback = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(feedback.isShowing());
            assertEquals("Feedback of Logo Maker", ((TextView) feedback.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            driver.settle();
            // The newest outside intent is the chooser that the feedback button started; the mail
            // it wraps carries the typed text.
            Intent chooser = driver.otherIntents.get(driver.otherIntents.size() - 1);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
            assertEquals("too few fonts", mail.getStringExtra(Intent.EXTRA_TEXT));
            ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            // Both attachments must be content URIs under the package's ".provider" authority and
            // must open through the content resolver; the first one is the device information.
            assertEquals(2, attached.size());
            for (Uri uri : attached) {
                assertEquals(main.getPackageName() + ".provider", uri.getAuthority());
                assertNotNull(main.getContentResolver().openInputStream(uri));
            }
            // The device info gives the manifest's version
            assertTrue(new Scanner(main.getContentResolver().openInputStream(attached.get(0))).useDelimiter("\\A").next().contains("App version: 1.3 (1)\n"));

            // Reviewed: back now offers the exit dialog
            main.onBackPressed();
            // Once "review" is "yes", back skips the rating dialog.
            assertExitDialog();
        }
    }

    @Test
    public void fiveStarsOpenTheStorePage() throws Exception {
        try (HostDriver driver = new HostDriver("rating-5")) {
            MainActivity main = startWithAdsRemoved(driver);
            main.onBackPressed();
            AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
            find(rating.getWindow().getDecorView(), RatingBar.class).setRating(5);
            rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            driver.settle();

            // Five stars start a VIEW of the market URI, and MainActivity stays current, so
            // opening the store does not finish the dashboard.
            Intent store = driver.otherIntents.get(driver.otherIntents.size() - 1);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), store.getData());
            assertEquals("yes", DialogPrefs.getString(main, "review"));
            assertSame(main, driver.current());
        }
    }

    @Test
    public void backShowsTheExitDialogWhileAdsApplyOrTheDialogKeyIsFive() throws Exception {
        try (HostDriver driver = new HostDriver("rating-exit")) {
            // Started without the ads flag, so back shows the exit dialog.
            MainActivity main = (MainActivity) driver.start(MainActivity.class);
            main.onBackPressed();
            assertExitDialog();
            // Each dialog is dismissed so that the next getLatestDialog check sees the dialog from
            // the next back press.
            ShadowDialog.getLatestDialog().dismiss();

            RemoteConfigPrefs.putBoolean2(main, "is_ads_removed", true);
            // With ads removed, a dialog key of 5 still leads to the exit dialog.
            DialogPrefs.getPrefs(main).edit().putInt(DialogPrefs.dialogKey, 5).commit();
            main.onBackPressed();
            assertExitDialog();
            ShadowDialog.getLatestDialog().dismiss();

            DialogPrefs.getPrefs(main).edit().putInt(DialogPrefs.dialogKey, 4).commit();
            main.onBackPressed();
            // At 4 the latest dialog is a framework AlertDialog again, the type the rating dialog
            // was cast to above.
            assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        }
    }

    private static MainActivity startWithAdsRemoved(HostDriver driver) {
        Context context = RuntimeEnvironment.getApplication();
        RemoteConfigPrefs.putBoolean2(context, "is_ads_removed", true);
        return (MainActivity) driver.start(MainActivity.class);
    }

    /** The latest dialog is the showing exit dialog with its Yes and Cancel. */
    private static void assertExitDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The exit dialog is recognised by its yes and tv_cancel views rather than by its class.
        assertNotNull(dialog.findViewById(R.id.yes));
        assertNotNull(dialog.findViewById(R.id.tv_cancel));
    }

    /**
     * Depth-first and pre-order: the view itself if it matches, otherwise the first match among
     * its children in index order, or null when the subtree holds none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
