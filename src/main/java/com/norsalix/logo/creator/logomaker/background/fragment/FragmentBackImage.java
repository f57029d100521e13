/*
 * A fragment with no view or behaviour of its own; only its static list matters, and the list
 * lives as long as the process.
 */
package com.norsalix.logo.creator.logomaker.background.fragment;

import androidx.fragment.app.Fragment;

import com.norsalix.logo.creator.logomaker.model.BackgroundImage;

import java.util.ArrayList;

public class FragmentBackImage extends Fragment {

    /**
     * Background images shared with BackgroundActivity.
     */
    public static ArrayList<BackgroundImage> imageList = new ArrayList<>();
}
