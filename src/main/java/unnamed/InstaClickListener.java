package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.BrowserActivity;

/** The browser's Instagram shortcut: opens Instagram in its app when installed, else on the web. */
public class InstaClickListener implements View.OnClickListener {
    public static final String APP_PACKAGE = "com.instagram.android";
    public final BrowserActivity activity;

    public InstaClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com"));
        if (BrowserActivity.isPackageInstalled(activity, APP_PACKAGE)) {
            intent.setPackage(APP_PACKAGE);
        }
        activity.startActivity(intent);
    }
}
