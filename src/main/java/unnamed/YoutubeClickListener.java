package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.BrowserActivity;

/** The browser's YouTube shortcut: opens YouTube in its app when installed, else on the web. */
public class YoutubeClickListener implements View.OnClickListener {
    public static final String APP_PACKAGE = "com.google.android.youtube";
    public final BrowserActivity activity;

    public YoutubeClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com"));
        if (BrowserActivity.isPackageInstalled(activity, APP_PACKAGE)) {
            intent.setPackage(APP_PACKAGE);
        }
        activity.startActivity(intent);
    }
}
