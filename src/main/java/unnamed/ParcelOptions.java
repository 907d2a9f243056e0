/*
 * Immutable record of the eight options ParcelCreator reads; the constructor takes them in
 * field-id order, 2 through 9. Both lists are stored as the references passed in, so later changes
 * to those lists show through here.
 */
package unnamed;

import java.util.List;

/**
 * The options ParcelCreator reads; each field is named after the SafeParcel field id it comes from.
 */
public final class ParcelOptions {
    public final String string2;
    public final String string3;
    public final boolean flag4;
    public final boolean flag5;
    public final List<String> list6;
    public final boolean flag7;
    public final boolean flag8;
    public final List<String> list9;

    public ParcelOptions(String string2, String string3, boolean flag4, boolean flag5, List<String> list6,
                         boolean flag7, boolean flag8, List<String> list9) {
        this.string2 = string2;
        this.string3 = string3;
        this.flag4 = flag4;
        this.flag5 = flag5;
        this.list6 = list6;
        this.flag7 = flag7;
        this.flag8 = flag8;
        this.list9 = list9;
    }
}
