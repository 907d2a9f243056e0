/*
 * Defines one Integer setting whose default is 10, ten seconds per fetch.
 */
package unnamed;

public final class ConfigKeys {
    /**
     * How long InputStreamFetchTask waits for a fetch; must hold an Integer.
     */
    public static final ConfigFlag<Integer> fetchTimeoutSeconds = new ConfigFlag<>(10);
}
