package app.snap.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;
import com.norsalix.logo.creator.logomaker.model.MainBG;
import com.norsalix.logo.creator.logomaker.model.PosterBG;
import com.norsalix.logo.creator.logomaker.model.Snap;

import i.b.b.j_2;
import i.b.b.n.n_2;

import app.listener.Marker;
import app.listener.OnBackgroundsListener;
import app.listener.QuintConsumer;
import app.snap.adapter.SnapAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StickerFragment extends Fragment {

  public OnBackgroundsListener callback;

  public RecyclerView recyclerView;

  public StickerFragment() {
    // Empty constructor required for fragment subclasses
  }
    public Toast toast;
    /**
     * The toast is built and shown once per fragment; while the field stays non-null, later calls
     * show nothing. Exceptions are printed and swallowed.
     */
    public final void showNoInternetToast() {
        try {
            if (toast == null) {

                toast = Toast.makeText(f(),"Please make sure your internet is ON!!",
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



  public SnapAdapter adapter;
  public ArrayList<MainBG> backgrounds;

  public static StickerFragment newInstance() {
    return new StickerFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PreferenceManager.getDefaultSharedPreferences(n());

    View view = inflater.inflate(R.layout.mainart_fragment, container, false);

    recyclerView = (RecyclerView) view.findViewById(R.id.overlay_artwork);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(f());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);

    // Whatever f() returns must implement both OnBackgroundsListener and Marker, or these casts
    // throw ClassCastException.
    callback = (OnBackgroundsListener) f();
    Marker marker=(Marker) f();

       adContainer = view.findViewById(R.id.rl_ad);

    loadStickers();

    return view;
  }
  public RelativeLayout adContainer;

  /**
   * On failure this method calls itself again with no delay or retry limit, so requests repeat
   * until one succeeds.
   */
  public void loadStickers(){

      Log.e("URL", "Sticker: " + "poster/" + "stickerT");

      n_2 jsObjRequest = new n_2(1, "http://backend.example/api/getstickerT", new j_2.b<String>() {
          @Override
          public void b(String response) {

              try {
                  // A malformed response or a missing list is caught below and printed, leaving no
                  // adapter attached.
                  PosterBG posterBGResult = new Gson().fromJson(response, PosterBG.class);
                  backgrounds = posterBGResult.getThumbnail_bg();

                  // Mode 0 routes both "see more" taps and item selections through the listener
                  // below rather than to BackgroundActivity.
                  adapter = new SnapAdapter(f(), 0);
                  for (int i = 0; i < backgrounds.size(); i++) {
                      adapter.addSnap(new Snap(1, backgrounds.get(i).getCategory_name(), backgrounds.get(i).getCategory_list()));
                  }
                  recyclerView.setAdapter(adapter);
                  adapter.setListener(new QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean>() {
                      @Override
                      public void accept(ArrayList<String> v1, Integer index, String category, Activity activity, Boolean b) {
                          // SnapAdapter sends an empty category for "see more", which opens the
                          // full list of that row; a non-empty one is an item pick. The index is
                          // the row position.
                          if (category.equals("")) {
                              callback.onBackgroundsLoaded(backgrounds.get(index).getCategory_list(), 0);
                          } else {
                              callback.onItemChosen(index, 34, category);
                          }
                      }
                  });
              } catch (Exception e) {
                  e.printStackTrace();
              }

          }
      }, new j_2.a() {
          @Override
          public void a(VolleyError error) {
              // Drops every request tagged "StickerFragment" before the retry below adds a fresh
              // one under the same tag.
              MyApp.getInstance().cancelRequests("StickerFragment");
              Log.e("StickerFragment", "Error: " + error.getMessage());
              showErrorToast(StickerFragment.this);
              loadStickers();
          }
      }) {
          @Override
          public Map<String, String> v() {
              Map<String, String> params = new HashMap<String, String>();
              int deviceId = 1;
              params.put("device", deviceId + "");
              return params;
          }
      };

      // Adding request to  queue
      MyApp.getInstance().addToRequestQueueWithTag(jsObjRequest, "StickerFragment");

  }


    public static void showErrorToast(StickerFragment activity) {
        activity.showNoInternetToast();
    }


  public void refreshAdapter() {
    adapter.notifyDataSetChanged();
  }

}
