/*
 * Click handler for a confirmation dialog: it closes the dialog, then starts a new UnhideTask on
 * the activity held by its parent ImagePagerListener.
 */
package unnamed;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ImagePagerListener parent;

    public ConfirmClickListener(ImagePagerListener imagePagerListener) {
        this.parent = imagePagerListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.parent.activity.new UnhideTask().execute();
    }
}
