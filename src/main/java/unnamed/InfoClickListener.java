package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.valvatec.android.apps.calc.thevault.R;

/**
 * Info button of the hidden-media screens: tells how to add and handle hidden items.
 */
public class InfoClickListener implements View.OnClickListener {
    public final Activity activity;

    public InfoClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity).setMessage(R.string.hidden_info).setPositiveButton("Ok", null).show();
    }
}
