package unnamed;

import com.valvatec.android.apps.calc.thevault.R;

/** View ids of the internet dialog. */
public class LibIds {
    public static final int img_views = R.id.img_views;
}
