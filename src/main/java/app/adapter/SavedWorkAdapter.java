/*
 * Shows the user's saved posters as a RecyclerView list. Each preview comes either straight from
 * an image file or from a serialized BitmapDataObject whose byte array Glide decodes. Delete and
 * open taps go to the hosting SavedworkActivity with the item's file path and row position.
 * removeItem drops an entry and renumbers the later rows.
 */
package app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SavedPoster;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.create.BitmapDataObject;
import com.norsalix.logo.creator.logomaker.poster.activity.SavedworkActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class SavedWorkAdapter extends RecyclerView.Adapter<SavedWorkAdapter.SavedWorkViewHolder> {
    public Context context;
    public ArrayList<SavedPoster> items = new ArrayList<>();

    public class SavedWorkViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public LinearLayout deleteButton;

        public SavedWorkViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.kenBurnsView);
            this.deleteButton = (LinearLayout) view.findViewById(R.id.iv_delete);

        }
    }

    public SavedWorkAdapter(Context context, ArrayList<SavedPoster> items) {
        this.context = context;
        this.items = items;
        new ProgressBar(context);
    }

    /**
     * Reads one serialized BitmapDataObject from the file at path. Missing files, read errors and
     * unknown classes are caught and printed, so the method returns null instead of throwing, and
     * try-with-resources closes the stream whenever it was opened.
     */
    public final BitmapDataObject loadBitmapData(String path) {
        BitmapDataObject bitmapDataObject = null;
        try (ObjectInputStream objectInputStream = new ObjectInputStream(new FileInputStream(new File(path)))) {
            bitmapDataObject  = (BitmapDataObject) objectInputStream.readObject();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (ClassNotFoundException e3) {
            e3.printStackTrace();
        }

       return bitmapDataObject;
    }

    @Override
    public SavedWorkViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SavedWorkViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_pos_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final SavedWorkViewHolder savedWorkViewHolder, final int position) {        try {
            // The path decides the source: a path containing "thumb" is loaded as an image file,
            // and otherwise one containing "raw" is loaded as a serialized bitmap. "thumb" is
            // tested first, so a path with both takes the file branch, and a path with neither
            // loads nothing.
            if (this.items.get(position).getImagePath().toString().contains("thumb")) {
                // Disk and memory caches are both skipped so each bind reads the current file
                // contents, and thumbnail(0.1f) shows a tenth-size version while the full image
                // loads.
                Glide.with(this.context).load(new File(this.items.get(position).getImagePath()).getAbsoluteFile()).apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).thumbnail(0.1f).into(savedWorkViewHolder.imageView);
            } else if (this.items.get(position).getImagePath().toString().contains("raw")) {
                Glide.with(this.context).load(loadBitmapData(Uri.parse(this.items.get(position).getImagePath()).getPath()).imageByteArray).apply((new RequestOptions()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).thumbnail(0.1f).into(savedWorkViewHolder.imageView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Any NullPointerException in the branches above, including one from a null image
            // path, ends here and shows the bundled no_image drawable.
            savedWorkViewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.no_image));
        }
        // The handlers capture the bind-time position. removeItem's range notification rebinds the
        // later rows, so their position stays current.
        savedWorkViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SavedworkActivity) context).showDeleteDialog(items.get(position).getFilePath(), position);
            }
        });
        savedWorkViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("CLICKKKK", "onClick:  =====> ");
                ((SavedworkActivity) context).openUserPoster(items.get(position).getFilePath(), position);
            }
        });
    }   @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Removes one entry and notifies the view. For example, removing index 1 from five items
     * leaves four, animates that removal, then marks rows from index 1 onward as changed.
     */
    public void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.items.size());
    }
}
