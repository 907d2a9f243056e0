/*
 * Immutable holder of a single ContextWrapper, set once through the constructor.
 */
package unnamed;

import android.content.ContextWrapper;

public final class ContextHolder {
    public final ContextWrapper contextWrapper;

    public ContextHolder(ContextWrapper contextWrapper) {
        this.contextWrapper = contextWrapper;
    }
}
