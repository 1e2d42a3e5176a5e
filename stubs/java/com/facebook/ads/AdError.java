/* Stand-in for the Facebook Audience Network SDK (not served): every request fills unless a test
 * clears AudienceNetworkAds.fill; shown ads end on a later turn of the main looper. */
package com.facebook.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
