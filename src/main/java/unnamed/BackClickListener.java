/*
 * Keeps the activity it was built with and calls finish on it for any click on the view it is
 * attached to.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** A screen's back arrow: closes the screen. */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
