/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads;

/** An ad request; a.d() builds one. */
public class e_2 {
    public static class a {
        public e_2 d() {
            return new e_2();
        }
    }
}
