/*
 * Checked exception that wraps a cause; its constructor passes on only the message and cause.
 */
package unnamed;

public final class CodedException extends Exception {
    public CodedException(int type, String message, Throwable cause, int code) {
        super(message, cause);
    }

    public static CodedException wrap(Exception e, int code) {
        return new CodedException(1, null, e, code);
    }
}
