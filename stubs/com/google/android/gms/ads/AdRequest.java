// Stand-in for the Google Mobile Ads SDK, an ad service that is not served here.
package com.google.android.gms.ads;

/**
 * An ad request; the stand-in carries no targeting.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an ad request.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
