/*
 * Adapts FolderSelectCallback to the video picker. The base gets the activity's app name text, and
 * its loadMedia step is forwarded to the activity's own loadMedia.
 */
package unnamed;

import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.VideoGalleryActivity;

/**
 * FolderSelectCallback for the video picker.
 */
public class VideoFolderSelectCallback extends FolderSelectCallback {
    public VideoGalleryActivity videoActivity;

    public VideoFolderSelectCallback(VideoGalleryActivity activity) {
        super(activity.appNameText);
        this.videoActivity = activity;
    }

    @Override
    protected void loadMedia() {
        videoActivity.loadMedia();
    }
}
