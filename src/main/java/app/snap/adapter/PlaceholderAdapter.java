/*
 * Adapter whose item count is always zero, so a RecyclerView given it lays out no rows and binds
 * no view holders.
 */
package app.snap.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderAdapter extends RecyclerView.Adapter {

    public void setPlaceholderIds( int[] ids ) {
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        return null;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
