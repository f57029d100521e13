/*
 * Shows a finished image and lets the user share it, go back, or return to the home screen.
 * onCreate reads the image location from the "uri" extra, shows a preview, and wires every button
 * to onClick. onClick builds one share intent from imageUri and then either sends it to a single
 * app, opens a chooser, or leaves the screen. Leaving goes through a rating dialog while
 * Config.loadBoolRate is false, and the dialog's dismiss button relies on fromBackButton to pick
 * the exit path. onDestroy empties the app cache directory.
 */
package com.norsalix.logo.creator.logomaker.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.dashboard.activity.MainActivity;
import com.norsalix.logo.creator.logomaker.utility.Config;

import java.io.File;

public class SaveAndShareActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView facebookButton;
    public ImageView hikeButton;
    public ImageView homeButton;
    public ImageView instagramButton;
    public ImageView moreButton;
    /**
     * Set by the back and home cases in onClick before the rating dialog can appear, so
     * navigateBack still knows which exit was asked for: true only finishes, false reopens
     * MainActivity.
     */
    public boolean fromBackButton = true;
    public String imageUriString;
    /**
     * Stays null until onCreate parses a non-empty "uri" extra.
     */
    public Uri imageUri = null;
    public ImageView shareImage;
    public ImageView whatsappButton;

    /**
     * Any exception from the delete is swallowed, so a partial cleanup ends silently and
     * destruction carries on.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first because a directory can only be removed once it is empty. The first
     * child that fails stops the walk and returns false, leaving the remaining entries in place. A
     * plain file yields true only if it exists as a file and its delete succeeds.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (String file : dir.list()) {
                if (!deleteRecursive(new File(dir, file))) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir == null || !dir.isFile() || !dir.delete()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Called from the rating dialog's first button. It finishes when the exit came from the back
     * button; otherwise it opens MainActivity with "ToHome" set to true, as the home case in
     * onClick does directly.
     */
    public void navigateBack() {
        if (fromBackButton) {
            finish();
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("ToHome", true);
        startActivity(intent);
        finish();
    }

    public void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public void showRatingDialog() {
        Dialog mdialog = new Dialog(this);
        mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mdialog.setContentView(R.layout.new_rating_dialog);
        // The first button dismisses and leaves by the path stored in fromBackButton. The second
        // opens the app's store listing by package name and stores "rate_us" as true. It does not
        // leave this screen.
        TextView button2 = (TextView) mdialog.findViewById(R.id.button2);
        ((TextView) mdialog.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mdialog.dismiss();
                SaveAndShareActivity.this.navigateBack();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                mdialog.dismiss();
                SaveAndShareActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + SaveAndShareActivity.this.getApplicationContext().getPackageName())));
                Config.SaveBool("rate_us", true, SaveAndShareActivity.this);
            }
        });
        mdialog.show();
    }

    public void onClick(View view) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/*");
        // The intent is built before the switch, so it is created for every click, including back
        // and home, and each of those reads imageUri.
        share.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(this.imageUri.getPath())));
        switch (view.getId()) {
            case R.id.iv_back:
                this.fromBackButton = true;
                // While Config.loadBoolRate returns false, the dialog is shown instead of leaving,
                // and its first button finishes later through navigateBack.
                if (!Config.loadBoolRate(this)) {
                    showRatingDialog();
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.iv_facebook:
                try {
                    // setPackage limits the intent to one app. When that app is not installed,
                    // startActivity throws ActivityNotFoundException, which the catch turns into a
                    // toast. The other single-app cases work the same way.
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed!", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_hike:
                try {
                    share.setPackage("com.bsb.hike");
                    startActivity(share);
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this, "Hike doesn't installed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.iv_home:
                this.fromBackButton = false;
                if (!Config.loadBoolRate(this)) {
                    showRatingDialog();
                    return;
                }
                // Same exit as navigateBack's home path, taken directly once Config.loadBoolRate
                // is true.
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.putExtra("ToHome", true);
                startActivity(intent);
                finish();
                return;
            case R.id.iv_instagram:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                    return;
                } catch (Exception e3) {
                    Toast.makeText(this, "Instagram doesn't installed!", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.iv_more:
                startActivity(Intent.createChooser(share, "Share Image using"));
                return;
            case R.id.iv_whatsapp:
                try {
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                    return;
                } catch (Exception e4) {
                    Toast.makeText(this, "WhatsApp doesn't installed!", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent status and navigation bars over a drawable window background need API 21
        // calls, so older devices keep their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.linear_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
        setContentView(R.layout.activity_save_and_share);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        this.backButton.setOnClickListener(this);
        this.homeButton = (ImageView) findViewById(R.id.iv_home);
        this.homeButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(this);
        this.whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.hikeButton = (ImageView) findViewById(R.id.iv_hike);
        this.hikeButton.setOnClickListener(this);
        this.instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        this.instagramButton.setOnClickListener(this);
        this.moreButton = (ImageView) findViewById(R.id.iv_more);
        this.moreButton.setOnClickListener(this);
        this.shareImage = (ImageView) findViewById(R.id.share_img);
        // A missing bundle or an empty "uri" string shows a toast and calls finish(). finish()
        // does not return from onCreate, so the preview code below still runs.
        Bundle i = getIntent().getExtras();
        if (i != null) {
            i.getString("way");
            this.imageUriString = i.getString("uri");
            if (this.imageUriString.equals("")) {
                Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
                finish();
            } else {
                this.imageUri = Uri.parse(this.imageUriString);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.picUpImg), Toast.LENGTH_SHORT).show();
            finish();
        }
        try {
            File imgFile = new File(this.imageUri.getPath());
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Full-size decode at 4 bytes per pixel: a 2000x2000 image takes about 16 MB. An
            // OutOfMemoryError here goes to the fallback below as an exception does.
            opt.inSampleSize = 1;
            this.shareImage.setImageBitmap(BitmapFactory.decodeFile(imgFile.getAbsolutePath(), opt));
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            // The fallback is reached only on an exception or an error. A decode that just returns
            // null leaves the view empty without coming here.
            try {
                this.shareImage.setImageURI(this.imageUri);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * The cache directory is cleared on every destroy, including a destroy caused by a
     * configuration change, so any file this screen reads from the cache is removed.
     */
    public void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(this);
        runGarbageCollection();
    }
}
