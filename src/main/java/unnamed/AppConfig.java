/*
 * A single shared instance holding one FlagValues object, reached as AppConfig.instance.flags.
 */
package unnamed;

public final class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public final FlagValues flags = new FlagValues();
}
