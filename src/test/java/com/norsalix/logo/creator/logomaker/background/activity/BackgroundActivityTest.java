/*
 * Robolectric tests that start BackgroundActivity through a HostDriver, click its views and call
 * settle after each step that starts work. They then check the URLs the screen requested, the
 * intents it sent to other apps, and its toasts and dialogs. Each test opens its own named driver
 * in try-with-resources. The static helpers take any Activity and play the parts of the crop
 * screen, the gallery and the camera by writing small solid images and returning them through
 * receiveResult. NATIVE graphics mode makes Bitmap encode and decode real pixels, which the pixel
 * comparisons depend on.
 */
package com.norsalix.logo.creator.logomaker.background.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.android.volley.RequestQueue;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.host.HostDriver;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BackgroundActivity's catalogue, image sources and colours up to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundActivityTest {
    /**
     * The only catalogue URL expected; every successful or failed catalogue load must request
     * exactly this.
     */
    static final String GETBACKGROUND = "http://backgrounds.example/api/getbackground";
    /**
     * Expected text for both a failed catalogue load and a failed image fetch.
     */
    static final String INTERNET = "Please make sure your internet is ON!!";

    /**
     * Expects two rows, COOL with three images and FRESH with four, with See more shown only on
     * FRESH. It then checks the See more dialog, a ratio tile and the custom size dialog.
     */
    @Test
    public void rowsSeeMoreAndRatioTiles() throws Exception {
        try (HostDriver driver = new HostDriver("bg-rows")) {
            BackgroundActivity bg = (BackgroundActivity) driver.start(BackgroundActivity.class);
            assertEquals(Arrays.asList(GETBACKGROUND), driver.requestedUrls);
            RecyclerView rows = bg.findViewById(R.id.recyclerView);
            // getChildCount counts laid-out views, so these checks assume every row fits on
            // Robolectric's screen.
            assertEquals(2, rows.getChildCount());
            assertRow(rows.getChildAt(0), "COOL", 3, View.GONE);
            assertRow(rows.getChildAt(1), "FRESH", 4, View.VISIBLE);

            // See more shows a dialog titled with its category and holding all four of its images;
            // back dismisses it.
            rows.getChildAt(1).findViewById(R.id.seeMoreTextView).performClick();
            driver.settle();
            Dialog more = ShadowDialog.getLatestDialog();
            assertEquals("FRESH", ((TextView) more.findViewById(R.id.tv_cat_name)).getText().toString());
            RecyclerView grid = more.findViewById(R.id.rv_sub_list);
            assertEquals(4, grid.getChildCount());
            more.findViewById(R.id.tv_back).performClick();
            assertFalse(more.isShowing());

            // The tiles crop the chosen image; with none chosen yet the download fails
            assertTrue(bg.findViewById(R.id.image_container).isShown());
            bg.findViewById(R.id.image2).performClick();
            driver.settle();
            // ratioText takes the tile's ratio before the fetch fails, so the choice holds even
            // though no crop starts.
            assertEquals("16:9", bg.ratioText);
            assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
            assertEquals("", last(driver.requestedUrls));
            assertTrue(driver.otherIntents.stream().noneMatch(BackgroundActivityTest::isCrop));

            // Custom size: left empty it chooses nothing; the typed size reduced to a ratio
            bg.findViewById(R.id.image6).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_conti).performClick();
            assertEquals("16:9", bg.ratioText);
            bg.findViewById(R.id.image6).performClick();
            Dialog size = ShadowDialog.getLatestDialog();
            ((EditText) size.findViewById(R.id.edit_width)).setText("1200");
            ((EditText) size.findViewById(R.id.edit_hieght)).setText("800");
            size.findViewById(R.id.btn_conti).performClick();
            driver.settle();
            assertFalse(size.isShowing());
            // 1200 and 800 share the divisor 400, giving 3 by 2.
            assertEquals("3:2", bg.ratioText);
        }
    }

    /**
     * A catalogue thumbnail should be downloaded and cropped at 1:1 with its pixels intact, and
     * the crop's output should open the editor as the profile with no colour.
     */
    @Test
    public void catalogueImageIsDownloadedCroppedAndEdited() throws Exception {
        try (HostDriver driver = new HostDriver("bg-catalogue")) {
            BackgroundActivity bg = (BackgroundActivity) driver.start(BackgroundActivity.class);
            RecyclerView thumbs = ((RecyclerView) bg.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyclerView);
            // Second tile of the first row, expected to be served as bg2.png.
            thumbs.getChildAt(1).findViewById(R.id.imageView).performClick();
            driver.settle();
            assertCatalogueCrop(driver, "bg2.png", 1, 1);

            Uri output = handBackCrop(driver, bg);
            assertEditorWith(driver, output.toString(), "");
        }
    }

    /**
     * The gallery, the camera, and the camera again across process death must each lead through a
     * 1:1 crop; the first two also reach the editor.
     */
    @Test
    public void galleryAndCameraImagesAreCroppedAndEdited() throws Exception {
        try (HostDriver driver = new HostDriver("bg-gallery-camera")) {
            BackgroundActivity bg = (BackgroundActivity) driver.start(BackgroundActivity.class);
            Uri output = assertGalleryPickCroppedWithoutPermission(driver, bg);
            assertEditorWith(driver, output.toString(), "");
            // Leaves the editor so the next source is tried from the same screen.
            driver.current().onBackPressed();
            driver.settle();

            // Must come before the camera click.
            installCamera();
            bg.findViewById(R.id.ll_camera).performClick();
            driver.settle();
            Uri photo = handBackPhoto(driver, bg);
            assertCrop(last(driver.otherIntents), 1, 1);
            assertEquals(photo, last(driver.otherIntents).getParcelableExtra(UCrop.EXTRA_INPUT_URI));
            output = handBackCrop(driver, bg);
            assertEditorWith(driver, output.toString(), "");
            driver.current().onBackPressed();
            driver.settle();

            // Clearing the static cameraImageName plays the part of process death, so the rebuilt
            // screen has to find the photo through its saved state.
            assertPhotoCroppedAfterProcessDeath(driver, bg, () -> BackgroundActivity.cameraImageName = null);
        }
    }

    /**
     * A palette swatch passes its hex as written, #32CD32, while OK in the custom picker passes
     * the same colour as lowercase eight-digit ARGB, #ff32cd32.
     */
    @Test
    public void paletteAndCustomColourOpenTheEditorWithThatColour() throws Exception {
        try (HostDriver driver = new HostDriver("bg-colour")) {
            BackgroundActivity bg = (BackgroundActivity) driver.start(BackgroundActivity.class);
            bg.findViewById(R.id.ll_color).performClick();
            driver.settle();
            Dialog colours = ShadowDialog.getLatestDialog();
            RecyclerView palette = colours.findViewById(R.id.rv_sub_list);
            palette.getChildAt(2).findViewById(R.id.cv_image).performClick();
            driver.settle();
            assertFalse(colours.isShowing());
            assertEditorWith(driver, "", "#32CD32");
            driver.current().onBackPressed();
            driver.settle();

            // The custom picker starts from the last colour chosen; OK takes it
            bg.findViewById(R.id.ll_color).performClick();
            // Uses the dialog object found earlier, so the second click is expected to show that
            // same Dialog again.
            colours.findViewById(R.id.tv_custem).performClick();
            driver.settle();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(picker.isShowing());
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            driver.settle();
            assertEditorWith(driver, "", "#ff32cd32");
        }
    }

    /**
     * The first two catalogue requests go to a closed port and fail. The screen must retry until
     * the third succeeds and show the internet toast once, not once per failure.
     */
    @Test
    public void failedCatalogueIsRetriedWithOneToast() throws Exception {
        try (HostDriver driver = new HostDriver("bg-retry")) {
            String server = driver.apiBase;
            // Nothing normally listens on port 1, so these connections are refused at once.
            driver.apiBase = "http://127.0.0.1:1";
            // The third attempt reaches the server
            driver.queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && driver.requestedUrls.size() == 3) {
                    driver.apiBase = server;
                }
            });
            BackgroundActivity bg = (BackgroundActivity) driver.start(BackgroundActivity.class);
            assertEquals(Arrays.asList(GETBACKGROUND, GETBACKGROUND, GETBACKGROUND), driver.requestedUrls);
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(INTERNET, ShadowToast.getTextOfLatestToast());
            assertEquals(2, ((RecyclerView) bg.findViewById(R.id.recyclerView)).getChildCount());
        }
    }

    /**
     * With the stub server stopped before start, every catalogue request fails and only the retry
     * pacing is checked.
     */
    @Test
    public void unreachableCatalogueIsAskedForEveryTwoSecondsUntilTheScreenCloses() throws Exception {
        try (HostDriver driver = new HostDriver("bg-offline")) {
            driver.server.stop();
            assertTriesPacedUntilClosed(driver, driver.start(BackgroundActivity.class));
        }
    }

    /**
     * With permissions refused after the catalogue loaded, a thumbnail tap must request nothing
     * further and show Need Permissions. Its positive button must open the app's settings page,
     * never the crop screen.
     */
    @Test
    public void deniedPermissionsStopTheDownloadAndOfferSettings() throws Exception {
        try (HostDriver driver = new HostDriver("bg-denied")) {
            BackgroundActivity bg = (BackgroundActivity) driver.start(BackgroundActivity.class);
            driver.allowPermissions = false;
            RecyclerView thumbs = ((RecyclerView) bg.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.recyclerView);
            thumbs.getChildAt(0).findViewById(R.id.imageView).performClick();
            driver.settle();
            assertEquals(Arrays.asList(GETBACKGROUND), driver.requestedUrls);
            AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Need Permissions", shadowOf(denied).getTitle().toString());
            denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            driver.settle();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, last(driver.otherIntents).getAction());
            assertTrue(driver.otherIntents.stream().noneMatch(BackgroundActivityTest::isCrop));
        }
    }

    /**
     * The image count comes from the adapter, so tiles off screen count too; seeMore is a View
     * visibility constant.
     */
    private static void assertRow(View row, String title, int images, int seeMore) {
        assertEquals(title, ((TextView) row.findViewById(R.id.snapTextView)).getText().toString());
        assertEquals(images, ((RecyclerView) row.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(seeMore, row.findViewById(R.id.seeMoreTextView).getVisibility());
    }

    /**
     * Every source must open LogoActivitynew at 1:1 with loadUserFrame set; profile carries the
     * image URI and hex the colour, with the other one empty.
     */
    private static void assertEditorWith(HostDriver driver, String profile, String hex) {
        Activity editor = driver.current();
        assertTrue(String.valueOf(editor), editor instanceof LogoActivitynew);
        Intent intent = editor.getIntent();
        assertEquals("1:1", intent.getStringExtra("ratio"));
        assertEquals(profile, intent.getStringExtra("profile"));
        assertEquals(hex, intent.getStringExtra("hex"));
        assertTrue(intent.getBooleanExtra("loadUserFrame", false));
    }

    /** With the server gone, the screen asks again each two seconds, and no more once it is closed. */
    public static void assertTriesPacedUntilClosed(HostDriver driver, Activity screen) {
        int tries = driver.requestedUrls.size();
        // The bounds leave slack around one try every two seconds over the ten seconds the message
        // names.
        assertTrue(tries + " tries in 10 s", tries >= 2 && tries <= 6);
        screen.finish();
        driver.settle();
        // A retry still scheduled after finish would add a request here and fail the check.
        assertEquals(tries, driver.requestedUrls.size());
    }

    /** The gallery opens with every permission refused; its pick is cropped at 1:1 and the crop's output returned. */
    public static Uri assertGalleryPickCroppedWithoutPermission(HostDriver driver, Activity screen) throws IOException {
        driver.allowPermissions = false;
        screen.findViewById(R.id.ll_gallary).performClick();
        driver.settle();
        Uri picked = handBackGalleryPick(driver, screen);
        // Permissions are refused only while the pick is made and handled.
        driver.allowPermissions = true;
        assertCrop(last(driver.otherIntents), 1, 1);
        assertEquals(picked, last(driver.otherIntents).getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = handBackCrop(driver, screen);
        // The crop output is expected to keep the picked file's name.
        assertEquals("picked.png", output.getLastPathSegment());
        return output;
    }

    /** The process ends while the camera app is in front; the screen, rebuilt from its saved state, crops the photo. */
    public static void assertPhotoCroppedAfterProcessDeath(HostDriver driver, Activity screen, Runnable processDeath) throws IOException {
        screen.findViewById(R.id.ll_camera).performClick();
        driver.settle();
        Bundle state = new Bundle();
        // Saves state the way the framework does before a process is killed in the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state);
        processDeath.run();
        // A fresh instance of the same class and intent, set up from the saved bundle, stands for
        // the screen after restart.
        Activity again = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(state).get();
        Uri photo = handBackPhoto(driver, again);
        assertEquals(photo, last(driver.otherIntents).getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    /**
     * Matched by class name only, so the intent's action and extras play no part.
     */
    public static boolean isCrop(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getClassName().equals("com.yalantis.ucrop.UCropActivity");
    }

    /** The catalogue image was the last download, and the crop intent takes that file at x:y. */
    public static void assertCatalogueCrop(HostDriver driver, String image, float x, float y) {
        assertEquals(driver.server.getBaseUrl() + "/images/" + image, last(driver.requestedUrls));
        Intent crop = last(driver.otherIntents);
        assertCrop(crop, x, y);
        Uri input = crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // Compares the pixel at (1, 1) of the served file and of the crop input, so the download
        // must keep the image content, not just a name.
        assertEquals(pixel(new File("stubs/data/" + image)), pixel(new File(input.getPath())));
    }

    /**
     * Delta 0 demands exact ratio values; an absent extra reads as 0 and fails.
     */
    public static void assertCrop(Intent intent, float x, float y) {
        assertTrue(String.valueOf(intent), isCrop(intent));
        assertEquals(x, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), 0);
        assertEquals(y, intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
    }

    /**
     * Throws on an empty list, failing the test with an index error rather than an assertion.
     */
    public static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** Does what UCrop's screen does: writes a PNG to the crop's output and returns RESULT_OK. */
    public static Uri handBackCrop(HostDriver driver, Activity caller) throws IOException {
        Intent crop = last(driver.otherIntents);
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The file is written before receiveResult so the screen finds real content when it
        // handles the result.
        writePng(new File(output.getPath()), 0xff884422);
        shadowOf(caller).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        driver.settle();
        return output;
    }

    /** A gallery picking a PNG: hands back a content URI with a display name. */
    public static Uri handBackGalleryPick(HostDriver driver, Activity caller) throws IOException {
        Intent chooser = last(driver.otherIntents);
        // The gallery is started through a chooser, so the GET_CONTENT intent itself sits in
        // EXTRA_INTENT.
        Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());
        File file = new File(caller.getCacheDir(), "picked.png");
        writePng(file, 0xff2288cc);
        // getUriForFile throws unless a FileProvider with this authority covers the cache
        // directory.
        Uri picked = FileProvider.getUriForFile(caller, caller.getPackageName() + ".provider", file);
        shadowOf(caller).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        driver.settle();
        return picked;
    }

    /** The camera app writes its photo to the output URI it was given and returns RESULT_OK. */
    public static Uri handBackPhoto(HostDriver driver, Activity caller) throws IOException {
        Intent capture = last(driver.otherIntents);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = caller.getContentResolver().openOutputStream(photo)) {
            solid(0xff44aa44).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo travels through EXTRA_OUTPUT, so the result carries no data intent.
        shadowOf(caller).receiveResult(capture, Activity.RESULT_OK, null);
        driver.settle();
        return photo;
    }

    /** A camera app on the device, which the app looks for before it starts the capture. */
    public static void installCamera() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit activity intents resolve only to filters with CATEGORY_DEFAULT, so without it
        // the camera would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    public static void writePng(File file, int colour) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            solid(colour).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static Bitmap solid(int colour) {
        // 48 by 48 ARGB pixels, large enough for pixel's read at (1, 1); eraseColor fills all of
        // them.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    public static int pixel(File png) {
        // decodeFile returns null for a missing or undecodable file, so this throws and fails the
        // test.
        return BitmapFactory.decodeFile(png.getPath()).getPixel(1, 1);
    }
}
