/*
 * Defines one Long setting defaulting to 3000, three seconds when read as milliseconds.
 */
package unnamed;

public final class ConfigFlags {
    /**
     * Read once by TrackerHolder.init into LifecycleTracker.timeoutMillis.
     */
    public static final ConfigFlag<Long> LIFECYCLE_TIMEOUT_MILLIS = new ConfigFlag<>(3000L);
}
