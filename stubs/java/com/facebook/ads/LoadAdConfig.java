/* Stand-in for the Facebook Audience Network SDK (not served): every request fills unless a test
 * clears AudienceNetworkAds.fill; shown ads end on a later turn of the main looper. */
package com.facebook.ads;

/** The load configuration an ad's buildLoadAdConfig() builds: the listener to report to. */
public class LoadAdConfig<L> {

    L listener;

    public static class Builder<L> {
        private final LoadAdConfig<L> config = new LoadAdConfig<>();

        public Builder<L> withAdListener(L adListener) {
            config.listener = adListener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return config;
        }
    }
}
