/*
 * Shows ready-made template categories fetched from a remote API, lets the user open one
 * category's full grid in a reusable dialog, and turns a chosen template into an editing session.
 * Picking a template runs onPostSelected, then the Dexter permission check, then the progress
 * dialog, then fetchPosterInfo. That fetch parses the first poster, wipes and refills a hidden
 * folder under DCIM through ImageDownloadManager, rewrites the background and sticker paths to the
 * saved files, and finally starts LogoActivitynew. posterList, texts and stickers are shared
 * between the fetch and openNextActivity, so they hold the last fetched template. Ad banners, the
 * premium button and the premium dialog are gated by AdGate.shouldShowAd, and purchase callbacks
 * arrive through InAppPurchaseHelper once onCreate has registered this activity.
 */
package com.norsalix.logo.creator.logomaker.readymade.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.norsalix.logo.creator.logomaker.R;
import com.norsalix.logo.creator.logomaker.editing.activity.LogoActivitynew;
import com.norsalix.logo.creator.logomaker.inapp.InAppPurchaseHelper;
import com.norsalix.logo.creator.logomaker.main.activity.BaseActivity;
import com.norsalix.logo.creator.logomaker.main.activity.MyApp;
import com.norsalix.logo.creator.logomaker.main.activity.SplashScreenActivity;
import com.norsalix.logo.creator.logomaker.model.PosterCo;
import com.norsalix.logo.creator.logomaker.model.PosterData;
import com.norsalix.logo.creator.logomaker.model.PosterDataList;
import com.norsalix.logo.creator.logomaker.model.PosterInfo;
import com.norsalix.logo.creator.logomaker.model.PosterThumbFull;
import com.norsalix.logo.creator.logomaker.model.PosterWithList;
import com.norsalix.logo.creator.logomaker.model.PosterSnap;
import com.norsalix.logo.creator.logomaker.model.Sticker_info;
import com.norsalix.logo.creator.logomaker.model.Text_info;
import com.norsalix.logo.creator.logomaker.premium.PremiumActivity;
import com.norsalix.logo.creator.logomaker.readymade.download.ImageDownloadManager;

import app.logo.category.adapter.CategoryAdapter;
import app.logo.category.adapter.PosterThumbAdapter;
import app.premium.PremiumUtils;
import app.snap.adapter.CategoryFilterAdapter;
import app.util.AdGate;
import app.util.RemoteConfigPrefs;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the InAppPurchaseHelper listener it registers in onCreate, so purchase events land in
 * onAdsRemoved, onPurchaseSucceeded and the two empty callbacks.
 */
public class LogoCatActivity extends BaseActivity implements InAppPurchaseHelper.InAppPurchaseListener {
    /**
     * Request code used when the system app-details settings screen is opened from the permission
     * dialog.
     */
    private static final int PERMISSION_ID = 101;
    public int ratioMode;

    /**
     * Set from the isPremume argument of the last poster fetch; openNextActivity does not read it
     * and always sends false.
     */
    public boolean isPremium = false;
    /**
     * Flips between 1 and 2 on each tap of the ratio button; 1 means the ratio panel is currently
     * hidden.
     */
    public int ratioToggle = 1;
    public GridLayoutManager gridLayoutManager;
    public boolean isPortrait;
    public LinearLayout ratioSelectLayout;
    public SpinKitView loadingView;
    public ImageView loadImage, ratioSelectButton, catSelectButton, premiumButton, backButton;
    public Animation slideAnimation;
    public TextView backText, catNameText;
    public RelativeLayout adLayout, catSelectLayout;
    /**
     * Filled by fetchCategories and cleared only by resetCategories, so a second successful
     * response without a reset adds to the earlier entries.
     */
    public ArrayList<PosterDataList> categories = new ArrayList<>();
    public ArrayList<PosterData> posterItems = new ArrayList<>();
    public ArrayList<Object> categoryItems = new ArrayList<>();
    public String apiKey = "";
    public RecyclerView categoryRecycler, subListRecycler, catListRecycler;
    public ArrayList<Object> subItems = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public PosterThumbAdapter subAdapter;
    /**
     * One entry per category row, all starting at 0, handed to CategoryAdapter together with
     * categoryItems.
     */
    public int[] selectedIndexes;
    public Dialog seeMoreDialog;
    /**
     * Starts at 0, so the first layout pass of the grid always sets a real span count.
     */
    public int spanCount;
    /**
     * Holds the ratio extra from the launching intent until a poster fetch replaces it with the
     * poster's own ratio, which openNextActivity then sends as sizeposition.
     */
    public String ratio = "0";
    public ArrayList<Sticker_info> stickers;
    public int selectedCat, selectedPost;
    /**
     * Download order is the background image first, then every sticker whose image path is not
     * empty, in sticker order; onSuccess relies on this order.
     */
    public ArrayList<String> imageUrls;
    public ArrayList<PosterCo> posterList;
    public ArrayList<Text_info> texts;

