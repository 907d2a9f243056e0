/*
 * Shuts the floating menu with animation and starts the video picker for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.AllVideoShowActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.VideoGalleryActivity;

/**
 * Gallery button of the all-videos screen: the video picker fills AppState.selectedPaths and
 * answers 7899.
 */
public class GalleryFabClickListener implements View.OnClickListener {
    public final AllVideoShowActivity activity;

    public GalleryFabClickListener(AllVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.floatingMenu.close(true);
        // Uses the same request code 7899 as the folder screen's gallery button; the answer
        // returns to this activity's onActivityResult.
        activity.startActivityForResult(new Intent(activity, VideoGalleryActivity.class), 7899);
    }
}
