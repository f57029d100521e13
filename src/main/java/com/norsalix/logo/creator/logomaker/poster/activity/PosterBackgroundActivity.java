/*
 * Lets the user pick a poster background and hands it back to the calling screen through
 * setResult: either a bare aspect ratio, a palette colour, or an image from the gallery, the
 * camera or a downloaded thumbnail, cropped with UCrop. onCreate wires the buttons, builds the
 * reusable colour dialog and starts fetchBackgrounds, whose JSON reply fills categories and the
 * SnapAdapter list. Image paths first ask for runtime permissions through Dexter, then start the
 * picker, the camera or downloadBitmap. Each of these ends in a UCrop screen, and onActivityResult
 * routes request codes 9072, 9062 and UCrop.REQUEST_CROP on to cropImageFromUri and
 * handleCropResult. The static cameraImageName links openCamera to the later camera result and is
 * kept in the saved state.
 */
package com.norsalix.logo.creator.logomaker.poster.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;
import com.norsalix.logo.creator.logomaker.model.MainBG;
import com.norsalix.logo.creator.logomaker.model.PosterBG;
import com.norsalix.logo.creator.logomaker.model.Snap;
import com.norsalix.logo.creator.logomaker.premium.PremiumActivity;
import com.yalantis.ucrop.UCrop;

