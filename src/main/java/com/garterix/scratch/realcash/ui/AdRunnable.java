/*
 * Decides, once a share or download tap has waited its delay, whether an interstitial comes first:
 * a loaded Facebook ad wins, then a loaded AdMob ad, otherwise the tapped action runs at once.
 * When an ad shows, its listener runs the action after the ad closes.
 */
package com.garterix.scratch.realcash.ui;

import android.view.View;

class AdRunnable implements Runnable {

    final Videoplaymusicactiivty_sb activity;
    final View view;

    AdRunnable(Videoplaymusicactiivty_sb activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // The loading dialog was shown by onViewClicked and is closed here in every branch, before
        // any ad or action.
        activity.loadingDialog.dismiss();
        if (activity.facebookInterstitial.isAdLoaded()) {
            activity.facebookInterstitial.show();
            // The dismiss listener only arrives with this reload config, so the tapped action runs
            // when the ad shown just above is closed.
            activity.facebookInterstitial.loadAd(activity.facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialDismissListener(this)).build());
        } else {
            if (activity.adMobInterstitial.isLoaded()) {
                activity.adMobInterstitial.show();
                // The listener is attached after show(); its onAdClosed runs the deferred action
                // and requests the next ad.
                activity.adMobInterstitial.setAdListener(new FullScreenAdCallback(this));
            } else {
                activity.handleShareClick(view);
            }
        }
    }
}
