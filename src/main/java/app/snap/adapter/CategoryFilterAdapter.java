/*
 * Lists categories by name as tappable cards. A tap asks the hosting LogoCatActivity to reset its
 * categories to the tapped category's id. Holders are inflated from item_cat_list_filter and bound
 * straight from the PosterData list.
 */
package app.snap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.model.PosterData;
import com.norsalix.logo.creator.logomaker.readymade.activity.LogoCatActivity;

import java.util.ArrayList;

public class CategoryFilterAdapter extends RecyclerView.Adapter<CategoryFilterAdapter.CategoryFilterViewHolder> {

    public Context context;
    public ArrayList<PosterData> posters;

    public CategoryFilterAdapter(ArrayList<PosterData> posters, Context context) {
        this.posters = posters;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the type gives each row its own type, so RecyclerView never hands
        // a holder built for one position to another. Every type still inflates the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(CategoryFilterViewHolder holder, int position) {
        holder.nameText.setText(posters.get(position).getCat_name());

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The context given to the constructor must be a LogoCatActivity, or this cast
                // throws ClassCastException on tap.
                LogoCatActivity activity = (LogoCatActivity) context;
                activity.resetCategories(posters.get(position).getCat_id());
            }
        });

    }

    @Override
    public CategoryFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryFilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cat_list_filter, parent, false));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no cards.
        return posters.size();
    }

    public static class CategoryFilterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public CardView cardView;

        public CategoryFilterViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_cat_name);
            cardView = (CardView) itemView.findViewById(R.id.cv_image);
        }
    }


}
