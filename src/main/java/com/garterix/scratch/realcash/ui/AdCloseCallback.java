package com.garterix.scratch.realcash.ui;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;

/**
 * Callback set on the rewarded ad in AdDelayRunnable; only x() has a body.
 */
class AdCloseCallback extends c_2 {

    final AdDelayRunnable delayRunnable;

    AdCloseCallback(AdDelayRunnable delayRunnable){
        this.delayRunnable = delayRunnable;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void x() {
        // Runs the tapped action, then requests a new rewarded ad.
        delayRunnable.activity.handleDownloadOption(delayRunnable.view);
        delayRunnable.activity.rewardedAd.c(new e_2.a().d());
    }

    @Override
    public void H(int i) {

    }

    @Override
    public void L() {

    }

    @Override
    public void P() {

    }

    @Override
    public void U() {

    }
}
