/*
 * As application lifecycle callbacks, every event goes through dispatch, which first updates the
 * tracked activity and then notifies each listener with the activity and the matching
 * Lifecycle.Event. Save-instance-state is the one callback not forwarded. Listeners sit in a
 * copy-on-write list, so they can be added or removed, even from inside a callback, while dispatch
 * iterates.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the activity that was last created, started or resumed (until it is destroyed) and passes
 * each lifecycle event on to its listeners.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final List<TrackerListener> listeners = new CopyOnWriteArrayList<>();
    public volatile Context context;
    /**
     * volatile, so a read on another thread sees the latest value set.
     */
    public volatile Activity activity;
    public boolean registered;
    public long timeoutMillis;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addListener(TrackerListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(TrackerListener listener) {
        this.listeners.remove(listener);
    }

    private void dispatch(Activity activity, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Cleared only when the destroyed activity is the tracked one; destroying an older
            // activity leaves a newer one in place.
            if (this.activity == activity) {
                setActivity(null);
            }
        } else if (event != Lifecycle.Event.ON_PAUSE && event != Lifecycle.Event.ON_STOP) {
            setActivity(activity);
        }
        // Listeners run after the field update, so during the event they see the new tracked
        // activity.
        for (TrackerListener listener : this.listeners) {
            listener.onActivityEvent(activity, event);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatch(activity, Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatch(activity, Lifecycle.Event.ON_DESTROY);
    }
}
