/*
 * Adapts FolderTitleClickListener to the video picker. The base class receives the activity's
 * category layout and up button. Showing and hiding the folder list are forwarded to the
 * activity's TopDown and TopUp methods.
 */
package unnamed;

import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.VideoGalleryActivity;

/**
 * FolderTitleClickListener for the video picker.
 */
public class VideoFolderTitleClickListener extends FolderTitleClickListener {
    public VideoGalleryActivity videoActivity;

    public VideoFolderTitleClickListener(VideoGalleryActivity activity) {
        super(activity.categoryLayout, activity.upButton);
        this.videoActivity = activity;
    }

    @Override
    protected void showList(View list) {
        videoActivity.TopDown(list);
    }

    @Override
    protected void hideList(View list) {
        videoActivity.TopUp(list);
    }
}
