/*
 * Shows a grid of color swatches parsed from color strings and reports a tapped color back to the
 * hosting screen. When a holder is created, its swatch is sized to a fixed square with padding. On
 * bind it gets the parsed color. On tap the adapter closes the color dialog of BackgroundActivity
 * (layoutType 1) or PosterBackgroundActivity (any other value), then reports the choice.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.background.activity.BackgroundActivity;
import com.norsalix.logo.creator.logomaker.poster.activity.PosterBackgroundActivity;

public class ColorPaletteAdapter extends RecyclerView.Adapter<ColorPaletteAdapter.ColorViewHolder> {

    /**
     * Holds the hosting activity, which is cast on tap to the type that layoutType selects.
     */
    public Context collectionType;
    /**
     * A cap on the number of swatches shown; zero or a negative value means no cap.
     */
    public int itemLimit = 0;
    public String[] colors;
    public int layoutType;
    public int padding;
    public final int itemSize;

    public ColorPaletteAdapter(String[] strArr, Context context, int i, int size, int padding) {
        colors = strArr;
        collectionType = context;
        layoutType = i;
        itemSize = size;
        this.padding = padding;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only ever reused at the
        // position it was created for.
        return position;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ColorViewHolder colorViewHolder = new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_more_poster, viewGroup, false));
        ViewGroup.LayoutParams layoutParams = colorViewHolder.colorImage.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        colorViewHolder.colorImage.setLayoutParams(layoutParams);
        colorViewHolder.colorImage.setPadding(padding, padding, padding, padding);
        return colorViewHolder;
    }

    @Override
    public int getItemCount() {
        int length = colors.length;
        // For example, 20 colors with itemLimit 8 gives 8, and with itemLimit 0 gives 20.
        return itemLimit > 0 ? Math.min(length, itemLimit) : length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, int position) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // entry must be a valid color.
        colorViewHolder.colorImage.setBackgroundColor(Color.parseColor(colors[position]));
        colorViewHolder.cardView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the result is delivered. BackgroundActivity
                // receives the parsed color and its index, while PosterBackgroundActivity receives
                // only the index.
                if (layoutType == 1) {
                    BackgroundActivity backgroundActivity = (BackgroundActivity) collectionType;
                    backgroundActivity.dismissColorDialog();
                    backgroundActivity.onColorSelected(Color.parseColor(colors[position]), position);
                    return;
                }
                PosterBackgroundActivity posterBackgroundActivity = (PosterBackgroundActivity) collectionType;
                posterBackgroundActivity.dismissColorDialog();
                posterBackgroundActivity.returnColorResult(position);
            }
        });
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorImage;
        public ImageView rateUsImage;
        public CardView cardView;

        public ColorViewHolder(View view) {
            super(view);
            colorImage = view.findViewById(R.id.iv_image);
            rateUsImage = view.findViewById(R.id.iv_rate_us);
            cardView = view.findViewById(R.id.cv_image);
        }
    }
}
