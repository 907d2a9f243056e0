package unnamed;

import com.valvatec.android.apps.calc.thevault.R;

/** Layout ids of the internet dialog. */
public class LibLayouts {
    public static final int dialog_internet = R.layout.dialog_internet;
}
