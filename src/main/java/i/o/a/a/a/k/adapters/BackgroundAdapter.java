/*
 * Shows drawable thumbnails in a RecyclerView with a single selected item. Each row loads its
 * drawable through Glide and shows selectedMark only when its position equals selectedPosition. A
 * tap moves the selection and refreshes just the old and new rows. setSelectedPosition moves it
 * from outside and rebinds every row. getItemViewType returns the position, so each position has
 * its own view type and a holder is reused only for that same position.
 */
package i.o.a.a.a.k.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.norsalix.logo.creator.logomaker.R;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    public Context context;
    public int[] drawableIds;
    /**
     * Starting at 500 means no row is marked unless the array has more than 500 entries.
     */
    public int selectedPosition = 500;

    public BackgroundAdapter(Context context, int[] drawables) {
        this.context = context;
        this.drawableIds = drawables;
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BackgroundViewHolder stickerViewHolder = new BackgroundViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_adapterbg, viewGroup, false));
        // Sets the parent RecyclerView's id to the view type, which is the position being created.
        viewGroup.setId(viewType);
        viewGroup.setFocusable(false);
        viewGroup.setFocusableInTouchMode(false);
        return stickerViewHolder;
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder backgroundViewHolder, final int position) {
        // thumbnail(0.1f) first shows a version at one tenth of the size while the full image
        // loads.
        Glide.with(context).load(drawableIds[position])
                .thumbnail(0.1f)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.placeholder)
                        .error(R.drawable.ic_pic_error).priority(Priority.HIGH)).into(backgroundViewHolder.thumbnail);

        if (selectedPosition == position) {
            backgroundViewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            backgroundViewHolder.selectedMark.setVisibility(View.INVISIBLE);
        }

        backgroundViewHolder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // refresh the previously selected item, then the new one
                notifyItemChanged(selectedPosition);
                // Moving from 2 to 5: row 2 is refreshed and loses its mark, selectedPosition
                // becomes 5, then row 5 is refreshed and shows it.
                notifyItemChanged(selectedPosition = position);

            }
        });
    }

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView selectedMark;
        public LinearLayout clickArea;

        public BackgroundViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.item_image);
            this.selectedMark = view.findViewById(R.id.view_image);
            clickArea = view.findViewById(R.id.lay);
        }
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // Rebinds all rows, because the previously marked row is not tracked here.
        notifyDataSetChanged();
    }
}
