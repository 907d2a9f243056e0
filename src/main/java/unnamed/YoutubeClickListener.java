/*
 * Fixes the package name and web address that AppLinkClickListener uses for this browser shortcut.
 */
package unnamed;

import com.valvatec.android.apps.calc.thevault.Utils.activity.BrowserActivity;

/** The browser's YouTube shortcut. */
public class YoutubeClickListener extends AppLinkClickListener {

    public YoutubeClickListener(BrowserActivity activity) {
        super(activity, "com.google.android.youtube", "https://www.youtube.com");
    }
}
