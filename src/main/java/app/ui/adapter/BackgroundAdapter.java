/*
 * Shows background thumbnails in a RecyclerView and passes taps on to the hosting screen.
 * onCreateViewHolder picks one of three item layouts from the two layout flags. onBindViewHolder
 * loads the thumbnail URL through Glide with a 300 by 300 center crop and wires the tap. The tap
 * hands the full image URL to BackgroundActivity or PosterBackgroundActivity, depending on
 * layoutType. The constructor's context is cast to that activity, so it must be of the matching
 * type.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivity;
import com.norsalix.logo.creator.logomaker.model.BackgroundImage;
import com.norsalix.logo.creator.logomaker.poster.activity.PosterBackgroundActivity;
import com.norsalix.logo.creator.logomaker.utility.GlideImageLoader;

import app.sticker.image.key.ImageVersionKey;
import app.util.BitmapUtils;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    /**
     * Serves both as the source of default preferences and as the activity that receives taps. It
     * is cast on every click, so it must be a BackgroundActivity when layoutType is 1 and a
     * PosterBackgroundActivity otherwise.
     */
    public Context context;
    public boolean isGridLayout;
    /**
     * Checked before isGridLayout in onCreateViewHolder, so when both flags are true the pager
     * layout wins.
     */
    public boolean isPagerLayout;
    public int layoutType;
    /**
     * Held by reference from the constructor. getItemCount reads its size, so changes to this list
     * need the adapter to be notified.
     */
    public ArrayList<BackgroundImage> backgroundImages;
    public SharedPreferences preferences;

    public BackgroundAdapter(Context context, boolean isGridLayout, boolean isPagerLayout, ArrayList<BackgroundImage> backgroundImages, int layoutType) {
        this.isGridLayout = isGridLayout;
        this.backgroundImages = backgroundImages;
        this.isPagerLayout = isPagerLayout;
        this.context = context;
        this.layoutType = layoutType;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void onBindViewHolder(final BackgroundViewHolder holder, final int position) {
        BackgroundImage backgroundImage = backgroundImages.get(position);
        // Decodes at 300 by 300 and caches both source and result on disk. The signature ties
        // cached entries to BitmapUtils.getVersionCode, so a different returned value yields a
        // separate cache entry rather than reusing the earlier one.
        RequestOptions centerCrop = new RequestOptions()
                .centerCrop()
                .override(300, 300)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ImageVersionKey(BitmapUtils.getVersionCode()))
                .priority(Priority.HIGH);
        GlideImageLoader imageLoader = new GlideImageLoader(holder.imageView, holder.progressBar);
        imageLoader.load(backgroundImages.get(position).getThumb_url(), centerCrop);
        // The lock icon is hidden in both cases
        if (position <= 11 || preferences.getBoolean("isBFDPurchased", false)) {
            holder.lockImage.setVisibility(View.GONE);
        } else {
            holder.lockImage.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position and reads backgroundImages at that index
        // when tapped. If the list shrinks without a rebind, that lookup can go out of range.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only the value 1 routes to BackgroundActivity; any other value routes to
                // PosterBackgroundActivity.
                if (layoutType == 1) {
                    BackgroundActivity backgroundActivity = (BackgroundActivity) context;
                    if (holder.lockImage.getVisibility() == View.GONE) {
                        backgroundActivity.onProfileSelected(backgroundImages.get(position).getImage_url());
                    } else {
                        backgroundActivity.openPremium(backgroundImages.get(position).getImage_url());
                    }
                } else {
                    PosterBackgroundActivity posterBackgroundActivity = (PosterBackgroundActivity) context;
                    if (holder.lockImage.getVisibility() == View.GONE) {
                        posterBackgroundActivity.selectRatio(backgroundImages.get(position).getImage_url());
                    } else {
                        posterBackgroundActivity.preparePremiumIntent(backgroundImages.get(position).getImage_url());
                    }
                }
            }
        });
    }

    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isPagerLayout) {
            return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pager, parent, false));
        } else if (isGridLayout) {
            return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter, parent, false));
        } else {
            return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_vertical, parent, false));
        }
    }

    /**
     * Looks up the row's views by ID once per inflated row, and registers itself as the row's
     * click listener. findViewById yields null for any ID the inflated layout does not contain.
     */
    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public ImageView lockImage;
        public TextView nameTextView;
        public TextView ratingTextView;
        public SpinKitView progressBar;

        public void onClick(View view) {
        }

        public BackgroundViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            imageView = view.findViewById(R.id.imageView);
            lockImage = view.findViewById(R.id.iv_lock);
            nameTextView = view.findViewById(R.id.nameTextView);
            ratingTextView = view.findViewById(R.id.ratingTextView);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    public int getItemCount() {
        return backgroundImages.size();
    }
}
