/*
 * Fetches video categories from a web service, then the videos of the first category, and shows
 * them in two RecyclerViews. It also routes bottom-bar taps to other screens, usually behind an
 * interstitial ad. onCreate builds the Glide manager, the Volley queue, the ads and the loading
 * dialog before checkInternetAndLoad calls loadCategories. That response passes the first category
 * id to loadVideos, which fills the shared videos list. showGridLayout and showListLayout rebuild
 * the video adapter from that list and flip isGridView, which the home button reads. A VPN check
 * in onCreate and onResume finishes the task when it finds a VPN, and on API 23+ folders are
 * created only once read and write storage access are both granted.
 */
package com.garterix.scratch.realcash.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.garterix.scratch.realcash.BaseActivity2;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.adapters.Categoryadaptermusic;
import com.garterix.scratch.realcash.adapters.VideoAdaptercategory;
import com.garterix.scratch.realcash.model.Category;
import com.garterix.scratch.realcash.models.VideoItem;
import com.garterix.scratch.realcash.utils.AppConstants;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicbitiMainactivity_sb extends BaseActivity2 {

    /**
     * Icon whose drawable Glide swaps: ic_list after a grid layout or a video load, ic_grid after
     * a list layout.
     */
    ImageView imgUichange;
    LinearLayout llBottomStatus;
    LinearLayout llBottomAlbum;
    LinearLayout llBottomHome;
    /**
     * Bottom bar that the video list's scroll listener hides and shows.
     */
    LinearLayout llBottom;
    LinearLayout llHome;
    LinearLayout llBottomSavedStatus;
    ImageView gridButton;
    ImageView listButton;
    ImageView imgBack;
    Categoryadaptermusic categoryAdapter;
    /**
     * Rebuilt on each category response, and element 0 is created with its selected flag set to
     * true.
     */
    ArrayList<Category> categories;
    DrawerLayout drawerLayout;
    RecyclerView categoryRecyclerView;
    private RequestManager glideManager;
    private VideoAdaptercategory videoAdapter;
    /**
     * Null until the first video response arrives, and each later response replaces it. Both
     * layout switches do nothing while it is null.
     */
    private ArrayList<VideoItem> videos;
    private RecyclerView videoRecyclerView;
    /**
     * Facebook Audience Network interstitial, which the open*Activity methods check first. Each
     * loadAd call given a new config replaces its listener.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, used as the fallback when the Facebook one has not loaded.
     */
    private com.google.android.gms.ads.InterstitialAd interstitialAdMob;
    /**
     * Position passed to openTabActivity when an ad whose listener was set in onCreate is closed.
     * The starting -1 matches none of 1, 2 or 3, so nothing opens.
     */
    private int selectedTab = -1;
    /**
     * Both layout switches flip this value, and the home button reads it to pick which switch to
     * run.
     */
    private boolean isGridView = false;
    private ImageView homeImage;
    private Vibrator vibrator;
    private FrameLayout dataLayout;
    private RelativeLayout noInternetLayout;
    private TextView networkText;
    /**
     * Non-cancelable dialog shown during network loads and the 800 ms ad delay. The show guards
     * skip it when it is null, already showing, or when the activity is finishing.
     */
    private Dialog loadingDialog;
    // One request queue for the activity's requests, stopped when it is destroyed.
    private RequestQueue requestQueue;
    private Animation rotateAnimation;
    private Animation slideUpAnimation;

    /**
     * From Lollipop on, asks ConnectivityManager about the VPN network type; older releases scan
     * interface names instead. A true result from either path calls exitApp.
     */
    private void checkVpnAndExit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? isVpnNetworkActive() : isVpnConnected()) {
            exitApp();
        }
    }

    @SuppressLint("MissingPermission")
    private boolean isVpnNetworkActive() {
        // No NetworkInfo for TYPE_VPN means no VPN. Any exception counts as a VPN and closes the
        // app. The tun0 check below does the opposite: a failure there counts as no VPN.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the whole condition is false and the VPN type is never
            // queried, so being offline does not count as a VPN.
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                    && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @SuppressLint("LongLogTag")
    private boolean isVpnConnected() {
        // Holds the names of interfaces that are up. If an exception stops the loop partway, the
        // names gathered so far are kept.
        List list = new ArrayList();
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp()) list.add(networkInterface.getName());
            }
        } catch (Exception e) {
            Log.d("MusicbitiMainactivity_sb", "checkVPNBelow: " + e.getMessage());
        }
        // Only an exact match counts, so an interface named tun1 or ppp0 returns false.
        return list.contains("tun0");
    }

    /**
     * Reached from onCreate below API 23 or when both storage permissions are already held, and
     * from onRequestPermissionsResult after both are granted.
     */
    private void createFolders() {
        // Fixed paths on primary external storage. mkdir creates only the last path segment, so
        // each parent directory must already exist.
        File file = new File("/storage/emulated/0/HDVideoStatus");
        File file2 = new File("/storage/emulated/0/" + getResources().getString(R.string.folder_name));
        if (!file.exists()) {
            file.mkdir();
        }
        if (!file2.exists()) {
            file2.mkdir();
        }
    }

    private void exitApp() {
        // Jelly Bean through KitKat finish every activity in the task, while Lollipop and later
        // also remove the task from recents. Below Jelly Bean neither branch runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            finishAffinity();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
    }

    /**
     * Also used as the retry handler on the no-internet text. It switches between the data layout
     * and the offline layout by the network's state.
     */
    private void checkInternetAndLoad() {
        if (hasActiveNetwork()) {
            dataLayout.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            // Each retry tap made while online sends a fresh category request, which again loads
            // the first category's videos.
            loadCategories();
        } else {
            dataLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean hasActiveNetwork() {
        // getActiveNetworkInfo returns null when there is no default network, and that reads as
        // offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @SuppressLint("MissingPermission")
    private void initAds(String facebookId, String adMobAppId, String interstitialId) {
        // Both interstitials start loading here. onCreate later calls loadAd on the Facebook ad
        // again with a listener config, and the open*Activity methods test isAdLoaded and isLoaded
        // to choose which ad to show.
        interstitialAd = new InterstitialAd(this, facebookId);
        interstitialAd.loadAd();
        MobileAds.initialize(this, initializationStatus -> {
        });
        AudienceNetworkAds.initialize(this);
        interstitialAdMob = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAdMob.setAdUnitId(interstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAdMob.loadAd(adRequest);
    }

    /**
     * Requests category_api.php and expects a JSON object whose data array holds category_id,
     * category_name and category_image strings.
     */
    private void loadCategories() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        // A Volley GET. The dialog stays up on success and is dismissed once
        // loadVideos gets its own response.
        StringRequest categoryRequest = new StringRequest(Request.Method.GET, AppConstants.videoBaseUrl + "category_api.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String str) {
                        // A new list on each response, so the adapter's data is replaced rather
                        // than added to.
                        categories = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONObject(str).getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jSONObject = jsonArray.getJSONObject(i);
                                // getString throws JSONException when a key is missing. That skips
                                // to the catch, leaving the old adapter in place and dismissing
                                // the dialog.
                                String cat_id = jSONObject.getString("category_id");
                                String cat_name = jSONObject.getString("category_name");
                                String cat_image = jSONObject.getString("category_image");
                                // Example: a data array of three categories gives the flags true,
                                // false, false, which marks the first category, the one whose
                                // videos load below, as selected.
                                if (i == 0) {
                                    categories.add(new Category(cat_id, cat_name, cat_image, true));
                                } else {
                                    categories.add(new Category(cat_id, cat_name, cat_image, false));
                                }
                            }
                            categoryAdapter = new Categoryadaptermusic(categories, MusicbitiMainactivity_sb.this, glideManager);
                            categoryRecyclerView.setAdapter(categoryAdapter);
                            // Replays the RecyclerView's layout animation over the new adapter's
                            // items.
                            categoryRecyclerView.scheduleLayoutAnimation();
                            // An empty data array leaves no videos to load.
                            if (categories.isEmpty()) loadingDialog.dismiss();
                            else loadVideos(categories.get(0).getCategoryId(), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    @SuppressLint("LongLogTag")
                    public void onErrorResponse(VolleyError volleyError) {
                        // Dismissing the dialog here frees the screen. No retry is made, and the
                        // category strip keeps whatever it showed before.
                        loadingDialog.dismiss();
                        Log.d("MusicbitiMainactivity_sb", "onErrorResponse: ====>> " + volleyError);
                    }
                });
        // Volley delivers the response or the error on the main thread, so the callbacks above can
        // touch views directly.
        requestQueue.add(categoryRequest);
    }

    private void openPlayStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    private void requestStoragePermission() {
        // Request code 1 is the code that onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    private void openAlbumActivity() {

        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        // Keeps the loading dialog up for 800 ms, then picks a path. The Facebook interstitial is
        // tried first, then the AdMob one when interstitialAdMob.isLoaded() is true. With neither ready,
        // the target activity opens at once.
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                // Dismissed before any branch runs, so the dialog never stays over an ad or the
                // next screen.
                loadingDialog.dismiss();
                // On the Facebook path, show() displays the ad. The listener attached with the
                // loadAd that follows is the one whose onInterstitialDismissed opens the album
                // screen and loads another ad.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                            super.onError(ad, error);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            Intent intent = new Intent(MusicbitiMainactivity_sb.this, Albumactivity_music_sb.class);
                            startActivity(intent);
                            interstitialAd.loadAd();
                        }
                    }).build());
                } else if (interstitialAdMob.isLoaded()) {
                    interstitialAdMob.show();
                    // setAdListener replaces the listener set in onCreate, so closing this ad
                    // opens the album screen instead of calling openTabActivity. The replacement
                    // stays in place for later shows too.
                    interstitialAdMob.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        @SuppressLint("MissingPermission")
                        public void onAdClosed() {
                            Intent intent = new Intent(MusicbitiMainactivity_sb.this, Albumactivity_music_sb.class);
                            startActivity(intent);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAdMob.loadAd(adRequest);
                        }
                    });
                } else {
                    // Neither ad is ready, so the screen opens without an ad.
                    Intent intent = new Intent(MusicbitiMainactivity_sb.this, Albumactivity_music_sb.class);
                    startActivity(intent);
                }
            }
        }, 800);
    }

    /**
     * Follows the same flow as openAlbumActivity, with SavedStatusActivity_sb as the target on all
     * three paths.
     */
    private void openSavedStatusActivity() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                loadingDialog.dismiss();
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                            super.onError(ad, error);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            Intent intent = new Intent(MusicbitiMainactivity_sb.this, SavedStatusActivity_sb.class);
                            startActivity(intent);
                            // Starts the next load so that a later tap can find an ad ready.
                            interstitialAd.loadAd();
                        }
                    }).build());
                } else if (interstitialAdMob.isLoaded()) {
                    interstitialAdMob.show();
                    // Replaces the AdMob listener, so the next close of this ad opens the
                    // saved-status screen.
                    interstitialAdMob.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        @SuppressLint("MissingPermission")
                        public void onAdClosed() {
                            Intent intent = new Intent(MusicbitiMainactivity_sb.this, SavedStatusActivity_sb.class);
                            startActivity(intent);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAdMob.loadAd(adRequest);
                        }
                    });
                } else {
                    Intent intent = new Intent(MusicbitiMainactivity_sb.this, SavedStatusActivity_sb.class);
                    startActivity(intent);
                }
            }
        }, 800);
    }

    /**
     * Follows the same flow as openAlbumActivity, with MusicStatusActivity_sb as the target on all
     * three paths.
     */
    private void openMusicStatusActivity() {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("MissingPermission")
            @Override
            public void run() {
                loadingDialog.dismiss();
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                        }

                        @Override
                        public void onError(Ad ad, AdError error) {
                            super.onError(ad, error);
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            Intent intent = new Intent(MusicbitiMainactivity_sb.this, MusicStatusActivity_sb.class);
                            startActivity(intent);
                            interstitialAd.loadAd();
                        }
                    }).build());
                } else if (interstitialAdMob.isLoaded()) {
                    interstitialAdMob.show();
                    // Replaces the AdMob listener, so the next close of this ad opens the
                    // music-status screen.
                    interstitialAdMob.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        @SuppressLint("MissingPermission")
                        public void onAdClosed() {
                            Intent intent = new Intent(MusicbitiMainactivity_sb.this, MusicStatusActivity_sb.class);
                            startActivity(intent);
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAdMob.loadAd(adRequest);
                        }
                    });
                } else {
                    Intent intent = new Intent(MusicbitiMainactivity_sb.this, MusicStatusActivity_sb.class);
                    startActivity(intent);
                }
            }
        }, 800);
    }

    /**
     * Rebuilds the adapter with view type 0 over a two-column grid, then swaps the buttons so the
     * list button is visible.
     */
    private void showGridLayout() {
        if (videos != null) {
            videoRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            videoAdapter = new VideoAdaptercategory(videos, this, 0, interstitialAd, interstitialAdMob, glideManager);
            videoRecyclerView.setAdapter(videoAdapter);
            videoAdapter.notifyDataSetChanged();
            videoRecyclerView.scheduleLayoutAnimation();
            listButton.setVisibility(View.VISIBLE);
            gridButton.setVisibility(View.GONE);
            // Flipped after the layout change. Starting from false, a grid tap leaves it true.
            isGridView = !isGridView;
            // This method is reached from click handlers on the UI thread, where runOnUiThread
            // runs the task at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    glideManager.load(R.drawable.ic_list).into(imgUichange);
                }
            });
        }
    }

    private void showListLayout() {
        if (videos != null) {
            // Here the flip comes before the layout change, but the effect on the value is the
            // same as in showGridLayout: one flip per switch.
            isGridView = !isGridView;
            // A single horizontal row with view type 1. The buttons then swap so the grid button
            // is visible.
            videoRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            videoAdapter = new VideoAdaptercategory(videos, this, 1, interstitialAd, interstitialAdMob, glideManager);
            videoRecyclerView.setAdapter(videoAdapter);
            videoAdapter.notifyDataSetChanged();
            videoRecyclerView.scheduleLayoutAnimation();
            gridButton.setVisibility(View.VISIBLE);
            listButton.setVisibility(View.GONE);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    glideManager.load(R.drawable.ic_grid).into(imgUichange);
                }
            });
        }
    }

    private void switchToGrid() {
        showGridLayout();
    }

    private void switchToList() {
        showListLayout();
    }

    public boolean hasStoragePermission() {
        // Both read and write storage must be granted.
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Back presses and outside touches can't cancel the dialog, so the two buttons are the only
     * ways to close it. Each call builds a new dialog, so the isShowing guard below always passes.
     */
    public void showRateDialog() {
        final Dialog dialog = new Dialog(this);
        View rated = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
        dialog.setContentView(rated);
        dialog.setCancelable(false);
        // The transparent window background shows the dialog_rate layout without the default
        // frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView notNow = rated.findViewById(R.id.txt_notnow);
        TextView rateNow = rated.findViewById(R.id.txt_ratenow);
        notNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rateNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openPlayStore();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Requests video_api.php with the category id in the query. For id 7 the URL ends in
     * video_api.php?category_id=7.
     */
    public void loadVideos(String categoryId, final int viewType) {
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
        StringRequest request = new StringRequest(Request.Method.GET, AppConstants.videoBaseUrl + "video_api.php" +
                "?category_id=" + categoryId, new Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                // Dismissed when the response arrives and again after the adapter is set.
                // Dismissing a dialog that is not showing does nothing.
                loadingDialog.dismiss();
                videos = new ArrayList<>();
                try {
                    // Each object in the result array carries video_url, video_name, thumbnail,
                    // video_upload_time and the view, like, share and download counts, all read as
                    // strings.
                    JSONArray jSONArray = new JSONObject(str).getJSONArray("result");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String video_url = jSONObject.getString("video_url");
                        String video_name = jSONObject.getString("video_name");
                        String thumbnail = jSONObject.getString("thumbnail");
                        // video_url is read a second time, and the same value fills the fourth
                        // constructor argument too.
                        String video_url_2 = jSONObject.getString("video_url");
                        String video_upload_time = jSONObject.getString("video_upload_time");
                        String view = jSONObject.getString("video_view");
                        String like = jSONObject.getString("video_like");
                        String share = jSONObject.getString("video_share");
                        String download = jSONObject.getString("video_download");
                        videos.add(new VideoItem(video_url, video_name, thumbnail, video_url_2, video_upload_time, view, like, share, download));
                    }

                    // Whatever viewType is passed, the layout is reset to a two-column grid and
                    // the list button is shown. isGridView is left unchanged.
                    videoRecyclerView.setLayoutManager(new GridLayoutManager(MusicbitiMainactivity_sb.this, 2));
                    videoAdapter = new VideoAdaptercategory(videos, MusicbitiMainactivity_sb.this, viewType, interstitialAd, interstitialAdMob, glideManager);
                    videoRecyclerView.setAdapter(videoAdapter);
                    videoRecyclerView.scheduleLayoutAnimation();
                    listButton.setVisibility(View.VISIBLE);
                    gridButton.setVisibility(View.GONE);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            glideManager.load(R.drawable.ic_list).into(imgUichange);
                        }
                    });
                    loadingDialog.dismiss();
                } catch (JSONException jSONException) {
                    loadingDialog.dismiss();
                    Log.e("onResponse: ", jSONException.getMessage());
                    jSONException.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On any Volley error the dialog is dismissed, and the previous video list stays
                // on screen.
                loadingDialog.dismiss();
            }
        });
        requestQueue.add(request);
    }

    /**
     * Maps 1 to the album screen, 2 to music status and 3 to saved status. Any other position
     * returns without starting anything.
     */
    public void openTabActivity(int position) {
        Intent intent;
        if (position != 1) {
            if (position != 2) {
                if (position != 3) {
                    return;
                }
                intent = new Intent(this, SavedStatusActivity_sb.class);
            } else {
                intent = new Intent(this, MusicStatusActivity_sb.class);
            }
        } else {
            intent = new Intent(this, Albumactivity_music_sb.class);
        }
        startActivity(intent);
    }

    public void setHomeImage(String url) {
        // The rotate-zoom animation starts on the old image, and Glide then loads url into the
        // same view.
        homeImage.startAnimation(rotateAnimation);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                glideManager.load(url).into(homeImage);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        // The Glide manager and the request queue are created before checkInternetAndLoad, which
        // may call loadCategories and use both.
        glideManager = Glide.with(this);
        requestQueue = Volley.newRequestQueue(this);
        // exitApp only finishes the activity, so the rest of onCreate still runs after it.
        checkVpnAndExit();
        initAds(AppConstants.fbInterstitialId, AppConstants.admobAppId, AppConstants.ADMOB_INTERSTITIAL_ID);
        drawerLayout = findViewById(R.id.drawer_layout);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_translate_up);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Built before checkInternetAndLoad, so the guard in loadCategories finds it and shows it.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dialog_adsmusicbit);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_zoom);
        networkText = findViewById(R.id.txt_network);
        dataLayout = findViewById(R.id.ll_data);
        noInternetLayout = findViewById(R.id.ll_no_internet);
        homeImage = findViewById(R.id.img_home);

        // On API 23+ without both permissions, the app asks at run time and leaves folder creation
        // to onRequestPermissionsResult. Older releases grant these permissions at install, so the
        // folders are made now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasStoragePermission()) {
            requestStoragePermission();
        } else {
            createFolders();
        }

        // The network text doubles as a retry button on the offline layout.
        networkText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkInternetAndLoad();
            }
        });

        // Runs before the RecyclerViews get their layout managers. This works because the response
        // arrives later on the main thread, after onCreate has returned.
        checkInternetAndLoad();
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        // Horizontal category strip, whose adapter is set when the category response arrives.
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        videoRecyclerView = findViewById(R.id.categoryVideoRecyclerview);
        // Two-column grid to start with. The layout switches and loadVideos later replace it.
        videoRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Bottom bar hides while scrolling and slides back in when scrolling stops
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, a hidden bar comes back with the slide-up animation.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && llBottom.getVisibility() != View.VISIBLE) {
                    llBottom.setVisibility(View.VISIBLE);
                    llBottom.startAnimation(slideUpAnimation);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement, in either direction, hides a visible bar. A purely
                // horizontal scroll, with dy of 0, leaves it in place.
                if (dy > 0 && llBottom.getVisibility() == View.VISIBLE || dy < 0 && llBottom.getVisibility() == View.VISIBLE) {
                    llBottom.setVisibility(View.GONE);
                    llBottom.clearAnimation();
                }
            }
        });

        gridButton = findViewById(R.id.gridImg);
        listButton = findViewById(R.id.listImg);

        gridButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToGrid();
            }
        });

        listButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToList();
            }
        });

        // When this ad is dismissed, the listener calls openTabActivity(selectedTab) and starts
        // the next load. A later loadAd with a new config replaces this listener.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                openTabActivity(selectedTab);
                interstitialAd.loadAd();
            }
        }).build());

        // The AdMob counterpart: closing the ad calls openTabActivity(selectedTab) and requests a
        // fresh ad. The open*Activity methods replace this listener when they show the AdMob ad.
        interstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            @SuppressLint("MissingPermission")
            public void onAdClosed() {
                openTabActivity(selectedTab);
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAdMob.loadAd(adRequest);
            }
        });

        llBottomHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isGridView tracks whether an odd or even number of switches has run, not which
                // layout is on screen. From false, a grid tap sets it true, so a home tap then
                // runs switchToGrid and sets it back to false.
                if (isGridView) {
                    switchToGrid();
                } else {
                    switchToList();
                }
            }
        });

        llBottomAlbum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album, music-status and saved-status taps each show the loading dialog for 800
                // ms and may show an interstitial before the target screen opens.
                openAlbumActivity();
            }
        });

        llBottomStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openMusicStatusActivity();
            }
        });

        llBottomSavedStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openSavedStatusActivity();

            }
        });

        llHome.setOnClickListener(new OnClickListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(View v) {
                // Vibrates for 100 ms, then shows the rate dialog.
                vibrator.vibrate(100);
                showRateDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook ad, cancels the dialogs so none stays tied to the destroyed
        // window, and stops the request queue.
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        requestQueue.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 is the code that requestStoragePermission sends.
        if (requestCode == 1) {
            Map<String, Integer> hashMap = new HashMap<>();
            // Both entries default to PERMISSION_GRANTED, so a permission absent from the result
            // arrays counts as granted.
            hashMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            hashMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            // An empty result, as when the request is interrupted, leaves things unchanged. A
            // denial is told, not asked again.
            if (grantResults.length > 0) {
                // Each returned permission overwrites its default. Example: read granted (0) with
                // write denied (-1) fails the check below, and the toast appears.
                for (int index = 0; index < permissions.length; index++) {
                    hashMap.put(permissions[index], grantResults[index]);
                }
                if (hashMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        hashMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    createFolders();
                } else {
                    Toast.makeText(this, "Please allow permission and try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Because this check runs on every resume, a VPN turned on while the app was in the
        // background also closes it on return.
        checkVpnAndExit();
        super.onResume();
    }
}
