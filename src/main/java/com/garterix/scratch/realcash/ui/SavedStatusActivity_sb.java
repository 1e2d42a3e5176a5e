/*
 * Lists the status files saved in the HDVideoStatus folder on external storage: images in a
 * three-column grid and videos in a single column. statusFiles is static and also used by
 * SavedWAImageActivity_sb, so both screens build the same sorted list, and a position chosen here
 * indexes the same file there. Both lists are rebuilt in every onResume, so files added or deleted
 * while the screen was away show up. The two interstitial ad objects are created and loaded once
 * in onCreate and then passed to both adapters.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.adapters.SaveImageAdapter;
import com.garterix.scratch.realcash.adapters.SavedVideoAdapter;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The images and videos saved in HDVideoStatus/. An image opens SavedWAImageActivity_sb, a video
 * the saved player; the empty view shows when no video is left.
 */
public class SavedStatusActivity_sb extends BaseActivity {

    public RecyclerView rvVideos;
    public View llNoInternetTwo;
    private RecyclerView rvImages;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * The saved images (jpg, jpeg, png) or videos (mp4), sorted by name; other files are left out.
     */
    static ArrayList<String> statusFiles(boolean images) {
        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, which produces an
        // empty list instead of an error.
        File[] files = new File(Environment.getExternalStorageDirectory(), "HDVideoStatus").listFiles();
        if (files != null) {
            // File ordering compares paths, and on Android that comparison is case-sensitive, so
            // "B.jpg" sorts before "a.jpg". Image positions passed to the viewer refer to this
            // order.
            Arrays.sort(files);
            for (File file : files) {
                // Lower-casing only the test copy makes the extension check case-insensitive, so
                // "CLIP.MP4" counts as a video while the stored path keeps its own case.
                String name = file.getName().toLowerCase();
                boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                // The isFile check skips directories even when their names look like files, such
                // as a folder called "x.png".
                if (file.isFile() && (images ? image : name.endsWith(".mp4"))) paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_status);
        setupTitleBar(getString(R.string.savedStatusActivity_title));
        rvImages = findViewById(R.id.rv_images);
        rvVideos = findViewById(R.id.rv_videos);
        llNoInternetTwo = findViewById(R.id.ll_no_internet_two);
        rvImages.setLayoutManager(new GridLayoutManager(this, 3));
        rvVideos.setLayoutManager(new LinearLayoutManager(this));
        interstitialAd = new InterstitialAd(this, AppConstants.fbInterstitialId);
        interstitialAd.loadAd();
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(AppConstants.ADMOB_INTERSTITIAL_ID);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the video list decides which of the list and the empty view is shown; an empty
        // image grid gets no placeholder.
        ArrayList<String> videos = statusFiles(false);
        // New adapters are built on each resume rather than updated, so they always match the
        // folder as it is now.
        rvImages.setAdapter(new SaveImageAdapter(statusFiles(true), this, interstitialAd, adMobInterstitial, Glide.with(this)));
        rvVideos.setAdapter(new SavedVideoAdapter(videos, this, interstitialAd, adMobInterstitial, Glide.with(this)));
        rvVideos.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
        llNoInternetTwo.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitialAd.destroy();
    }
}
