/*
 * Reads each subdirectory of VideoHide into AppState.folderList on the UI thread and shows them in
 * a two-column grid through a FolderAdapter kept in the static FolderAdapter.folderListAdapter.
 * The static deleteRecursively removes a whole tree depth first.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.android.apps.calc.thevault.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.FolderAdapter;
import unnamed.FolderInfo;
import unnamed.PathBuilder;

/**
 * The hidden folders under VideoHide with the number of items in each; a tap opens the folder.
 */
public class ImageVideoPriviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_video_priview);
        // A new list on each creation, so folders removed since the last visit do not linger.
        AppState.folderList = new ArrayList<>();
        File[] folders = new File(PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/VideoHide/")).listFiles();
        // listFiles returns null when VideoHide does not exist yet; the grid then stays empty.
        if (folders != null) {
            for (File folder : folders) {
                FolderInfo folderInfo = new FolderInfo();
                File[] files = folder.listFiles();
                // Counts direct children only; a plain file lying in VideoHide gets count 0
                // because its listFiles is null.
                folderInfo.count = files != null ? files.length : 0;
                folderInfo.name = folder.getName();
                folderInfo.path = folder.getAbsolutePath();
                AppState.folderList.add(folderInfo);
            }
        }
        FolderAdapter.folderListAdapter = new FolderAdapter(this, AppState.folderList);
        RecyclerView recyclerView = findViewById(R.id.recycler_folders);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(FolderAdapter.folderListAdapter);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteRecursively(File file) {
        // Children go first because File.delete fails on a non-empty directory; for a plain file
        // children is null and only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
