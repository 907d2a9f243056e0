// Stand-in for the Facebook Audience Network SDK (not rebuilt here): the "AdChoices" mark of a
// native ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        // The ad and layout are ignored, so no AdChoices icon appears, unlike the SDK.
        super(context);
    }
}
