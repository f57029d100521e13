/*
 * A Fragment with no members of its own; it only inherits Fragment behavior.
 */
package i.o.a.a.a.k.adapters;

import androidx.fragment.app.Fragment;

public class PlaceholderFragment extends Fragment {
}
