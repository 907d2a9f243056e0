/*
 * Starts TumsActivity from the activity it was built with, passing no extras, so it opens the same
 * way from every caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valvatec.android.apps.calc.thevault.TumsActivity;

/**
 * Info button of the hidden-media screens: opens the terms and info screen, as the home screen's does.
 */
public class InfoClickListener implements View.OnClickListener {
    public final Activity activity;

    public InfoClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, TumsActivity.class));
    }
}
