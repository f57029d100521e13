/*
 * Lets the user choose a background for a new logo in three ways and then opens the logo editor. A
 * preset or typed aspect ratio downloads the remote image held in profile and crops it with UCrop
 * at that ratio. A gallery pick or camera photo is cropped square. A palette or custom colour
 * skips cropping and launches the editor directly. Background categories are fetched by a POST
 * request, parsed with Gson into mainBackgrounds and shown through SnapAdapter. Choices made in
 * dialogs are kept in fields (profile, ratioText, sizePosition, colorMode, colorIndex, hexColor)
 * because permission callbacks, network responses and onActivityResult read them later.
 */
package com.norsalix.logo.creator.logomaker.background.activity;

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
import android.os.StrictMode;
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
import android.widget.Button;
import android.widget.EditText;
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

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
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
import com.norsalix.logo.creator.logomaker.background.fragment.FragmentBackImage;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;
import com.norsalix.logo.creator.logomaker.model.MainBG;
import com.norsalix.logo.creator.logomaker.model.PosterBG;
import com.norsalix.logo.creator.logomaker.model.Snap;
import com.norsalix.logo.creator.logomaker.premium.PremiumActivity;

import app.ui.adapter.ColorPaletteAdapter;
import app.ui.adapter.SeeMoreAdapter;
import app.ui.adapter.SnapAdapter;
import app.util.AdGate;
import app.util.BitmapUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.yalantis.ucrop.UCrop;

