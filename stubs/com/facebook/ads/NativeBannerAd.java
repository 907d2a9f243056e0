// Stand-in for the Facebook Audience Network SDK (not rebuilt here): a native banner ad whose every
// load answers "no fill" on the main thread, so the app's fallback runs. No ad is ever held, so
// its asset getters have nothing to give.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd implements Ad {
    public NativeAdListener adListener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onError(this, AdError.NO_FILL));
    }

    public void unregisterView() {
    }

    /**
     * Does nothing here, while the SDK makes the views clickable and logs impressions.
     */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }
}
