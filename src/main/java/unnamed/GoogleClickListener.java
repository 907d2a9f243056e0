/*
 * Builds one of two intents from the trimmed search text and starts it.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.BrowserActivity;

/** The browser's Google shortcut: searches the typed text in the Google app when installed, else on the web. */
public class GoogleClickListener implements View.OnClickListener {
    public static final String APP_PACKAGE = "com.google.android.googlequicksearchbox";
    public final BrowserActivity activity;

    public GoogleClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.searchEdit.getText().toString().trim();
        Intent intent;
        // The app route is taken only when the package is installed; setPackage then keeps other
        // apps from receiving the search.
        if (BrowserActivity.isPackageInstalled(activity, APP_PACKAGE)) {
            intent = new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, text).setPackage(APP_PACKAGE);
        } else {
            // Uri.encode escapes the query, e.g. "cats & dogs" becomes "cats%20%26%20dogs".
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q=" + Uri.encode(text)));
        }
        activity.startActivity(intent);
    }
}
