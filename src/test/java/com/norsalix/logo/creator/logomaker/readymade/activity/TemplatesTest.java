/*
 * Robolectric tests run the templates screen, LogoCatActivity, through HostDriver against the
 * driver's local server. They cover category rows and the see-more dialog, and the premium-dialog
 * counter kept in RemoteConfigPrefs. They also check that opening a thumbnail fetches getposter
 * and downloads the background and stickers before LogoActivitynew starts, and what happens when a
 * server error or an empty answer comes back. Requests are observed through driver.requestedUrls,
 * and redirected by reassigning driver.apiBase between taps. The last test drives
 * ImageDownloadManager alone to check result order and whole-task failure.
 */
package com.norsalix.logo.creator.logomaker.readymade.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.dashboard.activity.MainActivity;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.host.HostDriver;
import com.norsalix.logo.creator.logomaker.model.PosterCo;
import com.norsalix.logo.creator.logomaker.model.PosterThumbFull;
import com.norsalix.logo.creator.logomaker.model.Sticker_info;
import com.norsalix.logo.creator.logomaker.readymade.download.ImageDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.logo.category.adapter.PosterThumbAdapter;
import app.util.RemoteConfigPrefs;

import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.assertTriesPacedUntilClosed;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Templates: categories, see-more, the premium dialog, and opening a template up to the editor's intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest {
    /**
     * Robolectric builds a fresh application per test, so preferences written through it do not
     * leak between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void templatesShowRowsAndSeeMoreAndThePremiumDialogOnTheFifthOpening() throws Exception {
        try (HostDriver driver = new HostDriver("templates")) {
            // The stored count is 3, so the first opening here takes it to 4 and shows no dialog.
            // The second opening takes it to 5, as asserted further down, and the dialog appears.
            RemoteConfigPrefs.putInt2(app, RemoteConfigPrefs.premiumDialogKey, 3);
            MainActivity main = (MainActivity) driver.start(MainActivity.class);
            LogoCatActivity cat = openTemplates(driver, main);
            assertNull(ShadowDialog.getLatestDialog());
            // Category rows come from this request to the driver's server, made when the screen
            // starts.
            assertTrue(driver.requestedUrls.contains("https://templates.example/api/getswiperCat"));

            RecyclerView rows = cat.findViewById(R.id.recycler);
            // The server's catalogue gives two categories; the first holds three thumbnails.
            assertEquals(2, rows.getAdapter().getItemCount());
            assertEquals("BUSINESS", ((TextView) row(cat, 0).findViewById(R.id.titleText)).getText().toString());
            assertEquals("FOOD", ((TextView) row(cat, 1).findViewById(R.id.titleText)).getText().toString());
            assertEquals(3, ((RecyclerView) row(cat, 0).findViewById(R.id.recyclerView)).getAdapter().getItemCount());

            row(cat, 1).findViewById(R.id.seeMoreButton).performClick();
            driver.settle();
            assertTrue(cat.seeMoreDialog.isShowing());
            assertEquals("FOOD", ((TextView) cat.seeMoreDialog.findViewById(R.id.tv_cat_name)).getText().toString());
            List<Integer> ids = new ArrayList<>();
            // The adapter's items are read straight from its field and cast to PosterThumbFull to
            // collect the post ids in display order.
            for (Object thumb : ((PosterThumbAdapter) ((RecyclerView) cat.seeMoreDialog.findViewById(R.id.rv_sub_list)).getAdapter()).items) {
                ids.add(((PosterThumbFull) thumb).getPost_id());
            }
            assertEquals(Arrays.asList(4, 5, 6), ids);
            // Closing the dialog and pressing back returns to the dashboard, so the next
            // openTemplates taps the tile on main again.
            cat.seeMoreDialog.findViewById(R.id.tv_back).performClick();
            cat.onBackPressed();
            driver.settle();

            openTemplates(driver, main);
            assertEquals(5, RemoteConfigPrefs.getInt3(app, RemoteConfigPrefs.premiumDialogKey));
            Dialog premium = ShadowDialog.getLatestDialog();
            assertTrue(premium.isShowing());
            assertTrue(premium.findViewById(R.id.txt_cost).isShown());
        }
    }

    @Test
    public void noPremiumDialogOnceAdsAreRemoved() throws Exception {
        try (HostDriver driver = new HostDriver("templates-no-ads")) {
            // The screen is started directly here, not from the dashboard, with the ads flag true;
            // no dialog may appear even with the counter this high.
            RemoteConfigPrefs.putInt2(app, RemoteConfigPrefs.premiumDialogKey, 5);
            RemoteConfigPrefs.putBoolean2(app, "is_ads_removed", true);
            driver.start(LogoCatActivity.class);
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void thumbnailOpensTheEditorWithTheDownloadedBackgroundAndStickers() throws Exception {
        try (HostDriver driver = new HostDriver("templates-open")) {
            LogoCatActivity cat = (LogoCatActivity) driver.start(LogoCatActivity.class);
            // Row 0, position 2 is the third thumbnail of the first category; the files expected
            // below (bg3, st3, st4) belong to that poster.
            thumbnail(cat, 0, 2).performClick();
            driver.settle();

            Activity editor = driver.current();
            // After one settle the editor is current, so the poster fetch and every download
            // finished before the editor intent was sent.
            assertTrue(editor instanceof LogoActivitynew);
            assertTrue(driver.requestedUrls.contains("https://templates.example/api/getposter"));
            Intent intent = editor.getIntent();
            ArrayList<PosterCo> template = intent.getParcelableArrayListExtra("template");
            ArrayList<Sticker_info> stickers = intent.getParcelableArrayListExtra("sticker");
            assertEquals("MY_TEMP", intent.getStringExtra("Temp_Type"));
            // The background path points at a downloaded copy whose bytes must match the catalogue
            // file.
            assertSameBytes("bg3.png", template.get(0).getBack_image());
            // The first sticker has no image and keeps none
            assertEquals(3, stickers.size());
            assertEquals("", stickers.get(0).getSt_image());
            assertSameBytes("st3.png", stickers.get(1).getSt_image());
            assertSameBytes("st4.png", stickers.get(2).getSt_image());
            // The download progress dialog is dismissed before the editor opens.
            assertFalse(cat.progressDialog.isShowing());
        }
    }

    @Test
    public void serverErrorOnGetposterGivesTheInternetToastAndNoEditor() throws Exception {
        try (HostDriver driver = new HostDriver("templates-open-error")) {
            LogoCatActivity cat = (LogoCatActivity) driver.start(LogoCatActivity.class);
            // Categories were already loaded from the old base; only the getposter request made by
            // the tap goes to this path, which answers with a server error.
            driver.apiBase = driver.server.getBaseUrl() + "/gone";
            thumbnail(cat, 1, 0).performClick();
            driver.settle();

            assertEquals(cat, driver.current());
            assertEquals("Please make sure your internet is ON!!", ShadowToast.getTextOfLatestToast());
            assertFalse(cat.progressDialog.isShowing());
            // driver.opened lists every activity started during the test; none may be the editor.
            for (Activity activity : driver.opened) {
                assertFalse(activity instanceof LogoActivitynew);
            }

            // An answer that holds no poster closes the download dialog too
            driver.apiBase = driver.server.getBaseUrl() + "/images/t1.png#";
            // Idling 1.1 s passes the one-second tap guard, so the second tap on the same
            // thumbnail is not ignored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            thumbnail(cat, 1, 0).performClick();
            driver.settle();
            assertEquals(cat, driver.current());
            assertFalse(cat.progressDialog.isShowing());
        }
    }

    @Test
    public void unreachableCategoriesAreAskedForEveryTwoSecondsUntilTheScreenCloses() throws Exception {
        try (HostDriver driver = new HostDriver("templates-offline")) {
            // Stopping the server before the screen starts makes every category request fail, from
            // the first one on.
            driver.server.stop();
            assertTriesPacedUntilClosed(driver, driver.start(LogoCatActivity.class));
        }
    }

    @Test
    public void downloadsKeepTheUrlsOrderAndOneBadUrlFailsTheTask() throws Exception {
        try (HostDriver driver = new HostDriver("templates-download")) {
            String images = driver.server.getBaseUrl() + "/images/";
            File folder = Files.createTempDirectory("download").toFile();
            Recorder ok = new Recorder();
            // st2.png appears twice. The three paths must still be distinct and in list order, so
            // each entry gets its own file and the result index matches the URL index.
            ImageDownloadManager.getInstance(app).addTask(new ImageDownloadManager.DownloadTask(null, ImageDownloadManager.Task.DOWNLOAD,
                    new ArrayList<>(Arrays.asList(images + "st2.png", images + "st1.png", images + "st2.png")), folder.getPath(), ok));
            driver.settle();
            assertEquals(3, ok.paths.size());
            assertEquals(3, new HashSet<>(ok.paths).size());
            assertSameBytes("st2.png", ok.paths.get(0));
            assertSameBytes("st1.png", ok.paths.get(1));
            assertSameBytes("st2.png", ok.paths.get(2));

            Recorder bad = new Recorder();
            ImageDownloadManager.getInstance(app).addTask(new ImageDownloadManager.DownloadTask(null, ImageDownloadManager.Task.DOWNLOAD,
                    new ArrayList<>(Arrays.asList(images + "st1.png", images + "none.png", images + "st2.png")), folder.getPath(), bad));
            driver.settle();
            // onSuccess never ran, so paths is still null. One missing image fails the whole task,
            // even though the URLs on either side of it exist.
            assertNull(bad.paths);
            assertEquals(images + "none.png", bad.failure.url);
        }
    }

    /** Taps the dashboard's Templates tile a second after the last tap; returns the screen it opens. */
    private static LogoCatActivity openTemplates(HostDriver driver, MainActivity main) {
        // Idling past one second first keeps the dashboard's tap guard from swallowing this click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        main.findViewById(R.id.lay_template).performClick();
        driver.settle();
        return (LogoCatActivity) driver.current();
    }

    private static View row(LogoCatActivity cat, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; the tests
        // only ask for rows 0 and 1, which are on screen after settling.
        return ((RecyclerView) cat.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(row).itemView;
    }

    private static View thumbnail(LogoCatActivity cat, int row, int position) {
        RecyclerView thumbs = row(cat, row).findViewById(R.id.recyclerView);
        return thumbs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
    }

    private static void assertSameBytes(String catalogueImage, String path) throws Exception {
        // The expected bytes are read from stubs/data relative to the working directory; the
        // checked path serves as the failure message.
        assertArrayEquals(path, Files.readAllBytes(new File("stubs/data", catalogueImage).toPath()), Files.readAllBytes(new File(path).toPath()));
    }

    /**
     * Each field stays null until its callback runs, so the tests can tell which callback fired.
     */
    private static class Recorder implements ImageDownloadManager.DownloadListener {
        List<String> paths;
        ImageDownloadManager.ImageSaveFailureReason failure;

        @Override
        public void onSuccess(ImageDownloadManager.DownloadTask task, ArrayList<String> downloadResult) {
            paths = downloadResult;
        }

        @Override
        public void onFailure(ImageDownloadManager.ImageSaveFailureReason failureReason) {
            failure = failureReason;
        }
    }
}
