/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads;

/** The ad listener: x() closed, H(code) failed to load, the rest opened, left and loaded. */
public abstract class c_2 {
    public void x() {
    }

    public void H(int errorCode) {
    }

    public void L() {
    }

    public void P() {
    }

    public void U() {
    }
}
