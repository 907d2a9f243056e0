// Stand-in for the Google Mobile Ads SDK (not rebuilt here): banner sizes.
package com.google.android.gms.ads;

public enum AdSize {
    /**
     * The only size here; the SDK defines more.
     */
    BANNER
}
