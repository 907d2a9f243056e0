/*
 * Closes floatingMenu on AllVideoShowActivity, passing true, and then calls launchVideoCapture on
 * that same activity.
 */
package unnamed;

import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.AllVideoShowActivity;

/**
 * Camera button of the all-videos screen: records a video that is then hidden.
 */
public class CameraFabClickListener implements View.OnClickListener {
    public final AllVideoShowActivity activity;

    public CameraFabClickListener(AllVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.floatingMenu.close(true);
        activity.launchVideoCapture();
    }
}
