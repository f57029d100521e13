/*
 * Binds category rows, each a PosterSnap, into item views holding a title, a see-more button and a
 * nested RecyclerView of posters. onCreateViewHolder inflates the same LogoItemBinding row for
 * every view type, and bindCategory then rebuilds that row's inner list. The snap's gravity
 * chooses the inner list's orientation and snap helper, and it also sets the two layout flags
 * passed to the inner LogoCatAdapter. For START and END the adapter registers itself as the snap
 * listener, though onSnap does nothing. Rows whose poster list is empty stay bound but are set to
 * GONE.
 */
package app.logo.category.adapter;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LogoCatAdapter;
import app.databinding.LogoItemBinding;
import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.norsalix.logo.creator.logomaker.model.PosterSnap;
import com.norsalix.logo.creator.logomaker.readymade.activity.LogoCatActivity;

import java.util.ArrayList;

/**
 * Outer list of category rows. Each row hosts its own inner RecyclerView of posters, and its
 * layout and snapping are chosen from the row's PosterSnap gravity.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements GravitySnapHelper.SnapListener {
    /**
     * Each element is cast to PosterSnap on bind. A null element skips bindCategory's body,
     * leaving whatever a recycled row showed before.
     */
    public ArrayList<Object> items;
    public Activity activity;
    /**
     * getItemViewType indexes this by position, so it must be at least as long as items or that
     * call throws ArrayIndexOutOfBoundsException.
     */
    public final int[] viewTypes;


    public CategoryAdapter(Activity activity, ArrayList<Object> items, int[] viewTypes) {
        this.items = items;
        this.activity = activity;
        this.viewTypes = viewTypes;
        PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the array, but onCreateViewHolder ignores it and builds the same row
        // for every type.
        return viewTypes[position];
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).bindCategory((PosterSnap) items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        Log.e("SNAPPPPPPP", "onCreateViewHolder: ===============> ");
        LayoutInflater inflater = LayoutInflater.from(activity);
        return new CategoryViewHolder(LogoItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onSnap(int position) {
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public LogoItemBinding binding;

        public CategoryViewHolder(LogoItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        /**
         * Each bind creates a new layout manager, snap helper and LogoCatAdapter, so nothing from
         * a recycled row's earlier snap carries over.
         */
        public void bindCategory(final PosterSnap snap, final int position) {
            Log.e("CHECKKKKK", "onBindViewHolder: ------3");
            if (snap != null && snap.getText() != null) {
                // Both branches set visibility because a recycled row may have been hidden by an
                // earlier empty snap.
                if (snap.getPosterThumbFulls().size() == 0) {
                    binding.getRoot().setVisibility(View.GONE);
                } else {
                    binding.getRoot().setVisibility(View.VISIBLE);
                }

                // Removes each lower-case "pro" before upper-casing, e.g. "logo pro" becomes "LOGO
                // " with the trailing space kept.
                binding.titleText.setText(snap.getText().replace("pro", "").toUpperCase());
                // Detaches the snap helper from an earlier bind. attachToRecyclerView throws
                // IllegalStateException when a fling listener is already set, so this must come
                // before the attach calls below.
                binding.recyclerView.setOnFlingListener(null);
                if (snap.getGravity() == Gravity.START || snap.getGravity() == Gravity.END) {
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                    new GravitySnapHelper(snap.getGravity(),false, CategoryAdapter.this).attachToRecyclerView(binding.recyclerView);
                } else if(snap.getGravity() == Gravity.CENTER_HORIZONTAL || snap.getGravity() == Gravity.CENTER_VERTICAL){
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext(), snap.getGravity() == Gravity.CENTER_HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false));
                    new LinearSnapHelper().attachToRecyclerView(binding.recyclerView);
                } else if (snap.getGravity() == Gravity.CENTER){
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                    new GravityPagerSnapHelper(Gravity.START).attachToRecyclerView(binding.recyclerView);
                } else {
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.recyclerView.getContext()));
                    new GravitySnapHelper(snap.getGravity()).attachToRecyclerView(binding.recyclerView);
                }

                // The first flag is true for START, END and CENTER_HORIZONTAL, and the second only
                // for CENTER. CENTER_VERTICAL and the fallback pass false for both.
                binding.recyclerView.setAdapter(new LogoCatAdapter(activity, snap.getCat_id(), snap.getGravity() == Gravity.START || snap.getGravity() == Gravity.END || snap.getGravity() == Gravity.CENTER_HORIZONTAL, snap.getGravity() == Gravity.CENTER, snap.getPosterThumbFulls(), snap.getRatio(), false));

                // The cast requires a LogoCatActivity host. The dialog gets the raw title text,
                // not the stripped, upper-cased one shown in the row.
                binding.seeMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((LogoCatActivity) activity).showSeeMoreDialog(snap.getPosterThumbFulls(), snap.getCat_id(), snap.getText(), snap.getRatio());
                    }
                });
            }
        }
    }
}
