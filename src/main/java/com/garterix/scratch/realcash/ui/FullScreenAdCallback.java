/*
 * Finishes a tap that AdMob deferred: when the interstitial closes, it runs the share or download
 * action held by the AdRunnable, then requests a fresh ad so a later tap can show one. The other
 * callbacks do nothing.
 */
package com.garterix.scratch.realcash.ui;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class FullScreenAdCallback extends AdListener {
    final AdRunnable adRunnable;

    FullScreenAdCallback(AdRunnable adRunnable) {
        this.adRunnable = adRunnable;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onAdClosed() {
        // The action runs before the reload request, so the user's tap is carried out whatever
        // happens to the next load.
        adRunnable.activity.handleShareClick(adRunnable.view);
        adRunnable.activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }


}
