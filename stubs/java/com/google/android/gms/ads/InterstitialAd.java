/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;

public class InterstitialAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Sets loaded at once and calls no listener method, unlike AdMob, which loads asynchronously
     * and then calls onAdLoaded or onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        loaded = AudienceNetworkAds.fill;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** The ad closes on a later turn, reported to the listener set by then. */
    public void show() {
        loaded = false;
        main.post(() -> {
            if (listener != null) listener.onAdClosed();
        });
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }
}
