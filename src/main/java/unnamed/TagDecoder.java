/*
 * Groups the FrameFilter hook, which decides from each frame header whether decoding proceeds.
 */
package unnamed;

public interface TagDecoder {
    /**
     * Decides from a frame's header bytes whether the frame is decoded.
     */
    interface FrameFilter {
        boolean accept(int size, int frameId, int len, int firstDigit, int secondDigit);
    }
}
