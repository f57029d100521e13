/*
 * Starts LogoActivitynew on a square colour canvas under Robolectric and works its layers. Text is
 * added through a dialog, edited by double tap, moved, resized, rotated and pinched with touch
 * events sent through Fingers, then deleted. Stickers are downloaded and chosen from the panel,
 * restacked through the layers list and nudged with the arrow buttons. Layers are children of the
 * static LogoActivitynew.layersContainer, so a child's index is its stacking order, with 0 at the
 * bottom. colourEditor builds the start intent, firstOfRow reaches into the panel's first row, and
 * assertFitted checks that auto-sized text is as large as fits.
 */
package com.norsalix.logo.creator.logomaker.editing.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.controller.custom.ResizeTextView;
import com.norsalix.logo.creator.logomaker.controller.custom.TextRelAuto;
import com.norsalix.logo.creator.logomaker.controller.module.view.ResizableStickerView;
import com.norsalix.logo.creator.logomaker.host.HostDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import app.util.BitmapUtils;
import app.util.PrefStore;

import static com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivityTest.assertTriesPacedUntilClosed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The editor's layers: text through its dialog and handles, stickers from the panel, the layers list, nudging. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorLayersTest {

    @Test
    public void textIsTypedEditedMovedResizedRotatedPinchedAndDeleted() throws Exception {
        try (HostDriver driver = new HostDriver("editor-text")) {
            // Starts from colourEditor's intent, so the canvas holds the colour from "hex" and no
            // layers.
            LogoActivitynew editor = (LogoActivitynew) driver.start(colourEditor());
            // BackgroundActivity's colour fills the canvas
            assertEquals(Color.parseColor("#2E8B57"), Fingers.drawn(editor.logoCanvas).getPixel(5, 5));
            editor.findViewById(R.id.btn_add_text).performClick();
            // Text that is only spaces adds no layer.
            Fingers.typeAndOk("   ");
            assertEquals(0, LogoActivitynew.layersContainer.getChildCount());
            editor.findViewById(R.id.btn_add_text).performClick();
            Fingers.typeAndOk("Mountain View");
            driver.settle();

            assertEquals(1, LogoActivitynew.layersContainer.getChildCount());
            TextRelAuto text = (TextRelAuto) LogoActivitynew.layersContainer.getChildAt(0);
            assertEquals("Mountain View", text.getText());
            assertSame(text, editor.selectedLayer);
            assertTrue(text.getBorderVisibility());
            // A new text starts in the middle of the 320 px canvas, its glyphs as large as fit
            assertEquals(60, text.getX(), 0.5f);
            assertEquals(60, text.getY(), 0.5f);
            assertFitted(text.textView);

            // Double tap: the dialog shows the text to change
            float[] c = Fingers.centre(text);
            // Two taps 100 ms apart at the same point count as a double tap and open the dialog
            // filled with the current text.
            Fingers.tap(editor, c);
            Fingers.hold(100);
            Fingers.tap(editor, c);
            assertEquals("Mountain View", Fingers.dialogField().getText().toString());
            // The edit changes the existing layer in place, so there is still one child.
            Fingers.typeAndOk("Hi there");
            assertEquals("Hi there", text.getText());
            assertEquals(1, LogoActivitynew.layersContainer.getChildCount());

            // One finger moves it
            Fingers.drag(editor, c, Fingers.plus(c, 30, 20));
            driver.settle();
            assertEquals(90, text.getX(), 0.5f);
            assertEquals(80, text.getY(), 0.5f);

            // The resize handle: too small keeps the size, outward grows both ways about the centre
            float[] centre = Fingers.centre(text);
            float before = text.textView.getTextSize();
            float[] handle = Fingers.centre(text.resizeIv);
            Fingers.drag(editor, handle, Fingers.plus(handle, -300, -300));
            assertEquals(200, text.getLayoutParams().width);
            // One gesture passes through the refused point and ends at (+30, +20). Growth is about
            // the centre, so each side moves outward by the drag: width 200 + 2·30 = 260, height
            // 200 + 2·20 = 240.
            Fingers.drag(editor, handle, Fingers.plus(handle, -300, -300), Fingers.plus(handle, 30, 20));
            driver.settle();
            assertEquals(260, text.getWidth(), 2);
            // Each half of the drag is cut to whole pixels
            assertEquals(240, text.getHeight(), 2);
            // layoutWidth follows the laid-out width after the resize.
            assertEquals(text.getWidth(), text.layoutWidth);
            assertEquals(centre[0], Fingers.centre(text)[0], 1);
            assertEquals(centre[1], Fingers.centre(text)[1], 1);
            assertTrue(text.textView.getTextSize() > before);
            assertFitted(text.textView);

            // The rotate handle turned a quarter round the centre turns the text with it
            c = Fingers.centre(text);
            handle = Fingers.centre(text.rotateIv);
            // The handle's offset (dx, dy) from the centre is turned into (−dy, dx); with screen y
            // pointing down that is a quarter turn clockwise, which reads as a rotation of 90.
            Fingers.drag(editor, handle, new float[]{c[0] - (handle[1] - c[1]), c[1] + (handle[0] - c[0])});
            assertEquals(90, text.getRotation(), 0.5f);
            // Turned so, a drag of the resize handle to the right runs along the text's height
            handle = Fingers.centre(text.resizeIv);
            // At 90° a screen offset of (30, 0) is a local offset of (0, −30), so the height
            // shrinks by 2·30, from 240 to 180, and the width stays at 260.
            Fingers.drag(editor, handle, Fingers.plus(handle, 30, 0));
            assertEquals(260, text.getLayoutParams().width, 2);
            assertEquals(180, text.getLayoutParams().height, 2);

            // Two fingers: their distance from 40 to 60 px scales by 1.5, their turn adds 126.87 degrees
            long down = SystemClock.uptimeMillis();
            // OR-ed into ACTION_POINTER_DOWN and ACTION_POINTER_UP, this marks pointer index 1 as
            // the finger that goes down or lifts.
            int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            Fingers.touch(editor, down, MotionEvent.ACTION_DOWN, c[0] - 20, c[1]);
            Fingers.touch(editor, down, MotionEvent.ACTION_POINTER_DOWN | second, c[0] - 20, c[1], c[0] + 20, c[1]);
            Fingers.touch(editor, down, MotionEvent.ACTION_MOVE, c[0] - 20, c[1], c[0] + 20, c[1]);
            // The fingers go from c ± (20, 0) to c ± (18, −24). The vector between them changes
            // from (40, 0) to (−36, 48), which has length 60 and angle atan2(48, −36) ≈ 126.87°.
            Fingers.touch(editor, down, MotionEvent.ACTION_MOVE, c[0] + 18, c[1] - 24, c[0] - 18, c[1] + 24);
            Fingers.touch(editor, down, MotionEvent.ACTION_POINTER_UP | second, c[0] + 18, c[1] - 24, c[0] - 18, c[1] + 24);
            Fingers.touch(editor, down, MotionEvent.ACTION_UP, c[0] + 18, c[1] - 24);
            assertEquals(1.5f, text.getScaleX(), 0.01f);
            // 90 + 126.87 comes back into (-180, 180]
            assertEquals(-143.13f, text.getRotation(), 0.5f);

            // Deleting clears selectedLayer at once; the view leaves the container only after
            // settle.
            text.deleteIv.performClick();
            assertNull(editor.selectedLayer);
            driver.settle();
            assertEquals(0, LogoActivitynew.layersContainer.getChildCount());
        }
    }

    @Test
    public void stickersFromThePanelAreLayersThatTheListRestacksAndTheButtonsNudge() throws Exception {
        // The sticker folder the dashboard records
        new PrefStore(RuntimeEnvironment.getApplication()).putString(BitmapUtils.cachedPath,
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/category1").getPath());
        try (HostDriver driver = new HostDriver("editor-stickers")) {
            LogoActivitynew editor = (LogoActivitynew) driver.start(colourEditor());
            // The text layer comes first, so it is child 0 and the stickers stack above it.
            editor.findViewById(R.id.btn_add_text).performClick();
            Fingers.typeAndOk("Logo");
            TextRelAuto text = (TextRelAuto) LogoActivitynew.layersContainer.getChildAt(0);

            // The panel's first row, "Warm": download the first sticker, then choose it
            editor.findViewById(R.id.btn_stickers).performClick();
            driver.settle();
            // Opening the panel asks the driver's server for the sticker list.
            assertTrue(driver.requestedUrls.contains("http://backend.example/api/getstickerT"));
            RecyclerView rows = editor.stickerFragment.recyclerView;
            // Storage gone, the download cannot be saved: the row offers it again
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            firstOfRow(rows, R.id.imgDownload).performClick();
            driver.settle();
            assertEquals(View.GONE, firstOfRow(rows, R.id.progressBar1).getVisibility());
            assertEquals(View.VISIBLE, firstOfRow(rows, R.id.imgDownload).getVisibility());
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            firstOfRow(rows, R.id.imgDownload).performClick();
            driver.settle();
            // Once the sticker is downloaded, tapping its image adds it as a new selected layer
            // and hides the panel.
            firstOfRow(rows, R.id.imageView).performClick();
            driver.settle();
            assertEquals(View.GONE, editor.stickerPanel.getVisibility());
            ResizableStickerView warm = (ResizableStickerView) LogoActivitynew.layersContainer.getChildAt(1);
            assertSame(warm, editor.selectedLayer);
            assertEquals(Fingers.catalogue("st1.png"), warm.getMainImageBitmap().getPixel(10, 10));
            // A third of the canvas, in its middle
            assertEquals(106, warm.getWidth());
            assertEquals(107, warm.getX(), 0.5f);
            assertEquals(107, warm.getY(), 0.5f);

            // See more on the second row, "Earth", lists its three stickers; the second is chosen
            editor.findViewById(R.id.btn_stickers).performClick();
            driver.settle();
            rows.getChildAt(1).findViewById(R.id.seeMoreTextView).performClick();
            driver.settle();
            RecyclerView grid = editor.findViewById(R.id.sticker_container).findViewById(R.id.overlay_artwork);
            // The See more grid holds the second row's three stickers; the one chosen becomes
            // child 2.
            assertEquals(3, grid.getAdapter().getItemCount());
            grid.getChildAt(1).performClick();
            driver.settle();
            assertEquals(View.GONE, editor.stickerPanel.getVisibility());
            ResizableStickerView earth = (ResizableStickerView) LogoActivitynew.layersContainer.getChildAt(2);
            assertEquals(Fingers.catalogue("st5.png"), earth.getMainImageBitmap().getPixel(10, 10));

            // The layers list shows the top layer first; the top row dragged to the bottom goes under the rest
            editor.findViewById(R.id.btn_layers).performClick();
            driver.settle();
            assertEquals(View.VISIBLE, LogoActivitynew.layersPanel.getVisibility());
            // The list shows the top layer first, so row 0 is earth.
            RecyclerView list = editor.dragListFragment.dragListView.getRecyclerView();
            assertEquals(3, list.getAdapter().getItemCount());
            float[] grip = Fingers.centre(list.getChildAt(0).findViewById(R.id.touch_rel));
            float rowHeight = list.getChildAt(0).getHeight();
            long down = SystemClock.uptimeMillis();
            Fingers.touch(editor, down, MotionEvent.ACTION_DOWN, grip);
            // Sixteen moves, each an eighth of a row and 50 ms apart, carry the grip down two
            // rows. The list goes from earth, warm, text to warm, text, earth, which leaves the
            // container as earth, text, warm.
            for (int step = 1; step <= 16; step++) {
                Fingers.touch(editor, down, MotionEvent.ACTION_MOVE, grip[0], grip[1] + step * rowHeight * 2 / 16);
                Fingers.hold(50);
            }
            Fingers.touch(editor, down, MotionEvent.ACTION_UP, grip[0], grip[1] + rowHeight * 2);
            driver.settle();
            assertEquals(0, LogoActivitynew.layersContainer.indexOfChild(earth));
            assertEquals(1, LogoActivitynew.layersContainer.indexOfChild(text));
            assertEquals(2, LogoActivitynew.layersContainer.indexOfChild(warm));
            // lay_frame closes the layers panel and shows the layers button again.
            editor.findViewById(R.id.lay_frame).performClick();
            driver.settle();
            assertEquals(View.GONE, LogoActivitynew.layersPanel.getVisibility());
            assertEquals(View.VISIBLE, LogoActivitynew.layersButton.getVisibility());

            // A finger on the top sticker selects and moves it
            float[] c = Fingers.centre(warm);
            // warm and earth both sit at (107, 107), and warm is now on top, so it takes the
            // touch; a drag of (10, 6) moves it to (117, 113).
            Fingers.drag(editor, c, Fingers.plus(c, 10, 6));
            assertSame(warm, editor.selectedLayer);
            assertEquals(117, warm.getX(), 0.5f);
            assertEquals(113, warm.getY(), 0.5f);

            // Held down, Left moves it at once, again after 400 ms and every 100 ms, with the grid shown
            View left = editor.findViewById(R.id.btn_left);
            down = SystemClock.uptimeMillis();
            Fingers.touch(left, down, MotionEvent.ACTION_DOWN, 5, 5);
            assertEquals(116, warm.getX(), 0.5f);
            assertEquals(View.VISIBLE, editor.guideImage.getVisibility());
            Fingers.holdUntil(down + 300);
            assertEquals(116, warm.getX(), 0.5f);
            // Drawing frames move the clock on a little with each step, so the count is a range
            Fingers.holdUntil(down + 1000);
            // Repeats at 400, 500 … 1000 ms would add seven steps, 116 − 7 = 109, and the accepted
            // range runs up to 112 for fewer steps.
            float held = warm.getX();
            assertTrue(held + " after 1 s", held <= 112 && held >= 109);
            // Releasing hides the guide and stops the repeats, so another second leaves X
            // unchanged.
            Fingers.touch(left, down, MotionEvent.ACTION_UP, 5, 5);
            assertEquals(View.GONE, editor.guideImage.getVisibility());
            Fingers.hold(1000);
            assertEquals(held, warm.getX(), 0.5f);
            // Two Right taps add 2 to X. One Up and two Down taps add 1 to Y, from 113 to 114.
            // earth stays at 107 because only the selected layer moves.
            for (int id : new int[]{R.id.btn_right, R.id.btn_right, R.id.btn_up, R.id.btn_down, R.id.btn_down}) {
                Fingers.tap(editor.findViewById(id), new float[]{5, 5});
            }
            assertEquals(held + 2, warm.getX(), 0.5f);
            assertEquals(114, warm.getY(), 0.5f);
            assertEquals(107, earth.getX(), 0.5f);
        }
    }

    @Test
    public void unreachableStickerListIsAskedForEveryTwoSecondsUntilTheEditorCloses() throws Exception {
        try (HostDriver driver = new HostDriver("editor-stickers-offline")) {
            // The server is stopped before start, so every request for the sticker list fails; the
            // check is BackgroundActivityTest's assertTriesPacedUntilClosed, applied to this
            // editor.
            driver.server.stop();
            LogoActivitynew editor = (LogoActivitynew) driver.start(colourEditor());
            editor.findViewById(R.id.btn_stickers).performClick();
            driver.settle();
            assertTriesPacedUntilClosed(driver, editor);
        }
    }

    private static Intent colourEditor() {
        // Ratio "1:1", position 0, an empty profile, a hex colour and loadUserFrame true: the
        // colour canvas that the other tests measure as 320 px on both axes.
        return new Intent(RuntimeEnvironment.getApplication(), LogoActivitynew.class)
                .putExtra("ratio", "1:1").putExtra("position", 0).putExtra("profile", "").putExtra("hex", "#2E8B57").putExtra("loadUserFrame", true);
    }

    private static View firstOfRow(RecyclerView rows, int id) {
        // getChildAt returns only views that are laid out, so this reaches the first item of the
        // first row.
        return ((RecyclerView) rows.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0).findViewById(id);
    }

    /** The lines that the view draws fit its height and break no word, and half a pixel larger would not fit. */
    private static void assertFitted(ResizeTextView view) {
        assertTrue(view.getTextSize() < view.maxTextSize);
        Layout layout = view.getLayout();
        // The height the text gets is the view's height without the compound padding at the top
        // and bottom.
        int height = view.getHeight() - view.getCompoundPaddingTop() - view.getCompoundPaddingBottom();
        assertTrue(layout.getLineCount() + " lines, " + layout.getHeight() + " px in " + height, layout.getHeight() <= height);
        for (int line = 1; line < layout.getLineCount(); line++) {
            // The character just before each line's start must be whitespace, so every break falls
            // between words.
            assertTrue("a word broken before line " + line, Character.isWhitespace(view.getText().charAt(layout.getLineStart(line) - 1)));
        }
        // Half a pixel larger must fail at the same width and height, so the current size is the
        // largest that fits to within 0.5 px.
        assertFalse(view.fits(view.getTextSize() + 0.5f, layout.getWidth(), height, true));
    }
}
