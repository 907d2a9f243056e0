/*
 * Reads encoder delay and padding for gapless playback, either from a packed int or from an
 * iTunSMPB hex string in a comment or internal tag. Each successful parse sets both fields
 * together. Both fields start at -1, so hasGaplessValues reports whether any parse has succeeded.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ITunSmpbParser {
    /**
     * Accepts a frame only when frameId, len and firstDigit equal fixed codes, and secondDigit
     * does too unless size is 2.
     */
    public static final TagDecoder.FrameFilter COMM_FILTER = new TagDecoder.FrameFilter() {
        @Override
        public boolean accept(int size, int frameId, int len, int firstDigit, int secondDigit) {
            return frameId == 67 && len == 79 && firstDigit == 77 && (secondDigit == 77 || size == 2);
        }
    };

    /**
     * Skips the first eight-digit hex group and captures the next two, so " 00000000 00000210
     * 000003C0" yields delay 528 and padding 960.
     */
    public static final Pattern GAPLESS_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");

    public int encoderDelay = -1;
    public int encoderPadding = -1;

    public boolean setFromPackedValue(int value) {
        // Example: 2163648 splits into delay 528 and padding 960.
        int encoderDelay = value >> 12; //4096
        int encoderPadding = value & 0xFFF; //4095
        if(encoderDelay <= 0 && encoderPadding <= 0) {
            return false;
        }
        this.encoderDelay = encoderDelay;
        this.encoderPadding = encoderPadding;
        return true;
    }

    public boolean containsGaplessTag(TagMetadata metadata) {
        for(TagMetadata.Entry frame : metadata.entries) {
            if(frame instanceof CommentTag) {
                CommentTag commentFrame = (CommentTag) frame;
                if("iTunSMPB".equals(commentFrame.description) && parseSmpbString(commentFrame.text)) {
                    return true;
                }
            } else if(frame instanceof InternalTag) {
                InternalTag internalFrame = (InternalTag) frame;
                if("com.apple.iTunes".equals(internalFrame.domain) && "iTunSMPB".equals(internalFrame.description) && parseSmpbString(internalFrame.text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasGaplessValues() {
        return encoderDelay != -1 && encoderPadding != -1;
    }

    public final boolean parseSmpbString(String smpbString) {
        Matcher matcher = GAPLESS_PATTERN.matcher(smpbString);
        if(matcher.find()) {
            try {
                int encoderDelay = Integer.parseInt(matcher.group(1), 16);
                int encoderPadding = Integer.parseInt(matcher.group(2), 16);
                // All-zero values count as absent. A group above 7FFFFFFF overflows int and lands
                // in the catch, which also returns false.
                if(encoderDelay > 0 || encoderPadding > 0) {
                    this.encoderDelay = encoderDelay;
                    this.encoderPadding = encoderPadding;
                    return true;
                }
            } catch (NumberFormatException ignored) {}
        }
        return false;
    }
}
