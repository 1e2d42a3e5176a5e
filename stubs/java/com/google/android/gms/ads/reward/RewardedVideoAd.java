/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;

/** The rewarded video ad: show() plays it to its reward. */
public class RewardedVideoAd {

    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener rewardedListener) {
        listener = rewardedListener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = AudienceNetworkAds.fill;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Reports only completion and reward, on a later turn, unlike AdMob, which also reports
     * opened, started and closed.
     */
    public void show() {
        loaded = false;
        main.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
                listener.onRewarded(new RewardItem());
            }
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
    }
}
