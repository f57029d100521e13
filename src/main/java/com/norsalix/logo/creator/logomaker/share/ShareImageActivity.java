/*
 * Shows a finished logo image whose file URI arrives in the launching intent, and lets the user
 * share it, go home, remove the watermark or leave mood-based feedback. onCreate binds the views
 * and makes this activity the click listener for most of them, then loadImageFromIntent decodes
 * the file into the preview. onClick builds one SEND intent that carries the file and a store
 * link, then dispatches on the tapped view's id. The watermark button either rewrites the file
 * from the bitmap held in LogoActivitynew on a worker thread or, when neither Config rating flag
 * is set, opens a rating dialog whose high scores lead to the store. Feedback taps store a
 * "feedBack" flag and open email or the store with request code 2299, which onActivityResult uses
 * to hide the feedback panel.
 */
package com.norsalix.logo.creator.logomaker.share;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.dashboard.activity.MainActivity;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.utility.Config;
import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;

import app.util.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The activity listens for clicks on most of its own views and also receives the rating dialog's
 * button callbacks.
 */
public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener, RatingDialogListener {

    /**
     * Assigned only on saveAndShareImage's worker thread and read by that method's dismiss
     * listener, which runs after the thread dismisses the dialog.
     */
    public File imageFile;
    /**
     * Default shared preferences, assigned in onCreate before loadImageFromIntent runs, because
     * that method reads "removeWatermark" from it.
     */
    public SharedPreferences preferences;
    public String uriString;
    public RelativeLayout removeWatermarkButton;

    public ImageView shareImageView;
    /**
     * Stays null until loadImageFromIntent parses a non-empty "uri" extra; onClick reads its path
     * on every click, including home and mood taps.
     */
    public Uri imageUri = null;
    /**
     * The three arrays are parallel: index 0 is bad, 1 is good and 2 is excellent, filled in
     * onCreate and matched by the drawables set in onClick.
     */
    public TextView[] moodTextViews = new TextView[3];
    public View[] moodIndicatorViews = new View[3];
    public RelativeLayout[] moodLayouts = new RelativeLayout[3];
    public LinearLayout feedbackLayout,showLayout;
    public FrameLayout frameLayout ;
    public ImageView backImageView,homeImageView,facebookImageView,whatsappImageView,hikeImageView,instagramImageView,moreImageView;


    /**
     * Reads the "uri" extra, decodes the file at its path into the preview and wires the watermark
     * button. The file is decoded three times, and each decode replaces the previous bitmap, so
     * the last one that succeeds is what the view shows.
     */
    public void loadImageFromIntent() {
        // Rebinds the preview field to R.id.image, replacing the R.id.share_img view that onCreate
        // assigned just before calling this method.
        shareImageView = findViewById(R.id.image);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                bundle.getString("way");
                uriString = bundle.getString("uri");
                // finish only schedules the activity to close; it does not leave this method, so
                // the lines below still run.
                if (uriString.equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    imageUri = Uri.parse(uriString);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
                finish();
            }
            // getPath keeps only the path part of the URI, so the code expects a file URI or a
            // plain path; decodeFile returns null for a path it cannot read, which leaves the view
            // empty rather than throwing.
            File imgFile = new  File(imageUri.getPath());

            shareImageView.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath()));

            try {
                File f = new File(imageUri.getPath());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A sample size of 2 halves each dimension, so a 1000x800 file decodes to 500x400,
                // using about a quarter of the memory.
                options.inSampleSize = 2;
                shareImageView.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), options));

                f = new File(imageUri.getPath());
                options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // A sample size of 1 decodes at full size and replaces the half-size bitmap set
                // just above.
                options.inSampleSize = 1;
                shareImageView.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath(), options));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // If either decode throws an Exception, the view loads the URI itself; only an
                    // OutOfMemoryError from this fallback shows the error toast and closes the
                    // activity.
                    shareImageView.setImageURI(imageUri);
                } catch (OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error).toString(), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            removeWatermarkButton = findViewById(R.id.btn_remowatermark);
            removeWatermarkButton.setOnClickListener(this);
            // The button stays visible unless "removeWatermark" is stored as true; a missing key
            // counts as false.
            if (preferences.getBoolean("removeWatermark", false)) {
                removeWatermarkButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when there is an active network that reports itself connected; with no
     * default network, getActiveNetworkInfo returns null and the method returns false.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The dialog starts at two stars, takes no comment and cannot be dismissed with back or an
     * outside tap, so it closes only through one of its three buttons. Those buttons report to the
     * listener methods below because the dialog is created with this activity.
     */
    public void showRatingDialog() {
        new AppRatingDialog.Builder()
                .setPositiveButtonText("Submit")
                .setNegativeButtonText("Cancel")
                .setNeutralButtonText("Later")
                .setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"))
                .setDefaultRating(2)
                .setTitle("Rate this application")
                .setDescription("Please select some stars and give your feedback")
                .setCommentInputEnabled(false)
                .setStarColor(R.color.yellow)
                .setNoteDescriptionTextColor(R.color.text_color)
                .setTitleTextColor(R.color.text_color)
                .setDescriptionTextColor(R.color.text_color)
                .setHint("Please write your comment here ...")
                .setHintTextColor(R.color.hintTextColor)
                .setWindowAnimation(R.style.MyDialogFadeAnimation)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .create(ShareImageActivity.this).show();
    }

    // Ratings above three stars send the user to the store page.
    @Override
    public void onPositiveButtonClicked(int rate, String comment) {

        // A score of 4 or 5 passes. With the default of two stars, a user who submits without
        // changing it reaches nothing here.
        if (rate > 3) {

            openPlayStore();

        }

    }

    /**
     * Neither Cancel nor Later stores anything in this class, so the next watermark tap shows the
     * dialog again unless a Config flag gets set.
     */
    @Override
    public void onNegativeButtonClicked() {

    }

    @Override
    public void onNeutralButtonClicked() {

    }

    /**
     * Order matters: the content view must be set before any findViewById, and preferences must be
     * assigned before loadImageFromIntent reads them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // On API 21 and above, the window draws behind transparent status and navigation bars and
        // uses linear_bg as its background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            Drawable background = getResources().getDrawable(R.drawable.linear_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
        setContentView(R.layout.activity_share_image);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        frameLayout = findViewById(R.id.frameLayouts);
        preferences.edit();
        BitmapUtils.impactTypeface(this);
        BitmapUtils.verdanaTypeface(this);
        this.backImageView = findViewById(R.id.iv_back);
        // This anonymous listener, not this activity, handles the back icon and defers to
        // onBackPressed.
        this.backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.homeImageView = (ImageView) findViewById(R.id.iv_home);
        this.homeImageView.setOnClickListener(this);

        this.facebookImageView = (ImageView) findViewById(R.id.iv_facebook);
        this.facebookImageView.setOnClickListener(this);


        this.whatsappImageView = (ImageView) findViewById(R.id.iv_whatsapp);
        this.whatsappImageView.setOnClickListener(this);

        this.hikeImageView = (ImageView) findViewById(R.id.iv_hike);
        this.hikeImageView.setOnClickListener(this);

        this.instagramImageView = (ImageView) findViewById(R.id.iv_instagram);
        this.instagramImageView.setOnClickListener(this);

        this.moreImageView = (ImageView) findViewById(R.id.iv_more);
        this.moreImageView.setOnClickListener(this);


        shareImageView = findViewById(R.id.share_img);
        loadImageFromIntent();


        // The "_show" ids and the plain ids map in pairs onto the same three mood cases in
        // onClick.
        findViewById(R.id.lay_mood_good_show).setOnClickListener(this);
        findViewById(R.id.lay_mood_bad_show).setOnClickListener(this);
        findViewById(R.id.lay_excellent).setOnClickListener(this);
        findViewById(R.id.lay_mood_good).setOnClickListener(this);
        findViewById(R.id.lay_mood_bad).setOnClickListener(this);
        findViewById(R.id.lay_mode_excellent).setOnClickListener(this);
        // Indicator, text and layout entries must keep the same bad, good, excellent order,
        // because onClick and the two helper methods address them by index or by id.
        this.moodIndicatorViews[0] = findViewById(R.id.img_mood_bad_show);
        this.moodIndicatorViews[1] = findViewById(R.id.img_good);
        this.moodIndicatorViews[2] = findViewById(R.id.img_e);
        this.moodTextViews[0] = findViewById(R.id.txt_bad_show);
        this.moodTextViews[1] = findViewById(R.id.txt_good_show);
        this.moodTextViews[2] = findViewById(R.id.txt_e);
        this.moodLayouts[0] = findViewById(R.id.lay_UseBad);
        this.moodLayouts[1] = findViewById(R.id.lay_UseGood);
        this.moodLayouts[2] = findViewById(R.id.lay_UseExcellent);
        moodLayouts[0].setOnClickListener(this);
        moodLayouts[1].setOnClickListener(this);
        moodLayouts[2].setOnClickListener(this);


        feedbackLayout = (LinearLayout) findViewById(R.id.lay_feedback);
        showLayout = (LinearLayout) findViewById(R.id.lay_show);

        // When "isRated" is false, the feedback panel is hidden; when it is true, the panel keeps
        // the visibility from the layout. Both inner branches hide the frame layout.
        if (!preferences.getBoolean("isRated", false)) {
            feedbackLayout.setVisibility(View.GONE);
            if (!preferences.getBoolean("isAdsDisabled", false)) {

                frameLayout.setVisibility(View.GONE);
                isNetworkAvailable();
            } else {

                frameLayout.setVisibility(View.GONE);

            }
        }
        // Each of the three tabs saves the feedback flag and leaves the screen for email or the
        // store.
        findViewById(R.id.lay_TabBad).setOnClickListener(this);
        findViewById(R.id.lay_TabGood).setOnClickListener(this);
        findViewById(R.id.lay_TabExcelent).setOnClickListener(this);


    }

    /**
     * The share intent is built before the switch on every click, so imageUri must already be set
     * even for taps that never share.
     */
    @Override
    public void onClick(View view) {
        // An empty VM policy drops file-URI exposure detection, which on API 24 and above would
        // otherwise throw when the file URI below leaves the app in an intent.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        // The stream extra is a file URI rebuilt from the path, so the receiving app reads the
        // file directly.
        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.imageUri.getPath())));
        switch (view.getId()) {
            case R.id.btn_remowatermark:
                // If either Config flag is true, the file is rewritten; otherwise this tap only
                // opens the rating dialog and saves nothing.
                if (Config.loadBoolRate(this) || Config.loadBoolRateLater(this)) {
                    saveAndShareImage();
                }else{
                    showRatingDialog();
                }

                return;
            case R.id.iv_back:
                finish();
                return;



            // Limiting the intent to one package makes startActivity throw
            // ActivityNotFoundException when that app is missing; the catch turns this into a
            // toast. The other single-app cases work the same way.
            case R.id.iv_facebook:
                try {
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            // With SINGLE_TOP and CLEAR_TOP, a MainActivity already in the task is brought forward
            // and receives the intent, and every activity above it, this one included, is closed.
            case R.id.iv_home:
                Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                return;


            case R.id.iv_hike:
                try {
                    intent.setPackage("com.bsb.hike");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed!", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_instagram:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            // The chooser lists every app that accepts the SEND intent, without a package limit.
            case R.id.iv_more:
                startActivity(Intent.createChooser(intent, "Share Image using"));
                return;

            case R.id.iv_whatsapp:
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed!", Toast.LENGTH_LONG).show();
                    return;
                }
            // commit writes the flag synchronously, so "feedBack" is stored before the email app
            // opens. The Good tab below behaves the same way.
            case R.id.lay_TabBad:
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("feedBack", true);
                editor.commit();
                ShareImageActivity.this.sendFeedbackEmail();
                return;

            case R.id.lay_TabGood:
                SharedPreferences.Editor editorgood = preferences.edit();
                editorgood.putBoolean("feedBack", true);
                editorgood.commit();
                ShareImageActivity.this.sendFeedbackEmail();
                return;

            // Uses the same request code 2299 as the feedback email, so returning from either one
            // hides the feedback panel in onActivityResult.
            case R.id.lay_TabExcelent:
                SharedPreferences.Editor editorexllen = preferences.edit();
                editorexllen.putBoolean("feedBack", true);
                editorexllen.commit();
                String url = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
                Intent intentk = new Intent(Intent.ACTION_VIEW);
                intentk.setData(Uri.parse(url));
                startActivityForResult(intentk, 2299);

                return;


            // Each mood case hides the prompt row, gives the chosen index its "_2" drawable and
            // the others their plain ones, colours the chosen label, and shows only the matching
            // layout.
            case R.id.lay_mood_bad_show:
            case R.id.lay_mood_bad:
                showLayout.setVisibility(View.GONE);
                moodIndicatorViews[0].setBackgroundResource(R.drawable.bad_2);
                moodIndicatorViews[1].setBackgroundResource(R.drawable.good);
                moodIndicatorViews[2].setBackgroundResource(R.drawable.excellent);
                updateMoodTextColors(R.id.txt_bad_show);
                setVisibleMoodLayout(R.id.lay_UseBad);
                return;
            case R.id.lay_mood_good_show:
            case R.id.lay_mood_good:
                showLayout.setVisibility(View.GONE);
                moodIndicatorViews[0].setBackgroundResource(R.drawable.bad);
                moodIndicatorViews[1].setBackgroundResource(R.drawable.good_2);
                moodIndicatorViews[2].setBackgroundResource(R.drawable.excellent);
                updateMoodTextColors(R.id.txt_good_show);
                setVisibleMoodLayout(R.id.lay_UseGood);
                return;
            case R.id.lay_excellent:
            case R.id.lay_mode_excellent:
                showLayout.setVisibility(View.GONE);
                moodIndicatorViews[0].setBackgroundResource(R.drawable.bad);
                moodIndicatorViews[1].setBackgroundResource(R.drawable.good);
                moodIndicatorViews[2].setBackgroundResource(R.drawable.excellent_2);
                updateMoodTextColors(R.id.txt_e);
                setVisibleMoodLayout(R.id.lay_UseExcellent);
                return;

            default:
                return;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows a non-cancelable progress dialog, rewrites the image file on a worker thread, waits a
     * second, then dismisses the dialog, and the dismiss listener reloads the preview. No share
     * intent is started here.
     */
    public final void saveAndShareImage() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getResources().getString(R.string.plzwait));
        dialog.setCancelable(false);
        dialog.show();
        // Compressing and writing to a file run off the UI thread so the progress dialog keeps
        // drawing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    imageFile = new File(imageUri.getPath());
                    try {
                        if (!imageFile.exists()) {
                            // createNewFile runs only when the file is missing; it throws an
                            // IOException if the parent directory does not exist, and the catch
                            // below handles that.
                            imageFile.createNewFile();
                        }
                        // This overwrites the file at the received path with the shared logo
                        // bitmap, compressed first so that a failed compress leaves the file as
                        // it was. PNG is lossless, so the quality value of 100 has no effect.
                        ByteArrayOutputStream png = new ByteArrayOutputStream();
                        // LogoActivitynew.logoBitmap must be set by the time this runs; if it is
                        // null, compress throws and the error toast appears.
                        LogoActivitynew.logoBitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                        try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                            png.writeTo(fos);
                        }
                        // The scan tells the media store about the rewritten file; the completion
                        // callback does nothing.
                        MediaScannerConnection.scanFile(ShareImageActivity.this, new String[]{imageFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                        // The authority must equal the provider authority declared for this
                        // package plus ".provider". getUriForFile throws for an unmatched
                        // authority or a file outside the configured paths, and the catch below
                        // logs it and tells the user.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileProvider.getUriForFile(ShareImageActivity.this, getApplicationContext().getPackageName() + ".provider", imageFile)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Toasts must be shown from the UI thread, so the error is posted there
                        // from the worker.
                        runOnUiThread(() -> Toast.makeText(ShareImageActivity.this, R.string.save_err, Toast.LENGTH_SHORT).show());
                    }
                    // The pause keeps the dialog up for one more second; an interrupt lands in the
                    // empty outer catch and falls through to the dismiss.
                    Thread.sleep(1000);
                } catch (Exception e2) {
                }
                // Runs whether or not the write succeeded; Dialog posts the dismiss to the thread
                // that owns it, so it can be called from this worker.
                dialog.dismiss();
            }
        }).start();
        // Reloads the preview at half size (inSampleSize 2) from imageFile, the file the worker
        // just rewrote.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                options.inSampleSize = 2;
                shareImageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options));
            }
        });
    }


    /**
     * Tries the store app through a market URI first; if no app handles it, the
     * ActivityNotFoundException leads to the web page. Either way, "feedBack" is stored
     * afterwards.
     */
    public final void openPlayStore() {
        try {
            String appPackageName = getApplicationContext().getPackageName();
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            String appPackageName = getApplicationContext().getPackageName();
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }


        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("feedBack", true);
        editor.commit();
    }

    /**
     * ACTION_SENDTO with a mailto URI matches only email apps. Uri.encode escapes the subject and
     * body, so a name such as "My App" becomes "My%20App", and the cc field is left empty.
     */
    public final void sendFeedbackEmail() {
        String subject = getResources().getString(R.string.app_name);
        String text = getResources().getString(R.string.email_msg);
        String uriText = "mailto:feedback@mail.example?cc=" + "" + "&subject=" + Uri.encode(subject) + "&body=" + Uri.encode(text);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse(uriText));
        try {
            // Request code 2299 lets onActivityResult hide the feedback panel when the user comes
            // back; with no email app, only a toast appears.
            startActivityForResult(emailIntent, 2299);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Toast.makeText(ShareImageActivity.this, getResources().getString(R.string.email_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This shows only the layout with the given id and hides the rest. An id that matches none
     * hides all three.
     */
    public void setVisibleMoodLayout(int id) {

        // Walks the whole array with no early exit: for lay_UseGood, index 0 is hidden, index 1 is
        // shown and index 2 is hidden.
        int index = 0;
        while (true) {
            RelativeLayout[] relativeLayoutArr = this.moodLayouts;
            if (index >= relativeLayoutArr.length) {
                return;
            }
            if (relativeLayoutArr[index].getId() == id) {
                this.moodLayouts[index].setVisibility(View.VISIBLE);
            } else {
                this.moodLayouts[index].setVisibility(View.GONE);
            }
            index++;
        }
    }

    /**
     * Colours the label whose id matches green1 and every other label blackColor. For txt_e,
     * indexes 0 and 1 turn black and index 2 turns green; an id that matches none leaves all three
     * black.
     */
    public void updateMoodTextColors(int id) {

        int index = 0;
        while (true) {
            TextView[] textViewArr = this.moodTextViews;
            if (index >= textViewArr.length) {
                return;
            }
            if (textViewArr[index].getId() == id) {
                this.moodTextViews[index].setTextColor(ContextCompat.getColor(this, R.color.green1));
            } else {
                this.moodTextViews[index].setTextColor(ContextCompat.getColor(this, R.color.blackColor));
            }
            index++;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the email or store screen counts, including a cancel, since resultCode
        // is not checked; both branches below hide the frame layout.
        if (requestCode == 2299) {
            this.feedbackLayout.setVisibility(View.GONE);
            if (!this.preferences.getBoolean("isAdsDisabled", false)) {
                this.frameLayout.setVisibility(View.GONE);

            } else {
                this.frameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
