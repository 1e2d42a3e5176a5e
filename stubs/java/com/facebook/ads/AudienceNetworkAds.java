/* Stand-in for the Facebook Audience Network SDK (not served): every request fills unless a test
 * clears AudienceNetworkAds.fill; shown ads end on a later turn of the main looper. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    /** The one switch for both ad stand-ins (this SDK and AdMob): false makes every request fail. */
    public static boolean fill = true;

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Does nothing in this stub, while the SDK initializes itself on this call.
     */
    public static void initialize(Context context) {
    }
}
