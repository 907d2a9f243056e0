/*
 * The group helpers run the same call over each drawable of a varargs array and do nothing for a
 * null array. The SafeParcel readers go in order: validateObjectHeader gives the end position,
 * each field header the caller reads is passed to the matching reader or to skipField, and
 * ensureAtEnd checks that the fields used exactly the declared size.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * Static helpers: starting, stopping and polling a group of drawables, the null check of the
 * providers, and the readers of the SafeParcel format. There an object starts with a header for
 * field id 0x4F45 whose size covers all its fields; each field starts with a header int holding the
 * field id in the low 16 bits and the size in the high 16, or 0xFFFF there and the size in the next
 * int.
 */
public final class DrawableGroupUtils {
    private static final int OBJECT_HEADER = 0x4F45;

    private DrawableGroupUtils() {
    }

    public static boolean isRunning(AnimatedDrawable... drawables) {
        if (drawables != null) {
            for (AnimatedDrawable drawable : drawables) {
                // Returns at the first running drawable; a null element throws
                // NullPointerException.
                if (drawable.isRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void start(AnimatedDrawable... drawables) {
        if (drawables != null) {
            for (AnimatedDrawable drawable : drawables) {
                drawable.start();
            }
        }
    }

    public static void stop(AnimatedDrawable... drawables) {
        if (drawables != null) {
            for (AnimatedDrawable drawable : drawables) {
                drawable.stop();
            }
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Reads the object header and returns the position where the object's fields end.
     */
    public static int validateObjectHeader(Parcel parcel) {
        // The header is read before the size, because the size may come from the int that follows
        // it.
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        // start is taken after the size is read, so a long-form size int is not counted in the
        // object.
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches int overflow from a huge size, and end past dataSize catches a size
        // larger than the parcel; start 8, size 40 and dataSize 44 give end 48, which throws.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /**
     * Returns null for a field of size 0.
     */
    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        // Seeking to start + size skips any padding after the string, so the next header is read
        // at the field's declared end.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // A boolean field is stored as a whole int, so its size must be exactly 4 bytes.
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 got " + size + " for field " + (header & 0xFFFF));
        }
        return parcel.readInt() != 0;
    }

    /**
     * Returns null for a field of size 0.
     */
    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Moves past the field without reading it, e.g. a field of size 12 advances the position
        // by 12.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Both an overread and an underread throw, since any position other than end fails.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    private static int readSize(Parcel parcel, int header) {
        // Short form: header 0x00080003 gives size 8 for field 3. Long form: high bits of 0xFFFF
        // mean the size is the next int. The unsigned shift keeps a short-form size, at most
        // 0xFFFE, positive.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }
}
