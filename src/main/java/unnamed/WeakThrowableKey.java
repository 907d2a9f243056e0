/*
 * Weak map key for a throwable, which the reference queue receives once the throwable is
 * collected.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak key equal to another only when both hold the same throwable, and to itself after it is
 * cleared, so that the cleared key can still remove its entry.
 */
public final class WeakThrowableKey extends WeakReference<Throwable> {
    private final int hash;

    public WeakThrowableKey(Throwable throwable, ReferenceQueue<Throwable> queue) {
        super(throwable, queue);
        // The identity hash is taken now, because get() returns null after clearing and the key
        // must keep hashing to the same bucket so its entry can be removed.
        this.hash = System.identityHashCode(throwable);
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof WeakThrowableKey)) {
            return false;
        }
        Throwable throwable = get();
        // Two distinct keys match only while both still hold the same object; once cleared, a key
        // equals only itself.
        return throwable != null && throwable == ((WeakThrowableKey) obj).get();
    }
}
