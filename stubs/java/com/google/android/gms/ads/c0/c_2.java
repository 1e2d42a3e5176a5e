/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads.c0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;

/** The rewarded video ad: d(listener), a(id, request) loads, show() plays it to its reward. */
public class c_2 {

    private final Handler main = new Handler(Looper.getMainLooper());
    private d_2 listener;
    private boolean loaded;

    public void d(d_2 rewardedListener) {
        listener = rewardedListener;
    }

    public void a(String adUnitId, com.google.android.gms.ads.e_2 request) {
        loaded = AudienceNetworkAds.fill;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
                listener.b1(new b_2());
            }
        });
    }

    public void b(Context context) {
    }

    public void e(Context context) {
    }

    public void c(Context context) {
        listener = null;
    }
}
