/*
 * Non-instantiable helper that returns a wrapper's base context one level down; a wrapper around
 * another wrapper gives back the inner one.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public final class ContextProvider {
    private ContextProvider() {
    }

    /**
     * Returns the context the wrapper wraps.
     */
    public static Context unwrap(ContextWrapper wrapper) {
        return wrapper.getBaseContext();
    }
}
