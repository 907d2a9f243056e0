/*
 * Declares LoadException, an IOException subtype with no extra fields.
 */
package unnamed;

import java.io.IOException;

public interface InputLoader {
    /**
     * Thrown by ExtractorInput.readFully when reading fails.
     */
    final class LoadException extends IOException {
    }
}
