// Stand-in for the Facebook Audience Network SDK (not rebuilt here): a banner view whose every
// load answers "no fill" on the main thread, so the app's fallback runs.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    public AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        // The placement id and size are ignored; the SDK uses them to request the banner.
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onError(this, AdError.NO_FILL));
    }
}
