package unnamed;

/**
 * The retry policy of an HTTP handler. Only named as a type by HttpErrorHandler.
 */
public interface Backoff {
}
