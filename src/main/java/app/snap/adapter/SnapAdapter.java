/*
 * Builds a list of titled sections, each holding its own nested RecyclerView of items backed by a
 * StickerAdapter. Each Snap added through addSnap becomes one row. getItemViewType picks a row
 * layout from the Snap's gravity, onCreateViewHolder inflates that layout, and onBindViewHolder
 * sets the title, a layout manager, a snap helper and the nested adapter. In any mode other than
 * 1, both item taps and the see-more link report through the listener set by setListener, along
 * with the row position. In mode 1 item taps get no listener, and see-more goes to the hosting
 * BackgroundActivity.
 */
package app.snap.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivity;
import com.norsalix.logo.creator.logomaker.model.Snap;

import app.listener.QuintConsumer;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.github.rubensousa.gravitysnaphelper.GravityPagerSnapHelper;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import java.util.ArrayList;

/**
 * Outer adapter over the snaps list; it also serves as the snap listener handed to
 * GravitySnapHelper for START and END rows.
 */
public class SnapAdapter extends RecyclerView.Adapter<SnapAdapter.SnapViewHolder> implements GravitySnapHelper.SnapListener {

    /**
     * Used to build each nested StickerAdapter, and cast to FragmentActivity or BackgroundActivity
     * when reporting, so it must be an activity of the type the current mode expects.
     */
    public Context context;
    /**
     * Mode 1 sends see-more to BackgroundActivity and wires no item-selection listener; any other
     * value sends both through listener.
     */
    public int mode;
    public QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean> listener;

    /**
     * Row position equals index in this list; addSnap does not notify, so snaps added after the
     * adapter is attached need a notify call before they appear.
     */
    public ArrayList<Snap> snaps = new ArrayList<>();

    public SnapAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void addSnap(Snap snap) {
        snaps.add(snap);
    }

    @Override
    public void onBindViewHolder( final SnapViewHolder holder, final int position ) {
        Log.e("CHECKKKKK","onBindViewHolder: ------1");

        final Snap snap = snaps.get(position);

        holder.snapText.setText(snap.getText().toUpperCase());

        // Clears the fling listener left by an earlier bind of this recycled holder, because
        // SnapHelper.attachToRecyclerView throws IllegalStateException if one is already set.
        holder.recyclerView.setOnFlingListener(null);
        // START and END rows get a horizontal list snapping to that edge, with snap events
        // reported to this adapter's onSnap.
        if (snap.getGravity() == GravityCompat.START || snap.getGravity() == GravityCompat.END) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            new GravitySnapHelper(snap.getGravity(), false, this).attachToRecyclerView(holder.recyclerView);
        } else if(snap.getGravity() == Gravity.CENTER_HORIZONTAL || snap.getGravity() == Gravity.CENTER_VERTICAL) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(),
                    snap.getGravity() == Gravity.CENTER_HORIZONTAL ? LinearLayoutManager.HORIZONTAL :
                            LinearLayoutManager.VERTICAL, false));
            new LinearSnapHelper().attachToRecyclerView(holder.recyclerView);
        } else if(snap.getGravity() == Gravity.CENTER) {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            new GravityPagerSnapHelper(GravityCompat.START).attachToRecyclerView(holder.recyclerView);
        } else {
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(holder.recyclerView.getContext()));
            new GravitySnapHelper(snap.getGravity()).attachToRecyclerView(holder.recyclerView);
        }

        StickerAdapter adapter;
        if(mode == 1) {
            // The first flag is true for START, END and CENTER_HORIZONTAL rows; CENTER rows get
            // the second flag instead. For example, a CENTER_HORIZONTAL snap passes true, false.
            adapter = new StickerAdapter(this.context, (snap.getGravity() == GravityCompat.START || snap.getGravity() == GravityCompat.END || snap.getGravity() == Gravity.CENTER_HORIZONTAL), snap.getGravity() == Gravity.CENTER, snap.getBackgroundImages(), mode);
            holder.recyclerView.setAdapter(adapter);
        } else {
            adapter = new StickerAdapter(this.context, (snap.getGravity() == GravityCompat.START || snap.getGravity() == GravityCompat.END || snap.getGravity() == Gravity.CENTER_HORIZONTAL), snap.getGravity() == Gravity.CENTER, snap.getBackgroundImages(), mode);

            holder.recyclerView.setAdapter(adapter);
            // Item taps are forwarded with the row position rather than the item index, plus the
            // tapped item's string; the inner list and activity arguments are dropped.
            adapter.setSelectionListener(new QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean>() {
                @Override
                public void accept(ArrayList<String> strings, Integer integer, String s, Activity activity, Boolean aBoolean) {
                    listener.accept(null, position, s, (FragmentActivity)context, aBoolean);
                }
            });
        }

        // In modes other than 1, see-more sends an empty string, which lets the listener tell it
        // apart from an item tap.
        holder.seeMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == 1) {
                    ((BackgroundActivity)context).showSeeMoreDialog(position, snap.getText());
                } else {
                    listener.accept(null, position, "", (FragmentActivity)context, false);
                }
            }
        });
    }

    @Override
    public SnapAdapter.SnapViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View rootView;
        // Type 0 (TOP, CENTER_VERTICAL, BOTTOM) uses the vertical row layout; every other type
        // uses the horizontal one.
        if(viewType == 0) {
            rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_snap_vertical, parent, false);
        } else {
            rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_snap, parent, false);
        }
        // Keeps the parent from intercepting the nested list's touch events
        if(viewType == 0)
            rootView.findViewById(R.id.recyclerView).setOnTouchListener(touchListener);
        return new SnapViewHolder(rootView);
    }

    /**
     * Returns false after the request, so the nested list still receives and handles the touch
     * itself.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch( View v, MotionEvent motionEvent ) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    /**
     * Must be called before any item tap or see-more tap in modes other than 1, since those paths
     * call listener without a null check.
     */
    public void setListener( QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean> listener ) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return snaps.size();
    }

    /**
     * For example, a CENTER_HORIZONTAL snap maps to 1 and so gets adapter_snap; START, END, CENTER
     * and any unlisted gravity also fall to 1 through the default branch.
     */
    @Override
    public int getItemViewType( int position ) {
        final Snap snap = snaps.get(position);
        switch (snap.getGravity()) {
            case Gravity.TOP:
            case Gravity.CENTER_VERTICAL:
            case Gravity.BOTTOM:
                return 0;
            case Gravity.CENTER_HORIZONTAL:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public void onSnap( int position ) {

    }

    /**
     * Holds the title, the see-more link and the nested list, all found by id, so both row layouts
     * must provide all three ids or binding fails on a null view.
     */
    public static class SnapViewHolder extends RecyclerView.ViewHolder {

        public TextView snapText;
        public TextView seeMoreText;
        public RecyclerView recyclerView;

        public SnapViewHolder( View itemView ) {
            super(itemView);
            snapText = (TextView) itemView.findViewById(R.id.snapTextView);
            seeMoreText = (TextView) itemView.findViewById(R.id.seeMoreTextView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}
