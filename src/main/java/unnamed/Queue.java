package unnamed;

/**
 * The queue of requests an HTTP handler works through. Only named as a type by HttpErrorHandler.
 */
public interface Queue {
}
