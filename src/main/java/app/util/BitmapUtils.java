/*
 * Image and asset helpers for the logo editor. They hold static tables of drawable IDs for masks,
 * overlays and blurs, plus preset canvas sizes, and offer animation and font loaders and bitmap
 * routines. loadScaledBitmap decodes a content Uri downsampled and EXIF-rotated to fit the screen,
 * applyPatternTexture and drawGuideGrid render new ARGB_8888 bitmaps, and the save methods write
 * PNGs under DCIM/.Logo Maker Stickers. The methods share no state, and the MyApp singleton is
 * used only for the version lookup.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;
import android.widget.Toast;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;
import com.norsalix.logo.creator.logomaker.model.LogoSize;
import com.norsalix.logo.creator.logomaker.utility.ExifUtils;
import com.norsalix.logo.creator.logomaker.utility.ImageUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static String cachedPath = null;
    public static String jsonDataKey = "jsonData";

    /**
     * Fifteen mask drawables in order, so index i holds msk_(i+1) and valid indexes run 0 to 14.
     */
    public static int[] maskIds = new int[]{
            R.drawable.msk_1,
            R.drawable.msk_2,
            R.drawable.msk_3,
            R.drawable.msk_4,
            R.drawable.msk_5,
            R.drawable.msk_6,
            R.drawable.msk_7,
            R.drawable.msk_8,
            R.drawable.msk_9,
            R.drawable.msk_10,
            R.drawable.msk_11,
            R.drawable.msk_12,
            R.drawable.msk_13,
            R.drawable.msk_14,
            R.drawable.msk_15
    };

    /**
     * Thirty-one overlay drawables; index i holds os(i+1), so indexes run 0 to 30.
     */
    public static int[] overlayIds = new int[]{
            R.drawable.os1,
            R.drawable.os2,
            R.drawable.os3,
            R.drawable.os4,
            R.drawable.os5,
            R.drawable.os6,
            R.drawable.os7,
            R.drawable.os8,
            R.drawable.os9,
            R.drawable.os10,
            R.drawable.os11,
            R.drawable.os12,
            R.drawable.os13,
            R.drawable.os14,
            R.drawable.os15,
            R.drawable.os16,
            R.drawable.os17,
            R.drawable.os18,
            R.drawable.os19,
            R.drawable.os20,
            R.drawable.os21,
            R.drawable.os22,
            R.drawable.os23,
            R.drawable.os24,
            R.drawable.os25,
            R.drawable.os26,
            R.drawable.os27,
            R.drawable.os28,
            R.drawable.os29,
            R.drawable.os30,
            R.drawable.os31
    };

    /**
     * Thirty blur drawables; index i holds blur_(i+1), indexes 0 to 29.
     */
    public static int[] blurIds = new int[]{
            R.drawable.blur_1,
            R.drawable.blur_2,
            R.drawable.blur_3,
            R.drawable.blur_4,
            R.drawable.blur_5,
            R.drawable.blur_6,
            R.drawable.blur_7,
            R.drawable.blur_8,
            R.drawable.blur_9,
            R.drawable.blur_10,
            R.drawable.blur_11,
            R.drawable.blur_12,
            R.drawable.blur_13,
            R.drawable.blur_14,
            R.drawable.blur_15,
            R.drawable.blur_16,
            R.drawable.blur_17,
            R.drawable.blur_18,
            R.drawable.blur_19,
            R.drawable.blur_20,
            R.drawable.blur_21,
            R.drawable.blur_22,
            R.drawable.blur_23,
            R.drawable.blur_24,
            R.drawable.blur_25,
            R.drawable.blur_26,
            R.drawable.blur_27,
            R.drawable.blur_28,
            R.drawable.blur_29,
            R.drawable.blur_30
    };

    /**
     * Preset canvas sizes, each a label with two pixel dimensions and the same placeholder
     * drawable. The paper entries are sized at 72 DPI, e.g. 595 by 842 is 8.27 by 11.69 inches for
     * A4.
     */
    public static LogoSize[] logoSizes = new LogoSize[]{
            new LogoSize(R.drawable.no_image, "Squre", 512, 512),
            new LogoSize(R.drawable.no_image, "Facebook Cover", 851, 315),
            new LogoSize(R.drawable.no_image, "Twitter Cover", 1500, 500),
            new LogoSize(R.drawable.no_image, "Youtube Banner", 2560, 1440),
            new LogoSize(R.drawable.no_image, "Youtube Thumbnail", 1280, 720),
            new LogoSize(R.drawable.no_image, "Google Cover", 1080, 608),
            new LogoSize(R.drawable.no_image, "Linkedin Cover", 1400, 425),
            new LogoSize(R.drawable.no_image, "Twitch Cover", 900, 480),
            new LogoSize(R.drawable.no_image, "Twitter Post", 1024, 512),
            new LogoSize(R.drawable.no_image, "Facebook Post", 940, 788),
            new LogoSize(R.drawable.no_image, "Facebook App Image", 810, 450),
            new LogoSize(R.drawable.no_image, "Facebook Ad Image", 1200, 627),
            new LogoSize(R.drawable.no_image, "Instagram Post", 1080, 1080),
            new LogoSize(R.drawable.no_image, "Tumbler Graphic", 540, 810),
            new LogoSize(R.drawable.no_image, "Pinterest Pin", 735, 600),
            new LogoSize(R.drawable.no_image, "Twitch Video Image", 1206, 708),
            new LogoSize(R.drawable.no_image, "LinkedIn Banner", 646, 220),
            new LogoSize(R.drawable.no_image, "A4 Paper (72 DPI)", 595, 842),
            new LogoSize(R.drawable.no_image, "Letter (72 DPI)", 612, 792),
            new LogoSize(R.drawable.no_image, "Presentation", 1024, 768),
            new LogoSize(R.drawable.no_image, "Infographic", 800, 2000),
            new LogoSize(R.drawable.no_image, "Device Wallpaper", 720, 1280),
            new LogoSize(R.drawable.no_image, "Desktop Wallpaper", 1280, 800)
    };

    // UTILITY METHODS FOR ANIMATION

    public static Animation slideDownAnim(Activity act) {
        // Each helper inflates a fresh Animation from an anim resource, so two views can run the
        // same effect without sharing one instance.
        return AnimationUtils.loadAnimation(act, R.anim.slide_down);
    }

    public static Animation slideUpAnim(Activity act) {
        return AnimationUtils.loadAnimation(act, R.anim.slide_up);
    }

    public static Animation rightLeftSlideAnim(Activity act) {
        return AnimationUtils.loadAnimation(act, R.anim.right_left_slide);
    }

    public static Animation leftRightSlideAnim(Activity act) {
        return AnimationUtils.loadAnimation(act, R.anim.left_right_slide);
    }

    /**
     * Opens uri read-only and decodes it downsampled so its longer side lands near the larger
     * screen dimension. It then scales down any remaining excess and rotates by the file's EXIF
     * angle. Returns null if decoding runs out of memory; an IOException from opening the
     * descriptor reaches the caller.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, float screenWidth, float screenHeight) throws IOException {
        try (ParcelFileDescriptor parcelFileDescriptor = context
                .getContentResolver().openFileDescriptor(uri, "r")) {
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This decode only fills outWidth and outHeight without allocating pixels, giving the
            // source size needed to pick a sample size.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            // The larger of the two screen values, e.g. 1080 by 1920 gives 1920, so the bound
            // works in either orientation.
            int maxDimension = (int) (screenWidth <= screenHeight ? screenHeight : screenWidth);
            // BitmapFactory rounds inSampleSize down to a power of two and divides each side by
            // it, e.g. 2 turns a 4000 by 3000 source into 2000 by 1500.
            options2.inSampleSize = ImageUtils.getClosestResampleSize(options.outWidth, options.outHeight, maxDimension);
            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options2);
            Matrix matrix = new Matrix();

            // Sampling works in whole steps, so the decode can still exceed the bound.
            // getResampling supplies target sizes, and each axis gets its own factor, target over
            // actual.
            if (image.getWidth() > maxDimension || image.getHeight() > maxDimension) {
                float scaleX = maxDimension;
                float scaleY = maxDimension;
                BitmapFactory.Options options1 = ImageUtils
                        .getResampling(image.getWidth(), image.getHeight(), maxDimension);
                scaleX = (float) options1.outWidth;
                scaleY = (float) options1.outHeight;
                matrix.postScale(scaleX / image.getWidth(), scaleY / image.getHeight());
            }
            // ExifUtils reads the rotation from a file path, so the Uri is converted to one here.
            String imagePath = ImageUtils.getRealPathFromURI(uri, context);
            // SDK is the API level as a string. The rotation step runs above DONUT (API 4); a
            // non-numeric value throws NumberFormatException.
            String sdkVersion = Build.VERSION.SDK;
            Integer sdkVersionInt = new Integer(sdkVersion);
            if (sdkVersionInt.intValue() > Build.VERSION_CODES.DONUT) {
                int rotation = ExifUtils.getExifRotation(imagePath);
                if (rotation != 0) {
                    matrix.postRotate(rotation);
                }
            }
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
                    image.getHeight(), matrix, true);
            return image;
        } catch (OutOfMemoryError e) {
            // Out of memory is caught so a very large image yields null instead of ending the app;
            // callers must check for null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads a new Typeface from the bundled font asset on every call. The asset path is
     * case-sensitive, hence font/impact.ttf here and font/VERDANA.ttf below.
     */
    public static Typeface impactTypeface(Activity activity) {
        return Typeface.createFromAsset(activity.getAssets(), "font/impact.ttf");
    }

    public static Typeface verdanaTypeface(Activity activity) {
        return Typeface.createFromAsset(activity.getAssets(), "font/VERDANA.ttf");
    }

    /**
     * Returns the string resource as a plain CharSequence copied out of a SpannableStringBuilder;
     * no span is set on it here.
     */
    public static CharSequence styledText(Context context, Typeface typeface, int stringID) {
        SpannableStringBuilder spannedBuilder = new SpannableStringBuilder();
        SpannableString span = new SpannableString(context.getResources().getString(stringID));
        spannedBuilder.append(span);
        return spannedBuilder.subSequence(0, spannedBuilder.length());
    }

    /**
     * Fills a new bitmap the size of image with pid tiled as a square pattern; image supplies only
     * the dimensions, and its pixels are not read. The tile side comes from seekBar, so the slider
     * controls pattern scale.
     */
    public static Bitmap applyPatternTexture(Activity activity, int pid, Bitmap image, SeekBar seekBar) {
        Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
        // Create the Paint object
        Paint paint = new Paint();

        // The +10 keeps the tile at least 10 px and avoids a zero-size scaled bitmap: progress 0
        // gives 10 px tiles and progress 90 gives 100 px.
        int dimen = seekBar.getProgress() + 10;

        // The pattern drawable
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes at the drawable's own pixel size instead of a density-adjusted
        // copy, so scaling to dimen starts from the original pixels.
        options.inScaled = false;
        Bitmap original = BitmapFactory.decodeResource(activity.getResources(), pid, options);
        Bitmap scaled = Bitmap.createScaledBitmap(original, dimen, dimen, true);
        // REPEAT on both axes tiles the dimen-square copy across the whole rectangle from the
        // top-left corner.
        BitmapShader patternBMPshader = new BitmapShader(scaled, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(patternBMPshader);

        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(rect, paint);
        return bitmap;
    }

    /**
     * Returns the installed versionCode of this app's package, or -1 if the package manager cannot
     * find it.
     */
    public static int getVersionCode() {
        int version = -1;
        try {
            PackageManager manager = MyApp.getInstance().getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    MyApp.getInstance().getPackageName(), 0);
            String versionName = info.versionName;

            version = info.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Draws a 4 by 4 guide grid on a transparent width by height bitmap. It uses three vertical
     * and three horizontal dashed lines at the quarter marks, each white line with a black twin
     * beside it, so the guides show on both light and dark designs.
     */
    public static Bitmap drawGuideGrid(Activity act, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint lightFill = new Paint();
        lightFill.setColor(Color.WHITE);
        lightFill.setStrokeWidth(ImageUtils.dpToPx(act, 2));
        // Dashes of 5 on and 5 off pixels with a phase of 1; both paints use the same pattern, so
        // the white and black dashes line up.
        lightFill.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));
        lightFill.setStyle(Paint.Style.STROKE);
        Paint darkFill = new Paint();
        darkFill.setColor(Color.BLACK);
        darkFill.setStrokeWidth(ImageUtils.dpToPx(act, 2));
        darkFill.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));
        darkFill.setStyle(Paint.Style.STROKE);

        // Integer division: width 1000 gives columns at 250, 500 and 750, and width 10 gives 2, 5
        // and 7.
        int col1 = width / 4;
        canvas.drawLine(col1, 0, col1, height, lightFill);
        int col2 = width / 2;
        canvas.drawLine(col2, 0, col2, height, lightFill);
        int col3 = (width * 3) / 4;
        canvas.drawLine(col3, 0, col3, height, lightFill);
        int row1 = height / 4;
        canvas.drawLine(0, row1, width, row1, lightFill);
        int row2 = height / 2;
        canvas.drawLine(0, row2, width, row2, lightFill);
        int row3 = (height * 3) / 4;
        canvas.drawLine(0, row3, width, row3, lightFill);

        canvas.drawLine(col1 + 2, 0, col1 + 2, height, darkFill);
        canvas.drawLine(col2 + 2, 0, col2 + 2, height, darkFill);
        canvas.drawLine(col3 + 2, 0, col3 + 2, height, darkFill);
        canvas.drawLine(0, row1 + 2, width, row1 + 2, darkFill);
        canvas.drawLine(0, row2 + 2, width, row2 + 2, darkFill);
        canvas.drawLine(0, row3 + 2, width, row3 + 2, darkFill);

        return bitmap;
    }

    /**
     * Writes bitmap as PNG to DCIM/.Logo Maker Stickers/Mydesigns, named thumb-<current
     * millis>.png, and returns its absolute path. On any failure it logs, shows the save_err toast
     * and returns null.
     */
    public static String saveThumbnail(Activity act, Bitmap bitmap) {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dir = new File(root, ".Logo Maker Stickers/Mydesigns");
        dir.mkdirs();
        long date = System.currentTimeMillis();
        File newfile = new File(dir, "thumb-" + date + ".png");
        String savePath = newfile.getAbsolutePath();
        if (newfile.exists())
            newfile.delete();

        // PNG is lossless, so the quality 100 is ignored; try-with-resources closes the stream on
        // success and on failure.
        try (FileOutputStream out = new FileOutputStream(newfile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("MAINACTIVITY", "Exception" + e.getMessage());
            Toast.makeText(act, act.getResources().getString(R.string.save_err), Toast.LENGTH_SHORT)
                    .show();
        }
        return null;
    }

    /**
     * Writes a PNG of b to targetPath, asks the media scanner to index it and returns compress's
     * result. Any exception is logged and gives false.
     */
    public static boolean saveBitmapToFile(Activity act, Bitmap b, String targetPath) {
        // Compresses a mutable copy, which is recycled afterwards, so the caller's bitmap stays
        // usable.
        Bitmap bitmap = b.copy(b.getConfig(), true);
        File newfile = new File(targetPath);

        try {
            if (!newfile.exists()) {
                newfile.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(newfile);
            boolean isSavedToFile = false;
            isSavedToFile = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            bitmap.recycle();

            // The scan broadcast lets gallery apps see the new file without waiting for a rescan.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(newfile);
            mediaScanIntent.setData(contentUri);
            act.sendBroadcast(mediaScanIntent);
            return isSavedToFile;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("testing", "Exception" + e.getMessage());
        }
        return false;
    }

    /**
     * Only builds the File for DCIM/.Logo Maker Stickers/<category>. It does not create the
     * directory, so writers call mkdirs first, as saveRawBitmap does.
     */
    public static File getStickerFile(String category) {
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dir = new File(root, ".Logo Maker Stickers/" + category);
        return dir;
    }

    /**
     * Saves bitmap as raw1-<current millis>.png in the category1 sticker folder and returns its
     * absolute path.
     */
    public static String saveRawBitmap(Bitmap bitmap) {
        File dir = getStickerFile("category1");
        dir.mkdirs();
        long date = System.currentTimeMillis();
        File newfile = new File(dir, "raw1" + "-" + date + ".png");
        String savePath = newfile.getAbsolutePath();
        if (newfile.exists())
            newfile.delete();
        try {
            FileOutputStream fos = new FileOutputStream(newfile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("testing", "Exception" + e.getMessage());
        }
        // Failure is signalled by an empty string here, whereas saveThumbnail returns null.
        return "";
    }
}
