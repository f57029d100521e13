/*
 * Drives PosterBackgroundActivity, the background picker that LogoActivitynew opens, and checks
 * the extras returned to the editor for each choice: a ratio tile, a catalogue image, a palette
 * colour, a gallery pick or a camera photo. Many steps reuse helpers from BackgroundActivityTest
 * that take the driver and the screen. open either starts a fresh driver and editor, when given a
 * name, or reuses the current pair, when given null. Tests that reopen the picker therefore depend
 * on the fields set by their first call.
 */
package com.norsalix.logo.creator.logomaker.poster.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.host.HostDriver;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.assertCatalogueCrop;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.assertGalleryPickCroppedWithoutPermission;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.assertPhotoCroppedAfterProcessDeath;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.assertTriesPacedUntilClosed;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.handBackCrop;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.handBackGalleryPick;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.handBackPhoto;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.installCamera;
import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's change-background screen and the result bundle each choice returns. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterBackgroundActivityTest {
    /**
     * Set only by open when it is given a name. Every test must make such a call first, or
     * tearDown's close throws NullPointerException.
     */
    private HostDriver driver;
    /**
     * The activity the picker must return to. assertReturned checks that it is current again.
     */
    private LogoActivitynew editor;

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void ratioThenCatalogueImageCroppedToThatRatio() throws Exception {
        PosterBackgroundActivity poster = open("poster-catalogue");
        // The picker receives the editor's ratio, 1:1 from the launch extras in open.
        assertEquals("1:1", poster.getIntent().getStringExtra("ratio"));
        // The image2 tile finishes the picker at once with ratio 16:9, an empty profile and colour
        // #4682B4.
        poster.findViewById(R.id.image2).performClick();
        driver.settle();
        assertReturned(poster, "16:9", "", "#4682B4");

        // Opened again, it crops a catalogue image to the editor's new ratio
        poster = open(null);
        // Reopened from the same editor, the picker is handed 16:9, so the editor took its ratio
        // from the previous result.
        assertEquals("16:9", poster.getIntent().getStringExtra("ratio"));
        RecyclerView rows = poster.findViewById(R.id.recyclerView);
        // Row 1's see-more link opens a dialog of that row's images. Item 3 there is expected to
        // go to crop as bg7.png at 16:9.
        rows.getChildAt(1).findViewById(R.id.seeMoreTextView).performClick();
        driver.settle();
        Dialog more = ShadowDialog.getLatestDialog();
        ((RecyclerView) more.findViewById(R.id.rv_sub_list)).getChildAt(3).findViewById(R.id.cv_image).performClick();
        driver.settle();
        assertCatalogueCrop(driver, "bg7.png", 16, 9);

        // The returned result carries the crop output URI as profile and an empty colour, with
        // ratio 1:1.
        Uri output = handBackCrop(driver, poster);
        assertReturned(poster, "1:1", output.toString(), "");
    }

    @Test
    public void paletteColourIsReturnedWithTheEditorsRatio() throws Exception {
        PosterBackgroundActivity poster = open("poster-colour");
        // ll_color opens a palette dialog. Choosing item 5 closes the dialog and returns #FDF5E6
        // with the 1:1 ratio and an empty profile.
        poster.findViewById(R.id.ll_color).performClick();
        driver.settle();
        Dialog colours = ShadowDialog.getLatestDialog();
        ((RecyclerView) colours.findViewById(R.id.rv_sub_list)).getChildAt(5).findViewById(R.id.cv_image).performClick();
        driver.settle();
        assertFalse(colours.isShowing());
        assertReturned(poster, "1:1", "", "#FDF5E6");
    }

    @Test
    public void galleryAndCameraImagesAreCroppedAndReturned() throws Exception {
        PosterBackgroundActivity poster = open("poster-gallery");
        // The helper completes a gallery pick and crop without a storage grant and returns the
        // crop output, which becomes profile.
        Uri output = assertGalleryPickCroppedWithoutPermission(driver, poster);
        assertReturned(poster, "1:1", output.toString(), "");

        installCamera();
        poster = open(null);
        poster.findViewById(R.id.ll_camera).performClick();
        driver.settle();
        Uri photo = handBackPhoto(driver, poster);
        // The photo handed back must be the same URI passed to UCrop as input, so the camera
        // result goes straight to cropping.
        assertEquals(photo, last(driver.otherIntents).getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        output = handBackCrop(driver, poster);
        assertReturned(poster, "1:1", output.toString(), "");

        // The lambda clears the static cameraImageName, the state a restarted process would start
        // with, before the helper checks that the photo is still cropped.
        assertPhotoCroppedAfterProcessDeath(driver, open(null), () -> PosterBackgroundActivity.cameraImageName = null);
    }

    @Test
    public void unreachableCatalogueIsAskedForEveryTwoSecondsUntilTheScreenCloses() throws Exception {
        // The first picker is opened and closed only to set up the driver and editor. Stopping the
        // server and clearing the URL log means only the reopened picker's requests are counted.
        open("poster-offline").finish();
        driver.settle();
        driver.server.stop();
        driver.requestedUrls.clear();
        assertTriesPacedUntilClosed(driver, open(null));
    }

    @Test
    public void lostCropStaysAndBackReturnsNothing() throws Exception {
        PosterBackgroundActivity poster = open("poster-back");
        poster.findViewById(R.id.ll_gallary).performClick();
        driver.settle();
        handBackGalleryPick(driver, poster);
        // An OK result with an empty intent is a crop that gave no output. The picker shows a
        // toast and stays current.
        shadowOf(poster).receiveResult(last(driver.otherIntents), Activity.RESULT_OK, new Intent());
        driver.settle();
        assertEquals("Image Not Retrived", ShadowToast.getTextOfLatestToast());
        assertSame(poster, driver.current());

        // The first back only hides the ratio tiles
        poster.onBackPressed();
        driver.settle();
        assertFalse(poster.findViewById(R.id.image_container).isShown());
        assertSame(poster, driver.current());
        // The second back closes the picker without setting a result, so RESULT_CANCELED and a
        // null intent remain.
        poster.onBackPressed();
        driver.settle();
        assertSame(editor, driver.current());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(poster).getResultCode());
        assertNull(shadowOf(poster).getResultIntent());
    }

    /** The editor (as a colour background opens it) and its Background button. */
    private PosterBackgroundActivity open(String name) throws Exception {
        // A name starts a new driver and launches the editor with ratio 1:1, colour #32CD32 and
        // loadUserFrame true. A null name reuses the existing editor, whose ratio may have changed
        // from earlier results.
        if (name != null) {
            driver = new HostDriver(name);
            editor = (LogoActivitynew) driver.start(new Intent(RuntimeEnvironment.getApplication(), LogoActivitynew.class)
                    .putExtra("ratio", "1:1").putExtra("position", 0).putExtra("sizeposition", 0)
                    .putExtra("profile", "").putExtra("hex", "#32CD32").putExtra("loadUserFrame", true));
        }
        editor.findViewById(R.id.btn_background).performClick();
        driver.settle();
        // The cast fails if btn_background led to anything other than the picker.
        return (PosterBackgroundActivity) driver.current();
    }

    /**
     * Requires the picker to have finished back to the editor with RESULT_OK. position must be 0,
     * and the -1 default there catches a missing key. loadUserFrame must be true, as in the launch
     * extras.
     */
    private void assertReturned(PosterBackgroundActivity poster, String ratio, String profile, String color) {
        assertTrue(poster.isDestroyed());
        assertSame(editor, driver.current());
        assertEquals(Activity.RESULT_OK, shadowOf(poster).getResultCode());
        Bundle result = shadowOf(poster).getResultIntent().getExtras();
        assertEquals(ratio, result.getString("ratio"));
        assertEquals(0, result.getInt("position", -1));
        assertEquals(profile, result.getString("profile"));
        assertEquals(color, result.getString("color"));
        assertTrue(result.getBoolean("loadUserFrame"));
    }
}
