/*
 * Shows sticker thumbnails from a list of BackgroundImage entries and lets the user save each one
 * to a per-category folder under a stored cache path. On bind, a PNG already saved there is shown
 * from disk with the download overlay hidden; otherwise the remote image is shown with the overlay
 * visible. Tapping the overlay fetches the full image with Volley, writes it as PNG and redraws
 * the list. A shared downloading flag lets one download run at a time. Tapping the thumbnail hands
 * the saved file's path to selectionListener, and positions above 8 show a lock unless the
 * isAdsDisabled preference is true.
 */
package app.snap.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;
import com.norsalix.logo.creator.logomaker.model.BackgroundImage;
import com.norsalix.logo.creator.logomaker.utils.ConnectivityReceiver;

import app.listener.QuintConsumer;
import app.sticker.image.key.ImageVersionKey;
import app.util.BitmapUtils;
import app.util.PrefStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public Context context;
    /**
     * When pager is set, rows use adapter_pager whatever compact says; otherwise compact picks
     * adapters over adapter_vertical.
     */
    public boolean compact;
    public boolean pager;
    /**
     * Shared by all rows. True means no download is running; an overlay tap clears it, and either
     * Volley callback sets it back.
     */
    public boolean downloading = true;
    public ArrayList<BackgroundImage> items;
    public SharedPreferences preferences;
    public PrefStore prefStore;
    /**
     * Receives null, the position, the saved file path, the context as an activity, and whether
     * the lock was showing. It must be set before a thumbnail tap on a saved sticker, or that call
     * throws NullPointerException.
     */
    public QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean> selectionListener;

    /**
     * The context must be a FragmentActivity, since thumbnail taps cast it before calling
     * selectionListener.
     */
    public StickerAdapter(Context context, boolean compact, boolean pager, ArrayList<BackgroundImage> templates, int gravity) {
        this.compact = compact;
        this.items = templates;
        this.pager = pager;
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.prefStore = new PrefStore(context);
    }

    /**
     * Keeps the text after the last '/' and cuts off any query or fragment, e.g.
     * "Sticker/a/b/cat.png?v=2#x" gives "cat.png". Without a '/', lastIndexOf returns -1, so the
     * whole string is used.
     */
    public static String getFileName(String url) {
        String path = url.substring(url.lastIndexOf('/') + 1);
        return path.split("\\?")[0].split("#")[0];
    }

    /**
     * With external storage mounted, returns a .cachefolder inside path, creating it if needed. If
     * it still is not a directory, it falls back to the app's cache dir. Otherwise it returns
     * .cachefolder under the app's files dir and does not create it here.
     */
    public File getCacheDirectory(Context context, String path) {
        File appCacheDir;
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            appCacheDir = new File(path.toString(), ".cachefolder");
            if (!appCacheDir.isDirectory()) {
                appCacheDir.mkdirs();
            }
            return !appCacheDir.isDirectory() ? context.getCacheDir() : appCacheDir;
        }
        appCacheDir = new File(String.valueOf(context.getFilesDir()) + "/.cachefolder");
        return appCacheDir;
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, final int position) {
        Log.e("ADAPTERCHECK", "onBindViewHolder: STICKER ADAPTER ===> ");
        final BackgroundImage image = items.get(position);

        Log.e("catname", "==" + image.getCategory_name());

        final String url = "Sticker/" + image.getImage_url();
        String[] paths = Uri.parse(url).getPath().split("/");
        // The category is the second-to-last path segment, the folder holding the file, e.g. image
        // url "animals/cat.png" gives "Sticker/animals/cat.png" and category "animals".
        final String categoryName = paths[paths.length - 2];
        Log.e("url", "==" + categoryName);
        Log.e("url", "==" + url);

        // Read on every bind, so a changed stored path applies from the next redraw.
        final String sticker_directory = prefStore.getString(BitmapUtils.cachedPath);

        File appCacheDir = getCacheDirectory(context, sticker_directory + "/cat/" + categoryName + "/");

        // The file name comes from the URL alone, so two stickers with the same name in one
        // category map to the same file.
        final File file = new File(appCacheDir, getFileName(url));
        Log.e("THUMB", "onBindViewHolder: "+url);
        // An already saved sticker hides the download overlay and loads from disk; otherwise the
        // overlay shows without the spinner and the thumbnail loads from the network.
        if (file.exists()) {

            holder.container.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            // ImageVersionKey feeds BitmapUtils.getVersionCode() into the cache key, so a
            // different value there misses entries cached under the old one.
            Glide.with(context).load(file.getPath())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).signature(new ImageVersionKey(BitmapUtils.getVersionCode())).override(200).dontAnimate().fitCenter().placeholder(R.drawable.no_image).error(R.drawable.no_image))
                    .into(holder.thumbnail);
        } else {

            holder.container.setVisibility(View.VISIBLE);
            // The spinner only matters during a download; any rebind, including the redraw after
            // one, resets it to hidden.
            holder.progressBar.setVisibility(View.GONE);
            Glide.with(context)
                    .load(image.getImage_url())
                    .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature(new ImageVersionKey(BitmapUtils.getVersionCode()))
                    .fitCenter().override(200)
                    .dontAnimate().placeholder(R.drawable.no_image).error(R.drawable.no_image))
                    .into(holder.thumbnail);
        }

        if (preferences.getBoolean("isAdsDisabled", false)) {

            holder.lockIcon.setVisibility(View.GONE);
        } else {
            // Without isAdsDisabled, positions 9 and up are locked, e.g. the tenth item (position
            // 9) shows the lock and position 8 does not.
            if (position > 8) {
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked before the flag, so an offline tap neither starts a download nor blocks
                // later ones.
                if (!ConnectivityReceiver.isConnected()) {
                    Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                } else {

                    // Cleared here and set back when the download is saved or fails. Other taps
                    // meanwhile only show a wait message.
                    if (downloading) {
                        downloading = false;

                        // Swaps the download overlay for the spinner while the request runs.
                        holder.container.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.VISIBLE);


                        final String url = "Sticker/" + image.getImage_url();
                        final StringBuilder sb3 = new StringBuilder().append(prefStore.getString(BitmapUtils.cachedPath)).append("/cat/").append(categoryName).append("/");
                        File appCacheDir = getCacheDirectory(context, sb3.toString());

                        // Builds the same target file that the bind step checks, so after saving,
                        // the redraw finds it and takes the from-disk branch.
                        final File file1 = new File(appCacheDir, getFileName(url));
                        // A max width and height of 0 ask Volley not to scale the image down. The
                        // null is the bitmap decode config.
                        ImageRequest imageRequest = new ImageRequest(image.getImage_url(), new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap bitmap) {
                                try {
                                    Log.e("TAG", "onResponse: hello ----> ");
                                    Log.e("STICKERCHECK", "onClick: IMAGE URL ==> " + image.getImage_url());
                                    Log.e("STICKERCHECK", "onClick: sb3 ==> " + sb3);
                                    Log.e("STICKERCHECK", "onClick: FILE PATH ==> " + file1.getPath());
                                    Log.e("STICKERCHECK", "onClick: FILE NAME FROM URL ==> " + getFileName(url));
                                    if (holder.progressBar.getVisibility() == View.VISIBLE) {
                                        holder.progressBar.setVisibility(View.GONE);
                                        holder.progressBar.setVisibility(View.INVISIBLE);
                                    }
                                    // try-with-resources closes the stream even when writing
                                    // fails. PNG is lossless, so the quality value 100 has no
                                    // effect.
                                    try (FileOutputStream ostream = new FileOutputStream(file1)) {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                                        ostream.flush();
                                    }

                                    holder.progressBar.setVisibility(View.GONE);
                                    holder.progressBar.setVisibility(View.INVISIBLE);
                                } catch (FileNotFoundException e) {
                                    // A file that cannot be opened, such as one whose folder is
                                    // missing, is only logged; the flag is still reset below.
                                    Log.e("STICKERCHECK", "onResponse: exception ==> " + e.getMessage());
                                    e.printStackTrace();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                                // Saved or not, the row is redrawn and another download may start
                                downloading = true;
                                notifyDataSetChanged();

                            }
                        }, 0, 0, null, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {

                                Log.e("STICKERCHECK", "onErrorResponse: ERROR RESPONSE ==> " + volleyError.getMessage());
                                try {
                                    Toast.makeText(context, "ERRRORRRRR", Toast.LENGTH_SHORT).show();
                                    // Resets the flag so another tap can retry. Since no file was
                                    // saved, the redraw shows the overlay again.
                                    downloading = true;
                                    notifyDataSetChanged();
                                } catch (Exception E) {
                                    E.printStackTrace();
                                }
                            }
                        });
                        // Uses the app-wide Volley queue. Volley runs both callbacks on the main
                        // thread, which lets them change views and call notifyDataSetChanged
                        // directly.
                        MyApp.getInstance().addToRequestQueue(imageRequest);

                    } else {
                        Toast.makeText(context, "Please wait..", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });



        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("STICKERCHECK", "onClick: AGAIN CLICK...");
                final String url = "Sticker/" + image.getImage_url();
                File file1;

                // With the lock showing, the file is looked up directly under the stored path and
                // true is passed; otherwise the .cachefolder location from getCacheDirectory is
                // used and false is passed. A tap before the file exists does nothing.
                if (holder.lockIcon.getVisibility() == View.VISIBLE) {
                    file1 = new File(prefStore.getString(BitmapUtils.cachedPath) + "/cat/" + categoryName + "/" + getFileName(url));
                    if (file1.exists()) {
                        Log.e("STICKERCHECK", "onClick: FILE EXIST......");
                        selectionListener.accept(null, position, file1.getPath(), (FragmentActivity) context, true);
                    }
                } else {
                    File appCacheDir = getCacheDirectory(context, prefStore.getString(BitmapUtils.cachedPath) + "/cat/" + categoryName + "/");
                    file1 = new File(appCacheDir, getFileName(url));
                    Log.e("STICKERCHECK", "onClick: FILE ==> "+file1);
                    if (file1.exists()) {

                        Log.e("STICKERCHECK", "onClick: _______FILE EXIST________");

                        selectionListener.accept(null, position, file1.getPath(), (FragmentActivity) context, false);
                    }
                }
            }
        });

    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (pager) {
            return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pager, parent, false));
        }
        return compact ? new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapters, parent, false))
                : new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vertical, parent, false));
    }

    public void setSelectionListener(QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean> selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The superclass returns 0, so every row shares one view type and the layout choice rests
        // only on pager and compact.
        return super.getItemViewType(position);
    }

    /**
     * Registers itself as the row's click listener, but its onClick is empty. Taps are handled by
     * the container and thumbnail listeners set in onBindViewHolder.
     */
    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText, ratingText;
        public RelativeLayout container;
        public ImageView lockIcon;
        public SpinKitView progressBar;
        public ImageView thumbnail;


        public StickerViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            container = (RelativeLayout) view.findViewById(R.id.imgDownload);
            thumbnail = (ImageView) view.findViewById(R.id.imageView);
            lockIcon = (ImageView) view.findViewById(R.id.iv_lock);
            nameText = (TextView) view.findViewById(R.id.nameTextView);
            ratingText = (TextView) view.findViewById(R.id.ratingTextView);
            progressBar = (SpinKitView) view.findViewById(R.id.progressBar1);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
