/*
 * Plain JUnit tests for two readers. The first is the gapless parser, which takes encoder delay
 * and padding from iTunSMPB tags or from a packed int. The second is the varint reader, fed by
 * input() from a fixed byte array. Reads on one input follow each other, so each starts where the
 * last one stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.EOFException;

import org.junit.Test;

public class MediaParsingTest {
    @Test
    public void gaplessTagIsFoundInTheFirstFrameThatParses() {
        ITunSmpbParser parser = new ITunSmpbParser();
        TagMetadata metadata = new TagMetadata(
                new CommentTag("iTunSMPB", " 00000000 00000000 00000000"),
                new InternalTag("other.domain", "iTunSMPB", " 00000000 00000001 00000001"),
                new CommentTag("comment", " 00000000 00000001 00000001"),
                new InternalTag("com.apple.iTunes", "iTunSMPB", " 00000000 00000210 00000A10 0000000000AB4E30"));
        // Only the fourth tag counts: the zeros fail, and the others have the wrong domain or
        // description; its second and third hex groups give delay 0x210 and padding 0xA10.
        assertTrue(parser.containsGaplessTag(metadata));
        assertEquals(0x210, parser.encoderDelay);
        assertEquals(0xA10, parser.encoderPadding);
        assertTrue(parser.hasGaplessValues());
    }

    @Test
    public void gaplessValuesRejectZeroOverflowAndMissingSpaceAndKeepEarlierOnes() {
        ITunSmpbParser parser = new ITunSmpbParser();
        assertFalse(parser.hasGaplessValues());
        // Delay is the bits above the low 12 and padding the low 12, so 0x1002 gives 1 and 2.
        assertTrue(parser.setFromPackedValue(0x1002));
        assertEquals(1, parser.encoderDelay);
        assertEquals(2, parser.encoderPadding);
        assertFalse(parser.setFromPackedValue(0));
        assertFalse(parser.parseSmpbString(" 00000000 00000000 00000000"));
        // 0x80000000 does not fit a positive int, so this delay is refused.
        assertFalse(parser.parseSmpbString(" 00000000 80000000 00000001"));
        assertFalse(parser.parseSmpbString("00000000 00000001 00000001"));
        // Failed parses leave the earlier values in place.
        assertEquals(1, parser.encoderDelay);
        assertEquals(2, parser.encoderPadding);
    }

    /** An input over the given bytes, as an extractor hands it in. */
    private static ExtractorInput input(int... bytes) {
        int[] position = {0};
        return (target, offset, length, allowEndOfInput) -> {
            if (position[0] == bytes.length && allowEndOfInput) {
                return false;
            }
            // A read that cannot be filled whole throws EOFException instead of giving part of it.
            if (position[0] + length > bytes.length) {
                throw new EOFException();
            }
            for (int i = 0; i < length; i++) {
                target[offset + i] = (byte) bytes[position[0]++];
            }
            return true;
        };
    }

    @Test
    public void varintsAreReadOneAfterAnotherUntilTheEnd() throws Exception {
        VarintReader reader = new VarintReader();
        ExtractorInput in = input(0x40, 0x05, 0x81, 0x1F, 0x00, 0x00, 0x01);
        // 0x40 marks a 2-byte varint, so 0x40 0x05 with the length bit removed is 5; then 0x81 is
        // one byte, giving 1.
        assertEquals(5, reader.readVarint(in, true, true, 8));
        assertEquals(1, reader.readVarint(in, true, true, 8));
        // 0x1F marks 4 bytes; with the length bit kept the value is 0x1F000001.
        assertEquals(0x1F000001L, reader.readVarint(in, true, false, 8));
        assertEquals(-1, reader.readVarint(in, true, true, 8));
    }

    @Test
    public void varintTooLongIsDroppedAndMissingMaskOrEarlyEndFails() throws Exception {
        VarintReader reader = new VarintReader();
        ExtractorInput in = input(0x10, 0x81, 0x00, 0x40);
        // 0x10 marks 4 bytes, over the limit of 2, giving -2; only that byte is taken, so the next
        // read starts at 0x81.
        assertEquals(-2, reader.readVarint(in, true, true, 2));
        assertEquals(1, reader.readVarint(in, true, true, 2));
        try {
            // 0x00 has no length bit set.
            reader.readVarint(in, true, true, 8);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            // End of input is allowed only before the first byte.
            reader.readVarint(in, true, true, 8);
            fail();
        } catch (EOFException expected) {
        }
    }
}
