/*
 * Typed supplier interface; each implementation decides what get returns.
 */
package unnamed;

/**
 * Supplies a value of type T on each get().
 */
public interface ValueProvider<T> {
    T get();
}
