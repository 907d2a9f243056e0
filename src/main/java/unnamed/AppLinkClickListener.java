/*
 * Builds an ACTION_VIEW intent for its url on each click and, when
 * BrowserActivity.isPackageInstalled finds the given package, pins the intent to that app.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.BrowserActivity;

/** A browser shortcut: opens the page in its app when that is installed, else on the web. */
public class AppLinkClickListener implements View.OnClickListener {
    public final BrowserActivity activity;
    public final String appPackage;
    public final String url;

    public AppLinkClickListener(BrowserActivity activity, String appPackage, String url) {
        this.activity = activity;
        this.appPackage = appPackage;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Without a package set, the system picks any handler of the url, such as a browser.
        if (BrowserActivity.isPackageInstalled(activity, appPackage)) {
            intent.setPackage(appPackage);
        }
        activity.startActivity(intent);
    }
}
