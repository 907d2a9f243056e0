/*
 * Closes the screen's floating action menu, then starts GalleryActivity for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.ShowFolderImageActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.GalleryActivity;

/**
 * Gallery button of the folder screen: the picker fills AppState.selectedPaths and answers 7899.
 */
public class GalleryClickListener implements View.OnClickListener {
    public final ShowFolderImageActivity activity;

    public GalleryClickListener(ShowFolderImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // close(true) animates the menu shut before the picker opens.
        activity.actionMenu.close(true);
        // The picker's answer arrives in this activity's onActivityResult under this same request
        // code.
        activity.startActivityForResult(new Intent(activity, GalleryActivity.class), 7899);
    }
}
