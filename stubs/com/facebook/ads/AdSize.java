// Stand-in for the Facebook Audience Network SDK (not rebuilt here): banner sizes.
package com.facebook.ads;

public enum AdSize {
    /**
     * Only this size exists here; the SDK defines others too.
     */
    BANNER_HEIGHT_50
}
