/*
 * Passes the Facebook app's package name and web address to AppLinkClickListener, which does all
 * the work.
 */
package unnamed;

import com.valvatec.android.apps.calc.thevault.Utils.activity.BrowserActivity;

/** The browser's Facebook shortcut. */
public class FacebookClickListener extends AppLinkClickListener {

    public FacebookClickListener(BrowserActivity activity) {
        super(activity, "com.facebook.katana", "https://www.facebook.com");
    }
}
