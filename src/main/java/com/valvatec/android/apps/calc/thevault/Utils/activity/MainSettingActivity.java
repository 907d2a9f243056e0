/*
 * Implements the settings screen. attachBaseContext swaps in a context localized to the saved
 * language before any resources load. onCreate inflates the layout and calls initViews, which
 * binds the rows, fills the promo card, sets the version label and registers the activity as
 * listener. onClick then routes each row tap by view id to navigation, sharing, the privacy
 * policy, the store page or a version toast. activityContext and the version fields are set in
 * initViews and read again in onClick, so initViews must run before any tap is handled.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.valvatec.android.apps.calc.thevault.R;
import com.valvatec.android.apps.calc.thevault.TumsActivity;

import java.util.Locale;

import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import com.bumptech.glide.Glide;
import unnamed.NativeAdHelper;
import unnamed.NetworkHelper;

public class MainSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null until initViews assigns it; the rate and version branches of onClick use it.
     */
    public Context activityContext;
    public TextView txt_version;
    /**
     * Fixed in initViews rather than read from the installed package, so the label and the version
     * toast both show whatever is hardcoded there.
     */
    public int versionCode;
    public String versionName;

    public RelativeLayout relative_privacy, relative_rate, relative_like, relative_email,relative_change_pass,relative_verstion;
    public ImageView img_back;

    public ImageView img;
    public TextView app_name;
    public TextView app_desc;
    public RelativeLayout relative_ads;
    /**
     * Sent as the plain-text body by shareApp.
     */
    public String shareDeBody = "Hey, Check it out " +
            "Calc Privacy Vault - Photo & Video Hider.\n" +
            "https://play.google.com/store/apps/details?id=com.valvatec.android.apps.calc.thevault";

    // Applies the language saved in preferences to this activity's context
    @Override
    public void attachBaseContext(Context context) {
        SharedPreferences pref = context
                .getSharedPreferences("modeoneuvs", Context.MODE_PRIVATE);
        String lang = pref.getString("language", "en");
        // Built from the stored language code, falling back to "en" when no language has been
        // saved.
        Locale myLocale = new Locale(lang);
        // This changes the process-wide default locale, not only this activity's, so number and
        // date formatting elsewhere follows it too.
        Locale.setDefault(myLocale);
        Configuration config2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config2 = context.getResources().getConfiguration();
            config2.setLocale(myLocale);
            // Reassigning context means super.attachBaseContext receives the localized wrapper
            // instead of the original.
            context = context.createConfigurationContext(config2);
        } else {
            Resources res = context.getResources();
            config2 = res.getConfiguration();
            config2.locale = myLocale;
            // Before API 24 there is no per-context configuration, so the shared Resources object
            // is updated in place.
            res.updateConfiguration(config2, res.getDisplayMetrics());
        }
        super.attachBaseContext(context);
    }

    /**
     * Binds the views, fills the promo row from AdConfig.promoApps and registers this activity as the
     * click listener for every settings row.
     */
    public void initViews() {

        activityContext = this;
        NativeAdHelper.loadFacebookBanner(this, (FrameLayout) findViewById(R.id.google_native_banner),
                (NativeAdLayout) findViewById(R.id.fb_native_banner),
                (LinearLayout) findViewById(R.id.app_small_ad));

        img = (ImageView) findViewById(R.id.img);
        app_name = (TextView) findViewById(R.id.app_name);
        app_desc = (TextView) findViewById(R.id.app_desc);
        relative_ads = (RelativeLayout) findViewById(R.id.relative_ads);

        // When promoApps is null, the card keeps whatever the layout shows and gets no click
        // handler; an empty list hides it instead.
        if(AdConfig.promoApps!=null){
            if(AdConfig.promoApps.size()>0){
                app_name.setText(AdConfig.promoApps.get(0).title);
                app_desc.setText(AdConfig.promoApps.get(0).description);

                // Glide ties the load to this activity's lifecycle and fills the icon
                // asynchronously.
                Glide.with(MainSettingActivity.this).load(AdConfig.promoApps.get(0).iconUrl).into(img);
                relative_ads.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked before launching the link; when offline, only a
                        // toast appears.
                        if (NetworkHelper.isConnected(MainSettingActivity.this)) {
                            try {
                                Uri uri = Uri.parse(AdConfig.promoApps.get(0).link);
                                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                                // NEW_TASK opens the target app in its own task rather than on top
                                // of this screen.
                                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(myAppLinkToMarket);
                            } catch (Exception e) {

                            }
                        } else {
                            Toast.makeText(MainSettingActivity.this,"Please Check Your Internet Connection And Try Again.",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }else {
                // INVISIBLE keeps the card's space in the layout, unlike GONE.
                relative_ads.setVisibility(View.INVISIBLE);
            }
        }


        img_back = (ImageView) findViewById(R.id.img_back);
        RelativeLayout relative_all = (RelativeLayout) findViewById(R.id.relative_all);
        relative_email = (RelativeLayout) findViewById(R.id.relative_email);
        relative_change_pass = (RelativeLayout) findViewById(R.id.relative_change_pass);
        relative_like = (RelativeLayout) findViewById(R.id.relative_like);
        relative_rate = (RelativeLayout) findViewById(R.id.relative_rate);
        relative_privacy = (RelativeLayout) findViewById(R.id.relative_privacy);
        relative_verstion = (RelativeLayout) findViewById(R.id.relative_verstion);
        txt_version = (TextView) findViewById(R.id.txt_version);

        versionCode = 4;
        versionName = "1.3";

        // With the values above this renders "V1.3-4".
        txt_version.setText("V" + versionName + "-" + versionCode);

        // Every row below is handled by this class's onClick; only the promo card uses its own
        // anonymous listener.
        img_back.setOnClickListener(this);
        relative_email.setOnClickListener(this);
        relative_change_pass.setOnClickListener(this);
        relative_like.setOnClickListener(this);
        relative_rate.setOnClickListener(this);
        relative_privacy.setOnClickListener(this);
        relative_verstion.setOnClickListener(this);
    }

    /**
     * Wraps a plain-text SEND intent in a chooser titled "Share With", so the user picks a target
     * app on every share instead of a remembered default.
     */
    public void shareApp(Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareDeBody);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        context.startActivity(Intent.createChooser(shareIntent, "Share With"));
    }

    @Override
    public void onBackPressed() {
        // Ends the screen directly, the same as the back arrow, without calling the superclass
        // handler.
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids with no matching case, such as the promo card, fall through with no action.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.relative_email:
                intent = new Intent(this, TumsActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_change_pass:
                intent = new Intent(this, ForgotActivity.class);
                startActivity(intent);
                break;
            case R.id.relative_like:
                shareApp(this);
                break;
            case R.id.relative_privacy:
                AppUtils.openPrivacyPolicy(this);
                break;
            case R.id.relative_rate:
                try {
                    // The store URL is built from the runtime package name. If no app can handle
                    // the VIEW intent, the ActivityNotFoundException is caught and a toast is
                    // shown.
                    activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(activityContext, "No app can open the store page", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.relative_verstion:
                // Uses the same format as the version label, for example "V1.3-4".
                Toast.makeText(activityContext,"V" + versionName + "-" + versionCode,Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById returns null until the
        // views exist.
        setContentView(R.layout.activity_all_setting);
        initViews();

    }
}
