// Stand-in for the Google Mobile Ads SDK (not rebuilt here): a full-screen ad whose every load
// answers "no fill", so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.noFill(adListener);
    }

    /**
     * Shows nothing, unlike the SDK, which opens a loaded ad full-screen.
     */
    public void show() {
    }
}
