/*
 * Lists the user's saved posters, read from the poster database under the type "USER", in a
 * three-column grid, or shows an empty-state layout when there are none. Each onResume asks for
 * storage permissions through Dexter. Only a full grant loads the list and builds the adapter, and
 * a permanent denial offers a jump to the app settings page. Deleting takes two taps in one
 * dialog: the first removes the database row, the second updates the grid and empty state.
 * onDestroy wipes the cache directory and the image loader caches.
 */
package com.norsalix.logo.creator.logomaker.poster.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.premium.PremiumActivity;

import com.google.android.gms.ads.AdRequest;
import app.model.SavedPoster;
import app.database.PosterDatabaseHelper;
import app.adapter.SavedWorkAdapter;
import app.util.AdGate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields fill in at different times: views and the ad request in onCreate, the list and adapter
 * only once permissions are granted.
 */
public class SavedworkActivity extends AppCompatActivity {


    /**
     * Stays null until a permission grant first runs the loading callback, and clearMemory sets it
     * back to null.
     */
    public RecyclerView recyclerView;
    public AdView adView;
    /**
     * Replaced by a fresh database query on each granted onResume, so this initial empty list is
     * soon discarded.
     */
    public ArrayList<SavedPoster> savedPosters = new ArrayList<>();

    /**
     * Any exception during deletion is swallowed, so a partial wipe is silent; the cache directory
     * itself is removed as well as its contents.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes depth-first and returns true only if every entry and the top path were deleted; the
     * first failing child stops the walk and leaves the remaining siblings. Null, or a path that
     * is neither file nor directory (such as one that does not exist), gives false. For dir
     * holding a.txt and sub/b.txt: b.txt, then sub, then a.txt (in list() order), then dir.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
            for (String child : fileOrDirectory.list())
                if (!deleteRecursive(new File(fileOrDirectory, child)))
                    return false;
            // The directory goes last because File.delete fails on a directory that still has
            // entries.
            return fileOrDirectory.delete();
        }
        if (fileOrDirectory != null && fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        return false;
    }


    /**
     * Built alongside recyclerView in the permission callback; the delete dialog's second button
     * calls removeItem on it.
     */
    public SavedWorkAdapter adapter;
    public RelativeLayout adContainer;
    /**
     * Assigned only when a deletion is confirmed, and closed straight after use.
     */
    public PosterDatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status and navigation bars transparent over the linear_bg background; the flag
        // is what lets the bar colors take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            Drawable background = getResources().getDrawable(R.drawable.linear_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
        setContentView(R.layout.activity_my_poster);

        adView = findViewById(R.id.adView);
        // Built once and reused by every onResume that loads the banner.
        adRequest = new AdRequest.Builder().build();

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        adContainer = findViewById(R.id.rl_ad);


        backButton = findViewById(R.id.btn_bck1);

        noLogoLayout = findViewById(R.id.ll_noLogo);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        premiumButton = findViewById(R.id.iv_premium);

        premiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SavedworkActivity.this, PremiumActivity.class));

            }
        });

    }

    public ImageView premiumButton;

    public Animation slideAnimation;
    public LinearLayout noLogoLayout;
    public ImageView backButton;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cache first, then clearMemory nulls the list, grid and adapter and clears Glide.
        clearCache(this);
        clearMemory();
    }


    public final void clearMemory() {
        savedPosters = null;
        recyclerView = null;
        adapter = null;

        // image loader disk cache is cleared off the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {

                Glide.get(SavedworkActivity.this).clearDiskCache();
            }
        }).start();
        // Glide clears its memory cache only on the main thread, so unlike the disk cache this
        // call runs inline.
        Glide.get(SavedworkActivity.this).clearMemory();
        // These collection calls are only requests to the runtime and give no guarantee memory is
        // reclaimed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * posId is the database id and pos the adapter position. The first button deletes the row and
     * turns the dialog into a "Deleted!" state by swapping the visible buttons; the second removes
     * the item from the grid and dismisses.
     */
    public void showDeleteDialog(int posId, int pos) {
        AlertDialog alertDialog;
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_layout_delete, null);
        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();
        // A transparent window background leaves only the inflated layout's own shape visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        Button buttonAskDelete = view.findViewById(R.id.buttonAskDelete);
        Button buttonDelete = view.findViewById(R.id.buttonDelete);

        buttonAskDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dbHelper = PosterDatabaseHelper.getInstance(getApplicationContext());
                dbHelper.deletePoster(posId);

                if (dbHelper != null) {
                    dbHelper.close();
                }

                tvDelete.setText("Deleted!");
                tvDelete.setTextColor(Color.parseColor("#565656"));
                ivDelete.setImageResource(R.drawable.ic_delete_image);
                buttonAskDelete.setVisibility(View.GONE);
                buttonDelete.setVisibility(View.VISIBLE);

            }
        });

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.removeItem(pos);

                // Checked after the removal; once savedPosters has zero entries the no-logo layout
                // replaces the grid.
                if (savedPosters.size() <= 0) {
                    noLogoLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);

                } else {
                    noLogoLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Setting the adapter again makes the grid rebind after the removal.
                    recyclerView.setAdapter(adapter);
                }

                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Opens the editor for a saved poster with type "USER", category 0 and a fixed 1:1 ratio;
     * pos_id picks the database row and position the list slot.
     */
    public void openUserPoster(int posId, int pos) {
        Log.e("CLICKKKK", "clickUserPoster: " + "SAVED WORK ACTIVITY ");

        Intent intent = new Intent(this, LogoActivitynew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("pos_id", posId);
        intent.putExtra("cat_id", 0);
        intent.putExtra("loadUserFrame", false);
        intent.putExtra("Temp_Type", "USER");
        intent.putExtra("position", pos);
        intent.putExtra("ratio", "1:1");
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads after returning from the editor or from the
        // settings page.
        requestStoragePermissions();

        // When ads apply, the premium button slides in and the banner loads; otherwise both are
        // hidden.
        if (AdGate.shouldShowAd(this)) {
            premiumButton.setVisibility(View.VISIBLE);
            slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_right);
            premiumButton.startAnimation(slideAnimation);
            adView.loadAd(adRequest);
        } else {
            Log.e("TAG", "onResume: IN ELSE ===> ");
            if (premiumButton.getVisibility() == View.VISIBLE) {
                // The animation is cleared before hiding so it does not stay attached to a gone
                // view.
                premiumButton.setAnimation(null);
                premiumButton.setVisibility(View.GONE);
            }
            adView.setVisibility(View.GONE);
        }

    }

    public AdRequest adRequest;

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // On return, onResume runs the permission check again, which loads the list if access was
        // granted there.
        startActivityForResult(intent, 101);
    }

    public final void requestStoragePermissions() {
        // onSameThread makes Dexter call back on the calling main thread, which the listener needs
        // because it touches views.
        Dexter.withActivity(this)
                // Android 13 and later refuse the legacy storage permissions to every app and let
                // the user grant the images one instead.
                .withPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                        : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // The list is built only when the storage permissions are granted.
                        // Otherwise recyclerView, adapter and the empty-state views stay as they
                        // were.
                        if (report.areAllPermissionsGranted()) {
                            // A new query replaces the previous list, so edits made in the editor
                            // appear on return.
                            savedPosters = PosterDatabaseHelper.getInstance(SavedworkActivity.this).getPostersByType("USER");
                            recyclerView = findViewById(R.id.se_recycler);
                            recyclerView.setLayoutManager(new LinearLayoutManager(SavedworkActivity.this));
                            // This call replaces the LinearLayoutManager set just before, so the
                            // grid with three columns is what takes effect.
                            recyclerView.setLayoutManager(new GridLayoutManager(SavedworkActivity.this, 3));
                            adapter = new SavedWorkAdapter(SavedworkActivity.this, savedPosters);

                            if (savedPosters.size() <= 0) {
                                noLogoLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);

                            } else {
                                noLogoLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                recyclerView.setAdapter(adapter);
                            }

                        }

                        // Checked separately from the grant, because a partial grant can still
                        // include a permanently denied permission.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(
                            List<PermissionRequest> permissions,
                            PermissionToken token
                    ) {
                        // Continues without any rationale screen, so the system prompt appears
                        // directly.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // Only a short toast is shown; the list is left unloaded.
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * "GOTO SETTINGS" closes the dialog and opens this app's details page; Cancel only closes it,
     * leaving the list unloaded until a later resume gets a grant.
     */
    public void showPermissionDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Need Permissions");
        alertDialogBuilder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");

        alertDialogBuilder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();
            }
        });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }
}
