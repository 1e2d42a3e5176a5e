/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
