/*
 * Builds a vertical list of titled sections, each holding its own nested RecyclerView of
 * background thumbnails. Sections are added with addSnap. Each section's gravity decides three
 * things: the row layout chosen by getItemViewType and onCreateViewHolder, the nested list's
 * orientation and snap helper set in onBindViewHolder, and which BackgroundAdapter layout the
 * thumbnails use. The see-more link and the thumbnails both report to BackgroundActivity when
 * layoutType is 1 and to PosterBackgroundActivity otherwise.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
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

public class SnapAdapter extends RecyclerView.Adapter<SnapAdapter.SnapViewHolder> implements GravitySnapHelper.SnapListener {
    public ArrayList<Snap> snaps = new ArrayList<>();
    public Context context;

    public int layoutType;
    /**
     * Stops the parent from intercepting the gesture so the nested list can scroll. Returning
     * false lets the touch continue to the list itself.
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
     * Only appends and does not notify the adapter, so sections added after it is attached show up
     * once the caller signals a data change.
     */
    public void addSnap(Snap snap) {
        snaps.add(snap);
    }

    public void onBindViewHolder(final SnapViewHolder snapViewHolder, final int position) {
        Log.e("CHECKKKKK", "onBindViewHolder: ------2");
        final Snap snap = snaps.get(position);
        snapViewHolder.snapText.setText(snap.getText().toUpperCase());
        // Clears any fling listener left from a previous bind. A SnapHelper's attachToRecyclerView
        // throws IllegalStateException when another fling listener is already set.
        snapViewHolder.recyclerView.setOnFlingListener(null);
        // Pick layout orientation and snap behaviour from the snap's gravity
        if (snap.getGravity() == Gravity.START || snap.getGravity() == Gravity.END) {
            // START and END give a horizontal list that snaps to that edge, with this adapter
            // passed as the snap listener.
            snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            new GravitySnapHelper(snap.getGravity(), false, this).attachToRecyclerView(snapViewHolder.recyclerView);
        } else if (snap.getGravity() == Gravity.CENTER_HORIZONTAL || snap.getGravity() == Gravity.CENTER_VERTICAL) {
            RecyclerView recyclerView = snapViewHolder.recyclerView;
            // CENTER_HORIZONTAL gives a horizontal list and CENTER_VERTICAL gives a vertical one.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), snap.getGravity() == Gravity.CENTER_HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            new LinearSnapHelper().attachToRecyclerView(snapViewHolder.recyclerView);
        } else if (snap.getGravity() == Gravity.CENTER) {
            snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // CENTER pages horizontally, snapping items to the start edge.
            new GravityPagerSnapHelper(Gravity.START).attachToRecyclerView(snapViewHolder.recyclerView);
        } else {
            // Remaining gravities such as TOP and BOTTOM get a default vertical
            // LinearLayoutManager and a GravitySnapHelper for that gravity.
            snapViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapViewHolder.recyclerView.getContext()));
            new GravitySnapHelper(snap.getGravity()).attachToRecyclerView(snapViewHolder.recyclerView);
        }
        // The link shows only when there are more than three images: 4 images show it, 3 hide it.
        if (snaps.get(position).getBackgroundImages().size() > 3) {
            snapViewHolder.seeMoreText.setVisibility(View.VISIBLE);
        } else {
            snapViewHolder.seeMoreText.setVisibility(View.GONE);
        }
        // Gravities START, END and CENTER_HORIZONTAL select the grid item layout, and CENTER selects the pager
        // layout. Everything else gets the vertical item layout.
        snapViewHolder.recyclerView.setAdapter(new BackgroundAdapter(context, snap.getGravity() == Gravity.START || snap.getGravity() == Gravity.END || snap.getGravity() == Gravity.CENTER_HORIZONTAL, snap.getGravity() == Gravity.CENTER, snap.getBackgroundImages(), layoutType));
        // position is the bind-time index, passed together with the section title to the host's
        // dialog.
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

    public int getItemViewType(int position) {
        // Gravities CENTER_VERTICAL, TOP and BOTTOM map to type 0, which is the vertical row with
        // the touch listener. Every other gravity maps to type 1.
        int gravity = snaps.get(position).getGravity();
        if (gravity == Gravity.CENTER_HORIZONTAL) {
            return 1;
        }
        if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            return 0;
        }
        return 1;
    }


    public SnapViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Type 0 rows use the vertical section layout and are the only rows given touchListener;
        // type 1 rows use the other layout.
        if (viewType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_snap_vertical, viewGroup, false);
        } else {
            Log.e("chekkk", "onCreateViewHolder: Adapter check layout");
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_snap_data, viewGroup, false);
        }
        if (viewType == 0) {
            view.findViewById(R.id.recyclerView).setOnTouchListener(touchListener);
        }
        return new SnapViewHolder(view);
    }

    public int getItemCount() {
        return snaps.size();
    }

    public void onSnap(int position) {
    }

    /**
     * Holds the section title, the see-more link and the nested list, each looked up by ID.
     */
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
