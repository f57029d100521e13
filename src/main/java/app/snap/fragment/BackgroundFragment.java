/*
 * Shows a fixed list of background images in a three-column grid and reports a tapped image to the
 * host activity. newInstance stores the list in the fragment arguments. onCreateView reads the
 * list back and builds a BackgroundImageAdapter sized from dimension resources. setupRecyclerView
 * then attaches that adapter and its selection listener, which passes each selection on through
 * OnPositionSelectedListener.
 */
package app.snap.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.model.BackgroundImage;
import com.norsalix.logo.creator.logomaker.utility.BottomFadingRecyclerView;

import app.listener.Marker;
import app.listener.OnPositionSelectedListener;
import app.listener.QuintConsumer;
import app.snap.adapter.BackgroundImageAdapter;

import java.util.ArrayList;

public class BackgroundFragment extends Fragment {

  public OnPositionSelectedListener callback;

  public BottomFadingRecyclerView recyclerView;

  public BackgroundFragment() {
    // Empty constructor required for fragment subclasses
  }

  /**
   * The list travels in the arguments under the key "data", so it is restored when the system
   * recreates the fragment; a fragment made through the empty constructor has no arguments and
   * onCreateView fails on them.
   */
  public static BackgroundFragment newInstance(ArrayList<BackgroundImage> backgrounds) {
    BackgroundFragment fragment = new BackgroundFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList("data", backgrounds);
    fragment.setArguments(args);
    return fragment;
  }

  public BackgroundImageAdapter adapter;
  public ArrayList<BackgroundImage> images;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PreferenceManager.getDefaultSharedPreferences(requireContext());

    View view = inflater.inflate(R.layout.main_fragment, container, false);

    recyclerView = (BottomFadingRecyclerView) view.findViewById(R.id.overlay_artwork);

    // The host activity must implement OnPositionSelectedListener and Marker, or these casts
    // throw ClassCastException.
    callback = (OnPositionSelectedListener) getActivity();
    Marker marker=(Marker) getActivity();

    adContainer = view.findViewById(R.id.rl_ad);
    final DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    images = getArguments().getParcelableArrayList("data");
    // Image size and padding are read from dimension resources as whole pixels before the adapter
    // lays out its cells.
    adapter = new BackgroundImageAdapter(getActivity(), images,
            getResources().getDimensionPixelSize(R.dimen.image_size),
            getResources().getDimensionPixelSize(R.dimen.image_padding));

    // Must run after adapter is created, since it attaches adapter to the grid and sets its
    // listener.
    setupRecyclerView();

    return view;
  }


    public RelativeLayout adContainer;


  /**
   * Only valid after onCreateView has created adapter; an earlier call throws
   * NullPointerException.
   */
  public void refreshAdapter() {
    adapter.notifyDataSetChanged();
  }

  public final void setupRecyclerView() {
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    recyclerView.setAdapter(adapter);

    adapter.setSelectionListener(new QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean>() {
      @Override
      public void accept(ArrayList<String> strings, Integer integer, String s, Activity activity, Boolean aBoolean) {
        // Forwards the position and string from the adapter, with 34 passed as is; the list and
        // activity arguments are ignored.
        callback.onPositionSelected(integer, 34, s);
      }
    });
  }


}
