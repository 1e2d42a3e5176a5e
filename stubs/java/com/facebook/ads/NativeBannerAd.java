/* Stand-in for the Facebook Audience Network SDK (not served): every request fills unless a test
 * clears AudienceNetworkAds.fill; shown ads end on a later turn of the main looper. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** Reports loaded, then (after downloadMedia) media downloaded, with plain texts. */
public class NativeBannerAd implements Ad {

    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        listener = config.listener;
        AudienceNetworkAds.MAIN.post(() -> {
            if (listener == null) return;
            if (AudienceNetworkAds.fill) listener.onAdLoaded(this);
            else listener.onError(this, new AdError("No fill"));
        });
    }

    public void downloadMedia() {
        AudienceNetworkAds.MAIN.post(() -> {
            if (listener != null) listener.onMediaDownloaded(this);
        });
    }

    /** A destroyed ad reports nothing more. */
    public void destroy() {
        listener = null;
    }

    public void unregisterView() {
    }

    /**
     * Binds nothing and never reports clicks or impressions, unlike the SDK, which tracks this
     * view for the ad.
     */
    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
    }

    /**
     * This and the other texts are fixed here; the SDK returns the loaded ad's own content.
     */
    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Sponsored app";
    }

    public String getAdBodyText() {
        return "Sponsored";
    }
}