    public ProgressDialog progressDialog;
    public SharedPreferences preferences;
    public AdView adBanner;
    public AdRequest adRequest;
    /**
     * A non-null value means an internet toast was already shown; showInternetToast stays silent
     * until a poster-fetch failure path sets it back to null.
     */
    private Toast toast;
    /**
     * Shared by both premium dialog buttons, so a tap on either blocks taps on the other for one
     * second.
     */
    private long lastClickTime = 0;
    /**
     * Recomputes the column count of the see-more grid whenever its layout changes, as the list
     * width divided by image_size: a 1080 px wide list with a 270 px image_size gives 4 columns.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateSpanCount(subListRecycler.getWidth()/subListRecycler.getContext().getResources().getDimensionPixelSize(R.dimen.image_size));
        }
    };

    /**
     * Deletes the whole cache directory tree; any exception is swallowed so that onDestroy carries
     * on.
     */
    public static void clearAppCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDirectory(dir);
        } catch (Exception e) {}
    }

    /**
     * Deletes depth first and stops at the first child that fails, returning false without
     * touching the remaining children or the directory itself. A plain file is deleted directly,
     * and null gives false.
     */
    public static boolean deleteDirectory(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDirectory(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else return dir != null && dir.isFile() && dir.delete();
    }

    /**
     * Shown when Dexter reports a permanently denied permission, because the system prompt will no
     * longer appear; the positive button leads to the app's settings page.
     */
    public void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Shows at most one toast until the field is reset; the category request retries every two
     * seconds, so this keeps repeated failures from stacking toasts.
     */
    public void showInternetToast(){
        if (toast == null) {
            toast = Toast.makeText(LogoCatActivity.this, "Please make sure your internet is ON!!", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onAdsRemoved() {
        RemoteConfigPrefs.putBoolean2(this, "is_ads_removed", true);
        PremiumUtils.showPremiumDialog(this);
    }

    /**
     * The dialog is created once in onCreate and reused, so it is dismissed here rather than
     * released.
     */
    public void dismissSeeMore() {
        seeMoreDialog.dismiss();
    }

    /**
     * Deletes children before the directory itself, because a directory must be empty to be
     * removed; the directory delete is attempted whatever the children's results.
     */
    public void deleteFile(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteFile(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Hides the category picker and reloads every category; color must be a decimal integer
     * string, or Integer.parseInt throws before the list is cleared.
     */
    public void resetCategories(String color) {
        catSelectLayout.setVisibility(View.GONE);
        int mPhoneColor = Integer.parseInt(color);
        categories.clear();
        fetchCategories();
    }
    public void runGarbageCollection() {
        //These two lines of code suggest the device to
        //Manually run it's Garbage collection.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Forwards to fetchPosterInfo with the apiKey field, which starts as an empty string here,
     * keeping the order category then post.
     */
    public void fetchPosters(int selectedCat, int selectedPost, boolean premium) {
        fetchPosterInfo(apiKey, selectedCat, selectedPost, premium);

    }

    /**
     * Posts only the device parameter; on success it fills categories and rebuilds the list. The
     * request is tagged so that onDestroy can cancel it.
     */
    public void fetchCategories() {
        String url = "https://templates.example/api/getswiperCat";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Cancels a visible internet toast once data arrives; the field itself stays
                    // non-null, so later category failures show no new toast.
                    if (toast != null) {
                        toast.cancel();
                    }
                    Gson gson = new Gson();
                    PosterWithList posterCatData = gson.fromJson(response, PosterWithList.class);
                    Log.e("pos cat ArrayList", "==" + posterCatData.getData().size());
                    catListRecycler.setLayoutManager(new LinearLayoutManager(LogoCatActivity.this));
                    catListRecycler.setAdapter(new CategoryFilterAdapter( posterItems, LogoCatActivity.this));

                    // Categories from index 16 on are put at the front of the list
                    for (int i = 0; i < posterCatData.getData().size(); i++) {
                        // For 18 entries, entries 0 to 15 are appended in order, then 16 and 17
                        // are each inserted at index 0, giving the order 17, 16, 0, 1, ..., 15.
                        if (i >= 16) {
                            categories.add(0, posterCatData.getData().get(i));
                        } else {
                            categories.add(posterCatData.getData().get(i));
                        }
                    }
                    buildCategoryAdapter();
                } catch (Exception e) {
                    // A parse failure, including a non-numeric cat_id thrown inside
                    // buildCategoryAdapter, only hides the spinner and the loading image; no retry
                    // is scheduled on this path.
                    e.printStackTrace();
                    loadingView.setVisibility(View.GONE);
                    loadImage.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("LogoCatActivity", "Error: " + error.getMessage());
                // Only the first failure shows a toast, because showInternetToast checks the field
                // and this path never resets it.
                showInternetToast();
                // Tried again two seconds later, until the activity is destroyed
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (!isDestroyed()) {
                        fetchCategories();
                    }
                }, 2000);
            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("device", "1");

                return params;
            }
        };
        // The tag matches the one cancelled in onDestroy.
        MyApp.getInstance().addToRequestQueueWithTag(stringRequest, "LogoCatActivity");
    }
    @Override
    public void onBackPressed() {
        // finish is called after super; the category button also routes here, so tapping it closes
        // this screen.
        super.onBackPressed();
        Log.e("LogoCatActivity", "onBackPressed: ---------------------------------------------------------------");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the status and navigation bars transparent and draws linear_bg behind the whole
        // window, including the area under the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.linear_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }


        setContentView(R.layout.activity_poster_cat);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        adBanner = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        SharedPreferences.Editor editor = preferences.edit();
        // A launching intent without the ratio extra leaves ratio null until a poster fetch sets
        // it.
        ratio = getIntent() != null ? getIntent().getStringExtra("ratio") : "0";
        int mainratio = getIntent().getIntExtra("sizeposition", 0);

        adLayout = findViewById(R.id.rl_ad);
        loadingView = findViewById(R.id.loading_view);
        loadImage = findViewById(R.id.imgLoad);

        catListRecycler = findViewById(R.id.rv_cat_list);
        catSelectLayout = findViewById(R.id.rl_select_cat);
        catSelectButton = findViewById(R.id.iv_cat_sel);
        catSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ratioSelectLayout = findViewById(R.id.rl_select_ratio);
        ratioSelectButton = findViewById(R.id.iv_ratio_sel);
        ratioSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap hides the category picker, sets ratioMode to 1 and shows the ratio
                // panel; the next tap only hides the ratio panel, and ratioMode keeps its value.
                if (ratioToggle == 1) {
                    catSelectLayout.setVisibility(View.GONE);
                    ratioMode = 1;
                    ratioSelectLayout.setVisibility(View.VISIBLE);
                    ratioToggle = 2;
                } else {
                    ratioSelectLayout.setVisibility(View.GONE);
                    ratioToggle = 1;
                }
            }
        });
        // Built once, with its grid and back buttons, and reused for every category;
        // showSeeMoreDialog only swaps the adapter and shows it.
        seeMoreDialog = new Dialog(this, R.style.DialogTheme);
        seeMoreDialog.setContentView(R.layout.dialog_see_more);
        seeMoreDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
        catNameText = seeMoreDialog.findViewById(R.id.tv_cat_name);
        backText = seeMoreDialog.findViewById(R.id.tv_back);
        backButton = seeMoreDialog.findViewById(R.id.btn_bck1);

        backText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seeMoreDialog.dismiss();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                seeMoreDialog.dismiss();
            }
        });
        subListRecycler = seeMoreDialog.findViewById(R.id.rv_sub_list);
        // Starts with one column; layoutListener sets the real span once the grid has a width.
        gridLayoutManager = new GridLayoutManager(this, 1);
        subListRecycler.setLayoutManager(gridLayoutManager);
        subListRecycler.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        categoryRecycler = findViewById(R.id.recycler);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The category request is queued before the premium checks and billing setup below; Volley
        // delivers its callbacks later on the main thread.
        fetchCategories();

        // The orientation flag is written in onSaveInstanceState and read back only here; a fresh
        // start assumes portrait.
        if (savedInstanceState == null) {
            isPortrait = true;
        } else {
            isPortrait = savedInstanceState.getBoolean("orientation");
        }
        premiumButton = findViewById(R.id.iv_premium);
        premiumButton.setOnClickListener(v -> {
            startActivity(new Intent(LogoCatActivity.this, PremiumActivity.class));
        });

        // The premium dialog needs a stored count of at least 5 under premiumDialogKey and
        // AdGate's permission; showPremiumDialogIfNeeded repeats both checks.
        int createCount = RemoteConfigPrefs.getInt3(this, RemoteConfigPrefs.premiumDialogKey);
        if (createCount >= 5) {
            Log.e("PREMIUM", "open_screen: IS NEED TO SHOW ==> "+ AdGate.shouldShowAd(this));
            if (AdGate.shouldShowAd(this))
            {
                Log.e("PREMIUM", "open_screen: IN PREMIUM DIALOG");
                showPremiumDialogIfNeeded();
            }
        }

        // Registers this activity as the purchase listener, so the billing callbacks below can
        // fire from here on.
        InAppPurchaseHelper.Companion.getInstance().setup(this, this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the requests tagged LogoCatActivity, which is the category request; poster
        // requests were queued untagged and keep running. The cache directory is then deleted and
        // a collection is requested.
        MyApp.getInstance().cancelRequests("LogoCatActivity");
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearAppCache(this);
        runGarbageCollection();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-evaluated on every resume, so a change in AdGate's answer shows or hides the premium
        // button and the banner when the user comes back.
        if (AdGate.shouldShowAd(this))
        {
            premiumButton.setVisibility(View.VISIBLE);
            slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_right);

            // Apply the animation to the view
            premiumButton.startAnimation(slideAnimation);

            adBanner.loadAd(adRequest);
        } else {
            Log.e("LogoCatActivity", "onResume: IN ELSE ===> ");

            if (premiumButton.getVisibility() == View.VISIBLE) {
                // Detaches the slide animation before hiding the button.
                premiumButton.setAnimation(null);
                premiumButton.setVisibility(View.GONE);
            }

            adBanner.setVisibility(View.GONE);
        }

    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putBoolean("orientation", isPortrait);
    }

    @Override
    public void onPurchaseInitialized() {

    }

    @Override
    public void onPurchaseSucceeded(@NonNull Purchase purchaseReceipt) {
        // Same two steps as onAdsRemoved.
        RemoteConfigPrefs.putBoolean2(this, "is_ads_removed", true);
        PremiumUtils.showPremiumDialog(this);
    }

    @Override
    public void onPurchaseFailed(@NonNull BillingResult exception) {

    }
    /**
     * Copies the templates into a fresh list, gives the grid a new PosterThumbAdapter sized by
     * image_size and its padding, and shows the dialog; the dialog's own banner loads only when
     * AdGate allows ads.
     */
    public void showSeeMoreDialog(ArrayList<PosterThumbFull> templates, int colorCatId, String catName, String subType) {
        catNameText.setText("" + catName.toUpperCase());
        subItems = new ArrayList<>();
        subItems.addAll(templates);

        if (subItems != null && subListRecycler != null) {
            subAdapter = new PosterThumbAdapter(colorCatId, subItems, subType, this, getResources().getDimensionPixelSize(R.dimen.image_size), getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding));
            subListRecycler.setAdapter(subAdapter);
            seeMoreDialog.show();

            AdView mAdView = seeMoreDialog.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            if (AdGate.shouldShowAd(this)) {
                mAdView.loadAd(adRequest);
            } else {
                mAdView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Asks for one poster by key, device, cat_id and post_id. The progress dialog must already be
     * showing, because the parse-failure path dismisses it without a null check.
     */
    public void fetchPosterInfo(final String apiKey, final int cat_id, final int post_id, boolean isPremume) {
        String url = "https://templates.example/api/getposter";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("LogoCatActivity", response);

                // An empty or malformed answer names no poster: the download dialog closes
                try {
                    Gson gson = new Gson();
                    // Only the first poster of the response is used; its text and sticker lists
                    // become the shared texts and stickers fields.
                    PosterInfo posterInfo_List = gson.fromJson(response, PosterInfo.class);
                    posterList = posterInfo_List.getData();

                    texts = posterList.get(0).getText_info();
                    stickers = posterList.get(0).getSticker_info();

                    PosterCo posterInfo = posterList.get(0);
                    isPremium = isPremume;
                    Log.e("primume","=="+isPremium);
                    ratio = posterInfo.getRatio();

                    imageUrls = new ArrayList<>();
                    // %5C, the percent-encoded backslash, is stripped from every image path before
                    // download.
                    Log.e("LogoCatActivity", "onResponse: ===//" + posterInfo.getBack_image().replace("%5C", ""));
                    imageUrls.add(posterInfo.getBack_image().replace("%5C", ""));

                    Log.e("sticker","=="+stickers.size());

                    for (int a = 0; a < stickers.size(); a++) {
                        // Stickers with an empty image path are not downloaded, which is why
                        // onSuccess skips them when mapping the results back.
                        if (!stickers.get(a).getSt_image().equals("")) {
                            Log.e("LogoCatActivity", "onResponse: ===//" + stickers.get(a).getSt_image().replace("%5C", ""));
                            imageUrls.add("" + stickers.get(a).getSt_image().replace("%5C", ""));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    return;
                }

                // Every fetch wipes and recreates this hidden folder, so the previous template's
                // files are gone before the new download starts; mkdir creates only the last
                // level.
                String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.LogoResorces/";
                File directory = new File(downloadPath);
                if (!directory.exists()) {
                    directory.mkdir();
                } else {
                    deleteFile(directory);
                    directory.mkdir();
                }


                ImageDownloadManager imageDownloadManager = ImageDownloadManager.getInstance(getApplicationContext());
                // Only logs each URL together with the target folder.
                for (int finalcolorId = 0; finalcolorId < imageUrls.size(); finalcolorId++) {
                    Log.e("LogoCatActivity", "onResponse: //URL//==>" + imageUrls.get(finalcolorId));
                    Log.e("LogoCatActivity", "onResponse: //URL//==>" + downloadPath);
                }

                // Downloads every URL into downloadPath; the listener either maps the saved paths
                // back and opens the editor, or shows the internet toast.
                ImageDownloadManager.DownloadTask imageDownloadTask = new ImageDownloadManager.DownloadTask(LogoCatActivity.this, ImageDownloadManager.Task.DOWNLOAD, imageUrls, downloadPath, new ImageDownloadManager.DownloadListener() {
                    @Override
                    public void onSuccess(ImageDownloadManager.DownloadTask task, ArrayList<String> downloadResult) {
                        Log.e("CHECKKKKK", "onSuccess: ----->");

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        Log.e("data", "===" + downloadResult.size());
                        // The first result is the background, the rest are the stickers with an
                        // image in order; those with none were not downloaded
                        int sticker = 0;
                        // With stickers A, empty, B, the results are background, A, B: result 0
                        // goes to the poster, result 1 to sticker 0, sticker 1 is skipped, and
                        // result 2 goes to sticker 2. An index past either list stops the loop and
                        // returns without opening the editor.
                        for (int i = 0; i < downloadResult.size(); i++) {
                            try {
                                if (i == 0) {
                                    posterList.get(i).setBack_image(downloadResult.get(i));
                                } else {
                                    while (stickers.get(sticker).getSt_image().equals("")) {
                                        sticker++;
                                    }
                                    stickers.get(sticker++).setSt_image(downloadResult.get(i));
                                }
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                                Log.e("LogoCatActivity", "onSuccess: "+e.getMessage());
                                Log.e("LogoCatActivity", "onSuccess: "+e.getLocalizedMessage());
                                return;
                            }
                        }

                        openNextActivity();

                    }

                    @Override
                    public void onFailure(ImageDownloadManager.ImageSaveFailureReason failureReason) {

                        // Shows the toast, then resets the field so that the next failure can show
                        // one again.
                        showInternetToast();
                        toast = null;
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.e("LogoCatActivity", "onFailure: " + failureReason);

                    }
                });

                imageDownloadManager.addTask(imageDownloadTask);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showInternetToast();
                // Same toast-then-reset order as the download failure path, so each failed poster
                // fetch gets its own toast.
                toast = null;
                Log.e("LogoCatActivity", "onErrorResponse: " + error.getLocalizedMessage());
                Log.e("LogoCatActivity", "onErrorResponse: " + error.getMessage());
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        }) {
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("key", apiKey);
                params.put("device", "1");
                Log.e("cat_id", "getParams: " + cat_id);
                Log.e("post_id", "getParams: " + post_id);
                params.put("cat_id", String.valueOf(cat_id));
                params.put("post_id", String.valueOf(post_id));
                return params;
            }
        };

        // Queued without a tag, so onDestroy does not cancel it.
        MyApp.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Remembers the picked ids before the permission check starts the fetch.
     */
    public void onPostSelected(int catId, int postId, boolean isPremume) {
        selectedCat = catId;
        selectedPost = postId;
        requestPermissionsAndFetch(catId, postId, isPremume);
    }

    /**
     * Opens this app's detail page in system settings, using PERMISSION_ID as the request code.
     */
    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, PERMISSION_ID);
    }

    /**
     * Sends the downloaded template to the editor; posterList, texts and stickers now hold the
     * local paths written in onSuccess. The poster's ratio goes under sizeposition, while ratio is
     * fixed to 1:1 and isPremume to false.
     */
    public void openNextActivity() {
        Log.e("LogoCatActivity", "open_next: ");
        // Resets AdGate.launchCount before leaving for the editor.
        AdGate.launchCount = 0;
        Intent intent1 = new Intent(LogoCatActivity.this, LogoActivitynew.class);
        intent1.putParcelableArrayListExtra("template", posterList);
        intent1.putParcelableArrayListExtra("text", texts);
        intent1.putParcelableArrayListExtra("sticker", stickers);
        intent1.putExtra("profile", "Background");
        intent1.putExtra("cat_id", 1);
        intent1.putExtra("loadUserFrame", false);
        intent1.putExtra("sizeposition", ratio);
        intent1.putExtra("ratio" ,"1:1");
        intent1.putExtra("isPremume", false);
        intent1.putExtra("Temp_Type", "MY_TEMP");
        startActivity(intent1);
    }

    /**
     * Fetches only when both CAMERA and WRITE_EXTERNAL_STORAGE are granted, showing the progress
     * dialog first. A permanent denial opens the settings dialog, and a plain denial does nothing
     * further.
     */
    public final void requestPermissionsAndFetch(int selectedCat, int selectedPost, boolean isPremume) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showDownloadProgress();
                            fetchPosters(selectedPost, selectedCat, isPremume);
                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing a rationale.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // Any Dexter error only shows a toast; no fetch or progress dialog is
                        // started.
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();

    }

    /**
     * Changes the grid only when the count differs, so repeated layout passes at the same width do
     * not redraw the adapter.
     */
    public void updateSpanCount(int spanCount) {
        if (this.spanCount != spanCount) {
            gridLayoutManager.setSpanCount(spanCount);
            this.spanCount = spanCount;

            if (subAdapter != null) {
                subAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one PosterSnap per category from its name, its poster list, its numeric cat_id and
     * the current ratio; a non-numeric cat_id throws and is caught in fetchCategories.
     */
    public void buildCategoryAdapter() {
        categoryItems = new ArrayList<>();

        for (int i = 0; i < categories.size(); i++) {
            categoryItems.add(new PosterSnap(Gravity.CENTER_HORIZONTAL, categories.get(i).getCat_name(), categories.get(i).getPoster_list(), Integer.parseInt(categories.get(i).getCat_id()), ratio));
        }
        // The spinner and the loading image are hidden only once the list has been built.
        loadingView.setVisibility(View.GONE);
        loadImage.setVisibility(View.GONE);
        // Each category row starts at index 0.
        selectedIndexes = new int[categoryItems.size()];

        for (int i = 0; i < categoryItems.size(); i++) {
            selectedIndexes[i] = 0;
        }

        if (categoryItems != null) {
            categoryAdapter = new CategoryAdapter(LogoCatActivity.this, categoryItems, selectedIndexes);
            categoryRecycler.setAdapter(categoryAdapter);
        }
    }

    public void showDownloadProgress() {
        // Not cancelable, so it closes only through the fetch and download callbacks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Downloading Templates");
        progressDialog.setMessage("Downloading is in progress, Please wait...");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    /**
     * Builds the upgrade dialog that shows the price of the removeads product; tapping the price
     * text is the only way forward, and the cancel image just closes the dialog.
     */
    public final void showPremiumDialog() {
        final Dialog dialog = new Dialog(LogoCatActivity.this);
        //setting custom layout to dialog

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_premium_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        ImageView cancelButton = dialog.findViewById(R.id.img_cancel);
        final TextView costTxt = dialog.findViewById(R.id.txt_cost);
        String value = "Not Found Not Found";
        // Keeps asking for the price until the billing helper returns one
        int i = 0;
        // The loop ends as soon as costTxt differs from value, otherwise after 100000 tries on the
        // calling thread; an exception on a try is logged and the loop goes on.
        while (i < 100000) {
            try {
                costTxt.setText("Upgrade Now " + InAppPurchaseHelper.Companion.getInstance().getPrice("com.pixelcreator.premium.removeads") + " "
                        + InAppPurchaseHelper.Companion.getInstance().getPriceDetails("com.pixelcreator.premium.removeads"));
            } catch (Exception e) {
                Log.e("LogoCatActivity", "showDialog: Exception ==> " + e.getMessage());
            }

            if (!value.equals(costTxt.getText().toString())){
                break;
            }
            i ++;
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that comes within one second of the last tap on either button.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
            }
        });

        costTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The dialog is dismissed before the hand-off to
                // SplashScreenActivity.Companion.passIntent.
                dialog.dismiss();
                Log.e("CHECKINTENT","onClick: ------>");

                SplashScreenActivity.Companion.passIntent();
            }
        });

        dialog.show();
    }

    /**
     * Repeats the onCreate checks, a stored count of at least 5 and AdGate's permission, before
     * showing the dialog.
     */
    public void showPremiumDialogIfNeeded() {
        int createCount = RemoteConfigPrefs.getInt3(this, RemoteConfigPrefs.premiumDialogKey);
        if (createCount >= 5)
        {
            if (AdGate.shouldShowAd(this))
            {
                showPremiumDialog();
            }
          }
    }

}
