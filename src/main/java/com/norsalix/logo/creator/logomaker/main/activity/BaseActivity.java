/*
 * Base activity that keeps a reference to itself and a PrefStore, and fetches logo data over HTTP
 * through the Volley queue in MyApp. A successful response is parsed with Gson into one ServerData
 * held in a static list shared by all activities. The raw JSON is also saved under
 * BitmapUtils.jsonDataKey. A failed request is retried once. onClick does nothing here, so
 * subclasses can override it.
 */
package com.norsalix.logo.creator.logomaker.main.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norsalix.logo.creator.logomaker.model.ServerData;
import app.util.BitmapUtils;
import app.util.PrefStore;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Activity activity;
    public static ArrayList<ServerData> serverDataList;
    public PrefStore storage;
    /**
     * Counts retries after failed fetches. It limits each instance to one retry.
     */
    public int retryCount = 0;

    public void fetchLogos() {

        final String tag_string_req = "BaseActivity";

        StringRequest strReq = new StringRequest(Request.Method.GET,
                "http://logos.example/api/getlogo", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.e(tag_string_req, response);
                try {
                    // The list is replaced on every response, so it holds a single item. If
                    // parsing throws, the list stays empty and the raw response is not saved.
                    serverDataList = new ArrayList<>();
                    ServerData d =new Gson().fromJson(response, ServerData.class);
                    serverDataList.add(d);
                    storage.putString(BitmapUtils.jsonDataKey,response);
                    Log.e(tag_string_req, "onSuccess: ");
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(tag_string_req, "Error: " + error.getMessage());
                // retry once after cancelling pending requests with this tag
                if (retryCount < 1) {
                    MyApp.getInstance().cancelRequests(tag_string_req);
                    retryCount++;
                    fetchLogos();
                }

            }
        });

        // The tag is what cancelRequests matches in the error handler.
        MyApp.getInstance().addToRequestQueueWithTag(strReq, tag_string_req);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // onResponse writes through storage, so fetchLogos has to run after onCreate has set it.
        storage=new PrefStore(this);
        Typeface montserrat_medium = Typeface.createFromAsset(getAssets(), "font/Montserrat-Medium.ttf");
        Typeface montserrat_semibold = Typeface.createFromAsset(getAssets(), "font/Montserrat-SemiBold.ttf");
    }

    @Override
    public void onClick(View v) {

    }
}
