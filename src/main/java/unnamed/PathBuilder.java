/*
 * String helpers. builder and concat join any objects by their string form, build prefixes a
 * suffix with the external storage root, and appendAll adds parts to a given builder.
 */
package unnamed;

import android.os.Environment;

/**
 * String and path helpers. The hidden root is external storage + "/Android/data/obb/files/".
 */
public class PathBuilder {

    /** A builder holding the parts one after another. */
    public static StringBuilder builder(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /** The parts joined into one string. */
    public static String concat(Object... parts) {
        return builder(parts).toString();
    }

    /** External storage root followed by the suffix, e.g. "/Pictures". */
    public static String build(StringBuilder sb, String suffix) {
        // Appends to the builder passed in, so any text already in it stays in front; an empty
        // builder, a root "/sdcard" and "/Pictures" give "/sdcard/Pictures".
        return sb.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(suffix).toString();
    }

    /** The builder with the parts appended, as a string. */
    public static String appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
