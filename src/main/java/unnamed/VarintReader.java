package unnamed;

import java.io.EOFException;

public final class VarintReader {
    /**
     * Index i holds the mask for a varint of i + 1 bytes, so the highest set bit of the first byte
     * decides the length.
     */
    public static final long[] lengthMasks = {128, 64, 32, 16, 8, 4, 2, 1};

    public final byte[] buffer = new byte[8];
    /**
     * When 0, the next call starts with a fresh first byte; when 1, the first byte is in buffer
     * and length is already known.
     */
    public int stage;
    public int length;

    /**
     * Reads a varint of up to eight bytes from the input.
     * <p/>
     * <p>Takes a {@code maxAllowedLength}: if the length mask of the first byte signals a longer
     * varint, the read stops early and {@code -2} is returned.
     *
     * @param input            The {@link ExtractorInput} to read from.
     * @param allowEndOfInput  True if reaching the end of the input before any data is read is allowed,
     *                         and should result in {@code -1} being returned.
     * @param removeLengthMask True if the length mask used to determine the length of the varint data
     *                         should be removed from the return value.
     * @param maxAllowedLength The maximum allowed length of the varint.
     * @return The varint value, {@code -1} if the end of the input was reached, or {@code -2} if the
     *         varint is longer than {@code maxAllowedLength}.
     * @throws IllegalStateException If the first byte holds no valid length mask.
     */
    public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask,
                           int maxAllowedLength)
            throws EOFException, InterruptedException, DataReader.ReadException, DataStream.StreamException,
            DataConnection.ConnectionException, InputSource.SourceException, InputLoader.LoadException {
        if (stage == 0) {
            if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
                return -1;
            }

            int firstByte = buffer[0] & 0xFF;
            length = lengthFromMask(firstByte);
            if (length == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            stage = 1;
        }

        // The first byte has already been consumed, so resetting stage drops this varint rather
        // than retrying it.
        if (length > maxAllowedLength) {
            stage = 0;
            return -2;
        }

        // If this read throws, stage stays 1 and the next call resumes after the first byte.
        if (length != 1) {
            input.readFully(buffer, 1, length - 1, false);
        }
        stage = 0;
        return decodeVarint(buffer, length, removeLengthMask);
    }

    /**
     * Returns 1 to 8 from the highest set bit, e.g. 0x1F gives 4, and -1 for a zero byte.
     */
    public static int lengthFromMask(int firstByte) {
        for (int i = 0; i < lengthMasks.length; i++) {
            if ((lengthMasks[i] & firstByte) != 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Big-endian: the bytes 0x40 0x05 with length 2 and the mask removed give 5.
     */
    public static long decodeVarint(byte[] varintBytes, int length, boolean removeLengthMask) {
        long varint = varintBytes[0] & 0xFF;
        if (removeLengthMask) {
            varint &= ~lengthMasks[length - 1];
        }
        for (int i = 1; i < length; i++) {
            varint = (varint << 8) | (varintBytes[i] & 0xFF);
        }
        return varint;
    }
}
