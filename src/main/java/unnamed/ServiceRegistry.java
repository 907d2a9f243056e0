/*
 * One eagerly created shared instance that holds a single FlagValues for every caller.
 */
package unnamed;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final FlagValues flagValues = new FlagValues();
}
