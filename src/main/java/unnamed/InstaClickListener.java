/*
 * Passes the Instagram app's package name and web address to AppLinkClickListener, which does all
 * the work.
 */
package unnamed;

import com.valvatec.android.apps.calc.thevault.Utils.activity.BrowserActivity;

/** The browser's Instagram shortcut. */
public class InstaClickListener extends AppLinkClickListener {

    public InstaClickListener(BrowserActivity activity) {
        super(activity, "com.instagram.android", "https://www.instagram.com");
    }
}
