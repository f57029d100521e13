/*
 * Lists background thumbnails for a see-more view and hands a tapped image's full URL to the
 * hosting screen. Each row is inflated from one layout, and its thumbnail is loaded through
 * GlideImageLoaderPoster at 300 by 300 with a center crop. A tap closes the host's progress dialog
 * before selecting the image. The host is BackgroundActivity when layoutType is 1 and
 * PosterBackgroundActivity for any other value, and the constructor's context is cast to it.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivity;
import com.norsalix.logo.creator.logomaker.model.BackgroundImage;
import com.norsalix.logo.creator.logomaker.poster.activity.PosterBackgroundActivity;
import com.norsalix.logo.creator.logomaker.utility.GlideImageLoaderPoster;

import java.util.ArrayList;

public class SeeMoreAdapter extends RecyclerView.Adapter<SeeMoreAdapter.SeeMoreViewHolder> {
    /**
     * Also used to read default preferences. It is cast on each tap, so it must be the activity
     * type that layoutType names.
     */
    public Context context;
    public SharedPreferences preferences;
    public int layoutType;
    public ArrayList<BackgroundImage> backgroundImages;

    public SeeMoreAdapter(ArrayList<BackgroundImage> arrayList, Context context, int i) {
        backgroundImages = arrayList;
        this.context = context;
        layoutType = i;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own recycling pool, so a
        // holder is only rebound at the position it was created for.
        return position;
    }

    /**
     * IDs equal the position, so an item's ID changes if the list is reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    public SeeMoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.e("SEEMORE", "onCreateViewHolder: SEE MORE===>");
        return new SeeMoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sub_list, viewGroup, false));
    }

    public int getItemCount() {
        return backgroundImages.size();
    }


    public void onBindViewHolder(final SeeMoreViewHolder seeMoreViewHolder, int i) {
        final BackgroundImage backgroundImage = backgroundImages.get(i);
        // Unlike BackgroundAdapter's requests, no disk cache strategy or signature is set here.
        RequestOptions centerCrop = new RequestOptions()
                .centerCrop()
                .override(300, 300)
                .priority(Priority.HIGH);
        GlideImageLoaderPoster imageLoader = new GlideImageLoaderPoster(seeMoreViewHolder.imageView, seeMoreViewHolder.progressBar);
        imageLoader.load(backgroundImage.getThumb_url(), centerCrop);
        // The lock icon is hidden in both cases
        if (i <= 11 || preferences.getBoolean("isBFDPurchased", false)) {
            seeMoreViewHolder.lockImage.setVisibility(View.GONE);
        } else {
            seeMoreViewHolder.lockImage.setVisibility(View.GONE);
        }
        // The listener keeps the BackgroundImage fetched at bind time, so a tap uses that item
        // even if the list changes afterward without a rebind.
        seeMoreViewHolder.cardView.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // The progress dialog is dismissed first. Then BackgroundActivity gets
                // onProfileSelected, or PosterBackgroundActivity gets selectRatio, with the full
                // image URL.
                if (layoutType == 1) {
                    BackgroundActivity backgroundActivity = (BackgroundActivity) context;
                    backgroundActivity.dismissProgressDialog();
                    if (seeMoreViewHolder.lockImage.getVisibility() == View.GONE) {
                        backgroundActivity.onProfileSelected(backgroundImage.getImage_url());
                    } else {
                        backgroundActivity.onProfileSelected(backgroundImage.getImage_url());
                    }
                } else {
                    PosterBackgroundActivity posterBackgroundActivity = (PosterBackgroundActivity) context;
                    posterBackgroundActivity.dismissProgressDialog();
                    if (seeMoreViewHolder.lockImage.getVisibility() == View.GONE) {
                        posterBackgroundActivity.selectRatio(backgroundImage.getImage_url());
                    } else {
                        posterBackgroundActivity.selectRatio(backgroundImage.getImage_url());
                    }
                }
            }
        });
    }

    /**
     * Looks up the row's image, lock icon, rate-us icon, card and spinner by ID. In this adapter
     * only the card is given a click listener.
     */
    public static class SeeMoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView lockImage;
        public ImageView rateUsImage;
        public CardView cardView;
        public SpinKitView progressBar;

        public SeeMoreViewHolder(View view) {
            super(view);
            imageView =  view.findViewById(R.id.iv_image);
            lockImage =  view.findViewById(R.id.iv_lock);
            rateUsImage =  view.findViewById(R.id.iv_rate_us);
            cardView =  view.findViewById(R.id.cv_image);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }
}
