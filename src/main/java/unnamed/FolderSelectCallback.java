/*
 * Looks the tapped row up in AppState.folders, not in the adapter's own list, so the two must hold
 * the same folders in the same order. The loadMedia hook lets the video screen reload its own
 * grid.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.GalleryActivity;

/**
 * A tap on a device folder in the picker's folder list opens that folder: it becomes
 * AppState.currentFolderPath, the title shows its name and count, the list closes and the grid
 * shows the folder's items.
 */
public class FolderSelectCallback implements FolderListAdapter.FolderItemListener {
    public GalleryActivity activity;
    public TextView titleText;

    public FolderSelectCallback(GalleryActivity activity) {
        // The activity is set after this(), since delegation must come first; the protected
        // constructor leaves it null, so subclasses must override loadMedia.
        this(activity.appNameText);
        this.activity = activity;
    }

    /** For the video twin, which hands in its own screen's title. */
    protected FolderSelectCallback(TextView titleText) {
        this.titleText = titleText;
    }

    @Override
    public void onFolderClick(View view, int position) {
        FolderInfo folder = AppState.folders.get(position);
        AppState.currentFolderPath = folder.path;
        // For a folder "Camera" with 12 items, the title reads "Camera(12)".
        titleText.setText("" + folder.name + "(" + folder.count + ")");
        // The list is open while its rows can be tapped: a tap on the title closes it.
        titleText.performClick();
        loadMedia();
    }

    protected void loadMedia() {
        activity.loadMedia();
    }
}
