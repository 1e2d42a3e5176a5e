/*
 * Lists the files in the app's download folder on external storage and hands their paths to
 * CreationAdapter, together with a Facebook interstitial and an AdMob interstitial that start
 * loading first. The screen then shows either the list or the empty view. The activity also serves
 * as the adapter's CreationListener.
 */
package com.garterix.scratch.realcash.ui;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.garterix.scratch.realcash.BaseActivity;
import com.garterix.scratch.realcash.R;
import com.garterix.scratch.realcash.adapters.CreationAdapter;
import com.garterix.scratch.realcash.utils.AppConstants;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;

/**
 * The videos downloaded into MusicBit/, in CreationAdapter; the empty view shows when none is
 * left.
 */
public class Albumactivity_music_sb extends BaseActivity implements CreationAdapter.CreationListener {

    public RecyclerView creationList;
    public View emptyView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        setupTitleBar(getString(R.string.albumActivity_title));
        creationList = findViewById(R.id.rv_creation);
        emptyView = findViewById(R.id.txt_empty);
        // Both ads start loading before the adapter receives them; only the Facebook one is
        // destroyed in onDestroy.
        interstitialAd = new InterstitialAd(this, AppConstants.fbInterstitialId);
        interstitialAd.loadAd();
        com.google.android.gms.ads.InterstitialAd adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(AppConstants.ADMOB_INTERSTITIAL_ID);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());

        ArrayList<String> videoPaths = new ArrayList<>();
        // listFiles returns null when the folder is missing or cannot be read, which leaves the
        // list empty; its order is not guaranteed, and subfolders are skipped.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.folder_name)).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) videoPaths.add(file.getAbsolutePath());
            }
        }
        creationList.setLayoutManager(new LinearLayoutManager(this));
        creationList.setAdapter(new CreationAdapter(this, this, videoPaths, interstitialAd, adMobInterstitial, Glide.with(this)));
        // Visibility is decided once, from the list as first built.
        creationList.setVisibility(videoPaths.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(videoPaths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitialAd.destroy();
    }
}
