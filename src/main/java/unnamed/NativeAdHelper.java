/*
 * Fills screen slots with a native ad through a three-step fallback chain. A Facebook native
 * banner is tried first, a Google app-install ad on its error, and then, if that also fails, a
 * random entry from AdConfig.promoApps. Each step gets the same views: the banner goes into the
 * NativeAdLayout, the install ad into the FrameLayout and the promo ad into the small placeholder.
 * All members are static, so the views and banner ad from the latest load are shared by all
 * callers.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.valvatec.android.apps.calc.thevault.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NativeAdHelper extends Activity {

    /**
     * Set to the banner layout inflated by the latest onAdLoaded, replacing any earlier reference.
     */
    public static LinearLayout fbBannerContainer;
    /**
     * Holds only the most recently created banner ad, so an earlier one is no longer referenced
     * here once a new load starts.
     */
    public static NativeBannerAd fbBannerAd;
    /**
     * Points at the last promo view that showSmallAd inflated.
     */
    public static LinearLayout smallAdView;

    public static void showSmallAd(final Activity activity, LinearLayout smallAdPlaceHolder) {
        // This return is needed because Random.nextInt(0) throws. With no promo apps, the
        // placeholder is left unchanged.
        if (AdConfig.promoApps == null||AdConfig.promoApps.size()==0)
            return;
        // Inflated without attaching so the placeholder supplies the layout params, then added by
        // hand on the next line.
        smallAdView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.app_small_ad, smallAdPlaceHolder, false);
        smallAdPlaceHolder.addView(smallAdView);
        ImageView app_icon = smallAdView.findViewById(R.id.app_icon);
        TextView app_title = smallAdView.findViewById(R.id.app_title);
        TextView script = smallAdView.findViewById(R.id.app_des);
        Button install_now = smallAdView.findViewById(R.id.install_now);

        Random random = new Random();
        // The index is picked once and captured, so the icon, title, description and click link
        // all come from the same entry. With three entries it is 0, 1 or 2.
        final int randomIndex = random.nextInt(AdConfig.promoApps.size());

        Glide.with(activity).load(AdConfig.promoApps.get(randomIndex).iconUrl).into(app_icon);
        app_title.setText(AdConfig.promoApps.get(randomIndex).title + "");
        script.setText(AdConfig.promoApps.get(randomIndex).description + "");

        install_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(AdConfig.promoApps.get(randomIndex).link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the link in a new task each time, and the launched activity is
                // not kept in the history stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app opens the link, with or without the flags: say so.
                    Toast.makeText(activity, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    public static void loadAppInstallAd(final Activity activity, final FrameLayout frameLayout, final LinearLayout smallAdPlaceHolder) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                // Inflated with no parent because it is added to frameLayout by hand once its
                // assets are bound.
                NativeAppInstallAdView adView = (NativeAppInstallAdView)activity.getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);
                populateAppInstallView(appInstallAd, adView);
                // Clearing first keeps a single ad in the frame if this callback runs more than
                // once.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Fall back to the app's own promo ad.
                showSmallAd(activity, smallAdPlaceHolder);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * First step of the chain. Any error passes the same views on to loadAppInstallAd. The
     * static fbBannerAd holds the ad created last; onAdLoaded shows the ad that loaded.
     */
    public static void loadFacebookBanner(final Activity activity, final FrameLayout frameLayout, final NativeAdLayout adLayout, final LinearLayout smallAdPlaceHolder                                   ) {
        // The placement id comes from AdConfig. The listener is attached before loadAd at the end,
        // so no callback is missed.
        fbBannerAd = new NativeBannerAd(activity,AdConfig.facebookBannerId);
        // Set a listener to get notified on changes or when the user interact with the ad.
        fbBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                loadAppInstallAd(activity, frameLayout, smallAdPlaceHolder);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback: the ad that loaded, not a later one in the static field
                NativeBannerAd fbBannerAd = (NativeBannerAd) ad;
                // Drops any views this ad registered earlier, since registerViewForInteraction is
                // called again below.
                fbBannerAd.unregisterView();
                // Inflated without attaching so adLayout supplies the layout params, then added on
                // the next line.
                fbBannerContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fb_native_banner, adLayout, false);
                adLayout.addView(fbBannerContainer);

                RelativeLayout adChoicesContainer = fbBannerContainer .findViewById(R.id.ad_choices_container);
                // The options view is bound to this ad and adLayout. Emptying the container first
                // leaves exactly one options view at index 0.
                AdOptionsView adOptionsView = new AdOptionsView( activity, fbBannerAd, adLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                AdIconView nativeAdIcon = fbBannerContainer.findViewById(R.id.native_icon_view);
                TextView nativeAdTitle = fbBannerContainer.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext =fbBannerContainer.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = fbBannerContainer.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction =fbBannerContainer.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(fbBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space, so the banner layout does
                // not shift when an ad has no call to action.
                nativeAdCallToAction.setVisibility(
                        fbBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(fbBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(fbBannerAd.getAdSocialContext());
                sponsoredLabel.setText(fbBannerAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button take clicks. The icon is passed
                // separately as the ad's icon view.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                fbBannerAd.registerViewForInteraction(
                        fbBannerContainer,
                        nativeAdIcon,
                        clickableViews);
            }

            // This and the two callbacks below are required by NativeAdListener and do nothing
            // here.
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
        });

        // Load the Native ad
        fbBannerAd.loadAd();

    }

    /**
     * Each asset view is bound on adView before it is read back, so the getters return these
     * views. The casts rely on the layout holding a TextView, ImageView and Button under these
     * ids.
     */
    public static void populateAppInstallView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {

        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        ((ImageView)adView.getIconView())
                .setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        List<NativeAd.Image>  images = nativeAppInstallAd.getImages();

        // Only the first image is shown. On an empty list get(0) would throw, so the image view
        // keeps what the layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView())
                    .setImageDrawable(images.get(0).getDrawable());
        }

        // Called after every asset is set, so the finished view is registered with this ad.
        adView.setNativeAd(nativeAppInstallAd);
    }

}
