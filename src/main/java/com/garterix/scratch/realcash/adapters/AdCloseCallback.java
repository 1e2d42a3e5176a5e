/*
 * Finishes the Mobile Ads interstitial path of the tap gate: once the ad is closed it does what an
 * ungated tap does, counting the tap and opening the player, then requests the next ad.
 */
package com.garterix.scratch.realcash.adapters;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Callback for the adMobInterstitial branch. Only onAdClosed() has a body, and its other overrides do
 * nothing.
 */
class AdCloseCallback extends AdListener {
    final AdDelayRunnable delay;
    AdCloseCallback(AdDelayRunnable delay) {
        this.delay = delay;
    }

    @Override
    public void onAdClosed() {
        delay.adGateClickListener.creationAdapter.incrementClickCount();
        delay.adGateClickListener.creationAdapter.openVideoPlayer(delay.adGateClickListener.position);
        // Reloading here is what lets a later gated tap find isLoaded() true on this interstitial.
        delay.adGateClickListener.creationAdapter.adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }
    @Override
    public void onAdLoaded() {
    }
    @Override
    public void onAdFailedToLoad(int i) {
    }
    @Override
    public void onAdLeftApplication() {
    }
    @Override
    public void onAdOpened() {
    }
}
