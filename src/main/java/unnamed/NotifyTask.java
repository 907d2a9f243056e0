/*
 * Sets the owner's readySignal flag to true when called, and returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class NotifyTask implements Callable {
    public final EventHub owner;

    @Override
    public final Object call() {
        this.owner.readySignal.set(true);
        return null;
    }

    public NotifyTask(EventHub owner) {
        this.owner = owner;
    }
}
