/* Stand-in for the Facebook Audience Network SDK (not served): every request fills unless a test
 * clears AudienceNetworkAds.fill; shown ads end on a later turn of the main looper. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private AbstractAdListener listener = new AbstractAdListener();
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<AbstractAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd() {
        // isAdLoaded turns true at once here, before onAdLoaded arrives; in the SDK it turns true
        // only once the ad has loaded.
        loaded = AudienceNetworkAds.fill;
        final AbstractAdListener current = listener;
        AudienceNetworkAds.MAIN.post(() -> {
            if (loaded) current.onAdLoaded(this);
            else current.onError(this, new AdError("No fill"));
        });
    }

    public void loadAd(LoadAdConfig<AbstractAdListener> config) {
        listener = config.listener;
        loadAd();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** The ad closes on a later turn, reported to the listener set by then. */
    public void show() {
        // Dismissal comes on the next turn without any display; the SDK reports it when the user
        // closes the ad.
        loaded = false;
        AudienceNetworkAds.MAIN.post(() -> listener.onInterstitialDismissed(this));
    }

    public void destroy() {
        loaded = false;
    }
}
