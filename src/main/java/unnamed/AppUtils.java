/*
 * Holds one static helper that starts an ACTION_VIEW intent for a url read from string resources,
 * leaving the choice of app to the system.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valvatec.android.apps.calc.thevault.R;

/**
 * App-wide actions.
 */
public class AppUtils {

    /** Opens the privacy policy page (R.string.privacy_policy_url) in the browser. */
    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }
}
