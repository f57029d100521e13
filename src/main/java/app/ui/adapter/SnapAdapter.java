package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivity;
import com.norsalix.logo.creator.logomaker.model.Snap;
import com.norsalix.logo.creator.logomaker.poster.activity.PosterBackgroundActivity;

import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.util.ArrayList;

/**
 * Rows of categories, each holding a nested RecyclerView whose BackgroundAdapter shows that
 * category's images.
 */
public class SnapAdapter extends RecyclerView.Adapter<SnapAdapter.SnapViewHolder> implements GravitySnapHelper.SnapListener {
    public ArrayList<Snap> snaps = new ArrayList<>();
    public Context context;

    public int layoutType;
    /**
     * The nested list asks its parent not to intercept the touch so it can scroll on its own.
     * Returning false lets the event still reach the list. This is attached only to type 0 rows.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent motionEvent) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    public SnapAdapter(Context context, int layoutType) {
        this.context = context;
        this.layoutType = layoutType;
    }

    /**
     * No change notification is sent here, so the caller must notify the adapter after adding.
     */
    public void addSnap(Snap snap) {
        snaps.add(snap);
    }

    public void onBindViewHolder(final SnapViewHolder snapViewHolder, final int position) {
        Log.e("CHECKKKKK", "onBindViewHolder: ------2");
        final Snap snap = snaps.get(position);
        snapViewHolder.snapText.setText(snap.getText().toUpperCase());
        // A recycled row may still hold the previous snap helper's fling listener, and attaching a
        // new snap helper while one is set throws IllegalStateException.
        snapViewHolder.recyclerView.setOnFlingListener(null);
        // Pick layout orientation and snap behaviour from the snap's gravity
        if (snap.getGravity() == 8388611 || snap.getGravity() == 8388613) {
            snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            new GravitySnapHelper(snap.getGravity(), false, this).attachToRecyclerView(snapViewHolder.recyclerView);
        } else if (snap.getGravity() == 1 || snap.getGravity() == 16) {
            RecyclerView recyclerView = snapViewHolder.recyclerView;
            // Gravity 1 gives a horizontal list and gravity 16 gives a vertical one.
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(recyclerView.getContext(), snap.getGravity() == 1 ? 0 : 1, false);
            recyclerView.setLayoutManager(linearLayoutManager2);
            new LinearSnapHelper().attachToRecyclerView(snapViewHolder.recyclerView);
        } else if (snap.getGravity() == 17) {
            snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            new GravityPagerSnapHelper(8388611).attachToRecyclerView(snapViewHolder.recyclerView);
        } else {
            snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext()));
            new GravitySnapHelper(snap.getGravity()).attachToRecyclerView(snapViewHolder.recyclerView);
        }
        // "See more" shows only when a row has more than three images. Four images show it and
        // three hide it.
        if (snaps.get(position).getBackgroundImages().size() > 3) {
            snapViewHolder.seeMoreText.setVisibility(View.VISIBLE);
        } else {
            snapViewHolder.seeMoreText.setVisibility(View.GONE);
        }
        // Gravities 8388611, 8388613 and 1 select the grid item layout, and 17 selects the pager
        // layout. Everything else gets the vertical item layout.
        snapViewHolder.recyclerView.setAdapter(new BackgroundAdapter(context, snap.getGravity() == 8388611 || snap.getGravity() == 8388613 || snap.getGravity() == 1, snap.getGravity() == 17, snap.getBackgroundImages(), layoutType));
        snapViewHolder.seeMoreText.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (layoutType == 1) {
                    ((BackgroundActivity) context).showSeeMoreDialog(position, snap.getText());
                } else {
                    ((PosterBackgroundActivity) context).showCategoryDialog(position, snap.getText());
                }
            }
        });
    }

    public int getItemViewType(int i) {
        // Gravities 16, 48 and 80 map to type 0, which is the vertical row with the touch
        // listener. Every other gravity maps to type 1.
        int gravity = snaps.get(i).getGravity();
        if (gravity == 1) {
            return 1;
        }
        if (gravity == 16 || gravity == 48 || gravity == 80) {
            return 0;
        }
        return 1;
    }


    public SnapViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        if (i == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_snap_vertical, viewGroup, false);
        } else {
            Log.e("chekkk", "onCreateViewHolder: Adapter check layout");
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_snap_data, viewGroup, false);
        }
        if (i == 0) {
            View findViewById = view.findViewById(R.id.recyclerView);
            findViewById.setOnTouchListener(touchListener);
        }
        return new SnapViewHolder(view);
    }

    public int getItemCount() {
        return snaps.size();
    }

    public void onSnap(int i) {
    }

    public static class SnapViewHolder extends RecyclerView.ViewHolder {
        public TextView snapText;
        public TextView seeMoreText;
        public RecyclerView recyclerView;


        public SnapViewHolder(View view) {
            super(view);
            snapText = (TextView) view.findViewById(R.id.snapTextView);
            seeMoreText = (TextView) view.findViewById(R.id.seeMoreTextView);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }
}
