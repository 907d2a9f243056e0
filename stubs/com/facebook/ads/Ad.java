// Stand-in for the Facebook Audience Network SDK (not rebuilt here): an ad that can be loaded.
package com.facebook.ads;

public interface Ad {
    /**
     * Only loadAd is declared here; the SDK's Ad also has destroy.
     */
    void loadAd();
}
