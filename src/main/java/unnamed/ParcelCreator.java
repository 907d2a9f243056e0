/*
 * Parcelable creator that rebuilds a ParcelOptions from a parcel written as a header followed by
 * tagged fields. Fields are read in whatever order they appear, and ids outside 2 to 9 are
 * skipped. Fields that are absent keep their null or false defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the parcel position where this object's fields stop, and the loop reads until it
        // gets there.
        int end = DrawableGroupUtils.validateObjectHeader(parcel);
        ArrayList<String> list6 = null;
        ArrayList<String> list9 = null;
        boolean flag4 = false;
        boolean flag5 = false;
        boolean flag7 = false;
        boolean flag8 = false;
        String string2 = null;
        String string3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (65535 & header) {
                case 2:
                    string2 = DrawableGroupUtils.readString(parcel, header);
                    break;
                case 3:
                    string3 = DrawableGroupUtils.readString(parcel, header);
                    break;
                case 4:
                    flag4 = DrawableGroupUtils.readBoolean(parcel, header);
                    break;
                case 5:
                    flag5 = DrawableGroupUtils.readBoolean(parcel, header);
                    break;
                case 6:
                    list6 = DrawableGroupUtils.readStringList(parcel, header);
                    break;
                case 7:
                    flag7 = DrawableGroupUtils.readBoolean(parcel, header);
                    break;
                case 8:
                    flag8 = DrawableGroupUtils.readBoolean(parcel, header);
                    break;
                case 9:
                    list9 = DrawableGroupUtils.readStringList(parcel, header);
                    break;
                default:
                    // Unknown ids go to skipField so that reading continues at the next field.
                    DrawableGroupUtils.skipField(parcel, header);
                    break;
            }
        }
        DrawableGroupUtils.ensureAtEnd(parcel, end);
        // Constructor arguments follow field ids 2 through 9 in order, and a field seen twice
        // keeps its last value.
        return new ParcelOptions(string2, string3, flag4, flag5, list6, flag7, flag8, list9);
    }

    @Override
    public final Object[] newArray(int i) {
        // Supplies typed arrays of the requested length.
        return new ParcelOptions[i];
    }
}
