/*
 * Shows a screen with a search field, a native ad area and four shortcut entries. Each entry and
 * the back image get a click listener built with this activity, so the actual actions happen in
 * those listener classes. Pressing back just finishes the screen.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.valvatec.android.apps.calc.thevault.R;

import unnamed.BaseActivity;
import unnamed.NativeAdHelper;
import unnamed.BackClickListener;
import unnamed.GoogleClickListener;
import unnamed.FacebookClickListener;
import unnamed.InstaClickListener;
import unnamed.YoutubeClickListener;

public class BrowserActivity extends BaseActivity {

    public EditText            searchEdit;                 // 검색 에디트

    public LinearLayout        googleLayout;               // 구글
    public LinearLayout        facebookLayout;             // 페이스북
    public LinearLayout        instaLayout;                // 인스타그램
    public LinearLayout        youtubeLayout;              // 유튭
    public ImageView           backImage;
    public String              currentUrl = "";

    /**
     * Reports whether a package is installed by asking PackageManager for its info; a
     * NameNotFoundException means it is absent, and any other outcome counts as installed.
     */
    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        // Google
        FrameLayout googleAdLayout = (FrameLayout)findViewById(R.id.google_native_banner);
        // Facebook
        NativeAdLayout        nativeAdLayout = (NativeAdLayout)findViewById(R.id.fb_native_banner);
        // Banner
        LinearLayout         banner_container = (LinearLayout)findViewById(R.id.app_small_ad);

        // Hands all three ad containers found above to one helper that fills them.
        NativeAdHelper.loadFacebookBanner(this, googleAdLayout, nativeAdLayout, banner_container);

        searchEdit = (EditText) findViewById(R.id.edittext_search);

        googleLayout = (LinearLayout) findViewById(R.id.linear_google);
        facebookLayout = (LinearLayout) findViewById(R.id.linear_facebook);
        instaLayout = (LinearLayout) findViewById(R.id.linear_insta);
        youtubeLayout = (LinearLayout) findViewById(R.id.linear_youtube);
        backImage = (ImageView) findViewById(R.id.img_back);

        // Each listener receives this activity as its context.
        backImage.setOnClickListener(new BackClickListener(this));
        googleLayout.setOnClickListener(new GoogleClickListener(this));
        facebookLayout.setOnClickListener(new FacebookClickListener(this));
        instaLayout.setOnClickListener(new InstaClickListener(this));
        youtubeLayout.setOnClickListener(new YoutubeClickListener(this));
    }

    /**
     * Finishes this screen directly instead of calling the superclass handler.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
