// Stand-in for the Google Mobile Ads SDK, an ad service that is not served here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Set-up of the ad SDK; the stand-in needs none.
 */
public class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing, unlike the SDK's set-up.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
