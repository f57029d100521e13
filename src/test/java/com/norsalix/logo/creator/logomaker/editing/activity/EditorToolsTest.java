/*
 * Drives the logo editor under Robolectric through four of its tools, each test starting from the
 * same one-poster template that openTemplate builds. The template's background is a PNG split into
 * a RED left half and a BLUE right half, and its sticker is plain GREEN, so every colour a test
 * reads back shows where it came from. HostDriver builds each screen the editor starts and settles
 * the app after every click. The tests then read the editor's layers, the static bitmaps handed
 * between screens, the saved PNG and its database row. openTemplate must run before every test,
 * and close stops the driver's server and queue after it.
 */
package com.norsalix.logo.creator.logomaker.editing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.controller.custom.TextRelAuto;
import com.norsalix.logo.creator.logomaker.controller.module.view.ResizableStickerView;
import com.norsalix.logo.creator.logomaker.crop.CropActivity;
import com.norsalix.logo.creator.logomaker.host.HostDriver;
import com.norsalix.logo.creator.logomaker.model.PosterCo;
import com.norsalix.logo.creator.logomaker.model.PosterInfo;
import com.norsalix.logo.creator.logomaker.poster.activity.PosterBackgroundActivity;
import com.norsalix.logo.creator.logomaker.poster.activity.SavedworkActivity;
import com.norsalix.logo.creator.logomaker.share.ShareImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import app.database.PosterDatabaseHelper;
import app.model.SavedPoster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The editor's tools: colour from the picture, crop of a sticker, a new background, save and
 * reopen. The editor opens with the extras LogoCatActivity sends after its download: a red and
 * blue background, a white text at the top and a green sticker below it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {
    /**
     * Pixels and text colours are compared exactly with these ints, so the template images are
     * lossless PNGs made from the same values.
     */
    private static final int RED = Color.parseColor("#D32F2F");
    private static final int BLUE = Color.parseColor("#1976D2");
    private static final int GREEN = Color.parseColor("#388E3C");

    /**
     * Gives each test its own screen folder, so one test's PNGs never overwrite another's.
     */
    @Rule
    public TestName name = new TestName();
    private HostDriver driver;
    private LogoActivitynew editor;
    private TextRelAuto text;
    private ResizableStickerView sticker;

    @Before
    public void openTemplate() throws Exception {
        // Both PNGs are 64 by 64. stripes picks stripe x * 2 / 64, so x = 31 is RED and x = 32 is
        // BLUE, and the split falls exactly at half the width.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String background = Fingers.stripes(dir, "bg.png", 64, 64, RED, BLUE).getPath();
        String green = Fingers.stripes(dir, "st.png", 64, 64, GREEN).getPath();
        // The JSON is written with single quotes, which are turned into double quotes afterwards
        // so it stays readable in Java source. The text sits near the top, the sticker in the
        // middle, and the two PNG paths are the image sources.
        String json = ("{'data':[{'back_image':'" + background + "','ratio':'1:1','text_info':[{'Text':'ACME','posX':8,'posY':4,"
                + "'width':48,'height':14,'angle':0,'font_name':'impact.ttf','txt_color':'#FFFFFF'}],'sticker_info':[{'imgUrl':'"
                + green + "','posX':20,'posY':24,'width':24,'height':24,'angle':0}]}]}").replace('\'', '"');
        // Parsing through Gson and the app's own model classes yields the same Parcelable lists
        // that a downloaded template would carry.
        ArrayList<PosterCo> posters = new Gson().fromJson(json, PosterInfo.class).getData();
        // The extras the editor reads when it opens a template. The text and sticker lists are the
        // first poster's own lists.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogoActivitynew.class)
                .putParcelableArrayListExtra("template", posters)
                .putParcelableArrayListExtra("text", posters.get(0).getText_info())
                .putParcelableArrayListExtra("sticker", posters.get(0).getSticker_info())
                .putExtra("profile", "Background").putExtra("cat_id", 1).putExtra("loadUserFrame", false)
                .putExtra("sizeposition", "1:1").putExtra("ratio", "1:1").putExtra("isPremume", false)
                .putExtra("Temp_Type", "MY_TEMP");
        driver = new HostDriver("editor-" + name.getMethodName());
        editor = (LogoActivitynew) driver.start(intent);
        // The casts rely on the editor adding the sticker as child 0 and the text as child 1 of
        // the static layersContainer; any other order fails here with a ClassCastException before
        // the test body runs.
        sticker = (ResizableStickerView) LogoActivitynew.layersContainer.getChildAt(0);
        text = (TextRelAuto) LogoActivitynew.layersContainer.getChildAt(1);
    }

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void colourPickedFromThePictureGoesToTheSelectedTextOrSticker() {
        // With no layer selected, the picker must not open: the editor shows a toast and stays on
        // top.
        editor.findViewById(R.id.btn_pick_color).performClick();
        driver.settle();
        assertEquals(editor.getString(R.string.editor_select_layer), ShadowToast.getTextOfLatestToast());
        assertSame(editor, driver.current());

        // The text takes the blue of the picture's right half
        Fingers.tap(editor, Fingers.centre(text));
        // 0.75 of the picture's width lands in the right half, whose stripe is BLUE. Both the
        // layer's stored colour and the colour its TextView shows must change.
        pickAt(0.75f, R.id.img_done);
        assertEquals(BLUE, text.getTextColor());
        assertEquals(BLUE, text.textView.getCurrentTextColor());

        // The sticker takes the red of the left half; a pick left by Back changes nothing
        Fingers.tap(editor, Fingers.centre(sticker));
        // 0.25 of the width lands in the left, RED half.
        pickAt(0.25f, R.id.img_done);
        assertEquals(RED, sticker.getColor());
        Fingers.tap(editor, Fingers.centre(sticker));
        // Back leaves the picker without a result, so both layers must keep what they had.
        pickAt(0.75f, R.id.img_back);
        assertEquals(RED, sticker.getColor());
        assertEquals(BLUE, text.getTextColor());

        // A drag from the red half past the picture's edge keeps the red
        Fingers.tap(editor, Fingers.centre(text));
        // The picker is opened directly rather than through pickAt, because the finger has to move
        // instead of tapping.
        editor.findViewById(R.id.btn_pick_color).performClick();
        driver.settle();
        PickColorImageActivity pick = (PickColorImageActivity) driver.current();
        View picture = pick.findViewById(R.id.img_base);
        // The drag starts a quarter of the way across, in RED, and ends at x = -10, outside the
        // picture where no pixel exists; Done must still apply RED.
        Fingers.drag(pick, Fingers.at(picture, picture.getWidth() / 4f, 10), Fingers.at(picture, -10, 10));
        pick.findViewById(R.id.img_done).performClick();
        driver.settle();
        assertEquals(RED, text.getTextColor());
    }

    /**
     * Opens the picker for the selected layer, taps at fractionX of the picture's width and half
     * its height, then leaves by the given button, Done or Back. The editor hands over its
     * background through the static sourceBitmap, and it must be that very object. The editor must
     * be back on top afterwards.
     */
    private void pickAt(float fractionX, int button) {
        editor.findViewById(R.id.btn_pick_color).performClick();
        driver.settle();
        PickColorImageActivity pick = (PickColorImageActivity) driver.current();
        assertSame(editor.backgroundBitmap, LogoActivitynew.sourceBitmap);
        View picture = pick.findViewById(R.id.img_base);
        Fingers.tap(pick, Fingers.at(picture, picture.getWidth() * fractionX, picture.getHeight() / 2f));
        pick.findViewById(button).performClick();
        driver.settle();
        assertSame(editor, driver.current());
    }

    @Test
    public void cropOfTheSelectedStickerReplacesItsPicture() throws Exception {
        // Selecting the text first checks that crop refuses a layer that is not a sticker.
        Fingers.tap(editor, Fingers.centre(text));
        editor.findViewById(R.id.btn_crop).performClick();
        driver.settle();
        assertEquals(editor.getString(R.string.editor_select_sticker), ShadowToast.getTextOfLatestToast());
        assertSame(editor, driver.current());

        // The 16:9 frame, then done
        Fingers.tap(editor, Fingers.centre(sticker));
        // The editor passes the sticker's bitmap to the crop screen through the static
        // stickerBitmap, and the same object must arrive there.
        Bitmap original = sticker.getMainImageBitmap();
        editor.findViewById(R.id.btn_crop).performClick();
        driver.settle();
        CropActivity crop = (CropActivity) driver.current();
        assertSame(original, LogoActivitynew.stickerBitmap);
        // image2 is the 16:9 frame. The result comes back through the static croppedBitmap and
        // becomes both the layer's bitmap and its ImageView's drawable.
        crop.findViewById(R.id.image2).performClick();
        crop.findViewById(R.id.done).performClick();
        driver.settle();
        Bitmap cropped = sticker.getMainImageBitmap();
        assertSame(CropActivity.croppedBitmap, cropped);
        assertSame(cropped, ((BitmapDrawable) sticker.mainImageView.getDrawable()).getBitmap());
        // Width over height must be within 0.05 of 16 / 9 = 1.78. The centre stays GREEN because
        // the whole sticker is one colour.
        assertEquals(16 / 9f, cropped.getWidth() / (float) cropped.getHeight(), 0.05f);
        assertEquals(GREEN, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));

        // Back from the crop screen keeps the sticker as it is
        editor.findViewById(R.id.btn_crop).performClick();
        driver.settle();
        driver.current().findViewById(R.id.btn_bck).performClick();
        driver.settle();
        assertSame(cropped, sticker.getMainImageBitmap());

        // A picture taller in proportion than the room under the bar is fitted to that height
        File tall = Fingers.stripes(RuntimeEnvironment.getApplication().getCacheDir(), "tall.png", 200, 290, GREEN);
        // The new layer gets a 100 by 100 box at the origin. The crop screen then opens on it,
        // which shows that the added layer is left selected.
        editor.addStickerLayer(tall.getPath(), 0, 0, 100, 100, 0);
        editor.findViewById(R.id.btn_crop).performClick();
        driver.settle();
        Bitmap fitted = ((CropActivity) driver.current()).bitmap;
        assertEquals(426, fitted.getHeight());
        assertEquals(294, fitted.getWidth(), 1);
    }

    @Test
    public void backgroundChosenOnPosterBackgroundActivityIsApplied() {
        editor.findViewById(R.id.btn_background).performClick();
        driver.settle();
        PosterBackgroundActivity backgrounds = (PosterBackgroundActivity) driver.current();
        // The editor passes its current ratio on to the background screen.
        assertEquals("1:1", backgrounds.getIntent().getStringExtra("ratio"));
        // The 16:9 tile returns that ratio with the screen's first colour
        backgrounds.findViewById(R.id.image2).performClick();
        driver.settle();
        assertSame(editor, driver.current());
        // The 16:9 ratio on a 320-wide canvas gives a height of 320 * 9 / 16 = 180. The pixel near
        // the bottom left must show the new colour, not the old RED stripe.
        assertEquals(320, editor.logoCanvas.getWidth());
        assertEquals(180, editor.logoCanvas.getHeight());
        assertEquals(Color.parseColor("#4682B4"), Fingers.drawn(editor.logoCanvas).getPixel(5, 175));
    }

    @Test
    public void saveWritesThePngAndUserRowSharesItAndSavedWorkReopensIt() {
        // Selecting the sticker puts its handles on screen. The live canvas is not GREEN at this
        // point, so GREEN at the same point in the saved PNG shows that the PNG was drawn without
        // the handles.
        Fingers.tap(editor, Fingers.centre(sticker));
        assertNotEquals(GREEN, Fingers.drawn(editor.logoCanvas).getPixel(203, 137));
        editor.findViewById(R.id.btn_save).performClick();
        driver.settle();

        // Save must leave exactly one row of type USER pointing at the PNG, and open the share
        // screen with that file's URI.
        ArrayList<SavedPoster> saved = PosterDatabaseHelper.getInstance(editor).getPostersByType("USER");
        assertEquals(1, saved.size());
        File png = new File(saved.get(0).getImagePath());
        assertTrue(png.getName().endsWith(".png"));
        ShareImageActivity share = (ShareImageActivity) driver.current();
        assertEquals(Uri.fromFile(png).toString(), share.getIntent().getStringExtra("uri"));
        Bitmap logo = BitmapFactory.decodeFile(png.getPath());
        // The 64-pixel template is saved at 320 by 320. GREEN can only come from the sticker,
        // because the background holds nothing but RED and BLUE.
        assertEquals(320, logo.getWidth());
        assertEquals(320, logo.getHeight());
        assertEquals(RED, logo.getPixel(5, 300));
        assertEquals(BLUE, logo.getPixel(315, 300));
        assertEquals(GREEN, logo.getPixel(160, 180));
        // Drawn without the selected sticker's handles: the top right one would cover this
        assertEquals(GREEN, logo.getPixel(203, 137));

        // Saved work lists it; a tap reopens it in the editor on a canvas of its shape
        SavedworkActivity savedWork = (SavedworkActivity) driver.start(SavedworkActivity.class);
        RecyclerView list = savedWork.findViewById(R.id.se_recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // kenBurnsView is the tappable picture of each saved item.
        list.getChildAt(0).findViewById(R.id.kenBurnsView).performClick();
        driver.settle();
        LogoActivitynew reopened = (LogoActivitynew) driver.current();
        assertNotSame(editor, reopened);
        // The reopened editor receives the row's getFilePath value as its int pos_id extra.
        assertEquals(saved.get(0).getFilePath(), reopened.getIntent().getIntExtra("pos_id", -1));
        // layersContainer is static, so it now reads the reopened editor's layers, and there are
        // none: the saved work comes back as one flat picture.
        assertEquals(0, LogoActivitynew.layersContainer.getChildCount());
        Bitmap shown = Fingers.drawn(reopened.logoCanvas);
        assertEquals(320, shown.getWidth());
        assertEquals(320, shown.getHeight());
        // The three points checked above, plus one near the top, must match the saved PNG pixel
        // for pixel.
        for (int[] p : new int[][]{{5, 300}, {315, 300}, {160, 180}, {160, 50}}) {
            assertEquals(logo.getPixel(p[0], p[1]), shown.getPixel(p[0], p[1]));
        }
    }
}
