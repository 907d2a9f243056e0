// Stand-in for the Google Mobile Ads SDK (not rebuilt here): an ad request.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Answers "no fill" to the listener on the main thread: no ad is ever served here. */
    public static void noFill(AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
