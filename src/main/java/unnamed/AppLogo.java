/*
 * Sets the calling activity's task description to the R.string.app_name text and a bitmap decoded
 * from the given drawable resource.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.BitmapFactory;

import com.valvatec.android.apps.calc.thevault.R;

/** Shows the app's name with the given logo as the screen's entry in the recent apps. */
public class AppLogo {

    public static void apply(Activity activity, int drawableRes) {
        activity.setTaskDescription(new ActivityManager.TaskDescription(activity.getString(R.string.app_name),
                BitmapFactory.decodeResource(activity.getResources(), drawableRes)));
    }
}
