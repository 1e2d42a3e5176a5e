/*
 * Facebook counterpart of the deferred-tap flow: on dismissal it passes the stored view to the
 * activity's handleShareClick, then starts loading another interstitial. The load and error
 * callbacks only defer to the base class.
 */
package com.garterix.scratch.realcash.ui;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class InterstitialDismissListener extends AbstractAdListener {
    final AdRunnable adRunnable;

    InterstitialDismissListener(AdRunnable adRunnable) {
        this.adRunnable = adRunnable;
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
        // The view decides which button's action runs; see the switch in handleShareClick.
        adRunnable.activity.handleShareClick(adRunnable.view);
        adRunnable.activity.facebookInterstitial.loadAd();
    }
}
