/*
 * Shows a category's poster thumbnails as fixed-size square cards, optionally capped to a number
 * of items. onCreateViewHolder sizes and pads each card from the constructor's itemSize and
 * padding. onBindViewHolder loads the thumbnail through GlideImageLoader and wires a click that
 * closes the see-more view and reports the poster to the hosting LogoCatActivity. Every position
 * reports view type 0, so only the first switch branch does any binding.
 */
package app.logo.category.adapter;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.model.PosterThumbFull;
import com.norsalix.logo.creator.logomaker.readymade.activity.LogoCatActivity;
import com.norsalix.logo.creator.logomaker.utility.GlideImageLoader;

import java.util.ArrayList;

public class PosterThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Elements are cast to PosterThumbFull on bind, so any other type throws ClassCastException
     * there.
     */
    public ArrayList<Object> items;
    public Activity activity;
    /**
     * Sent with the poster id to onPostSelected when a card is tapped.
     */
    public int categoryId;
    /**
     * Layout params take pixels, so this is the card's width and height in px.
     */
    public final int itemSize;
    public int padding;
    /**
     * Cap on getItemCount. The constructor sets 0, and 0 or below shows every item.
     */
    public int visibleLimit;

    public PosterThumbAdapter(int category_id, ArrayList<Object> items, String category, Activity activity, int itemSize, int padding) {
        this.items = items;
        this.activity = activity;
        this.categoryId = category_id;
        PreferenceManager.getDefaultSharedPreferences(activity);
        this.itemSize = itemSize;
        this.padding = padding;
        visibleLimit = 0;
    }

    @Override
    public  int getItemCount() {
        int size = this.items.size();
        // Example: 12 items with visibleLimit 6 shows 6, with 0 shows all 12, and with 20 still
        // shows 12.
        return visibleLimit > 0 ? Math.min(size, visibleLimit) : size;
    }

    @Override
    public  int getItemViewType(int position) {
        return 0;
    }

    @Override
    public  long getItemId(int position) {
        // Ids equal positions; RecyclerView only uses them when stable ids are turned on.
        return position;
    }

    @Override
    public  void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.e("CHECKKKKK", "onBindViewHolder: ------4");
        switch (getItemViewType(position)) {
            case 0:
                final PosterThumbHolder thumbHolder = (PosterThumbHolder) holder;
                final PosterThumbFull thumb = (PosterThumbFull) items.get(position);
                // The options ask Glide for a 200 px target size and no disk caching of the
                // thumbnail.
                new GlideImageLoader(thumbHolder.thumbImage, thumbHolder.progressBar).load(thumb.getPost_thumb(), new RequestOptions().override(200).diskCacheStrategy(DiskCacheStrategy.NONE));

                // Hiding the lock here is what lets the click check below go through for this row.
                thumbHolder.lockImage.setVisibility(View.GONE);

                thumbHolder.cardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogoCatActivity activity1 = (LogoCatActivity) activity;
                        // A tap is acted on only while the lock is hidden. It closes the see-more
                        // view before passing the poster id, category id and false to the
                        // activity.
                        if (thumbHolder.lockImage.getVisibility() == View.GONE) {
                            activity1.dismissSeeMore();
                            ((LogoCatActivity) activity).onPostSelected(thumb.getPost_id(), categoryId, false);
                        }
                    }
                });
                return;
            case 1:
                if (items.get(position) == null) {
                    return;
                }
                if (items.get(position) != null) {
                }
                return;
            default:
                return;
        }
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("viewType", "====" + viewType);

        View itemView;
        LayoutInflater.from(activity);
        PosterThumbHolder thumbHolder;
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logo_see, parent, false);
        thumbHolder = new PosterThumbHolder(itemView);

        // Forces the card into an itemSize square, e.g. 300 gives a 300 x 300 px card, then pads
        // all four sides equally.
        ViewGroup.LayoutParams params = thumbHolder.cardLayout.getLayoutParams();
        params.height = itemSize;
        params.width = itemSize;
        thumbHolder.cardLayout.setLayoutParams(params);
        thumbHolder.cardLayout.setPadding(padding, padding, padding, padding);

        return thumbHolder;
    }

    /**
     * Looks up the card's child views by id once per created row, so each bind reuses them.
     */
    public static class PosterThumbHolder extends RecyclerView.ViewHolder {
        public RelativeLayout labelLayout;
        public ImageView thumbImage;
        public ImageView lockImage;
        public ImageView rateImage;
        public LinearLayout cardLayout;
        public SpinKitView progressBar;

        public PosterThumbHolder(View itemView) {
            super(itemView);
            labelLayout = (RelativeLayout) itemView.findViewById(R.id.lv_lay);
            thumbImage = (ImageView) itemView.findViewById(R.id.iv_image);
            rateImage = (ImageView) itemView.findViewById(R.id.iv_rate_us);
            lockImage = (ImageView) itemView.findViewById(R.id.iv_lock);
            cardLayout = (LinearLayout) itemView.findViewById(R.id.cv_image);
            progressBar = (SpinKitView) itemView.findViewById(R.id.progressBar1);
        }
    }
}
