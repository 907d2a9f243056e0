/*
 * An Iterator of Byte values that also offers a primitive nextByte.
 */
package unnamed;

import java.util.Iterator;

public interface ByteIterator extends Iterator<Byte> {
    byte nextByte();
}
