/*
 * Keeps a list of throwables per throwable, keyed weakly so that collected throwables drop out.
 * Each lookup first purges keys reported by the reference queue, then finds the list or, if asked,
 * creates it.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableCache {
    public final ConcurrentHashMap<WeakThrowableKey, List<Throwable>> throwableMap = new ConcurrentHashMap<>(16, 0.75f, 10);
    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

    public final List<Throwable> getSuppressedList(Throwable throwable, boolean create) {
        // drop entries whose throwables have been collected
        while (true) {
            Reference<? extends Throwable> poll = this.referenceQueue.poll();
            if (poll == null) {
                break;
            }
            this.throwableMap.remove(poll);
        }
        // This lookup key is not registered with the queue; only stored keys are.
        List<Throwable> list = this.throwableMap.get(new WeakThrowableKey(throwable, null));
        if (!create) {
            return list;
        }
        if (list != null) {
            return list;
        }
        Vector<Throwable> vector = new Vector<>(2);
        // If another thread stored a list first, that list wins, so every caller shares one list.
        List<Throwable> putIfAbsent = this.throwableMap.putIfAbsent(new WeakThrowableKey(throwable, this.referenceQueue), vector);
        return putIfAbsent != null ? putIfAbsent : vector;
    }

}
