package com.garterix.scratch.realcash.ui;

import android.view.View;

/**
 * Runs 800 ms after a tap. It prefers a loaded interstitial, then a ready AdMob interstitial, and
 * otherwise handles the tap at once.
 */
class AdDelayRunnable implements Runnable {

    final SavedVideoPlayactivity_sb activity;
    final View  view;

    AdDelayRunnable(SavedVideoPlayactivity_sb activity, View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {

        activity.loadingDialog.dismiss();

        if (activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
            // The listener performs the tapped action once the interstitial is dismissed.
            activity.interstitialAd.loadAd(activity.interstitialAd.buildLoadAdConfig().withAdListener(new AdDismissListener(this)).build());
        } else if (activity.adMobInterstitial.isLoaded()) {
            activity.adMobInterstitial.show();
            activity.adMobInterstitial.setAdListener( new AdCloseCallback(this));
        } else {
            activity.handleDownloadOption(view);
        }
    }
}
