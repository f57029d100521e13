/*
 * Serves as the home screen of a logo maker. On creation it styles the window, counts launches in
 * default preferences, wires the tile listeners and fills stickerNames with bh1 to bh7, then asks
 * Dexter for storage and camera permissions. Once all are granted, prepareStickerFolders creates
 * sticker directories under DCIM, fetches logos or shows a no-internet dialog, and starts one
 * StickerSaveTask per missing sticker, which writes the drawable out as a PNG. Tile taps set one
 * of three flags that openSelectedSection reads and then clears. A back press picks a rating
 * dialog or an exit dialog from DialogPrefs and AdGate state, and the rating callbacks send low
 * scores to email feedback and high scores to the store.
 */
package com.norsalix.logo.creator.logomaker.dashboard.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivity;
import i.o.a.a.a.feedback.EmailFeedback;
import com.norsalix.logo.creator.logomaker.main.activity.BaseActivity;
import com.norsalix.logo.creator.logomaker.main.activity.ExitActivity;
import com.norsalix.logo.creator.logomaker.model.ServerData;
import com.norsalix.logo.creator.logomaker.poster.activity.SavedworkActivity;
import com.norsalix.logo.creator.logomaker.premium.PremiumActivity;
import com.norsalix.logo.creator.logomaker.readymade.activity.LogoCatActivity;
import app.util.AdGate;
import app.util.BitmapUtils;
import app.util.DialogPrefs;
import app.util.PrefStore;
import app.util.RemoteConfigPrefs;
import com.norsalix.logo.creator.logomaker.utility.Config;
import com.norsalix.logo.creator.logomaker.utils.ConnectivityReceiver;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click listener for every home tile registered in onCreate, and as the
 * RatingDialogListener that receives the result of the rating dialog built in onBackPressed.
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener,
        RatingDialogListener {
    /**
     * Editor over defaultPrefs, used once in onCreate to write the rating flag and the launch
     * counter, then committed synchronously.
     */
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences defaultPrefs;
    public SharedPreferences dataPrefs;
    public Animation slideAnimation;
    /**
     * onActivityResult checks this for null before forwarding every result to the billing
     * processor.
     */
    public BillingProcessor activityResultHandler;
    /**
     * Assigned to this activity in onCreate, and null before that; AdGate calls, the rate tile and
     * getHostActivity all read it.
     */
    public Activity currentActivity;
    public ImageView premiumIcon;
    public RelativeLayout adContainer;
    /**
     * When true, showPermissionDialog also shows the settings button. onRequestPermissionsResult
     * sets it whenever a permission is still missing or the result array is empty.
     */
    public boolean needsSettings = false;
    /**
     * Each guarded tile tap sets exactly one of these three flags true just before calling
     * openSelectedSection, which reads them in the order templates, background, saved work and
     * then resets all three.
     */
    public boolean openSavedWork = false;
    public boolean openBackground = false;
    public boolean openTemplates = false;
    /**
     * Uptime in milliseconds of the last guarded tap, whether that tap was accepted or rejected;
     * onClick compares new taps against it.
     */
    public long lastClickTime = 0;
    /**
     * Working copy of the persisted counter under premiumDialogKey, which is incremented on each
     * template open.
     */
    public int clickCount = 0;
    /**
     * Launch number for this creation, read from and written back to launch_count in onCreate.
     */
    public int launchCount;
    public PrefStore prefStore;
    /**
     * Names of the bundled sticker drawables. Each name must match a drawable resource, because
     * StickerSaveTask looks them up by identifier.
     */
    public ArrayList<String> stickerNames;

    /**
     * Static bridge so the Dexter listener's anonymous class can start the folder setup on the
     * given activity.
     */
    public static void startStickerSetup(MainActivity act) {
        act.prepareStickerFolders();
    }

    /**
     * Returns the currentActivity field, so it yields null if onCreate has not run yet.
     */
    public static Activity getHostActivity(MainActivity act) {
        return act.currentActivity;
    }

    /**
     * Deletes the app's cache directory along with its contents. Any exception during the walk is
     * swallowed, so a failed cleanup is silent.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, so children go before their parent. For example, dir holding a.txt and
     * sub/b.txt removes a.txt, then b.txt, then sub, then dir, and returns true. The first child
     * that fails stops the walk with false and leaves the rest in place. A null path, or one that
     * is neither a file nor a directory, returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                for (String child : fileOrDirectory.list()) {
                    if (!deleteRecursive(new File(fileOrDirectory, child))) {
                        return false;
                    }
                }
                return fileOrDirectory.delete();
            } else if (fileOrDirectory.isFile()) {
                return fileOrDirectory.delete();
            }
        }
        return false;
    }

    @Override
    public void onPositiveButtonClicked(int rate, String comment) {
        // Ratings 1 to 3 go to the email feedback dialog with the typed comment, and 4 or 5 open
        // the store page. Both mark review as yes, which stops onBackPressed from offering the
        // rating dialog again. Any other value does nothing and leaves review unset.
        switch (rate) {
            case 1:
            case 2:
            case 3:
                DialogPrefs.putString(this, "review", "yes");
                EmailFeedback.showFeedbackDialog(this, comment);
                break;
            case 4:
            case 5:
                DialogPrefs.putString(this, "review", "yes");
                openPlayStore();
                break;
        }
    }
    /**
     * This creates cat0 to cat30 (31 folders), ignoring mkdirs results, and downloadMissingStickers
     * creates category1 with the bundled stickers. The category1 path is stored under cachedPath
     * even when offline and the no-internet dialog is shown.
     */
    public final void prepareStickerFolders() {
        // The category1 path is built up front but only used at the end, where it is stored under
        // cachedPath.
        File stickerFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/category1");
        // Creates cat0 through cat30. Existing folders are left alone.
        for (int i1 = 0; i1 < 31; i1++) {
            File catFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Logo Maker Stickers/sticker/cat" + i1);
            if (!catFolder.exists()) {
                catFolder.mkdirs();
            }
        }
        // Either way the code below still runs, because showing the dialog does not block this
        // method.
        if (ConnectivityReceiver.isConnected()) {
            fetchLogos();
        } else {
            showNoInternetDialog();
        }

        prefStore.putString(BitmapUtils.cachedPath, stickerFolder.getPath());
        // Sticker saving starts right away, even while the no-internet dialog is still on screen.
        downloadMissingStickers();
    }

    /**
     * Writes out every bundled sticker that is missing on disk. However the exists check turns
     * out, each name in stickerNames without a matching PNG gets its own StickerSaveTask, and
     * names that already have a file are skipped.
     */
    public final void downloadMissingStickers(){
        try {
            File stickerFolder = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    ".Logo Maker Stickers/category1"
            );
            // Ensure category1 directory exists
            if (!stickerFolder.exists()) {
                // If the directory cannot be created, the user sees a toast and no task is
                // started.
                if (!stickerFolder.mkdirs()) {
                    Toast.makeText(
                            MainActivity.this,
                            getResources().getString(R.string.create_dir_err),
                            Toast.LENGTH_SHORT
                    ).show();
                    return;
                }
            }

            // Base directory and the files already in category1
            File baseDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File com1stickerpath = new File(baseDirectory, ".Logo Maker Stickers/category1");
            File[] files = stickerFolder.listFiles();

            if (com1stickerpath.exists()) {
                // Save only the stickers that are not on disk yet
                for (int pos = 0; pos < stickerNames.size(); pos++) {
                    String stickerName = stickerNames.get(pos);
                    // For example, the name bh3 maps to DCIM/.Logo Maker
                    // Stickers/category1/bh3.png.
                    File stickerFile = new File(baseDirectory, ".Logo Maker Stickers/category1/" + stickerName + ".png");
                    if (!stickerFile.exists()) {
                        // The position travels as a string because the task's parameter type is
                        // String; doInBackground parses it back. Tasks started with execute run
                        // one after another on AsyncTask's default serial executor.
                        new StickerSaveTask().execute(stickerNames.get(pos), String.valueOf(pos));
                    }
                }
            } else {
                for (int pos = 0; pos < stickerNames.size(); pos++) {
                    String stickerName = stickerNames.get(pos);
                    File stickerFile = new File(baseDirectory, ".Logo Maker Stickers/category1/" + stickerName + ".png");
                    if (!stickerFile.exists()) {
                        new StickerSaveTask().execute(stickerNames.get(pos), String.valueOf(pos));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from external storage access, is only logged, and the
            // stickers not yet reached in the loop are not queued.
            e.printStackTrace();
        }
    }
    /**
     * Builds a cancelable, untitled exit confirmation with a transparent window background so only
     * the layout's own shapes show.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exitalert_dialog);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming dismisses the dialog first, then hands ExitActivity to
                // AdGate.launchWithAd, passing true and an empty string. Cancel only dismisses.
                Intent intent = new Intent(MainActivity.this, ExitActivity.class);
                AdGate.launchWithAd(getHostActivity(MainActivity.this), intent, true, "");

            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the runtime to run finalizers and collect garbage. These are requests the VM may
     * ignore.
     */
    public void forceGarbageCollect() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Returns true only when an active network exists and reports itself connected. No active
     * network gives false.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Builds the no-internet dialog from a custom layout. Cancel closes this activity and every
     * activity below it in the task through finishAffinity.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_layout_no_internet, null);
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        Button btnTryAgain = dialogView.findViewById(R.id.buttonTryAgain);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });

        // Try again dismisses the current dialog before deciding, so dialogs never stack. If still
        // offline, a fresh copy of this dialog is shown, and this repeats for as long as the user
        // keeps trying.
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    dialog.dismiss();
                    fetchLogos();

                } else {
                    dialog.dismiss();
                    showNoInternetDialog();

                }
            }
        });

        dialog.show();
    }

    /**
     * Shares a plain-text store link built from the package name, through a chooser titled Share
     * via.
     */
    public void shareApp() {
        String sharingBody = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Opens this app's system details page with request code 101, so onActivityResult re-checks
     * the permissions when the user returns.
     */
    public void openAppSettings() {
        Intent intent;
        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a return from settings under code 101, if camera, read storage or write storage is
        // still denied, the permission dialog comes back. Below API 23 runtime permissions do not
        // apply, so nothing is checked.
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                }
            }
        }
        // Every result, including code 101, is also forwarded to the billing processor when one is
        // set.
        if (activityResultHandler != null) {
            activityResultHandler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The rating dialog appears only when three things hold: the dialogKey counter is not 5,
        // AdGate reports no ad should show, and review was never written. Every other combination
        // leads to the exit dialog.
        if (DialogPrefs.getInt(this, DialogPrefs.dialogKey) != 5) {
            if (!AdGate.shouldShowAd(MainActivity.this)) {

                String review = DialogPrefs.getString(MainActivity.this, "review");
                // This assumes getString returns an empty string, not null, for a key that was
                // never written.
                if (review.length() == 0) {
                    // The rating dialog cannot be cancelled by back or an outside touch, and it
                    // starts at 2 stars. The five note texts map to star ratings 1 through 5.
                    AppRatingDialog.Builder builder = new AppRatingDialog.Builder()
                            .setPositiveButtonText("Submit")
                            .setNegativeButtonText("Cancel")
                            .setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"))
                            .setDefaultRating(2)
                            .setTitle("Rate this application")
                            .setDescription("Please select some stars and give your feedback")
                            .setCommentInputEnabled(true)
                            .setStarColor(R.color.yellow)
                            .setNoteDescriptionTextColor(R.color.colorPrimary)
                            .setTitleTextColor(R.color.colorPrimary)
                            .setDescriptionTextColor(R.color.colorPrimary)
                            .setHint("Please write your comment here ...").setHintTextColor(R.color.gray).setWindowAnimation(R.style.MyDialogFadeAnimation)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false);
                    // The activity is passed as host, and the RatingDialogListener methods this
                    // class implements handle the user's choice.
                    builder.create(MainActivity.this).show();
                } else {
                    showExitDialog();
                }
            } else {
                showExitDialog();
            }
        } else {
            showExitDialog();
        }

    }

    /**
     * The premium icon is not guarded and does not touch lastClickTime. Every guarded tile stores
     * the new time even when it rejects the tap, so steady fast tapping keeps extending the
     * lockout. With taps at 5000, 5600 and 6400 ms, the second is rejected at 600 ms, and the
     * third is rejected at 800 ms after the second, although it falls 1400 ms after the first.
     */
    @Override
    public void onClick(View v) {
        // Taps that follow the previous one within a second are ignored
        long uptimeMillis = SystemClock.uptimeMillis();
        long elapsedTime = uptimeMillis - lastClickTime;
        switch (v.getId()) {
            case R.id.iv_premium:
                startActivity(new Intent(MainActivity.this, PremiumActivity.class));
                break;
            // The poster tile opens the background section.
            case R.id.lay_poster:
                lastClickTime = uptimeMillis;
                if (elapsedTime > 1000) {
                    openTemplates = false;
                    openBackground = true;
                    openSavedWork = false;
                    openSelectedSection();
                } else return;
                break;
            // The template tile opens the readymade logo categories.
            case R.id.lay_template:
                lastClickTime = uptimeMillis;
                if (elapsedTime > 1000) {
                    openTemplates = true;
                    openBackground = false;
                    openSavedWork = false;
                    openSelectedSection();
                } else return;
                break;
            // The photos tile opens the saved work list.
            case R.id.lay_photos:
                lastClickTime = uptimeMillis;
                if (elapsedTime > 1000) {
                    openTemplates = false;
                    openBackground = false;
                    openSavedWork = true;
                    openSelectedSection();
                } else return;
                break;
            // Opens the developer's store page through an ACTION_VIEW intent.
            case R.id.lay_more:
                lastClickTime = uptimeMillis;
                if (elapsedTime > 1000) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
                    startActivity(intent);
                } else return;
                break;
            case R.id.iv_share:
                lastClickTime = uptimeMillis;
                if (elapsedTime > 1000) {
                    shareApp();
                } else return;
                break;
            // Opens this app's store listing, using currentActivity for both the package name and
            // the launch.
            case R.id.iv_rate:
                lastClickTime = uptimeMillis;
                if (elapsedTime > 1000) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + currentActivity.getPackageName()));
                    currentActivity.startActivity(intent);
                } else return;
                break;

        }
    }


    /**
     * prefStore and stickerNames must be ready before requestStoragePermissions runs, because its
     * callbacks use prefStore and downloadMissingStickers iterates stickerNames.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // From Lollipop on, the window draws behind transparent status and navigation bars and
        // uses the linear_bg drawable as its background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.linear_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }

        setContentView(R.layout.activity_main);

        currentActivity = MainActivity.this;

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        prefStore = new PrefStore(MainActivity.this);

        // Both video ad flags are reset to false each time this activity is created.
        Config.SaveBool("video_ad", false, MainActivity.this);
        Config.SaveBool("video_ad_poster", false, MainActivity.this);
        // Installs a VmPolicy built with no detections, so no VM-level StrictMode checks are
        // active for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Bumps the persisted launch counter. A first launch reads the default 0 and stores 1, and
        // the commit writes synchronously before the UI setup continues.
        prefsEditor = defaultPrefs.edit();
        prefsEditor.putString("rating123", "yes");
        launchCount = defaultPrefs.getInt("launch_count", 0);
        launchCount++;
        prefsEditor.putInt("launch_count", launchCount);
        prefsEditor.commit();


        adContainer = findViewById(R.id.rl_ad);

        // flag_rate_later is cleared each time this activity is created.
        Config.SaveBool("flag_rate_later", false, MainActivity.this);

        BitmapUtils.impactTypeface(this);

        // This reads the same default preferences file that defaultPrefs points to.
        dataPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isDataStored = dataPrefs.getBoolean("isDataStored", false);
        boolean isSaleAndSportDataStored = dataPrefs.getBoolean("isSaleAndSportDataStored", false);

        findViewById(R.id.lay_poster).setOnClickListener(this);
        findViewById(R.id.lay_template).setOnClickListener(this);
        findViewById(R.id.lay_photos).setOnClickListener(this);
        findViewById(R.id.lay_more).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_rate).setOnClickListener(this);
        premiumIcon = findViewById(R.id.iv_premium);
        premiumIcon.setOnClickListener(this);

        // Fills the list with bh1 through bh7, seven names in all, before
        // requestStoragePermissions can reach downloadMissingStickers.
        stickerNames = new ArrayList<String>();
        stickerNames.clear();
        for (int k = 1; k <= 7; k++) {
            String stickerName = "bh" + k;
            stickerNames.add(stickerName);
        }
        requestStoragePermissions();
    }

    @Override
    public void onDestroy() {
        // After the superclass teardown, the cache directory is deleted between two rounds of
        // finalization and garbage collection requests.
        super.onDestroy();

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(MainActivity.this);
        forceGarbageCollect();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 comes only from the OK button in showPermissionDialog. Only grantResults[0],
        // the camera entry, picks the branch, and both branches run the same steps: re-check all
        // three permissions, create the sticker folders, load or fetch logo data, store the path
        // and save the stickers.
        if (requestCode == 100) {
            try {
                // An empty grantResults, which happens when the request is interrupted, throws
                // here. The catch below then shows the dialog with the settings button.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            needsSettings = true;
                            showPermissionDialog();
                        }
                    }
                    File stickerFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/category1");
                    for (int i1 = 0; i1 < 31; i1++) {
                        File catFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Logo Maker Stickers/sticker/cat" + i1);
                        if (!catFolder.exists()) {
                            catFolder.mkdirs();
                        }
                    }
                    // Offline, serverDataList is replaced by a one-element list parsed with Gson
                    // from the JSON cached under jsonDataKey. If that cache is null or empty, the
                    // list is left untouched. Online, fetchLogos runs instead.
                    if (!isNetworkConnected()) {
                        String jsonData = prefStore.getString(BitmapUtils.jsonDataKey);
                        if (jsonData != null && !jsonData.equals("")) {
                            BaseActivity.serverDataList = new ArrayList<>();
                            Gson gson = new Gson();
                            ServerData singleServerData = gson.fromJson(jsonData, ServerData.class);
                            BaseActivity.serverDataList.add(singleServerData);
                        }
                    } else {
                        fetchLogos();
                    }

                    // The sticker path is stored whether or not the data load succeeded.
                    prefStore.putString(BitmapUtils.cachedPath, stickerFolder.getPath());
                    File[] allFiles = stickerFolder.listFiles();
                    if (!stickerFolder.exists()) {
                        downloadMissingStickers();
                    } else {
                        downloadMissingStickers();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            needsSettings = true;
                            showPermissionDialog();

                        }
                    }
                    File stickerFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/category1");
                    for (int i1 = 0; i1 < 31; i1++) {
                        File catFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.Logo Maker Stickers/sticker/cat" + i1);
                        if (!catFolder.exists()) {
                            catFolder.mkdirs();
                        }
                    }
                    // Offline handling matches the granted branch: the cached JSON becomes the
                    // single entry of serverDataList.
                    if (!isNetworkConnected()) {
                        String jsonData = prefStore.getString(BitmapUtils.jsonDataKey);
                        if (jsonData != null && !jsonData.equals("")) {
                            BaseActivity.serverDataList = new ArrayList<>();
                            Gson gson = new Gson();
                            ServerData singleServerData = gson.fromJson(jsonData, ServerData.class);
                            BaseActivity.serverDataList.add(singleServerData);
                        }
                    } else {
                        fetchLogos();
                    }
                    prefStore.putString(BitmapUtils.cachedPath, stickerFolder.getPath());
                    File[] fileList = stickerFolder.listFiles();
                    if (!stickerFolder.exists()) {
                        downloadMissingStickers();
                    } else {
                        downloadMissingStickers();
                    }

                }
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                // The empty result is treated like a denial, so the dialog also offers the
                // settings shortcut.
                needsSettings = true;
                showPermissionDialog();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // AdGate.shouldShowAd is called here once for the log and again for the branch.
        Log.e("MainActivity", "onResume: RESUME ===> " + AdGate.shouldShowAd(this));
        // When ads apply, the premium icon is shown with a slide-in animation and an ad is
        // requested on every resume. Otherwise the icon is hidden and its animation cleared, but
        // only if the icon is currently visible. premiumIcon is non-null here because onCreate
        // assigns it first.
        if (AdGate.shouldShowAd(this)) {
            premiumIcon.setVisibility(View.VISIBLE);
            slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_right);
            premiumIcon.startAnimation(slideAnimation);
            AdGate.showAd(currentActivity, "");
        } else {
            Log.e("MainActivity", "onResume: IN ELSE ===> ");
            if (premiumIcon.getVisibility() == View.VISIBLE) {
                premiumIcon.setAnimation(null);
                premiumIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Templates win over background, and background wins over saved work. All three flags are
     * cleared at the end whatever happened, so one call uses up the selection even when a network
     * check fails.
     */
    public void openSelectedSection() {
        if (openTemplates) {
            // Templates and background both need a connection according to
            // Config.isNetworkAvailableContex, while saved work opens offline.
            if (Config.isNetworkAvailableContex(MainActivity.this)) {
                if (AdGate.shouldShowAd(this)) {
                    // Both ad branches add one to the persisted premiumDialogKey counter before
                    // the launch; for example, a stored 4 becomes 5. With ads, the launch goes
                    // through AdGate.launchWithAd with false.
                    clickCount = RemoteConfigPrefs.getInt3(this, RemoteConfigPrefs.premiumDialogKey);
                    clickCount++;
                    RemoteConfigPrefs.putInt2(this, RemoteConfigPrefs.premiumDialogKey, clickCount);
                    Intent intent = new Intent(MainActivity.this, LogoCatActivity.class);
                    AdGate.launchWithAd(currentActivity, intent, false, "");
                } else {
                    clickCount = RemoteConfigPrefs.getInt3(this, RemoteConfigPrefs.premiumDialogKey);
                    clickCount++;
                    RemoteConfigPrefs.putInt2(this, RemoteConfigPrefs.premiumDialogKey, clickCount);
                    startActivity(new Intent(MainActivity.this, LogoCatActivity.class));
                }
            } else {
                Toast.makeText(MainActivity.this, "Please Check your internet connection...", Toast.LENGTH_LONG).show();
            }
        } else if (openBackground) {
            if (Config.isNetworkAvailableContex(MainActivity.this)) {
                startActivity(new Intent(MainActivity.this, BackgroundActivity.class));
            } else {
                Toast.makeText(MainActivity.this, "Please Check your internet connection...", Toast.LENGTH_LONG).show();
            }
        } else if (openSavedWork) {
            startActivity(new Intent(MainActivity.this, SavedworkActivity.class));

        }
        openTemplates = false;
        openBackground = false;
        openSavedWork = false;
    }

    /**
     * Builds the permission prompt, which cannot be dismissed by back or an outside touch. Only
     * its buttons close it.
     */
    public void showPermissionDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.permissionsdialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On API 23 and later, OK asks for camera, read storage and write storage under
                // code 100, and the answer arrives in onRequestPermissionsResult. Below 23 the
                // dialog just closes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

                }

                dialog.dismiss();
            }
        });

        // The settings button stays hidden unless needsSettings is true. It opens this app's
        // details page with request code 101 and the new-task flag.
        if (needsSettings) {
            Button setting = (Button) dialog.findViewById(R.id.settings);
            setting.setVisibility(View.VISIBLE);
            setting.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 101);
                    dialog.dismiss();
                }
            });

        }
        dialog.show();
    }


    /**
     * Tries the store app through the market scheme first, and opens the web listing when no
     * activity can handle that URI.
     */
    public final void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Dexter checks read storage, write storage and camera together. The two checks in the
     * listener are independent: all granted starts the sticker setup, and any permanent denial
     * shows the settings dialog. A partial grant with no permanent denial does nothing further.
     */
    public final void requestStoragePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // Check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // Permissions are granted, proceed with your actions
                            startStickerSetup(MainActivity.this);
                        }
                        // Check for any permanently denied permissions
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDeniedDialog();
                        }
                    }

                    // The request continues immediately, without showing any rationale to the
                    // user.
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continue the permission request process
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // Dexter errors only raise a toast, and the sticker setup does not start.
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Cancelling the rating leaves review unset, so the rating dialog is offered again on a later
     * back press.
     */
    @Override
    public void onNegativeButtonClicked() {

    }

    /**
     * GOTO SETTINGS opens the app details page through openAppSettings with code 101, and Cancel
     * only closes the dialog.
     */
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setTitle("Need Permissions");
        alertDialogBuilder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        alertDialogBuilder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * The neutral button needs no handling because the rating dialog is built without one.
     */
    @Override
    public void onNeutralButtonClicked() {
    }

    /**
     * Background job that decodes one bundled drawable by name and writes it as a PNG into the
     * category1 sticker folder. It returns true only when the PNG was written.
     */
    public class StickerSaveTask extends AsyncTask<String, String, Boolean> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... params) {

            // here params[0] = sticker name and params[1] = sticker name's position in list
            String sNamefile = params[0];
            // params[1] is the position string that downloadMissingStickers passes in.
            int sNamePos = Integer.parseInt(params[1]);

            try {
                // The drawable is looked up by its name in this package. An unknown name yields
                // either no bitmap or an exception, and in both cases the task returns false.
                Bitmap stickerBitmap = BitmapFactory.decodeResource(
                        getResources(),
                        getResources().getIdentifier(
                                sNamefile,
                                "drawable",
                                getPackageName()
                        )
                );
                if (stickerBitmap != null) {
                    // Save the sticker bitmap
                    return saveBitmapAsPng(stickerBitmap, sNamefile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false; // Return false if saving or decoding fails
        }

        /**
         * Creates the folder BitmapUtils.getStickerFile returns for category1 if needed, removes
         * any earlier file of the same name, and returns whatever compress reports. PNG is
         * lossless, so the quality value 100 has no effect on the output.
         */
        public final boolean saveBitmapAsPng(Bitmap bitmap, String sNamefile) {
            File file = BitmapUtils.getStickerFile("category1");

            file.mkdirs();
            File filedir = new File(file, sNamefile + ".png");

            // Replace any earlier copy of the sticker
            if (filedir.exists()) {
                filedir.delete();
            }

            // Write the bitmap
            FileOutputStream out;
            boolean saved;
            try {
                out = new FileOutputStream(filedir);
                saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The stream is closed after compress returns, and the compress result is returned
                // unless closing throws.
                out.close();
                return saved;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Runs on the main thread with the boolean returned by doInBackground.
         */
        @Override
        public void onPostExecute(Boolean isSaved) {
            super.onPostExecute(isSaved);
            if (isSaved) {
                File savedFile = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        ".Logo Maker Stickers/category1"
                );
                File[] arraylist = savedFile.listFiles();
                int count = arraylist.length;
                int size = stickerNames.size();
            } else {
                File localStickerDirectory = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        ".Logo Maker Stickers/category1"
                );
                int count = localStickerDirectory.listFiles().length;
                int size = stickerNames.size();
            }
        }
    }


}
