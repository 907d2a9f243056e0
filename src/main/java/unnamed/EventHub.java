/*
 * Holds one shared atomic flag that other classes read and set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class EventHub {
    /**
     * False until NotifyTask runs.
     */
    public final AtomicBoolean readySignal = new AtomicBoolean();
}
