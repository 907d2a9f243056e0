package unnamed;

/**
 * Sends the requests of an HTTP handler. Only named as a type by HttpErrorHandler.
 */
public interface Scheduler {
}
