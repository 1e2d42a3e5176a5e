/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd extends l {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        f(adUnitId);
    }

    public void loadAd(AdRequest request) {
        c(request);
    }

    public void show() {
        i();
    }

    public void setAdListener(AdListener adListener) {
        d(adListener);
    }
}
