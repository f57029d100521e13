package i.o.a.a.a.k.adapters;

import g.n.d.n_2;

/**
 * Adds no members; it behaves exactly like its superclass.
 */
public class PlaceholderFragment extends n_2 {
}
