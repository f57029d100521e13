/*
 * Binds a list of poster thumbnails into RecyclerView rows, using one of three row layouts chosen
 * by the isPager and isVertical flags set at construction. Each bind hides the lock icon and loads
 * the thumbnail through GlideImageLoaderPoster with its spinner. It also wires the image so a tap
 * sends the row's post id and the adapter's logoType back to the hosting LogoCatActivity.
 */
package app.adapter;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.model.PosterThumbFull;
import com.norsalix.logo.creator.logomaker.readymade.activity.LogoCatActivity;
import com.norsalix.logo.creator.logomaker.utility.GlideImageLoaderPoster;

import java.util.ArrayList;

public class LogoCatAdapter extends RecyclerView.Adapter<LogoCatAdapter.LogoCatViewHolder> {
    public ArrayList<PosterThumbFull> items;
    public Context context;
    public int logoType;
    public boolean isVertical, isPager;


    public class LogoCatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public TextView nameText, ratingText;
        public SpinKitView progressBar;
        public ImageView lockIcon;

        public LogoCatViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            lockIcon = (ImageView) view.findViewById(R.id.iv_lock);
            nameText = (TextView) view.findViewById(R.id.nameTextView);
            ratingText = (TextView) view.findViewById(R.id.ratingTextView);
            progressBar = (SpinKitView) view.findViewById(R.id.progressBar1);


        }


        @Override
        public void onClick(View view) {
        }
    }

    public LogoCatAdapter(Context context, int logoType, boolean isVertical, boolean isPager, ArrayList<PosterThumbFull> items, String text, boolean extraFlag) {
        this.isVertical = isVertical;
        this.items = items;
        this.isPager = isPager;
        this.context = context;
        this.logoType = logoType;
        PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    @Override
    public LogoCatViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // isPager is checked first, so a pager adapter ignores isVertical entirely.
        if (this.isPager) {
            return new LogoCatViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_pager, viewGroup, false));
        }
        return this.isVertical ? new LogoCatViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter, viewGroup, false)) : new LogoCatViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vertical, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(LogoCatViewHolder logoCatViewHolder, final int position) {

        // Holders are recycled, so the lock icon is hidden again on every bind rather than once at
        // creation.
        logoCatViewHolder.lockIcon.setVisibility(View.GONE);
        // override(200) asks Glide for a 200 by 200 pixel decode, which keeps thumbnails small in
        // memory whatever the source image size.
        new GlideImageLoaderPoster(logoCatViewHolder.imageView,
                logoCatViewHolder.progressBar).load(items.get(position).getPost_thumb(), new RequestOptions().override(200));

        // The listener uses the position captured at this bind and casts context to
        // LogoCatActivity, so the adapter only works when created with that activity; any other
        // context throws ClassCastException on tap.
        logoCatViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LogoCatActivity) context).onPostSelected(items.get(position).getPost_id(), logoType, false);
            }
        });
    }


    @Override
    public int getItemCount() {
        // items must be non-null; an empty list shows no rows.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegating to the default gives 0 for every position, so all rows share the single
        // layout picked in onCreateViewHolder.
        return super.getItemViewType(position);
    }
}
