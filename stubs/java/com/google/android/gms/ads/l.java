/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;

/** The interstitial: f(id), c(request) loads, b() is loaded, i() shows, d(listener). */
public class l {

    private final Handler main = new Handler(Looper.getMainLooper());
    private c_2 listener;
    private boolean loaded;

    public l(Context context) {
    }

    public void f(String adUnitId) {
    }

    public void c(e_2 request) {
        loaded = AudienceNetworkAds.fill;
    }

    public boolean b() {
        return loaded;
    }

    /** The ad closes on a later turn, reported to the listener set by then. */
    public void i() {
        loaded = false;
        main.post(() -> {
            if (listener != null) listener.x();
        });
    }

    public void d(c_2 adListener) {
        listener = adListener;
    }
}
