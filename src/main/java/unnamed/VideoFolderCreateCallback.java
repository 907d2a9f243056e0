/*
 * Adapts FolderCreateCallback to the video picker by handing it that activity's folder-open
 * layout, folder recycler and name text view; rootPath and folderPaths pass through unchanged.
 */
package unnamed;

import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.VideoGalleryActivity;

import java.util.ArrayList;

/**
 * FolderCreateCallback for the video picker.
 */
public class VideoFolderCreateCallback extends FolderCreateCallback {

    public VideoFolderCreateCallback(VideoGalleryActivity activity, String rootPath, ArrayList<String> folderPaths) {
        super(activity, rootPath, folderPaths, activity.folderOpenLayout, activity.folderRecycler, activity.nameText);
    }
}
