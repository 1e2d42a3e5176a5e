package com.garterix.scratch.realcash.adapters;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * Waits until the interstitial is closed before opening the video. The load and error overrides
 * only call super.
 */
class InterstitialDismissListener extends AbstractAdListener {
    final AdDelayRunnable delay;

    InterstitialDismissListener(AdDelayRunnable delay1) {
        this.delay = delay1;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        delay.adGateClickListener.creationAdapter.incrementClickCount();
        delay.adGateClickListener.creationAdapter.openVideoPlayer(delay.adGateClickListener.position);
        // A new load is requested so an ad can be ready for the next gated tap.
        delay.adGateClickListener.creationAdapter.interstitialAd.loadAd();
    }
}
