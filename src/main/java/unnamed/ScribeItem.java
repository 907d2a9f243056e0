/*
 * Immutable pair of an executor for UI-thread work and a user agent configuration, both stored as
 * given without null checks.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Pairs the UI-thread executor with the user agent settings.
 */
public final class ScribeItem {
    public final Executor uiThreadExecutor;
    public final UserAgentConfig userAgent;

    public ScribeItem(Executor uiThreadExecutor, UserAgentConfig userAgent) {
        this.uiThreadExecutor = uiThreadExecutor;
        this.userAgent = userAgent;
    }
}
