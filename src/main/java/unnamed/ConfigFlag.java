/*
 * Typed wrapper that only stores the default value given at construction.
 */
package unnamed;

/**
 * A setting and the value it is defined with.
 */
public final class ConfigFlag<T> {
    public final T defaultValue;

    public ConfigFlag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
