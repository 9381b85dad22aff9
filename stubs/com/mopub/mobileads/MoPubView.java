// Stand-in for the MoPub SDK, an ad service that is not served here.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner view inflated from the layout; it takes an ad unit id and loads nothing.
 */
public class MoPubView extends View {
    private String adUnitId;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Empty here, whereas MoPub's loadAd requests a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
        adUnitId = null;
    }
}