import app.ui.adapter.ColorPaletteAdapter;
import app.ui.adapter.SeeMoreAdapter;
import app.ui.adapter.SnapAdapter;
import app.util.AdGate;
import app.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PosterBackgroundActivity extends AppCompatActivity implements View.OnClickListener {
    public static Bitmap pendingBitmap = null;
    /**
     * File name of the pending camera capture. openCamera sets it before the camera starts, and
     * onActivityResult passes it back to createCameraUri to get the same FileProvider URI the
     * camera wrote to.
     */
    public static String cameraImageName;
    /**
     * Built in the instance initializer and attached to the colour grid in onCreate. On every
     * layout pass it sets the grid's column count to how many swatch cells fit across. Integer
     * division floors the result, so a 1000 px wide grid with 216 px cells gives 4 columns.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Sent under the "profile" key. It is cleared when the colour button is tapped, so colour
     * results carry an empty profile; handleCropResult puts the cropped image URI there instead.
     */
    public String profile = "";
    public Animation slideAnimation;
    public Animation slideOutAnimation;
    /**
     * Colon-separated ratio such as "16:9", read from the launching intent's "ratio" extra.
     * downloadBitmap splits it into the crop aspect ratio, and returnColorResult passes it back
     * unchanged.
     */
    public String ratio;
    public GridLayoutManager gridLayoutManager;
    /**
     * Options for crops of downloaded images only. onCreate sets the accent widget colour, and
     * downloadBitmap then overrides the toolbar, status bar and widget colours with the primary
     * colour before each crop.
     */
    public UCrop.Options cropOptions;
    public ImageView squareRatioImage;
    public ImageView widescreenRatioImage;
    public ImageView portraitRatioImage;
    public ImageView fourThreeRatioImage;
    public ImageView threeFourRatioImage;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public RelativeLayout imageContainer;
    public SnapAdapter thumbnailAdapter;
    public SpinKitView loadingView;
    public ImageView loadImage;
    public LinearLayout galleryLayout;
    public LinearLayout cameraLayout;
    public LinearLayout colorLayout;
    /**
     * Column count last applied to the colour grid, starting at 0. setSpanCount compares against
     * it so that repeated layout passes with the same width do no work.
     */
    public int spanCount;
    public RecyclerView colorRecyclerView;
    public ColorPaletteAdapter colorAdapter;
    public RelativeLayout adLayout;
    public ImageView premiumIcon;
    /**
     * Replaced wholesale by the server list in fetchBackgrounds. showCategoryDialog indexes into
     * it by row position, so positions must come from the current list.
     */
    public ArrayList<MainBG> categories = new ArrayList();
    public ProgressDialog progressDialog;
    public boolean orientationFlag;
    public AdView adView;
    public AdRequest adRequest;
    public Uri croppedUri;
    /**
     * Also works as a guard: showInternetError shows a toast only while this is null. The download
     * error path resets it to null afterwards so a later failure can show again, and a successful
     * fetch cancels it.
     */
    public Toast toast;
    /**
     * Index into colorPalette that returnRatioResult sends under "color". At its default of 0 that
     * is the first palette entry.
     */
    public int selectedColorIndex;
    public Dialog categoryDialog;
    public Dialog colorDialog;
    /**
     * Passed to UCrop as the compression quality percentage for gallery and camera crops.
     */
    public int maxCropSize = 80;
    /**
     * Hex colour strings shown by ColorPaletteAdapter. returnColorResult returns the entry at the
     * tapped index, so reordering this array changes which colour each swatch yields.
     */
    public String[] colorPalette = new String[]{"#4682B4", "#4169E1", "#32CD32", "#2F4F4F", "#2E8B57", "#FDF5E6", "#FAFAD2", "#FAF0E6", "#FAEBD7", "#FA8072", "#F8F8FF", "#F5FFFA", "#F5F5F5", "#F5F5DC", "#F5DEB3", "#F4A460", "#F0FFFF", "#F0FFF0", "#F0F8FF", "#F0E68C", "#F08080", "#EEE8AA", "#EE82EE", "#E9967A", "#E6E6FA", "#E0FFFF", "#DEB887", "#DDA0DD", "#DCDCDC", "#DC143C", "#DB7093", "#DAA520", "#DA70D6", "#D8BFD8", "#D3D3D3", "#D2B48C", "#D2691E", "#CD853F", "#CD5C5C", "#C71585", "#C0C0C0", "#BDB76B", "#FFFAFA", "#FCD8C5", "#FFFAFA", "#FFFAF0", "#FFFACD", "#FFF8DC", "#FFF5EE", "#FFF0F5", "#FFEFD5", "#FFEBCD", "#FFE4E1", "#FFE4C4", "#FFE4B5", "#FFDEAD", "#BC8F8F", "#BA55D3", "#B8860B", "#B22222", "#B0E0E6", "#40E0D0", "#3CB371", "#EFC1AA", "#FCCDAC", "#EFB69A", "#EBA991", "#D69B7E", "#FCD4A9", "#FAE9CD", "#1E90FF", "#191970", "#FFE6B1", "#C8A173", "#C18F71", "#B18265", "#B36A33", "#FFFFF0", "#FFFF00", "#B0C4DE", "#AFEEEE", "#ADFF2F", "#ADD8E6", "#A9A9A9", "#A52A2A", "#A0522D", "#9ACD32", "#228B22", "#20B2AA", "#00FFFF", "#00FFFF", "#00FF7F", "#00FF00", "#00FA9A", "#00CED1", "#00BFFF", "#008B8B", "#008080", "#008000", "#006400", "#0000FF", "#00008B", "#000080", "#FFDAB9", "#FFD700", "#FFC0CB", "#FFB6C1", "#FFA500", "#FFA07A", "#FF8C00", "#FF7F50", "#FF69B4", "#FF6347", "#FF4500", "#FF1493", "#FF00FF", "#FF00FF", "#FF0000", "#9932CC", "#98FB98", "#9400D3", "#9370DB", "#90EE90", "#8FBC8F", "#8B4513", "#8B008B", "#8B0000", "#8A2BE2", "#87CEFA", "#87CEEB", "#808080", "#808000", "#800080", "#FDE8DD", "#F4D6D1", "#FFD0BC", "#800000", "#7FFFD4", "#7FFF00", "#7CFC00", "#7B68EE", "#778899", "#708090", "#6B8E23", "#6A5ACD", "#696969", "#66CDAA", "#6495ED", "#5F9EA0", "#556B2F", "#4B0082", "#48D1CC", "#483D8B"};

    {
        Color.parseColor("#4149b6");
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reads the grid's width on every global layout, so the column count follows the
                // dialog's actual size rather than the screen size.
                setSpanCount(colorRecyclerView.getWidth() / colorRecyclerView.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size));
            }
        };
    }

    /**
     * Queries the content provider for the "_display_name" column of the first row, which is the
     * name the source app reports for the picked file. cropImageFromUri passes the result through
     * toLocalFileName before using it as a file name.
     */
    public static String getDisplayName(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        int nameIndex = cursor.getColumnIndex("_display_name");
        cursor.moveToFirst();
        String name = cursor.getString(nameIndex);
        cursor.close();
        return name;
    }

    /**
     * Runs after a successful fetch. It hides the spinner and placeholder image and builds a fresh
     * SnapAdapter holding one centred row per category, in server order. The new adapter replaces
     * the old one, so earlier rows are dropped rather than duplicated.
     */
    public void populateCategories() {
        loadingView.setVisibility(View.GONE);
        loadImage.setVisibility(View.GONE);
        thumbnailAdapter = new SnapAdapter(this, 2);
        for (int i = 0; i < categories.size(); i++) {
            thumbnailAdapter.addSnap(new Snap(Gravity.CENTER_HORIZONTAL, categories.get(i).getCategory_name(), categories.get(i).getCategory_list()));
        }
        recyclerView.setAdapter(thumbnailAdapter);
    }

    /**
     * The intent carries no extras.
     */
    public final void finishWithCancel() {
        Intent resultCancel = new Intent();
        // RESULT_CANCELED tells the caller that no background was chosen.
        setResult(RESULT_CANCELED, resultCancel);
        finish();
    }

    /**
     * Used once a permission is permanently denied, because the system prompt can no longer be
     * shown. The positive button leads to this app's settings page through openAppSettings.
     */
    public void showPermissionSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void showInternetError() {
        // Shows at most one toast until the field is reset, so repeated failures do not stack
        // messages.
        if (toast == null) {
            toast = Toast.makeText(this, "Please make sure your internet is ON!!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Blocks the screen with a progress dialog, then fetches the image through the app-wide Volley
     * queue. On success it writes the bitmap as a PNG into getCacheFolder and opens UCrop locked
     * to the ratio field. The crop result returns through onActivityResult as UCrop.REQUEST_CROP
     * and ends in handleCropResult. On failure it shows the internet toast and removes the dialog.
     */
    public final void downloadBitmap(final String url) {
        File mediaStorageDir;

        mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/category1");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        Log.w("tttt", "got bitmap");

        // The dialog is not cancelable, so it stays up until one of the two listeners below
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final File cacheFolder = getCacheFolder(PosterBackgroundActivity.this);
        // A maxWidth and maxHeight of 0 ask Volley not to scale the decoded bitmap, and a null
        // config leaves the decoder's default pixel format.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        return;
                    }
                }
                try {
                    // Every download writes to the same fixed file name, so each one overwrites
                    // the previous image before it is cropped.
                    FileOutputStream fostream = new FileOutputStream(new File(cacheFolder, "localFileName.png"));
                    response.compress(Bitmap.CompressFormat.PNG, 100, fostream);
                    fostream.flush();
                    fostream.close();
                    try {
                        Uri imageUri = Uri.fromFile(new File(cacheFolder, "localFileName.png"));
                        // The millisecond timestamp gives each crop its own output file in the app
                        // cache, so a new crop never overwrites an older result.
                        Uri cropUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage" + System.currentTimeMillis() + ".png"));
                        // A ratio of "16:9" splits into 16f and 9f for withAspectRatio. A null
                        // ratio throws the NullPointerException caught below, and then no crop
                        // starts.
                        String[] ratios = ratio.split(":");
                        cropOptions.setToolbarColor(ContextCompat.getColor(PosterBackgroundActivity.this, R.color.colorPrimary));
                        cropOptions.setStatusBarColor(ContextCompat.getColor(PosterBackgroundActivity.this, R.color.colorPrimary));
                        cropOptions.setActiveWidgetColor(ContextCompat.getColor(PosterBackgroundActivity.this, R.color.colorPrimary));
                        UCrop.of(imageUri, cropUri).withAspectRatio(Float.parseFloat(ratios[0]), Float.parseFloat(ratios[1])).withOptions(cropOptions).start(PosterBackgroundActivity.this);
                    } catch (NullPointerException npe) {
                        npe.printStackTrace();
                    }
                } catch (FileNotFoundException e2) {
                    e2.printStackTrace();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }, 0, 0, null, new Response.ErrorListener() {
            // The toast is shown first and then the field is set to null, so the guard in
            // showInternetError lets the next failure show a toast too.
            public void onErrorResponse(VolleyError error) {
                showInternetError();
                toast = null;
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        MyApp.getInstance().addToRequestQueue(request);
    }

    /**
     * Returns the palette colour at index, for example index 0 gives "#4682B4". The ratio the
     * caller supplied goes back unchanged, and loadUserFrame is true.
     */
    public void returnColorResult(int index) {
        // The image container, if open, is slid away before the activity finishes.
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(slideOutAnimation);
            imageContainer.setVisibility(View.GONE);
        }
        // Every result bundle carries the same five keys: ratio, position, profile, color and
        // loadUserFrame.
        Bundle b = new Bundle();
        b.putString("ratio", ratio);
        // Position is always 0 in these results.
        b.putInt("position", 0);
        b.putString("profile", profile);
        b.putString("color", "" + colorPalette[index]);
        b.putBoolean("loadUserFrame", true);
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * onClick passes a ratio string such as "16:9" as url, and it goes out under the "ratio" key
     * together with the colour at selectedColorIndex.
     */
    public void returnRatioResult(String url) {
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(slideOutAnimation);
            imageContainer.setVisibility(View.GONE);
        }
        Bundle b = new Bundle();
        b.putString("ratio", url);
        b.putInt("position", 0);
        b.putString("profile", profile);
        b.putString("color", "" + colorPalette[selectedColorIndex]);
        b.putBoolean("loadUserFrame", true);
        Intent i = new Intent();
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Closes the image container, then starts the permission check that leads to downloadBitmap
     * for the given address.
     */
    public void selectRatio(final String url) {
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(slideOutAnimation);
            imageContainer.setVisibility(View.GONE);
        }
        requestStorageAndDownload(url);
    }

    public void dismissColorDialog() {
        // Dismissing can throw if the dialog's window is already gone, so exceptions are logged
        // and ignored.
        try {
            if (colorDialog != null && colorDialog.isShowing()) {
                colorDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Crops a gallery or camera image to a square. The output goes into the app cache under a name
     * derived from the source's display name, compressed at maxCropSize quality. UCrop reports
     * back as UCrop.REQUEST_CROP, which onActivityResult sends to handleCropResult.
     */
    public final void cropImageFromUri(Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), toLocalFileName(getDisplayName(getContentResolver(), uri))));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(this.maxCropSize);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary));
        UCrop.of(uri, destinationUri).withAspectRatio(1.0f, 1.0f).withOptions(options).start(this);
    }

    /**
     * Keeps only the last path segment of the reported name, so "../x.png" becomes "x.png" and the
     * file cannot land outside the cache folder. Null, empty, "." and ".." become a timestamped
     * "SampleCropImage" name instead.
     */
    private static String toLocalFileName(String displayName) {
        String name = displayName == null ? "" : new File(displayName).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "SampleCropImage" + System.currentTimeMillis() + ".png";
        }
        return name;
    }

    /**
     * Posts the form field device=1 and parses the reply with Gson into PosterBG, whose thumbnail
     * list replaces categories before the rows are rebuilt. Parse errors are logged and the
     * previous list is kept.
     */
    public void fetchBackgrounds() {

        StringRequest sr = new StringRequest(Request.Method.POST, "http://backgrounds.example/api/getbackground", new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                try {
                    // Removes any "no internet" toast still showing from earlier failed attempts.
                    if (toast != null) {
                        toast.cancel();
                    }
                    PosterBG posterBG = new Gson().fromJson(result, PosterBG.class);
                    categories = posterBG.getThumbnail_bg();
                    populateCategories();

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, pending requests with this tag are cancelled and the fetch is
                // re-issued two seconds later. It keeps retrying until a response arrives or the
                // activity is destroyed. The tag must match the one used in
                // addToRequestQueueWithTag.
                MyApp.getInstance().cancelRequests("PosterBackgroundActivit");
                Log.e("PosterBackgroundActivit", "Error: " + error.getMessage());
                showInternetError();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (!isDestroyed()) {
                        fetchBackgrounds();
                    }
                }, 2000);
            }
        }) {
            // Volley form-encodes this map as the POST body, so "device" is sent as a body field.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> headers = new HashMap<>();
                headers.put("device", "1");
                return headers;
            }
        };
        // The tag lets the error path and onDestroy cancel this request.
        MyApp.getInstance().addToRequestQueueWithTag(sr, "PosterBackgroundActivit");
    }

    // Falls back to the app cache when external storage is unavailable.
    public File getCacheFolder(Context context) {
        File cacheDir = null;
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            cacheDir = new File(Environment.getExternalStorageDirectory(), "cachefolder");
            if (!cacheDir.isDirectory()) {
                cacheDir.mkdirs();
            }
        }
        // mkdirs can fail, for example without storage access, so the directory is checked again
        // before it is used.
        if (cacheDir == null || !cacheDir.isDirectory()) {
            return context.getCacheDir();
        }
        return cacheDir;
    }

    /**
     * Routes returned results. 9072 is the gallery pick and 9062 the camera capture; both go to
     * cropImageFromUri. UCrop.REQUEST_CROP goes to handleCropResult, and code 4 opens the logo
     * editor. The outer test lets 9062 through without data because a camera given an output URI
     * may return no intent. Results such as 101 from the settings page arrive without data and are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null || requestCode == 9062 || requestCode == 4 || requestCode == 1123) {
            // The picker returns the chosen image's content URI in data.getData().
            if (resultCode == RESULT_OK && requestCode == 9072) {
                if (resultCode == RESULT_OK) {
                    cropImageFromUri(data.getData());
                } else {
                    finishWithCancel();
                }
            }

            if (resultCode == RESULT_OK && requestCode == 9062) {
                Log.e("PosterBackgroundActivit", "onActivityResult: IN CAMERA");
                if (resultCode == RESULT_OK) {
                    // The URI is rebuilt from the static cameraImageName set in openCamera, which
                    // the saved state keeps across a recreation. It resolves to the same file the
                    // camera app wrote, as long as the folder stays unchanged.
                    cropImageFromUri(createCameraUri(cameraImageName));
                } else {
                    finishWithCancel();
                }
            }
            // UCrop.start uses REQUEST_CROP, so this picks up crops started from both the
            // gallery/camera path and downloadBitmap.
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(data);
            }

            // Code 4 opens the logo editor on a square canvas. Its result comes back as 1123,
            // which passes the outer test but matches no branch here.
            if (requestCode == 4) {
                Intent i = new Intent(PosterBackgroundActivity.this, LogoActivitynew.class);
                i.putExtra("ratio", "1:1");
                i.putExtra("loadUserFrame", true);
                startActivityForResult(i, 1123);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open image container and only exits the screen when none is
        // showing.
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(slideOutAnimation);
            imageContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_color:
                profile = "";
                showColorDialog();
                return;
            case R.id.ll_camera:
                openCamera();
                return;
            case R.id.ll_gallary:
                openGallery();
                return;
            case R.id.image1:
                returnRatioResult("1:1");
                return;
            case R.id.image2:
                returnRatioResult("16:9");
                return;
            case R.id.image3:
                returnRatioResult("9:16");
                return;
            case R.id.image4:
                returnRatioResult("4:3");
                return;
            case R.id.image5:
                returnRatioResult("3:4");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor and setNavigationBarColor exist only from Lollipop on, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.linear_bg);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, the transparent status and navigation bar
            // colours below have no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
        setContentView(R.layout.activity_select_other_bg);
        Log.e("CHECKKKKK", "onCreate: IN READYMADE LOGO_______");

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        this.adView = (AdView) findViewById(R.id.adView);
        this.adRequest = new AdRequest.Builder().build();
        this.cropOptions = new UCrop.Options();
        this.cropOptions.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorAccent));

        this.loadingView = (SpinKitView) findViewById(R.id.loading_view);
        this.loadImage = (ImageView) findViewById(R.id.imgLoad);
        this.adLayout = (RelativeLayout) findViewById(R.id.rl_ad);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        this.ratio = getIntent().getStringExtra("ratio");
        this.categoryDialog = new Dialog(this, R.style.DialogTheme);
        this.colorDialog = new Dialog(this, R.style.DialogTheme);
        BitmapUtils.slideUpAnim(this);
        this.slideOutAnimation = BitmapUtils.slideDownAnim(this);
        this.imageContainer = (RelativeLayout) findViewById(R.id.image_container);
        this.squareRatioImage = (ImageView) findViewById(R.id.image1);
        this.backButton = (ImageView) findViewById(R.id.btn_bck1);
        this.widescreenRatioImage = (ImageView) findViewById(R.id.image2);
        this.portraitRatioImage = (ImageView) findViewById(R.id.image3);
        this.fourThreeRatioImage = (ImageView) findViewById(R.id.image4);
        this.threeFourRatioImage = (ImageView) findViewById(R.id.image5);
        this.squareRatioImage.setOnClickListener(this);
        this.widescreenRatioImage.setOnClickListener(this);
        this.portraitRatioImage.setOnClickListener(this);
        this.fourThreeRatioImage.setOnClickListener(this);
        this.threeFourRatioImage.setOnClickListener(this);
        this.galleryLayout = (LinearLayout) findViewById(R.id.ll_gallary);
        this.cameraLayout = (LinearLayout) findViewById(R.id.ll_camera);
        this.colorLayout = (LinearLayout) findViewById(R.id.ll_color);
        this.galleryLayout.setOnClickListener(this);
        this.cameraLayout.setOnClickListener(this);
        this.colorLayout.setOnClickListener(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Categories are shown as a vertical list of rows.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setHasFixedSize(true);
        // The fetch starts on every creation, including recreation, because categories are not
        // kept in the saved state.
        fetchBackgrounds();
        // A fresh start defaults to true. After recreation, the values saved under "orientation"
        // and "cameraImageName" are restored.
        if (savedInstanceState == null) {
            this.orientationFlag = true;
        } else {
            this.orientationFlag = savedInstanceState.getBoolean("orientation");
            cameraImageName = savedInstanceState.getString("cameraImageName");
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The colour dialog is built once per activity instance and showColorDialog reuses it; the
        // null check keeps its adapter and listener from being attached twice.
        this.colorDialog.setContentView(R.layout.dialog_see_more);
        this.colorDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        this.colorDialog.findViewById(R.id.btn_bck1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                colorDialog.dismiss();
            }
        });
        TextView tvCatName = (TextView) this.colorDialog.findViewById(R.id.tv_cat_name);
        ((TextView) this.colorDialog.findViewById(R.id.tv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                colorDialog.dismiss();
            }
        });
        tvCatName.setText("SELECT COLOR");
        if (this.colorAdapter == null) {
            this.colorRecyclerView = (RecyclerView) this.colorDialog.findViewById(R.id.rv_sub_list);
            this.gridLayoutManager = new GridLayoutManager(this, 1);
            this.colorRecyclerView.setLayoutManager(this.gridLayoutManager);
            // The grid starts with one column until this listener measures its width after the
            // first layout.
            this.colorRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            this.colorAdapter = new ColorPaletteAdapter(this.colorPalette, this, 0, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding));
            this.colorRecyclerView.setAdapter(this.colorAdapter);
        }

        this.premiumIcon = (ImageView) findViewById(R.id.iv_premium);
        this.premiumIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent premiumIntent = new Intent(PosterBackgroundActivity.this, PremiumActivity.class);
                startActivity(premiumIntent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any tagged fetch still queued. The retry posted by the error path is not
        // cancelled, which is why it checks isDestroyed before fetching again.
        MyApp.getInstance().cancelRequests("PosterBackgroundActivit");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the category rows each time the screen comes back to the foreground.
        if (this.thumbnailAdapter != null) {
            this.thumbnailAdapter.notifyDataSetChanged();
        }
        // AdGate controls the premium icon and the banner together. When it allows ads, the icon
        // slides in and the banner loads; otherwise both are hidden.
        if (AdGate.shouldShowAd(this)) {
            this.premiumIcon.setVisibility(View.VISIBLE);
            this.slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_right);
            this.premiumIcon.startAnimation(this.slideAnimation);
            this.adView.loadAd(this.adRequest);
            return;
        }
        Log.e("PosterBackgroundActivit", "onResume: IN ELSE ===> ");
        if (this.premiumIcon.getVisibility() == View.VISIBLE) {
            this.premiumIcon.setAnimation(null);
            this.premiumIcon.setVisibility(View.GONE);
        }
        this.adView.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read back in onCreate.
        outState.putBoolean("orientation", this.orientationFlag);
        outState.putString("cameraImageName", cameraImageName);
    }

    /**
     * The same image name always maps to the same file under the external cache "camera" folder.
     * That lets openCamera and onActivityResult agree on the file. FileProvider.getUriForFile
     * throws if no provider with the package name plus ".provider" authority covers that path.
     */
    public final Uri createCameraUri(String imageName) {
        File cameraFolder = new File(getExternalCacheDir(), "camera");
        if (!cameraFolder.exists()) {
            cameraFolder.mkdirs();
        }
        File cameraFile = new File(cameraFolder, imageName);
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
    }

    /**
     * Returns the cropped image's URI as profile with an empty colour. Ratio is always "1:1", even
     * when downloadBitmap cropped to another ratio. If UCrop gives no output URI, a toast is shown
     * and the activity stays open.
     */
    public final void handleCropResult(Intent result) {
        Log.e("PosterBackgroundActivit", "handleCropResult: HANDLE CROP ");
        this.croppedUri = UCrop.getOutput(result);
        if (this.croppedUri != null) {
            Bundle b = new Bundle();
            b.putString("ratio", "1:1");
            b.putInt("position", 0);
            b.putString("profile", this.croppedUri.toString());
            b.putString("color", "");
            b.putBoolean("loadUserFrame", true);
            Intent i = new Intent();
            i.putExtras(b);
            setResult(RESULT_OK, i);
            finish();
            return;
        }
        Toast.makeText(this, "Image Not Retrived", Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds the dialog content on every call and lists the category at position in a 3-column
     * grid. position must be a valid index into the current categories list.
     */
    public void showCategoryDialog(int position, String catName) {
        categoryDialog.setContentView(R.layout.dialog_see_more);
        TextView tvCatName = (TextView) categoryDialog.findViewById(R.id.tv_cat_name);
        TextView tvBack = (TextView) categoryDialog.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               categoryDialog.dismiss();
            }
        });
        tvCatName.setText("" + catName);
        RecyclerView rvSubList = (RecyclerView) categoryDialog.findViewById(R.id.rv_sub_list);
        rvSubList.setLayoutManager(new GridLayoutManager(this, 3));
        // This local adapter is separate from the thumbnailAdapter field, which keeps the main
        // list's adapter.
        SeeMoreAdapter thumbnailAdapter = new SeeMoreAdapter(categories.get(position).getCategory_list(), this, 2);
        rvSubList.setAdapter(thumbnailAdapter);
        categoryDialog.show();
        AdView adView = (AdView) categoryDialog.findViewById(R.id.adView);
        // Overwrites the shared adRequest field with a new request for the dialog's banner.
        adRequest = new AdRequest.Builder().build();
        if (AdGate.shouldShowAd(this)) {
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public void showColorDialog() {
        // The dialog is shown before its banner is looked up, so findViewById searches the
        // dialog's own layout.
        this.colorDialog.show();
        AdView adView = (AdView) this.colorDialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (AdGate.shouldShowAd(this)) {
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public void preparePremiumIntent(String ratio) {
        new Intent(this, PremiumActivity.class);
    }

    /**
     * Opens this app's system settings page. The result under 101 arrives without data and
     * onActivityResult ignores it.
     */
    public void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    public final void openCamera() {
        // Only when both permissions are granted does it pick a timestamped name, point the
        // capture intent's output at the matching FileProvider URI and start the camera as 9062.
        Dexter.withActivity(this).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    // The name is stored before the camera starts, so onSaveInstanceState can keep
                    // it if this activity is recreated while the camera is open.
                    cameraImageName = System.currentTimeMillis() + ".jpg";
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("output", createCameraUri(cameraImageName));
                    // Launching only when some app handles the capture intent avoids an
                    // ActivityNotFoundException on devices without a camera app.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, 9062);
                    }

                }
            }
        }).check();
    }

    public final void openGallery() {
        // Asks for the camera and storage permissions, and onSameThread delivers Dexter's
        // callbacks on the calling thread.
        Dexter.withActivity(this).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Picking an image needs neither permission, so the picker opens whatever the
                // answer.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 9072);
                // The settings dialog is shown in addition to the picker, after it has been
                // launched.
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionSettingsDialog();
                }
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            public void onError(DexterError error) {
                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }

    /**
     * Asks for storage read and write access and starts downloadBitmap only when both are granted;
     * a permanent denial instead offers the settings page.
     */
    public final void requestStorageAndDownload(final String url) {
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }

            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    downloadBitmap(url);
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    showPermissionSettingsDialog();
                }
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            public void onError(DexterError error) {
                Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }

    /**
     * Applies a new column count only when it differs from the last one, then has the adapter
     * rebind its cells for the new layout.
     */
    public void setSpanCount(int spanCount) {
        if (this.spanCount != spanCount) {
            this.gridLayoutManager.setSpanCount(spanCount);
            this.spanCount = spanCount;
            if (this.colorAdapter != null) {
                this.colorAdapter.notifyDataSetChanged();
            }
        }
    }
}
