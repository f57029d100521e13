/*
 * Checks SavedworkActivity against PosterDatabaseHelper. A USER row is listed and opens in
 * LogoActivitynew with its type and id, while a MY_TEMP row is neither listed nor deleted.
 * Deleting takes two clicks in one dialog: buttonAskDelete removes the database row at once, and
 * buttonDelete then empties the list and shows ll_noLogo. A second test starts with no rows and
 * both storage permissions refused, and expects the empty state with no alert.
 */
package com.norsalix.logo.creator.logomaker.poster.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.host.HostDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.database.PosterDatabaseHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Saved logos listed from the database, opened in the editor, deleted in two steps; the empty state. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedWorkTest {
    /**
     * The Robolectric application, used for the files directory and as the database context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savedLogoIsListedOpenedAndDeletedInTwoSteps() throws Exception {
        try (HostDriver driver = new HostDriver("saved-work")) {
            // A 64x64 solid-colour PNG gives the list item a real file to load as its thumbnail.
            File png = new File(app.getFilesDir(), "logo_thumb_1.png");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 40, 40));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            PosterDatabaseHelper db = PosterDatabaseHelper.getInstance(app);
            // The MY_TEMP row is a control: only the USER row should be listed. The USER insert's
            // returned id, cast to int, is what the editor must receive.
            db.insertPoster("MY_TEMP", png.getPath());
            int id = (int) db.insertPoster("USER", png.getPath());

            SavedworkActivity saved = (SavedworkActivity) driver.start(SavedworkActivity.class);
            RecyclerView list = saved.findViewById(R.id.se_recycler);
            // Exactly one item confirms the list shows only USER rows.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(View.GONE, saved.findViewById(R.id.ll_noLogo).getVisibility());
            View item = list.findViewHolderForAdapterPosition(0).itemView;
            // A non-null drawable shows the thumbnail was loaded from the saved path.
            assertNotNull(((ImageView) item.findViewById(R.id.kenBurnsView)).getDrawable());

            item.findViewById(R.id.kenBurnsView).performClick();
            driver.settle();
            assertTrue(driver.current() instanceof LogoActivitynew);
            Intent open = driver.current().getIntent();
            assertEquals("USER", open.getStringExtra("Temp_Type"));
            // The -1 default catches a missing pos_id extra.
            assertEquals(id, open.getIntExtra("pos_id", -1));
            // Finishing the editor must bring the list back as the current activity before
            // deletion.
            driver.current().finish();
            driver.settle();
            assertEquals(saved, driver.current());

            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
            driver.settle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.buttonAskDelete).performClick();
            // After the first button, the dialog reads Deleted! and the USER row is already gone
            // from the database, yet the adapter still holds the item.
            assertEquals("Deleted!", ((TextView) dialog.findViewById(R.id.tv_delete)).getText().toString());
            assertTrue(PosterDatabaseHelper.getInstance(app).getPostersByType("USER").isEmpty());
            assertEquals(1, list.getAdapter().getItemCount());

            // The second button updates the list. It becomes empty, ll_noLogo shows, and the
            // MY_TEMP row survives.
            dialog.findViewById(R.id.buttonDelete).performClick();
            driver.settle();
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, saved.findViewById(R.id.ll_noLogo).getVisibility());
            assertEquals(1, PosterDatabaseHelper.getInstance(app).getPostersByType("MY_TEMP").size());
        }
    }

    @Test
    public void noSavedRowsShowTheEmptyStateAlsoWhereStorageIsAlwaysRefused() throws Exception {
        try (HostDriver driver = new HostDriver("saved-work-empty")) {
            // As Android 13 and later answer the legacy storage permissions
            driver.refused.addAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
            SavedworkActivity saved = (SavedworkActivity) driver.start(SavedworkActivity.class);
            assertEquals(View.VISIBLE, saved.findViewById(R.id.ll_noLogo).getVisibility());
            assertEquals(View.GONE, saved.findViewById(R.id.se_recycler).getVisibility());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
