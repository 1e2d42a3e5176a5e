package com.garterix.scratch.realcash.ui;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Callback set on the AdMob interstitial in AdDelayRunnable; only onAdClosed() has a body.
 */
class AdCloseCallback extends AdListener {

    final AdDelayRunnable delayRunnable;

    AdCloseCallback(AdDelayRunnable delayRunnable){
        this.delayRunnable = delayRunnable;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onAdClosed() {
        // Runs the tapped action, then requests a new AdMob interstitial.
        delayRunnable.activity.handleDownloadOption(delayRunnable.view);
        delayRunnable.activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdFailedToLoad(int i) {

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
}
