/*
 * Exit screen that shows up to three promoted apps from the shared AdConfig.promoApps list, a
 * banner ad, and an exit button. Slot one, two and three are filled from list index 0, 1 and 2,
 * and only when the list is longer than that index; otherwise the slot is hidden. Each filled slot
 * shows the entry's title, loads its icon with Glide, and opens its link in a viewing app when
 * tapped while a network connection is available. The exit button closes every activity in the
 * task through finishAffinity, while the back key closes only this screen. Both exits use the same
 * transition animation.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.valvatec.android.apps.calc.thevault.R;

import unnamed.AdConfig;
import unnamed.BaseActivity;
import unnamed.NativeAdHelper;
import com.bumptech.glide.Glide;
import unnamed.NetworkHelper;

public class ExitActivity extends BaseActivity {

    /**
     * The image, text and layout named one, two and three belong to list entries 0, 1 and 2.
     */
    public ImageView imageOne;

    public ImageView imageTwo;

    public ImageView imageThree;

    public TextView textOne;

    public TextView textTwo;

    public TextView textThree;

    public LinearLayout layoutOne;

    public LinearLayout layoutTwo;

    public LinearLayout layoutThree;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        this.layoutOne = (LinearLayout) findViewById(R.id.lin_one);
        this.layoutThree = (LinearLayout) findViewById(R.id.lin_three);
        this.layoutTwo = (LinearLayout) findViewById(R.id.lin_two);
        this.textOne = (TextView) findViewById(R.id.txt_one);
        this.textThree = (TextView) findViewById(R.id.txt_three);
        this.textTwo = (TextView) findViewById(R.id.txt_two);
        this.imageOne = (ImageView) findViewById(R.id.img_one);
        this.imageThree = (ImageView) findViewById(R.id.img_three);
        this.imageTwo = (ImageView) findViewById(R.id.img_two);
        // With a null list, none of the three slots is touched: no text, icon, click listener or
        // visibility change.
        if (AdConfig.promoApps != null) {
            // For example, a list of size 2 fills slots one and two and hides slot three.
            if (AdConfig.promoApps.size() > 0) {
                this.textOne.setText(AdConfig.promoApps.get(0).title);
                Glide.with(this).load(AdConfig.promoApps.get(0).iconUrl).into(this.imageOne);
                this.layoutOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Connectivity is checked at tap time, so a slot filled while offline
                        // still works once the network is back.
                        if (NetworkHelper.isConnected(ExitActivity.this)) {
                            try {
                                // The link is read from the list again when tapped, and any
                                // exception while parsing it or starting the viewer is swallowed,
                                // leaving the tap with no visible effect.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.promoApps.get(0).link));
                                // FLAG_ACTIVITY_NEW_TASK opens the link's target in its own task
                                // instead of on top of this screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ExitActivity.this.startActivity(intent);
                            } catch (Exception unused) {
                            }
                        } else {
                            Toast.makeText(ExitActivity.this, "Please Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space, so the remaining slots
                // stay in their usual positions.
                this.layoutOne.setVisibility(View.INVISIBLE);
            }
            if (AdConfig.promoApps.size() > 1) {
                this.textTwo.setText(AdConfig.promoApps.get(1).title);
                Glide.with(this).load(AdConfig.promoApps.get(1).iconUrl).into(this.imageTwo);
                this.layoutTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkHelper.isConnected(ExitActivity.this)) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.promoApps.get(1).link));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ExitActivity.this.startActivity(intent);
                            } catch (Exception unused) {
                            }
                        } else {
                            Toast.makeText(ExitActivity.this, "Please Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                this.layoutTwo.setVisibility(View.INVISIBLE);
            }
            if (AdConfig.promoApps.size() > 2) {
                this.textThree.setText(AdConfig.promoApps.get(2).title);
                Glide.with(this).load(AdConfig.promoApps.get(2).iconUrl).into(this.imageThree);
                this.layoutThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkHelper.isConnected(ExitActivity.this)) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.promoApps.get(2).link));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ExitActivity.this.startActivity(intent);
                            } catch (Exception unused) {
                            }
                        } else {
                            Toast.makeText(ExitActivity.this, "Please Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                this.layoutThree.setVisibility(View.INVISIBLE);
            }
        }
        // The banner is loaded whatever the promo list holds, including when it is null.
        NativeAdHelper.loadFacebookBanner(this, (FrameLayout) findViewById(R.id.frame_exit), (NativeAdLayout) findViewById(R.id.nativeAd_exit), (LinearLayout) findViewById(R.id.app_ad_exit));
        findViewById(R.id.btnexit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this activity and the ones below it in the task that share its affinity,
                // which ends the app's visible screens.
                ExitActivity.this.finishAffinity();
            }
        });
        // Sets the animation pair for the transition into this screen; onBackPressed applies the
        // same pair when leaving.
        overridePendingTransition(R.anim.nothing, R.anim.scale_zoom_in);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.scale_zoom_in);
    }
}
