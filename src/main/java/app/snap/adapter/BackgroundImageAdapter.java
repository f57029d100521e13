/*
 * Shows a category's images as a grid and turns a tap into a local file path for the editor. Each
 * bind loads a small thumbnail with Glide. A tap builds the cache file's location from the image
 * URL and the base folder stored in PrefStore, and uses the file if it already exists. Otherwise
 * it downloads the image through the app's Volley queue and writes it as a PNG. The listener is
 * told only once the file is on disk.
 */
package app.snap.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;
import com.norsalix.logo.creator.logomaker.model.BackgroundImage;

import app.listener.QuintConsumer;
import app.util.BitmapUtils;
import app.util.PrefStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Grid of one category's sticker images. A tapped image is saved into the cache folder that
 * StickerAdapter uses (downloaded first if it isn't there yet), then its path goes to
 * selectionListener.
 */
public class BackgroundImageAdapter extends RecyclerView.Adapter<BackgroundImageAdapter.ImageViewHolder> {

    public Context context;
    public ArrayList<BackgroundImage> items;
    /**
     * Height of each cell in pixels; the width fills the column.
     */
    public int imageSize;
    /**
     * Padding on all four sides of each cell, in pixels.
     */
    public int imagePadding;
    public PrefStore prefStore;
    public QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean> selectionListener;

    public BackgroundImageAdapter(Context context, ArrayList<BackgroundImage> items, int imageSize, int imagePadding) {
        this.context = context;
        this.items = items;
        this.imageSize = imageSize;
        this.imagePadding = imagePadding;
        // saveAndSelect reads the base folder from it, stored under BitmapUtils.cachedPath.
        this.prefStore = new PrefStore(context);
    }

    public void setSelectionListener(QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean> selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageSize));
        imageView.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        final BackgroundImage image = items.get(position);
        // override(200) decodes the thumbnail at about 200 pixels rather than full size; no_image
        // shows while loading and when the load fails.
        Glide.with(context).load(image.getImage_url())
                .apply(new RequestOptions().override(200).dontAnimate().fitCenter().placeholder(R.drawable.no_image).error(R.drawable.no_image))
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so it follows moves made after this bind.
                saveAndSelect(image, holder.getAdapterPosition());
            }
        });
    }

    /**
     * The file is named and placed as StickerAdapter does, so a sticker saved by either adapter
     * is found by both.
     */
    public void saveAndSelect(final BackgroundImage image, final int position) {
        // The "Sticker/" prefix leaves a second-last path segment for any non-empty image URL; a
        // URL ending in .../flowers/a.png puts the file under "flowers".
        String url = "Sticker/" + image.getImage_url();
        String[] paths = Uri.parse(url).getPath().split("/");
        String categoryName = paths[paths.length - 2];
        File cacheDir = getCacheDirectory(context, prefStore.getString(BitmapUtils.cachedPath) + "/cat/" + categoryName + "/");
        final File file = new File(cacheDir, StickerAdapter.getFileName(url));
        // A file already cached skips the download and is reported at once.
        if (file.exists()) {
            select(position, file);
            return;
        }
        // Passing 0 and 0 as the size limits asks Volley for the image at its own size.
        ImageRequest imageRequest = new ImageRequest(image.getImage_url(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                try {
                    FileOutputStream ostream = new FileOutputStream(file);
                    // PNG is lossless and ignores the quality value, and it keeps transparency.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    ostream.close();
                    // Reported only after the stream is closed, so the listener gets a complete
                    // file.
                    select(position, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, 0, 0, null, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failed download never reaches the listener; the user sees only a toast.
                Log.e("BackgroundImageAdapter", "onErrorResponse: " + volleyError.getMessage());
                Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
            }
        });
        MyApp.getInstance().addToRequestQueue(imageRequest);
    }

    public void select(int position, File file) {
        if (selectionListener != null) {
            // context must be an Activity for this cast. This adapter always passes a null list
            // and false.
            selectionListener.accept(null, position, file.getPath(), (Activity) context, false);
        }
    }

    /**
     * The same folder as StickerAdapter.getCacheDirectory gives.
     */
    public File getCacheDirectory(Context context, String path) {
        File appCacheDir;
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            appCacheDir = new File(path, ".cachefolder");
            if (!appCacheDir.isDirectory()) {
                appCacheDir.mkdirs();
            }
            // If the folder still cannot be made, the app's private cache directory is used
            // instead.
            return !appCacheDir.isDirectory() ? context.getCacheDir() : appCacheDir;
        }
        // Without mounted external storage, the folder sits in the app's files directory.
        return new File(String.valueOf(context.getFilesDir()) + "/.cachefolder");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view;
        }
    }
}
