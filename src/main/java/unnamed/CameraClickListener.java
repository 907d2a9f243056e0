/*
 * Closes the activity's actionMenu, passing true, and then calls its dispatchCaptureIntent, so the
 * menu is shut before the camera takes over.
 */
package unnamed;

import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.ShowFolderImageActivity;

/**
 * Camera button of the folder screen: takes a photo that is then hidden in the open folder.
 */
public class CameraClickListener implements View.OnClickListener {
    public final ShowFolderImageActivity activity;

    public CameraClickListener(ShowFolderImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.actionMenu.close(true);
        activity.dispatchCaptureIntent();
    }
}
