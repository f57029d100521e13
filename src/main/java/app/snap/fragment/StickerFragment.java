/*
 * Loads sticker categories from a backend with a POST request and shows each category as one
 * titled, horizontally scrolling row of a SnapAdapter. onCreateView sets up the outer list and
 * calls loadStickers. A successful response is parsed with Gson into PosterBG, each MainBG becomes
 * a CENTER_HORIZONTAL Snap, and only then is the adapter attached. Item taps reach the host's
 * OnBackgroundsListener as onItemChosen, while see-more taps hand the row's whole category list to
 * onBackgroundsLoaded. Requests carry the tag "StickerFragment", which lets the error path and
 * onDestroy cancel pending ones.
 */
package app.snap.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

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
    /**
     * Created once and never reset, so only the first failure shows a toast and later retries stay
     * silent.
     */
    public Toast toast;
    public final void showNoInternetToast() {
        // Any exception while building or showing the toast, such as from a fragment with no
        // activity, is printed and swallowed so the retry loop keeps going.
        try {
            if (toast == null) {

                toast = Toast.makeText(getActivity(),"Please make sure your internet is ON!!",
                        Toast.LENGTH_SHORT);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



  /**
   * Null until the first successful response; refreshAdapter relies on it being set.
   */
  public SnapAdapter adapter;
  /**
   * Indexed by row position in the see-more callback, so it must stay in the same order as the
   * snaps added to adapter.
   */
  public ArrayList<MainBG> backgrounds;

  public static StickerFragment newInstance() {
    return new StickerFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    PreferenceManager.getDefaultSharedPreferences(requireContext());

    View view = inflater.inflate(R.layout.mainart_fragment, container, false);

    recyclerView = (RecyclerView) view.findViewById(R.id.overlay_artwork);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    // Tells RecyclerView that its own size does not depend on the adapter contents, so item
    // changes need no relayout of the list itself.
    recyclerView.setHasFixedSize(true);

    // The host activity must implement both OnBackgroundsListener and Marker, or these casts
    // throw ClassCastException.
    callback = (OnBackgroundsListener) getActivity();
    Marker marker=(Marker) getActivity();

       adContainer = view.findViewById(R.id.rl_ad);

    // Starts the first request; the list stays empty until a response arrives and parses.
    loadStickers();

    return view;
  }
  public RelativeLayout adContainer;

  /**
   * On failure this method calls itself again two seconds later while the fragment is added, so
   * requests repeat until one succeeds or the fragment is gone.
   */
  public void loadStickers(){

      Log.e("URL", "Sticker: " + "poster/" + "stickerT");

      // POST request whose body comes from getParams below; the response is handled as a raw
      // string.
      StringRequest jsObjRequest = new StringRequest(Request.Method.POST, "http://backend.example/api/getstickerT", new Response.Listener<String>() {
          @Override
          public void onResponse(String response) {

              try {
                  // Parses the whole JSON body; thumbnail_bg supplies one entry per category row.
                  PosterBG posterBGResult = new Gson().fromJson(response, PosterBG.class);
                  backgrounds = posterBGResult.getThumbnail_bg();

                  // Mode 0 makes SnapAdapter wire item selection and send see-more through the
                  // listener set below, not to BackgroundActivity.
                  adapter = new SnapAdapter(getActivity(), 0);
                  for (int i = 0; i < backgrounds.size(); i++) {
                      // CENTER_HORIZONTAL gives view type 1 in SnapAdapter, a horizontal row with
                      // centre snapping; for example, three categories give three rows in server
                      // order.
                      adapter.addSnap(new Snap(Gravity.CENTER_HORIZONTAL, backgrounds.get(i).getCategory_name(), backgrounds.get(i).getCategory_list()));
                  }
                  // Each successful load replaces any earlier adapter with a new one.
                  recyclerView.setAdapter(adapter);
                  adapter.setListener(new QuintConsumer<ArrayList<String>, Integer, String, Activity, Boolean>() {
                      @Override
                      public void accept(ArrayList<String> v1, Integer index, String category, Activity activity, Boolean b) {
                          // An empty category string marks the see-more link; index is the row
                          // position, so backgrounds.get(index) is that row's category.
                          if (category.equals("")) {
                              callback.onBackgroundsLoaded(backgrounds.get(index).getCategory_list(), 0);
                          } else {
                              // An item tap passes the row index, 34 and the tapped item's string.
                              callback.onItemChosen(index, 34, category);
                          }
                      }
                  });
              } catch (Exception e) {
                  // A parse or build failure is only printed; unlike a network error it does not
                  // trigger a retry.
                  e.printStackTrace();
              }

          }
      }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
              // Drops any other requests still queued under this tag, so the retry does not run
              // alongside them.
              MyApp.getInstance().cancelRequests("StickerFragment");
              Log.e("StickerFragment", "Error: " + error.getMessage());
              showErrorToast(StickerFragment.this);
              // The retry runs on the main thread 2000 ms later; the isAdded check ends the loop
              // once the fragment is removed.
              new Handler(Looper.getMainLooper()).postDelayed(() -> {
                  if (isAdded()) {
                      loadStickers();
                  }
              }, 2000);
          }
      }) {
          @Override
          public Map<String, String> getParams() {
              // Form parameters sent with the POST; device is always "1".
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


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels pending tagged requests so Volley delivers no response to a destroyed fragment; a
    // retry already posted is still guarded by isAdded.
    MyApp.getInstance().cancelRequests("StickerFragment");
  }

  /**
   * Throws NullPointerException if called before the first successful load, since adapter is only
   * created in onResponse.
   */
  public void refreshAdapter() {
    adapter.notifyDataSetChanged();
  }

}
