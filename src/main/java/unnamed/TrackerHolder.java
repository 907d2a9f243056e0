package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Holds an instance of {@link LifecycleTracker} and passes calls through to it.
 */
public final class TrackerHolder {

    public final Object lock = new Object();

    public LifecycleTracker tracker = null;
    public boolean initialized = false;

    /**
     * Returns the tracked context, may be null.
     */
    public final Context getContext() {
        synchronized (lock) {
            return tracker != null ? tracker.context : null;
        }
    }

    /**
     * Returns the current activity, may be null.
     */
    public final Activity getActivity() {
        synchronized (lock) {
            return tracker != null ? tracker.activity : null;
        }
    }

    /**
     * Initialize the lifecycle tracker.
     *
     * @param context an android context, ideally an application.
     */
    public final void init(Context context) {
        synchronized (lock) {
            // Prevent users from calling this method twice.
            if (initialized) return;

            Context c = context.getApplicationContext();
            if (c == null) c = context;
            Application app = c instanceof Application ? (Application) c : null;
            // Returning before initialized is set leaves init open, so a later call with a context
            // that yields an Application can still register.
            if (app == null) return; // not initialized

            if (tracker == null) tracker = new LifecycleTracker();
            // The tracker may already exist from addListener before init; this check keeps the
            // callbacks from being registered twice.
            if (!tracker.registered) {
                app.registerActivityLifecycleCallbacks(tracker);
                if (context instanceof Activity) {
                    tracker.setActivity((Activity) context);
                }
                // The Application, not the passed Activity, is kept as the context.
                tracker.context = app;
                ConfigFlag<Long> timeoutFlag = ConfigFlags.LIFECYCLE_TIMEOUT_MILLIS;
                // The timeout is read once here, so later flag changes are not seen.
                tracker.timeoutMillis = ServiceRegistry.instance.flagValues.get(timeoutFlag).longValue();
                tracker.registered = true;
            }
            initialized = true;
        }
    }

    /**
     * Add a {@link TrackerListener}, registers an observer for lifecycle events.
     */
    public final void addListener(TrackerListener listener) {
        synchronized (lock) {
            // Listeners added before init are kept and receive events once init registers the
            // tracker.
            if (tracker == null) tracker = new LifecycleTracker();
            tracker.addListener(listener);
        }
    }

    /**
     * Remove a {@link TrackerListener}, unregisters an observer for lifecycle events.
     */
    public final void removeListener(TrackerListener listener) {
        synchronized (lock) {
            if (tracker == null) return;
            tracker.removeListener(listener);
        }
    }
}
