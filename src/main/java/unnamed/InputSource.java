/*
 * Declares SourceException, an IOException subtype with no extra fields.
 */
package unnamed;

import java.io.IOException;

public interface InputSource {
    /**
     * Thrown by ExtractorInput.readFully when reading fails.
     */
    final class SourceException extends IOException {
    }
}
