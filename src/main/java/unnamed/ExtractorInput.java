package unnamed;

import java.io.EOFException;

/**
 * The input VarintReader reads from.
 */
public interface ExtractorInput {
    /**
     * Reads length bytes into target from offset. Returns false when allowEndOfInput is true and
     * the input ended before any byte was read; throws EOFException when it ends otherwise.
     */
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput)
            throws EOFException, InterruptedException, DataReader.ReadException, DataStream.StreamException,
            DataConnection.ConnectionException, InputSource.SourceException, InputLoader.LoadException;
}