import yuku.ambilwarna.AmbilWarnaDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackgroundActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * File name of the pending camera photo. It is set before the capture intent starts and read
     * back in onActivityResult. It is saved in onSaveInstanceState and restored in onCreate, so it
     * is still there if the activity is recreated while the camera is open.
     */
    public static String cameraImageName;
    public static Bitmap selectedBitmap;
    public Animation slideDownAnim;
    public Animation slideUpAnim;
    public ImageView backButton;
    public ColorPaletteAdapter colorAdapter;
    /**
     * Index into colors of the last palette tap. openLogoEditor reads it when colorMode is 0.
     */
    public int colorIndex;
    public Dialog seeMoreDialog;
    public Animation slideAnim;
    public Dialog sizeDialog;
    public Dialog colorDialog;
    public ProgressDialog progressDialog;
    public ImageView image1View;
    public ImageView image2View;
    public ImageView image3View;
    public ImageView image4View;
    public ImageView image5View;
    public ImageView image6View;
    public RelativeLayout imageContainer;
    public GridLayoutManager gridLayoutManager;
    public LinearLayout galleryLayout;
    public LinearLayout cameraLayout;
    public LinearLayout colorLayout;
    public SpinKitView loadingView;
    public ImageView loadImage;
    /**
     * Written on a fresh launch and restored from the saved bundle. Nothing else in this class
     * reads it.
     */
    public boolean orientation;
    public RecyclerView recyclerView;
    /**
     * Column count last applied to the colour grid. updateSpanCount compares against it so the
     * grid is only reset when the count changes.
     */
    public int spanCount;
    /**
     * Shared crop options for downloaded backgrounds. onCreate sets the accent widget colour, and
     * downloadAndCrop overwrites the colours with the primary colour before each crop.
     */
    public UCrop.Options cropOptions;
    /**
     * Aspect ratio as "width:height", for example "16:9". downloadAndCrop splits it on ':' and
     * parses both halves as floats, so it must hold exactly that form before a download finishes.
     */
    public String ratioText;
    public Uri croppedUri;
    /**
     * Passed to UCrop as the compression quality (0 to 100) for gallery and camera crops.
     */
    public int maxSize = 80;
    public RelativeLayout adContainer;
    /**
     * Image URL for the remote background. It is empty when a colour is chosen. downloadAndCrop
     * fetches it. openLogoEditor launches the editor only while it is empty.
     */
    public String profile = "";
    public RecyclerView colorRecycler;
    /**
     * Size index forwarded to the editor as "sizeposition". It is set from the ratio choice and
     * read again in handleCropResult.
     */
    public int sizePosition;
    public SnapAdapter snapAdapter;
    /**
     * Network-error toast. showNetworkError shows a new one only while this is null.
     * fetchBackgrounds cancels it on success but leaves the field set. downloadAndCrop's error
     * path sets it back to null.
     */
    public Toast toast;
    public ImageView premiumButton;
    public AdView adView;
    public AdRequest adRequest;

    /**
     * 0 means the colour came from the palette (colors[colorIndex]). 1 means it came from the
     * custom picker (hexColor). The "custom" button in the colour dialog sets 1, and
     * onColorSelected resets it to 0.
     */
    public int colorMode = 0;

    /**
     * Categories from the last successful fetch. showSeeMoreDialog indexes into it by position.
     */
    public ArrayList<MainBG> mainBackgrounds = new ArrayList<>();
    /**
     * Palette shown by ColorPaletteAdapter. A palette tap sends colors[colorIndex] unchanged as
     * the editor's "hex" extra.
     */
    public String[] colors = new String[]{"#4682B4", "#4169E1", "#32CD32", "#2F4F4F", "#2E8B57", "#FDF5E6", "#FAFAD2", "#FAF0E6", "#FAEBD7", "#FA8072", "#F8F8FF", "#F5FFFA", "#F5F5F5", "#F5F5DC", "#F5DEB3", "#F4A460", "#F0FFFF", "#F0FFF0", "#F0F8FF", "#F0E68C", "#F08080", "#EEE8AA", "#EE82EE", "#E9967A", "#E6E6FA", "#E0FFFF", "#DEB887", "#DDA0DD", "#DCDCDC", "#DC143C", "#DB7093", "#DAA520", "#DA70D6", "#D8BFD8", "#D3D3D3", "#D2B48C", "#D2691E", "#CD853F", "#CD5C5C", "#C71585", "#C0C0C0", "#BDB76B", "#FFFAFA", "#FCD8C5", "#FFFAFA", "#FFFAF0", "#FFFACD", "#FFF8DC", "#FFF5EE", "#FFF0F5", "#FFEFD5", "#FFEBCD", "#FFE4E1", "#FFE4C4", "#FFE4B5", "#FFDEAD", "#BC8F8F", "#BA55D3", "#B8860B", "#B22222", "#B0E0E6", "#40E0D0", "#3CB371", "#EFC1AA", "#FCCDAC", "#EFB69A", "#EBA991", "#D69B7E", "#FCD4A9", "#FAE9CD", "#1E90FF", "#191970", "#FFE6B1", "#C8A173", "#C18F71", "#B18265", "#B36A33", "#FFFFF0", "#FFFF00", "#B0C4DE", "#AFEEEE", "#ADFF2F", "#ADD8E6", "#A9A9A9", "#A52A2A", "#A0522D", "#9ACD32", "#228B22", "#20B2AA", "#00FFFF", "#00FFFF", "#00FF7F", "#00FF00", "#00FA9A", "#00CED1", "#00BFFF", "#008B8B", "#008080", "#008000", "#006400", "#0000FF", "#00008B", "#000080", "#FFDAB9", "#FFD700", "#FFC0CB", "#FFB6C1", "#FFA500", "#FFA07A", "#FF8C00", "#FF7F50", "#FF69B4", "#FF6347", "#FF4500", "#FF1493", "#FF00FF", "#FF00FF", "#FF0000", "#9932CC", "#98FB98", "#9400D3", "#9370DB", "#90EE90", "#8FBC8F", "#8B4513", "#8B008B", "#8B0000", "#8A2BE2", "#87CEFA", "#87CEEB", "#808080", "#808000", "#800080", "#FDE8DD", "#F4D6D1", "#FFD0BC", "#800000", "#7FFFD4", "#7FFF00", "#7CFC00", "#7B68EE", "#778899", "#708090", "#6B8E23", "#6A5ACD", "#696969", "#66CDAA", "#6495ED", "#5F9EA0", "#556B2F", "#4B0082", "#48D1CC", "#483D8B"};

    /**
     * Colour as hex digits without '#'. It is built by Integer.toHexString, so the default opaque
     * colour 0xFF4149B6 becomes "ff4149b6", and the editor then receives "#ff4149b6".
     */
    public String hexColor = "";
    /**
     * Starting colour for the custom picker. It is updated by each palette tap or picker OK.
     */
    public int selectedColor = Color.parseColor("#4149b6");

    /**
     * Reads the "_display_name" column of the first row the resolver returns for the URI.
     * startCrop uses it to name the crop output.
     */
    public static String getFileName(ContentResolver contentResolver, Uri uri) {
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        int columnIndex = cursor.getColumnIndex("_display_name");
        cursor.moveToFirst();
        String displayName = cursor.getString(columnIndex);
        cursor.close();
        return displayName;
    }

    /**
     * Deletes the app's internal cache directory and everything inside it. Any exception is
     * swallowed. This also removes crop outputs that startCrop and downloadAndCrop wrote there.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception ignored) {
        }
    }

    /**
     * Depth-first delete that stops at the first child it cannot delete, returning false and
     * leaving the parent in place. A null or missing path also returns false. The directory itself
     * is deleted only after all of its children are gone.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            for (String name : file.list()) {
                if (!deleteRecursive(new File(file, name))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Opens the colour wheel at selectedColor. OK passes the new colour to onColorPicked. Cancel
     * does nothing, and colorMode stays 1 from the custom button.
     */
    public void showColorPicker() {
        new AmbilWarnaDialog(this, selectedColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onOk(AmbilWarnaDialog dialog, int selectedColor) {
                onColorPicked(selectedColor);
            }

            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }
        }).show();
    }

    public void openPremium(String from) {
        Intent intent = new Intent(this, PremiumActivity.class);
        startActivityForResult(intent, 10001);
    }

    /**
     * Opens the system details page for this app's own package, where the user can grant
     * permissions that were permanently denied.
     */
    public void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, 101);
    }

    // Greatest common divisor, used to reduce a width:height pair to a ratio.
    public int gcd(int a, int b) {
        return b != 0 ? gcd(b, a % b) : a;
    }

    /**
     * Reduces a width and height by their gcd. For example 1920x1080: gcd(1920,1080) runs through
     * gcd(1080,840), gcd(840,240), gcd(240,120) and gcd(120,0), giving 120, so the result is
     * "16:9". Two zeros give a gcd of 0 and the division throws ArithmeticException.
     */
    public String ratioString(int width, int height) {
        int gcd = gcd(width, height);
        return (width / gcd) + ":" + (height / gcd);
    }

    /**
     * Asks for camera and storage permissions. Only when all are granted does it name the photo
     * with the current time in milliseconds and hand the camera a FileProvider URI to write into.
     * If any permission is refused, nothing else happens.
     */
    public final void requestCameraPermission() {
        Dexter.withActivity(this).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    BackgroundActivity.cameraImageName = System.currentTimeMillis() + ".jpg";
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("output", getCameraUri(BackgroundActivity.cameraImageName));
                    // The capture intent starts only when some installed app can handle it.
                    // Otherwise the tap has no effect.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent, 9062);
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * onSameThread makes Dexter deliver these callbacks on the calling thread. A permanently
     * denied permission shows the settings dialog on top of the picker that has already opened.
     */
    public final void requestGalleryPermission() {
        Dexter.withActivity(this).withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                // Picking an image needs none of these permissions, so the picker opens whatever
                // the answer.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture)), 9072);
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDeniedDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            public void onError(DexterError dexterError) {
                Toast.makeText(BackgroundActivity.this.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }

    /**
     * ratio and position go into fields before the asynchronous check, because downloadAndCrop and
     * handleCropResult read them after the callback and the crop return.
     */
    public final void checkPermissionAndDownload(String ratio, int position) {
        ratioText = ratio;
        sizePosition = position;
        Dexter.withActivity(this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    downloadAndCrop();
                }
                // This is checked separately from the grant check, so a refusal with "don't ask
                // again" shows the settings dialog instead of silently doing nothing.
                if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    showPermissionDeniedDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                permissionToken.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            public void onError(DexterError dexterError) {
                Toast.makeText(BackgroundActivity.this.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }

    /**
     * Dialog for a custom width and height. "OK" just closes it. "Continue" reduces the two
     * numbers to a ratio and starts the same download and crop path as the preset sizes.
     */
    public final void showCustomSizeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dailog_custom_size_poster);
        final EditText editText = (EditText) dialog.findViewById(R.id.edit_width);
        final EditText editText2 = (EditText) dialog.findViewById(R.id.edit_hieght);
        ((Button) dialog.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.btn_conti)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // Typed sizes are reduced before use, so 1200 by 800 becomes "3:2". The size
                // position is always 0 here. An empty field, or two zeros, chooses nothing.
                try {
                    onRatioSelected(ratioString(Integer.parseInt(editText.getText().toString()), Integer.parseInt(editText2.getText().toString())), 0);
                } catch (NumberFormatException | ArithmeticException e) {
                    Toast.makeText(BackgroundActivity.this, "Enter a width and a height", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.show();
    }

    // Fits as many colour columns as the list width allows.
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            // Integer division of the list width by the cell size. For example, a 1080 px wide
            // list with 120 px cells gives 9 columns. It runs on every global layout pass.
            updateSpanCount(colorRecycler.getWidth() / colorRecycler.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size));
        }
    };

    /**
     * notifyDataSetChanged makes the cells rebind at the new column count. The guard keeps
     * repeated layout passes from rebinding when nothing changed.
     */
    public void updateSpanCount(int count) {
        if (spanCount != count) {
            gridLayoutManager.setSpanCount(count);
            spanCount = count;
            RecyclerView.Adapter adapter = colorAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Finishes with RESULT_CANCELED and an empty intent.
     */
    public final void cancelAndFinish() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Replaces any earlier adapter with a new one holding one horizontally centred row per fetched
     * category (name plus its list), and hides the loading spinner and placeholder image.
     */
    public void setupSnapAdapter() {
        loadingView.setVisibility(View.GONE);
        loadImage.setVisibility(View.GONE);
        snapAdapter = new SnapAdapter(this, 1);
        for (int i = 0; i < mainBackgrounds.size(); i++) {
            snapAdapter.addSnap(new Snap(Gravity.CENTER_HORIZONTAL, mainBackgrounds.get(i).getCategory_name(), mainBackgrounds.get(i).getCategory_list()));
        }
        recyclerView.setAdapter(this.snapAdapter);
    }

    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
                openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    /**
     * Does nothing while an earlier toast is still held in the field, so repeated fetch failures,
     * retried every two seconds, do not stack toasts.
     */
    public void showNetworkError() {
        if (toast == null) {
            toast = Toast.makeText(this, "Please make sure your internet is ON!!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Palette tap. It records the index and colour, switches colorMode back to 0, and goes
     * straight to the editor at the first entry of BitmapUtils.logoSizes.
     */
    public void onColorSelected(int selectedColor, int pos) {
        colorMode = 0;
        colorIndex = pos;
        this.selectedColor = selectedColor;
        hexColor = Integer.toHexString(selectedColor);
        onColorSizeChosen(0,BitmapUtils.logoSizes[0].width,BitmapUtils.logoSizes[0].height);

    }

    /**
     * Custom picker result. colorMode and colorIndex are left as they are, so the "custom"
     * button's colorMode of 1 makes the editor use hexColor.
     */
    public void onColorPicked(int selectedColor) {
        this.selectedColor = selectedColor;
        hexColor = Integer.toHexString(selectedColor);
        onColorSizeChosen(0,BitmapUtils.logoSizes[0].width,BitmapUtils.logoSizes[0].height);
    }

    /**
     * Creates a hidden folder under the public DCIM directory, shows a progress dialog that cannot
     * be cancelled, and queues a Volley request for the image at profile. The crop it starts
     * returns through onActivityResult as UCrop.REQUEST_CROP.
     */
    public final void downloadAndCrop() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".Logo Maker Stickers/category1");
        if (!file.exists()) {
            file.mkdirs();
        }
        Log.w("tttt", "got bitmap");
        Log.e("BackgroundActivity", "onPermissionsChecked: Other bg");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.plzwait));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final File cacheFolder = getCacheFolder(this);

        // Passing 0 for both maximum sizes asks Volley for the image without downscaling. The null
        // config leaves the decoding format to Volley.
        ImageRequest imageRequest = new ImageRequest(profile, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }
                }
                try {
                    Log.e("BackgroundActivity", "onResponse: hello ----> ");
                    // The download is saved as a full-quality PNG under a fixed name, so each
                    // download overwrites the previous one. The crop output gets a timestamped
                    // name in the internal cache instead.
                    File file = new File(cacheFolder, "localFileName.png");
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        response.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                    }
                    try {
                        Log.e("BackgroundActivity", "onResponse: -----> ");
                        Uri sourceUri = Uri.fromFile(file);
                        Log.e("BackgroundActivity", "onResponse: FROMM FILE ==> " + sourceUri);
                        long time = System.currentTimeMillis();
                        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "SampleCropImage" + time + ".png"));
                        // With ratioText "4:3", split gives {"4","3"} and the crop frame is locked
                        // to 4f by 3f.
                        String[] split = ratioText.split(":");
                        cropOptions.setToolbarColor(ContextCompat.getColor(BackgroundActivity.this, R.color.colorPrimary));
                        cropOptions.setStatusBarColor(ContextCompat.getColor(BackgroundActivity.this, R.color.colorPrimary));
                        cropOptions.setActiveWidgetColor(ContextCompat.getColor(BackgroundActivity.this, R.color.colorPrimary));
                        UCrop crop = UCrop.of(sourceUri, destinationUri);
                        crop.withAspectRatio(Float.parseFloat(split[0]), Float.parseFloat(split[1]));
                        crop.withOptions(cropOptions);
                        crop.start(BackgroundActivity.this);
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                        Log.e("BackgroundActivity", "onResponse: EXCEPTION ==> " + e2.getMessage());
                    }

                } catch (FileNotFoundException ex) {
                    Log.e("BackgroundActivity", "onResponse: exception ==> " + ex.getMessage());
                    ex.printStackTrace();
                    Toast.makeText(BackgroundActivity.this, R.string.save_err, Toast.LENGTH_SHORT).show();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    Toast.makeText(BackgroundActivity.this, R.string.save_err, Toast.LENGTH_SHORT).show();
                }
            }
        }, 0, 0, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    showNetworkError();
                    // Clearing the field lets the next network error show a fresh toast.
                    toast = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        MyApp.getInstance().addToRequestQueue(imageRequest);
    }

    /**
     * Turns a chosen poster size into a reduced ratio and then follows the same path as the preset
     * ratio buttons.
     */
    public void onPosterSizeSelected(int position, int width, int height) {
        onRatioSelected(ratioString(width, height), position);
    }

    /**
     * Closes the size dialog first, then opens the editor with the reduced ratio of the chosen
     * size.
     */
    public void onColorSizeChosen(int position, int width, int height) {
        sizeDialog.dismiss();
        openLogoEditor(ratioString(width, height), position);
    }

    /**
     * Hides the size panel with a slide-down animation if it is open, then runs the permission
     * check, which leads into the download and crop.
     */
    public void onRatioSelected(String ratio, int position) {
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(slideDownAnim);
            imageContainer.setVisibility(View.GONE);
        }
        checkPermissionAndDownload(ratio, position);
    }

    /**
     * The editor is launched only when profile is empty, which is the colour path. The "ll_color"
     * click clears profile before showing the colour dialog so this holds. The editor always
     * receives ratio "1:1" and position 0. Only sizeposition comes from the argument.
     */
    public final void openLogoEditor(String ratio, int position) {
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(slideDownAnim);
            imageContainer.setVisibility(View.GONE);
        }
        handleColorOrTemp("Color", hexColor);
        ratioText = ratio;
        sizePosition = position;
        if (profile.equals("")) {
            AdGate.launchCount = 1;
            Intent intent = new Intent(this, LogoActivitynew.class);
            intent.putExtra("ratio", "1:1");
            intent.putExtra("position", 0);
            intent.putExtra("sizeposition", position);
            intent.putExtra("profile", profile);
            if(!profile.equals("")){
                intent.putExtra("hex","");
            }else{
                // A custom colour is sent as "#" plus hexColor. A palette colour is sent as the
                // palette string itself.
                if(colorMode==1){
                    intent.putExtra("hex","#"+hexColor);
                }else {
                    intent.putExtra("hex", "" + colors[colorIndex]);
                }
            }
            intent.putExtra("loadUserFrame", true);
            startActivity(intent);
        }
    }

    public void dismissColorDialog() {
        try {
            if (colorDialog != null && colorDialog.isShowing()) {
                colorDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Crops a gallery or camera image to a square. The output goes into the internal cache, named
     * after the source's display name, and returns through onActivityResult as UCrop.REQUEST_CROP.
     */
    public final void startCrop(Uri uri) {
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), cacheFileName(getFileName(getContentResolver(), uri))));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(this.maxSize);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.colorPrimary));
        UCrop crop = UCrop.of(uri, destinationUri);
        crop.withAspectRatio(1.0f, 1.0f);
        crop.withOptions(options);
        crop.start(this);
    }

    /**
     * Keeps only the last path segment, so a display name of "a/b.png" becomes "b.png" and the
     * output stays directly inside the cache directory. An empty name, ".", or ".." is replaced by
     * a timestamped PNG name.
     */
    private static String cacheFileName(String displayName) {
        String name = new File(displayName).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "SampleCropImage" + System.currentTimeMillis() + ".png";
        }
        return name;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes 9062, 4 and 1123 pass this filter even with a null intent. The camera
        // photo is read back through cameraImageName rather than from the intent, so gating on
        // intent would drop every capture.
        if (intent != null || requestCode == 9062 || requestCode == 4 || requestCode == 1123 || (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK)) {
            Log.e("BackgroundActivity", "onActivityResult: INTENT NOT NULL");
            Log.e("BackgroundActivity", "onActivityResult: i ==> " + requestCode);
            Log.e("BackgroundActivity", "onActivityResult: i2 ==> " + resultCode);
            Log.e("BackgroundActivity", "onActivityResult: intent  ==> " + intent);
            // 9072 is the gallery chooser. The picked content URI goes straight to a square crop.
            if (resultCode == RESULT_OK && requestCode == 9072) {
                if (resultCode == RESULT_OK) {
                    startCrop(intent.getData());
                } else {
                    cancelAndFinish();
                }
            }
            if (resultCode == RESULT_OK && requestCode == 9062) {
                Log.e("BackgroundActivity", "onActivityResult: IN CAMERA");
                if (resultCode == RESULT_OK) {
                    // Rebuilds the same FileProvider URI that was handed to the camera from the
                    // name set in requestCameraPermission, kept across a recreation in the bundle.
                    startCrop(getCameraUri(cameraImageName));
                } else {
                    cancelAndFinish();
                }
            }
            // A successful crop of either kind, downloaded background or gallery/camera image,
            // ends in handleCropResult. A crop error is only logged.
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                Log.e("BackgroundActivity", "onActivityResult: ========> CROP DONE");
                handleCropResult(intent);
            } else if (resultCode == UCrop.RESULT_ERROR) {
                UCrop.getError(intent);
                Log.e("BackgroundActivity", "onActivityResult: CROP ERROR ==> " + UCrop.getError(intent));
            }
            // Request 4 opens the editor in "cropImg" mode and waits for its result as 1123.
            if (resultCode == RESULT_OK && requestCode == 4) {
                AdGate.launchCount = 1;
                Intent editorIntent = new Intent(this, LogoActivitynew.class);
                editorIntent.putExtra("ratio", "cropImg");
                editorIntent.putExtra("loadUserFrame", true);
                Log.e("BackgroundActivity", "handleCropResult: AFTERRRRR CROPPPPP====>2");
                startActivityForResult(editorIntent, 1123);
            }
        }
    }

    /**
     * The first back press closes an open size panel. Only when it is hidden does back leave the
     * activity.
     */
    public void onBackPressed() {
        if (imageContainer.getVisibility() == View.VISIBLE) {
            imageContainer.startAnimation(slideDownAnim);
            imageContainer.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The five preset images map to fixed ratios, all with size position 0. The sixth image opens
     * the custom-size dialog.
     */
    public void onClick(View view) {
        // Replaces the process-wide VM policy with one that detects nothing, before any of the
        // actions below run.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        switch (view.getId()) {
            case R.id.image1:
                onRatioSelected("1:1", 0);
                return;
            case R.id.image2:
                onRatioSelected("16:9", 0);
                return;
            case R.id.image3:
                onRatioSelected("9:16", 0);
                return;
            case R.id.image4:
                onRatioSelected("4:3", 0);
                return;
            case R.id.image5:
                onRatioSelected("3:4", 0);
                return;
            case R.id.image6:
                showCustomSizeDialog();
                return;
            case R.id.iv_premium:
                startActivity(new Intent(this, PremiumActivity.class));
                return;
            case R.id.ll_camera:
                Log.e("CAMERA", "onClick: CAMERAAAAAAA");
                requestCameraPermission();
                return;
            case R.id.ll_color:
                profile = "";
                showColorDialog();
                return;
            case R.id.ll_gallary:
                requestGalleryPermission();
                return;

            default:
                return;
        }
    }

    /**
     * Builds the screen, starts the background fetch, restores saved state, and prepares the
     * colour dialog once so that showColorDialog only has to show it.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // From Lollipop on, the system bars are made transparent and the window background is
        // drawn behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.linear_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
        setContentView(R.layout.activity_select_bg);
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        cropOptions = new UCrop.Options();
        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();

        cropOptions.setActiveWidgetColor(ContextCompat.getColor(this, com.norsalix.logo.creator.logomaker.R.color.colorAccent));
        loadingView = findViewById(R.id.loading_view);
        loadImage = findViewById(R.id.imgLoad);
        backButton = findViewById(R.id.btn_bck1);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        adContainer = findViewById(R.id.rl_ad);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        seeMoreDialog = new Dialog(this, R.style.DialogTheme);
        new Dialog(this, R.style.DialogTheme);
        sizeDialog = new Dialog(this, R.style.DialogTheme);
        colorDialog = new Dialog(this, R.style.DialogTheme);
        slideUpAnim = BitmapUtils.slideUpAnim(this);
        slideDownAnim = BitmapUtils.slideDownAnim(this);
        imageContainer = findViewById(R.id.image_container);
        image1View = findViewById(R.id.image1);
        image2View = findViewById(R.id.image2);
        image3View = findViewById(R.id.image3);
        image4View = findViewById(R.id.image4);
        image5View = findViewById(R.id.image5);
        image6View = findViewById(R.id.image6);
        image1View.setOnClickListener(this);
        image2View.setOnClickListener(this);
        image3View.setOnClickListener(this);
        image4View.setOnClickListener(this);
        image5View.setOnClickListener(this);
        image6View.setOnClickListener(this);
        galleryLayout = findViewById(R.id.ll_gallary);
        cameraLayout = findViewById(R.id.ll_camera);
        colorLayout = findViewById(R.id.ll_color);
        galleryLayout.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The fetch is queued before the dialogs are built. Its response only touches the loading
        // views and recyclerView, which are already set by this point.
        fetchBackgrounds();
        // orientation starts true on a fresh launch and, with the camera photo's name, is carried
        // across recreation through onSaveInstanceState.
        if (bundle == null) {
            orientation = true;
        } else {
            orientation = bundle.getBoolean("orientation");
            cameraImageName = bundle.getString("cameraImageName");
        }

        colorDialog.setContentView(R.layout.item_color_list);
        WindowManager.LayoutParams attributes = colorDialog.getWindow().getAttributes();
        attributes.windowAnimations = R.style.DialogAnimation_2;
        TextView textView = colorDialog.findViewById(R.id.tv_cat_name);
        colorDialog.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                colorDialog.dismiss();
            }
        });
        colorDialog.findViewById(R.id.tv_custem).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // colorMode is set before the picker opens, so the picker's OK leads
                // openLogoEditor to send hexColor rather than a palette entry.
                colorMode = 1;
                colorDialog.dismiss();
               showColorPicker();
            }
        });
        textView.setText("SELECT COLOR");
        // The grid starts with one column. layoutListener widens it once the dialog's list has a
        // measured width.
        if (colorAdapter == null) {
            colorRecycler = colorDialog.findViewById(R.id.rv_sub_list);
            gridLayoutManager = new GridLayoutManager(this, 1);
            colorRecycler.setLayoutManager(gridLayoutManager);
            colorRecycler.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            ColorPaletteAdapter colorPaletteAdapter = new ColorPaletteAdapter(colors, this, 1, getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding));
            colorAdapter=colorPaletteAdapter;
            colorRecycler.setAdapter(colorPaletteAdapter);
        }
        premiumButton=findViewById(R.id.iv_premium);
        premiumButton.setOnClickListener(this);
    }

    /**
     * Cancels queued requests tagged "BackgroundActivity", which stops any pending fetch retry,
     * then frees image memory and the internal cache.
     */
    public void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().cancelRequests("BackgroundActivity");
        clearMemory();
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * When AdGate allows ads, the premium button slides in and the banner loads. Otherwise both
     * the button and the banner are hidden.
     */
    public void onResume() {
        super.onResume();
        if (AdGate.shouldShowAd(this)) {
            premiumButton.setVisibility(View.VISIBLE);
            Animation animation = this.slideAnim = AnimationUtils.loadAnimation(getApplicationContext(), com.norsalix.logo.creator.logomaker.R.anim.slide_left_to_right);
            this.premiumButton.startAnimation(animation);
            AdGate.showAd(this, "");
            this.adView.loadAd(this.adRequest);
        } else {
            Log.e("BackgroundActivity", "onResume: IN ELSE ===> ");
            if (premiumButton.getVisibility() == View.VISIBLE) {
                premiumButton.setAnimation(null);
                premiumButton.setVisibility(View.GONE);
            }
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the pending camera file name across recreation, so the photo can still be found when
     * the camera returns.
     */
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("orientation", orientation);
        bundle.putString("cameraImageName", cameraImageName);
    }

    /**
     * Clears Glide's memory cache, deletes the internal cache directory, then asks the runtime to
     * run finalizers and garbage-collect. Failures from Glide are printed and ignored.
     */
    public void clearMemory() {
        try {
            Glide.get(this).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        clearCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Posts the form field device=1 with the activity's tag so onDestroy can cancel it. A response
     * that does not parse is caught and printed, leaving mainBackgrounds unchanged and with no
     * retry.
     */
    public void fetchBackgrounds() {
        StringRequest request = new StringRequest(Request.Method.POST, "http://backgrounds.example/api/getbackground", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    if (BackgroundActivity.this.toast != null) {
                        BackgroundActivity.this.toast.cancel();
                    }
                    // The JSON is mapped onto PosterBG. Its thumbnail background list becomes the
                    // category list shown by setupSnapAdapter.
                    PosterBG posterBG = new Gson().fromJson(response, PosterBG.class);
                    BackgroundActivity.this.mainBackgrounds = posterBG.getThumbnail_bg();
                    BackgroundActivity.this.setupSnapAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Pending tagged requests are dropped before the retry is scheduled, so only one
                // fetch is in flight at a time.
                MyApp.getInstance().cancelRequests("BackgroundActivity");
                Log.e("BackgroundActivity", "Error: " + volleyError.getMessage());
                BackgroundActivity.this.showNetworkError();
                // Every failure queues the same request again two seconds later, until the
                // activity is destroyed.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (!isDestroyed()) {
                        fetchBackgrounds();
                    }
                }, 2000);
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("device", "1");
                return hashMap;
            }
        };
        MyApp.getInstance().addToRequestQueueWithTag(request, "BackgroundActivity");
    }

    /**
     * On mounted external storage, uses a hidden ".cachefolder" at the storage root. If it cannot
     * be created, it falls back to the app cache directory. When storage is not mounted, it
     * returns a path under the files directory that is not created here.
     */
    public File getCacheFolder(Context context) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = new File(Environment.getExternalStorageDirectory(), ".cachefolder");
            if (!file.isDirectory()) {
                file.mkdirs();
            }
            if (!file.isDirectory()) {
                file = context.getCacheDir();
            }
            return file;
        }
        return new File(context.getFilesDir() + "/.cachefolder");
    }

    /**
     * The photo file lives in a "camera" folder of the external cache. That folder is created if
     * it is missing, but the photo file itself is not created.
     */
    public final Uri getCameraUri(String fileName) {
        File file = new File(getExternalCacheDir(), "camera");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The authority is the package name plus ".provider". FileProvider only returns a URI if
        // its configured paths cover this folder.
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(file, fileName));
    }

    /**
     * Reads the crop output URI. When there is one, it launches the editor through AdGate with
     * that URI as the profile extra and an empty hex. A null output does nothing.
     */
    public final void handleCropResult(Intent intent) {
        Log.e("BackgroundActivity", "handleCropResult: HANDLE CROP ");
        croppedUri = UCrop.getOutput(intent);
        if (croppedUri != null) {
            Intent editorIntent = new Intent(this, LogoActivitynew.class);
            Log.e("BackgroundActivity", "handleCropResult: AFTERRRRR CROPPPPP====>1");
            AdGate.launchCount = 1;
            editorIntent.putExtra("ratio", "1:1");
            editorIntent.putExtra("position", 0);
            editorIntent.putExtra("sizeposition", sizePosition);
            editorIntent.putExtra("profile", croppedUri.toString());
            editorIntent.putExtra("hex", "");
            editorIntent.putExtra("loadUserFrame", true);
            AdGate.launchWithAd(this, editorIntent, false, "");
        }
    }

    /**
     * Rebuilds the dialog's content on every call, with a three-column grid of the chosen
     * category's images and an ad banner that AdGate may hide.
     */
    public void showSeeMoreDialog(int position, String title) {
        seeMoreDialog.setContentView(R.layout.dialog_see_more);
        TextView textView = (TextView) seeMoreDialog.findViewById(R.id.tv_cat_name);
        ImageView imageView = (ImageView) seeMoreDialog.findViewById(R.id.btn_bck1);
        seeMoreDialog.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                seeMoreDialog.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                seeMoreDialog.dismiss();
            }
        });
        textView.setText(title.toUpperCase());
        RecyclerView recyclerView = seeMoreDialog.findViewById(R.id.rv_sub_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // position must be an index into mainBackgrounds as last fetched.
        recyclerView.setAdapter(new SeeMoreAdapter(mainBackgrounds.get(position).getCategory_list(), this, 1));
        seeMoreDialog.show();
        AdView adView = seeMoreDialog.findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        if (AdGate.shouldShowAd(this)) {
            adView.loadAd(request);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the colour dialog built in onCreate. Each call replaces the shared adRequest field
     * with a new request.
     */
    public void showColorDialog() {
        colorDialog.show();
        AdView adView = colorDialog.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        if (AdGate.shouldShowAd(this)) {
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the chosen image URL in profile, which downloadAndCrop will fetch, then continues
     * with the first entry of BitmapUtils.logoSizes through the same ratio, permission, download
     * and crop path.
     */
    public void onProfileSelected(String profile) {
        imageContainer.startAnimation(slideUpAnim);
        imageContainer.setVisibility(View.GONE);
        this.profile = profile;
        onPosterSizeSelected(0,BitmapUtils.logoSizes[0].width,BitmapUtils.logoSizes[0].height);
    }

    /**
     * Handles only the kinds "Color" and "Temp_Path". Any other kind does nothing. For "Color",
     * the fill colour is parsed from "#" plus hexColor, so "ff4149b6" becomes "#ff4149b6".
     */
    public void handleColorOrTemp(String kind, String hex) {
        if (kind.equals("Color")) {
            if (!hexColor.equalsIgnoreCase("")) {
                Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888).eraseColor(Color.parseColor("#" + hexColor));
            }
        } else if (kind.equals("Temp_Path")) {
            FragmentBackImage.imageList.size();
        }
    }

}
