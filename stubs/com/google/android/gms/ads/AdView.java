// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a banner view whose every load
// answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Makes no network request, unlike the SDK, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
        AdRequest.noFill(adListener);
    }
}
