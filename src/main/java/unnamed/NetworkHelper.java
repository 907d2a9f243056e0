/*
 * Tracks connectivity and loads the promo list and banner ad id for a package. The static
 * packageName and internetDialog are filled elsewhere. NetworkReceiver reacts to connectivity
 * broadcasts by closing the dialog and calling onConnected. onConnected fetches JSON on a new
 * thread and posts the parsed values to the main thread, where both AdConfig fields are replaced
 * together.
 */
package unnamed;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.valvatec.android.apps.calc.thevault.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Network state, the home screen's internet dialog, and the promo list: onConnected asks the promo
 * server for the promo apps and ad ids of a package and puts them into AdConfig.
 */
public class NetworkHelper {
    /**
     * The receiver has no other source for the package name it passes to onConnected.
     */
    public static String packageName;
    public static Dialog internetDialog;
    public static NetworkReceiver networkReceiver;
    /** The promo server's address, to which the asking package is appended; from R.string.promo_server_url when null. */
    public static String serverUrl;

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A missing active network gives a null info, which counts as offline rather than as an
        // error.
        return info != null && info.isConnected();
    }

    /**
     * Fetches off the main thread; the answer is applied to AdConfig on the main thread. When the
     * server can't be reached AdConfig stays as it is.
     */
    public static void onConnected(Context context, String packageName) {
        // Filled only while null, so an address set beforehand, such as a local server's address
        // in tests, wins, and later calls reuse it.
        if (serverUrl == null) {
            serverUrl = context.getString(R.string.promo_server_url);
        }
        // The package is percent-encoded before it is appended, so a name like "a b" is sent as
        // "a%20b".
        final String url = serverUrl + Uri.encode(packageName);
        // Each call gets its own thread, since Android rejects network access on the main thread;
        // overlapping fetches each post a result, and the last one to post wins.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
                        for (String line; (line = reader.readLine()) != null; ) {
                            body.append(line);
                        }
                    }
                    JSONObject json = new JSONObject(body.toString());
                    // A missing key throws JSONException and drops the whole answer, so AdConfig
                    // gets both values or neither.
                    final String bannerId = json.getString("facebookBannerId");
                    final ArrayList<PromoApp> apps = new ArrayList<>();
                    JSONArray list = json.getJSONArray("apps");
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject item = list.getJSONObject(i);
                        PromoApp app = new PromoApp();
                        app.title = item.getString("title");
                        app.description = item.getString("description");
                        app.iconUrl = item.getString("iconUrl");
                        app.link = item.getString("link");
                        apps.add(app);
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            AdConfig.facebookBannerId = bannerId;
                            AdConfig.promoApps = apps;
                        }
                    });
                } catch (IOException | JSONException e) {
                    // No promo list this time.
                }
            }
        }).start();
    }

    /** Registered while offline: once connected, closes the internet dialog and loads the promo list. */
    public static class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while offline are ignored; every broadcast received while
            // connected starts another fetch.
            if (isConnected(context)) {
                if (internetDialog != null && internetDialog.isShowing()) {
                    internetDialog.dismiss();
                }
                onConnected(context, packageName);
            }
        }
    }
}
