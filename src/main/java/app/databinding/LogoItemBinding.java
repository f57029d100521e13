/*
 * Holds the views of one category row, looked up once by id, so an adapter reaches the title, the
 * thumbnail list and the see-more button without searching again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.logo.creator.logomaker.R;

/**
 * Binding of res/layout/logo_item.xml: one category row with its title, its thumbnails and its
 * see-more button.
 */
public final class LogoItemBinding {
    private final View rootView;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final View seeMoreButton;

    private LogoItemBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null when the layout lacks an id, so such a field would be null.
        this.titleText = rootView.findViewById(R.id.titleText);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.seeMoreButton = rootView.findViewById(R.id.seeMoreButton);
    }

    public View getRoot() {
        return rootView;
    }

    public static LogoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater builds the root's layout
        // params from it; the row is attached with addView only when asked.
        View root = inflater.inflate(R.layout.logo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LogoItemBinding(root);
    }
}
