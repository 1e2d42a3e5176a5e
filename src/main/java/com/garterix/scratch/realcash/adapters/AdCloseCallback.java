package com.garterix.scratch.realcash.adapters;

import com.google.android.gms.ads.e_2;

/**
 * Callback for the adMobInterstitial branch. Only x() has a body, and its other overrides do
 * nothing.
 */
class AdCloseCallback extends com.google.android.gms.ads.c_2 {
    final AdDelayRunnable delay;
    AdCloseCallback(AdDelayRunnable delay1) {
        this.delay = delay1;
    }

    @Override
    public void x() {
        delay.adGateClickListener.creationAdapter.incrementClickCount();
        delay.adGateClickListener.creationAdapter.openVideoPlayer(delay.adGateClickListener.position);
        delay.adGateClickListener.creationAdapter.adMobInterstitial.c(new e_2.a().d());
    }
    @Override
    public void P() {
    }
    @Override
    public void H(int i) {
    }
    @Override
    public void L() {
    }
    @Override
    public void U() {
    }
}
