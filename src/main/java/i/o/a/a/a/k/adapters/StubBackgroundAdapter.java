/*
 * An adapter that always reports zero items, so a RecyclerView using it shows no rows and never
 * calls its create or bind methods.
 */
package i.o.a.a.a.k.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class StubBackgroundAdapter extends RecyclerView.Adapter {
    public void setDrawableIds(int[] drawableIds) {
        throw null;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
