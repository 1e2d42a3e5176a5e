/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads.c0;

/** The rewarded video listener: b1(reward) rewarded, onRewardedVideoCompleted() completed. */
public interface d_2 {
    void J();

    void U0();

    void W0();

    void a1();

    void b1(b_2 rewardItem);

    void onRewardedVideoCompleted();

    void r0(int errorCode);

    void z0();
}
