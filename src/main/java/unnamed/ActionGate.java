/*
 * Shows one interstitial ad per start and reports the outcome through two static volatile flags
 * that a caller polls from another thread. The ad listener calls open when the ad closes or fails
 * to load, and open sets both flags.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Gate in front of a screen: start shows an interstitial ad, and when the ad closes or fails to
 * load the gate opens (passed, then finished). Callers poll both flags and reset them.
 */
public class ActionGate {
    /**
     * volatile so a polling thread sees the writes made by the ad callbacks.
     */
    public static volatile boolean finished;
    public static volatile boolean passed;
    public static InterstitialAd interstitialAd;

    public static void start(Activity activity) {
        finished = false;
        passed = false;
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                open();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                open();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void open() {
        // passed is written before finished, so a reader that checks finished first and sees it
        // true also sees passed true.
        passed = true;
        finished = true;
    }
}
