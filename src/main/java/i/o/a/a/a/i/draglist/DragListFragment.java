/*
 * Shows the editor's layer views as a draggable list and keeps their stacking order in step with
 * it. refreshLayers reads LogoActivitynew.layersContainer's children, top-most first, into
 * viewPairs and viewList, then setupList builds a fresh LayerListAdapter over viewPairs. When a
 * drag ends at a new position, the listener restacks the container from viewPairs. It therefore
 * relies on viewPairs already holding the dragged order at that point. Tapping lay_frame slides
 * LogoActivitynew.layersPanel out to the left and then swaps it for layersButton. All of this
 * reads and writes static views owned by LogoActivitynew, so that activity must have set them
 * before this fragment is used.
 */
package i.o.a.a.a.i.draglist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapters.LayerListAdapter;
import app.util.BitmapUtils;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.woxthebox.draglistview.DragItem;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

public class DragListFragment extends Fragment {

    public RelativeLayout txt_NoLayers;
    public DragListView dragListView;
    public ArrayList<View> viewList = new ArrayList();
    public ArrayList<Pair<Long, View>> viewPairs = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_layout, container, false);
        LinearLayout lay = v.findViewById(R.id.swipe_refresh_layout);
        dragListView = v.findViewById(R.id.drag_list_view);
        dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        dragListView.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragStarted(int itemPosition) {
            }

            @Override
            public void onItemDragEnded(int oldItemPosition, int newItemPosition) {
                if (oldItemPosition != newItemPosition) {
                    // restack the layer views in the new list order
                    for (int i = viewPairs.size() - 1; i >= 0; i--) {
                        Pair<Long, View> pair = viewPairs.get(i);
                        (pair.second).bringToFront();
                    }

                    // After bringToFront the parent needs a layout request and a redraw for the
                    // new order to show; postInvalidate can be called from any thread.
                    LogoActivitynew.layersContainer.requestLayout();
                    LogoActivitynew.layersContainer.postInvalidate();
                }
            }
        });
        TextView textView_words = v.findViewById(R.id.txt_Nolayers);
        textView_words.setTypeface(BitmapUtils.verdanaTypeface(getActivity()));
        txt_NoLayers = v.findViewById(R.id.lay_text);
        (v.findViewById(R.id.lay_frame)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LogoActivitynew.layersPanel.getVisibility() == View.VISIBLE) {
                    // Translating by minus the panel's right edge moves it fully past the parent's
                    // left side.
                    LogoActivitynew.layersPanel.animate().translationX(-LogoActivitynew.layersPanel.getRight()).setDuration(200).setInterpolator(new AccelerateInterpolator()).start();
                    // The 200 ms delay matches the slide duration, so the panel is hidden only
                    // once it is off screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogoActivitynew.layersPanel.setVisibility(View.GONE);
                            LogoActivitynew.layersButton.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
            }
        });
        return v;
    }

    public void refreshLayers() {
        viewList.clear();
        viewPairs.clear();
        if (LogoActivitynew.layersContainer.getChildCount() != 0) {
            txt_NoLayers.setVisibility(View.GONE);
            // Children are read from last to first, so list row 0 is the top-most layer. With 3
            // children the pairs are (2,c2), (1,c1), (0,c0), and the child index serves as the
            // item's id.
            for (int i = LogoActivitynew.layersContainer.getChildCount() - 1; i >= 0; i--) {
                viewPairs.add(new Pair<>((long) i, LogoActivitynew.layersContainer.getChildAt(i)));
                viewList.add(LogoActivitynew.layersContainer.getChildAt(i));
            }
        } else {
            txt_NoLayers.setVisibility(View.VISIBLE);
        }
        // Called on both branches, so an empty container still gets an empty adapter rather than
        // keeping stale rows.
        setupList();
    }

    public final void setupList() {
        // Each refresh installs a new layout manager and adapter, replacing the previous ones.
        dragListView.setLayoutManager(new LinearLayoutManager(requireContext()));
        LayerListAdapter listAdapter = new LayerListAdapter(getActivity(), viewPairs, R.layout.list_item, R.id.touch_rel, false);
        dragListView.setAdapter(listAdapter, true);
        dragListView.setCanDragHorizontally(false);
        dragListView.setCustomDragItem(new DragShadow(requireContext(), R.layout.list_item));
    }

    public static class DragShadow extends DragItem {
        public DragShadow(Context applicationContext, int list_item) {
            super(applicationContext, list_item);
        }

        /**
         * Draws a snapshot of the clicked row into the floating drag view.
         */
        @Override
        public void onBindDragView(View clickedView, View view) {
            // The snapshot uses the row's current size; a row not yet measured (width or height 0)
            // would make createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(clickedView.getWidth(), clickedView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            clickedView.draw(canvas);
            ImageView imageView = view.findViewById(R.id.backimg);
            imageView.setImageBitmap(bitmap);
        }
    }
}
