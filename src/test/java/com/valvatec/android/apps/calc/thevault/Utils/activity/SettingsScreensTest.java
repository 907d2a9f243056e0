/*
 * Robolectric tests that drive the settings-related screens through their views and check what
 * each one does. Each test builds an activity, clicks rows by id, and then inspects the next
 * started intent, the latest toast, EditText errors or whether the activity is finishing. setUp
 * puts two promo apps into the static AdConfig.promoApps before every test, and the settings and
 * exit screens show their titles. The forgot-password tests write the security question and answer
 * into the "uvs" preferences before ForgotActivity starts, then read any new password from
 * "checkSafePassword".
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvatec.android.apps.calc.thevault.R;
import com.valvatec.android.apps.calc.thevault.TumsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.PromoApp;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Derives each entry's description and link from its title, so assertions can predict them.
     * For example, "Music" gives a link ending in id=Music, which the exit test expects from tile
     * two.
     */
    static ArrayList<PromoApp> promoApps(String... titles) {
        ArrayList<PromoApp> apps = new ArrayList<>();
        for (String title : titles) {
            PromoApp app = new PromoApp();
            app.title = title;
            app.description = title + " app";
            app.iconUrl = "";
            app.link = "https://play.google.com/store/apps/details?id=" + title;
            apps.add(app);
        }
        return apps;
    }

    /**
     * Pops the next activity start recorded by the shadow, so each call sees only what its own
     * click started. It returns null when the click started nothing, and the offline exit check
     * relies on that.
     */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        // AdConfig.promoApps is static and shared between tests, so it is set again each time. The
        // order matters: "Notes" is what the settings app_name row and exit tile one show, and
        // "Music" is what tile two shows.
        AdConfig.promoApps = promoApps("Notes", "Music");
    }

    @Test
    public void settingsRowsShowVersionShareRateAndOpenScreens() {
        MainSettingActivity activity = Robolectric.setupActivity(MainSettingActivity.class);
        assertEquals("V1.3-4", text(activity, R.id.txt_version));
        assertEquals("Notes", text(activity, R.id.app_name));

        // Sharing wraps the real share intent in a chooser, so its text is read from the nested
        // EXTRA_INTENT.
        Intent chooser = click(activity, R.id.relative_like);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.shareDeBody, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("https://play.google.com/store/apps/details?id=com.valvatec.android.apps.calc.thevault",
                click(activity, R.id.relative_rate).getDataString());
        assertEquals(activity.getString(R.string.privacy_policy_url), click(activity, R.id.relative_privacy).getDataString());
        assertEquals(ForgotActivity.class.getName(), click(activity, R.id.relative_change_pass).getComponent().getClassName());
        assertEquals(TumsActivity.class.getName(), click(activity, R.id.relative_email).getComponent().getClassName());
        // The version row starts no activity; its only visible effect is a toast, so it is checked
        // through ShadowToast.
        activity.findViewById(R.id.relative_verstion).performClick();
        assertEquals("V1.3-4", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Set by startForgot and used by submit, so startForgot must run before any submit call.
     */
    ForgotActivity forgot;

    /**
     * Sets all three fields on every call, so each submit fully replaces the previous input before
     * done is clicked.
     */
    void submit(String answer, String password, String confirm) {
        forgot.answerEditText.setText(answer);
        forgot.newPassEditText.setText(password);
        forgot.confirmPassEditText.setText(confirm);
        forgot.findViewById(R.id.txt_done).performClick();
    }

    /**
     * The question and answer go in under "key" and "value" before the activity is created,
     * because the question text is already shown right after setup. commit writes synchronously,
     * so the values exist when the screen reads them.
     */
    void startForgot() {
        RuntimeEnvironment.getApplication().getSharedPreferences("uvs", 0).edit()
                .putString("key", "First pet?").putString("value", "rex").commit();
        forgot = Robolectric.setupActivity(ForgotActivity.class);
    }

    @Test
    public void forgotSavesNewPassword() {
        startForgot();
        assertEquals("First pet?", text(forgot, R.id.txt_question));
        submit("rex", "1234", "1234");
        // A matching answer and password are stored under "calculatorPass==", and the screen then
        // finishes with RESULT_OK.
        assertEquals("1234", forgot.getSharedPreferences("checkSafePassword", 0).getString("calculatorPass==", null));
        assertTrue(forgot.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
    }

    @Test
    public void forgotRejectsEachWrongInput() {
        startForgot();
        // Each submit fixes the previous failure, so the checks are hit in turn: empty answer,
        // wrong answer, mismatch, then a 3-digit password below the 4-digit minimum.
        submit("", "1234", "1234");
        assertEquals("Please Enter Security Answer", forgot.answerEditText.getError().toString());
        submit("cat", "1234", "1234");
        assertEquals("Security Answer Wrong", forgot.answerEditText.getError().toString());
        submit("rex", "1234", "4321");
        assertEquals("Password Not Match", forgot.newPassEditText.getError().toString());
        submit("rex", "123", "123");
        assertEquals("Password set into 4 to 8 digit", forgot.confirmPassEditText.getError().toString());
        // None of the rejected submits stored a password.
        assertNull(forgot.getSharedPreferences("checkSafePassword", 0).getString("calculatorPass==", null));

        // no answer saved: an empty answer does not reset the password
        RuntimeEnvironment.getApplication().getSharedPreferences("uvs", 0).edit().clear().commit();
        // Recreated after clearing the preferences, so the screen starts with no stored answer.
        forgot = Robolectric.setupActivity(ForgotActivity.class);
        submit("", "1234", "1234");
        assertEquals("Please Enter Security Answer", forgot.answerEditText.getError().toString());
        assertNull(forgot.getSharedPreferences("checkSafePassword", 0).getString("calculatorPass==", null));
    }

    @Test
    public void browserShortcutsOpenAppOrWebPage() {
        BrowserActivity activity = Robolectric.setupActivity(BrowserActivity.class);
        ((EditText) activity.findViewById(R.id.edittext_search)).setText("cats");
        Intent google = click(activity, R.id.linear_google);
        assertEquals("https://www.google.com/search?q=cats", google.getDataString());
        Intent youtube = click(activity, R.id.linear_youtube);
        assertEquals("https://www.youtube.com", youtube.getDataString());
        // With no app installed, the shortcuts open plain web pages with no target package.
        assertNull(youtube.getPackage());

        // Installing these packages through the shadow package manager switches the shortcuts to
        // app intents. Instagram then targets its package, and the search shortcut becomes
        // ACTION_WEB_SEARCH with the query in SearchManager.QUERY.
        for (String name : new String[]{"com.instagram.android", "com.google.android.googlequicksearchbox"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        Intent insta = click(activity, R.id.linear_insta);
        assertEquals("https://www.instagram.com", insta.getDataString());
        assertEquals("com.instagram.android", insta.getPackage());
        google = click(activity, R.id.linear_google);
        assertEquals(Intent.ACTION_WEB_SEARCH, google.getAction());
        assertEquals("cats", google.getStringExtra(SearchManager.QUERY));

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitTilesFromPromoListOpenOnlineOnlyAndExitFinishes() {
        ExitActivity activity = Robolectric.setupActivity(ExitActivity.class);
        assertEquals("Notes", text(activity, R.id.txt_one));
        assertEquals("Music", text(activity, R.id.txt_two));
        // There are only two promo apps, so the third tile is hidden; INVISIBLE keeps its layout
        // space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.lin_three).getVisibility());

        // This click happens while the default network is present, so the tile opens the promo
        // link.
        assertEquals("https://play.google.com/store/apps/details?id=Music", click(activity, R.id.lin_two).getDataString());
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a tile click starts nothing and shows a toast instead.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertNull(click(activity, R.id.lin_one));
        assertEquals("Please Check Your Internet Connection And Try Again.", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btnexit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void termsShowTextAndBackCloses() {
        TumsActivity activity = Robolectric.setupActivity(TumsActivity.class);
        // The terms screen shows the terms_text string resource unchanged.
        assertEquals(activity.getString(R.string.terms_text), text(activity, R.id.txt_terms));
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
