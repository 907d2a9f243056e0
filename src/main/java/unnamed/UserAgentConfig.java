package unnamed;

/**
 * The user agent settings ServiceFactory hands to each ScribeItem.
 */
public interface UserAgentConfig {
}
