/*
 * Robolectric tests of the app's ad fallbacks when no ad is served. First, ForgotActivity's small
 * ad slot shows an app from AdConfig.promoApps. Second, NetworkHelper.onConnected fetches promo
 * data from a local PromoServer into AdConfig. AdConfig and NetworkHelper.serverUrl are static, so
 * each test sets them first and the second resets serverUrl at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valvatec.android.apps.calc.thevault.R;
import com.valvatec.android.apps.calc.thevault.Utils.activity.ForgotActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsAdsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void nativeAdChainEndsInOwnPromoAd() {
        PromoApp app = new PromoApp();
        app.title = "Notes";
        app.description = "Take notes";
        app.iconUrl = "";
        app.link = "https://play.google.com/store/apps/details?id=notes";
        // Static, so it is set before the activity is built and outlives the test.
        AdConfig.promoApps = new ArrayList<>(Arrays.asList(app));
        ForgotActivity activity = Robolectric.setupActivity(ForgotActivity.class);
        // Runs tasks posted to the main looper, such as the no-fill answers posted by the ad
        // classes' loadAd.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout slot = activity.findViewById(R.id.app_small_ad);
        assertEquals(1, slot.getChildCount());
        assertEquals("Notes", ((TextView) slot.findViewById(R.id.app_title)).getText().toString());
        slot.findViewById(R.id.install_now).performClick();
        // The install button starts an activity whose data is the app's link.
        assertEquals(app.link, shadowOf(activity).getNextStartedActivity().getDataString());

        // no app opens the link: a message, no crash
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        slot.findViewById(R.id.install_now).performClick();
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onConnectedFillsAdConfigFromPromoServer() throws Exception {
        File data = folder.newFile("apps.txt");
        Files.write(data.toPath(), Arrays.asList(
                "ad\tme.asking\tBANNER_1",
                "ad\tother.app\tBANNER_2",
                "app\tme.asking\tMe\tThis app\tme.png\thttps://example.com/me",
                "app\tother.app\tOther\tAnother app\tother.png\thttps://example.com/other"));
        HttpServer server = PromoServer.start(0, data);
        try {
            // Port 0 at start lets the system pick a free port, read back here.
            NetworkHelper.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/promo?package=";
            AdConfig.promoApps = new ArrayList<>();
            NetworkHelper.onConnected(RuntimeEnvironment.getApplication(), "me.asking");
            // onConnected finishes later, so this polls up to 1000 times at 5 ms, idling the main
            // looper each round so results posted there run.
            for (int i = 0; i < 1000 && AdConfig.promoApps.isEmpty(); i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // BANNER_1 comes from the asking package's ad line, and only the other app is listed,
            // so the asker's own app is left out.
            assertEquals("BANNER_1", AdConfig.facebookBannerId);
            assertEquals(1, AdConfig.promoApps.size());
            PromoApp other = AdConfig.promoApps.get(0);
            assertEquals("Other|Another app|https://example.com/other", other.title + "|" + other.description + "|" + other.link);
            // The icon URL is the server base with icons/ and the file name in place of the promo
            // path.
            assertEquals(NetworkHelper.serverUrl.replace("promo?package=", "icons/other.png"), other.iconUrl);
        } finally {
            // Resetting the static URL keeps it from leaking into other tests.
            server.stop(0);
            NetworkHelper.serverUrl = null;
        }
    }
}
