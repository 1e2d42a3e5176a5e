/*
 * Facebook interstitial listener that AdDelayRunnable attaches when it reloads the ad it just
 * showed. On dismissal it runs the tapped action through handleDownloadOption and then loads the
 * interstitial again; the load and error callbacks only call the superclass.
 */
package com.garterix.scratch.realcash.ui;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class AdDismissListener extends AbstractAdListener {

    final AdDelayRunnable delayRunnable;

    AdDismissListener(AdDelayRunnable delayRunnable){
        this.delayRunnable = delayRunnable;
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
        delayRunnable.activity.handleDownloadOption(delayRunnable.view);
        delayRunnable.activity.interstitialAd.loadAd();
    }
}
