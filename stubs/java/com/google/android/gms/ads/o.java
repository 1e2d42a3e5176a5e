/* Stand-in for Google AdMob (not served), under the names the app calls: every request fills unless
 * a test clears com.facebook.ads.AudienceNetworkAds.fill; shown ads end on a later main-looper turn. */
package com.google.android.gms.ads;

import android.content.Context;

/** MobileAds: b() initializes, a() gives the rewarded video ad. */
public class o {

    public static void b(Context context, com.google.android.gms.ads.z.c_2 listener) {
        listener.a(new com.google.android.gms.ads.z.b_2());
    }

    public static com.google.android.gms.ads.c0.c_2 a(Context context) {
        return new com.google.android.gms.ads.c0.c_2();
    }
}
