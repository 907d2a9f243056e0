/*
 * Marker interface whose only member is a distinct IOException subtype that callers can catch by
 * type.
 */
package unnamed;

import java.io.IOException;

public interface DataReader {
    /**
     * Thrown by ExtractorInput.readFully when reading fails.
     */
    final class ReadException extends IOException {
    }
}
