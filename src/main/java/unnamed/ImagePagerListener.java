/*
 * Looks each position up in AppState.viewerItems, so that list must match the pager's items. A tap
 * acts only on video items; a long press makes the item's path the activity's only selection, and
 * the dialog's OK goes to a ConfirmClickListener built with this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.valvatec.android.apps.calc.thevault.Utils.activity.FullScreenImageActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Viewer pages: a tap on a video plays its decrypted mp4 in a video player; a long press asks to
 * unhide the item shown.
 */
public class ImagePagerListener implements FullScreenPagerAdapter.ItemListener {
    public final FullScreenImageActivity activity;

    public ImagePagerListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view) {
        MediaItem item = AppState.viewerItems.get(position);
        if ("video".equals(item.type)) {
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, "com.valvatec.android.apps.calc.thevault.provider", new File(item.videoPath));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "video/mp4");
            // Grants the player read access to the content URI, without which it cannot open the
            // file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position, View view) {
        // A fresh list replaces any earlier selection, so only this one item is unhidden.
        activity.selectedPaths = new ArrayList<>();
        activity.selectedPaths.add(AppState.viewerItems.get(position).path);
        new AlertDialog.Builder(activity)
                .setMessage("Are you Sure You Want to Unhide Your Images And Videos? ")
                .setPositiveButton("Ok", new ConfirmClickListener(this))
                .setNegativeButton("Cancel", null)
                .show();
    }
}
