/*
 * Loads a Facebook Audience Network banner into the first container and, only when that banner
 * reports an error, puts a Google Mobile Ads banner into the second container. The Facebook
 * placement id is read from AdConfig.facebookBannerId at the moment load is called.
 */
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner chain: a Facebook banner in the first container; when it fails, a Google banner in the
 * second.
 */
public class AdBannerHelper {

    public static void load(final Activity activity, final LinearLayout facebookLayout, final RelativeLayout googleLayout) {
        com.facebook.ads.AdView facebookBanner = new com.facebook.ads.AdView(activity, AdConfig.facebookBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        facebookLayout.addView(facebookBanner);
        facebookBanner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Empties the first container, so only the Google banner remains in view.
                facebookLayout.removeAllViews();
                AdView googleBanner = new AdView(activity);
                googleBanner.setAdSize(AdSize.BANNER);
                googleBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                googleLayout.addView(googleBanner);
                // No listener is set on this banner, so the chain ends here whatever it does.
                googleBanner.loadAd(new AdRequest.Builder().build());
            }

            // Success, clicks and impressions need no action; only the error path changes
            // anything.
            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        facebookBanner.loadAd();
    }
}
