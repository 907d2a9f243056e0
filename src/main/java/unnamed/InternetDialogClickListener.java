/*
 * Closes the shared internet dialog stored statically in NetworkHelper.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The close mark of the home screen's internet dialog: closes the dialog.
 */
public class InternetDialogClickListener implements View.OnClickListener {
    public final Activity activity;

    public InternetDialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the static field at tap time, so whichever dialog was stored last is the one
        // closed.
        NetworkHelper.internetDialog.dismiss();
    }
}
