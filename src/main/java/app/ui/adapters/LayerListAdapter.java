/*
 * Feeds the drag-and-drop layer list: each row wraps one of the editor's layer views and shows a
 * bitmap drawn from it at bind time. DragItemAdapter keeps the rows in mItemList, moves them while
 * they are dragged, and tracks them by getUniqueItemId, so the ids in the pairs must be distinct.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsalix.logo.creator.logomaker.R;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

/**
 * One row per layer of the editor, each showing a snapshot of its layer view. The pair's first
 * value is the row's id and the grab view is the drag handle.
 */
public class LayerListAdapter extends DragItemAdapter<Pair<Long, View>, LayerListAdapter.LayerViewHolder> {

    public Context context;
    public int layoutId;
    public int grabHandleId;
    public boolean dragOnLongPress;

    public LayerListAdapter(Context context, ArrayList<Pair<Long, View>> layers, int layoutId, int grabHandleId, boolean dragOnLongPress) {
        this.context = context;
        this.layoutId = layoutId;
        this.grabHandleId = grabHandleId;
        this.dragOnLongPress = dragOnLongPress;
        setItemList(layers);
    }

    @Override
    public LayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new LayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LayerViewHolder holder, int position) {
        // The base binding runs first so its drag handling of the row is kept.
        super.onBindViewHolder(holder, position);
        View layer = mItemList.get(position).second;
        // a layer not laid out yet has no size to draw
        if (layer.getWidth() > 0 && layer.getHeight() > 0) {
            // A new full-size bitmap on every bind: a 300 by 120 layer takes 300 × 120 × 4 =
            // 144000 bytes.
            Bitmap snapshot = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
            layer.draw(new Canvas(snapshot));
            holder.layerImage.setImageBitmap(snapshot);
        } else {
            // Clears a snapshot left over from the holder's previous row.
            holder.layerImage.setImageBitmap(null);
        }
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).first;
    }

    public class LayerViewHolder extends DragItemAdapter.ViewHolder {
        public ImageView layerImage;

        public LayerViewHolder(View itemView) {
            // Built through the adapter instance, so grabHandleId and dragOnLongPress must be set
            // before any row is created; the constructor sets them before setItemList.
            super(itemView, grabHandleId, dragOnLongPress);
            layerImage = itemView.findViewById(R.id.backimg);
        }
    }
}
