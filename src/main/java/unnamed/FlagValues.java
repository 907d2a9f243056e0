/*
 * Answers every flag lookup with that flag's defaultValue field; nothing is stored here.
 */
package unnamed;

/**
 * The values of the settings; each is the value its flag is defined with.
 */
public final class FlagValues {
    public <T> T get(ConfigFlag<T> flag) {
        return flag.defaultValue;
    }
}
