/*
 * Stores the tapped row's folder name in AppState, then starts ShowFolderImageActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valvatec.android.apps.calc.thevault.Utils.activity.ShowFolderImageActivity;

/**
 * A tap on a hidden folder: it becomes the open folder and its contents are shown.
 */
public class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final int position;

    public FolderClickListener(FolderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reads the adapter's current list at tap time, so a list swapped in by setFolders after
        // binding is the one indexed.
        AppState.folderName = adapter.folders.get(position).name;
        adapter.activity.startActivity(new Intent(adapter.activity, ShowFolderImageActivity.class));
    }
}
