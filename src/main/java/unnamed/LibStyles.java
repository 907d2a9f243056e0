package unnamed;

import com.valvatec.android.apps.calc.thevault.R;

/** Style ids of the internet dialog. */
public class LibStyles {
    public static final int UserDialog = R.style.UserDialog;
}
