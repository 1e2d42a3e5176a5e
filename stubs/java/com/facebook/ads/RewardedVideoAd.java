/* Stand-in for the Facebook Audience Network SDK (not served): every request fills unless a test
 * clears AudienceNetworkAds.fill; shown ads end on a later turn of the main looper. */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<RewardedVideoAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd() {
        loaded = AudienceNetworkAds.fill;
        final RewardedVideoAdListener current = listener;
        if (current != null) {
            AudienceNetworkAds.MAIN.post(() -> {
                if (loaded) current.onAdLoaded(this);
                else current.onError(this, new AdError("No fill"));
            });
        }
    }

    public void loadAd(LoadAdConfig<RewardedVideoAdListener> config) {
        listener = config.listener;
        loadAd();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** The video plays to its end on a later turn: completed, then closed. */
    public boolean show() {
        // Always returns true and reports completed and closed on the next turn without playback;
        // the SDK reports them only after the video plays.
        loaded = false;
        AudienceNetworkAds.MAIN.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
