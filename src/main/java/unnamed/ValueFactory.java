/*
 * Untyped supplier; callers must cast whatever get returns.
 */
package unnamed;

/**
 * A provider-style factory; each get() builds or fetches its value anew.
 */
public interface ValueFactory {
    Object get();
}
