/*
 * Callback that receives an activity together with a lifecycle event for that activity.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

/**
 * Observes the lifecycle events of the app's activities.
 */
public interface TrackerListener {
    void onActivityEvent(Activity activity, Lifecycle.Event event);
}
