/*
 * Runs after a gated tap's delay: it hides the waiting dialog, then tries the Audience Network
 * interstitial, then the Mobile Ads one, and with neither loaded it counts the tap and opens the
 * player at once.
 */
package com.garterix.scratch.realcash.adapters;

class AdDelayRunnable implements Runnable {
    final AdGateClickListener adGateClickListener;
    AdDelayRunnable(AdGateClickListener adGateClickListener) {
        this.adGateClickListener = adGateClickListener;
    }

    @Override
    public void run() {
        adGateClickListener.creationAdapter.adDialog.dismiss();
        if (adGateClickListener.creationAdapter.interstitialAd.isAdLoaded()) {
            adGateClickListener.creationAdapter.interstitialAd.show();
            // Right after showing, a new ad is requested with an InterstitialDismissListener built
            // from this runnable; this branch itself neither counts the tap nor opens the player.
            adGateClickListener.creationAdapter.interstitialAd.loadAd(
                    adGateClickListener.creationAdapter.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialDismissListener(this)).build());
        } else if (adGateClickListener.creationAdapter.adMobInterstitial.isLoaded()) {
            adGateClickListener.creationAdapter.adMobInterstitial.show();
            adGateClickListener.creationAdapter.adMobInterstitial.setAdListener(new AdCloseCallback(AdDelayRunnable.this));
        } else {
            adGateClickListener.creationAdapter.incrementClickCount();
            adGateClickListener.creationAdapter.openVideoPlayer(adGateClickListener.position);
        }
    }
}
