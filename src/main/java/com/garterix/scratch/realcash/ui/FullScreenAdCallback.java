package com.garterix.scratch.realcash.ui;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;

class FullScreenAdCallback extends c_2 {
    final AdRunnable adRunnable;

    FullScreenAdCallback(AdRunnable adRunnable) {
        this.adRunnable = adRunnable;
    }

    @Override
    public void H(int errorCode) {

    }

    @Override
    public void L() {

    }

    @SuppressLint("MissingPermission")
    @Override
    public void x() {
        adRunnable.activity.handleShareClick(adRunnable.view);
        adRunnable.activity.adMobInterstitial.c(new e_2.a().d());
    }

    @Override
    public void U() {

    }

    @Override
    public void P() {

    }


}
