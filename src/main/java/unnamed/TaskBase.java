package unnamed;

/**
 * The task an HTTP handler works for. Only named as a type by HttpErrorHandler.
 */
public interface TaskBase {
}
