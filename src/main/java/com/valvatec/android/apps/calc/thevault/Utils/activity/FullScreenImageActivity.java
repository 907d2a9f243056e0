/*
 * Shows the hidden vault items in AppState.viewerItems as full-screen pages and offers four
 * actions on the current page: unhide, move to another VideoHide folder, move to the Recyclerbin,
 * or delete. Other screens are reached through shared static state: AppState holds their item
 * lists, AppState.sourceActivity names the screen that opened the viewer, and their adapters are
 * static fields. Unhide decrypts through CipherUtils inside an AsyncTask, while the move, recycle
 * and delete paths copy or delete on the UI thread. A successful action trims the caller's list,
 * usually rebuilds the folder list with loadFolders, and finishes the activity.
 * AppState.needsRefresh tells onResume to drop back out when the viewer list has become empty.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvatec.android.apps.calc.thevault.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppState;
import unnamed.CipherUtils;
import unnamed.FolderAdapter;
import unnamed.FolderInfo;
import unnamed.FolderPickerAdapter;
import unnamed.FullScreenPagerAdapter;
import unnamed.HiddenItemTracker;
import unnamed.ImagePagerListener;
import unnamed.MediaItem;
import unnamed.PathBuilder;

/**
 * Views are looked up in onCreate and the pager is filled in onResume, so the button handlers
 * expect both to have run before they read viewPager or AppState.viewerItems.
 */
public class FullScreenImageActivity extends Activity {
    /**
     * Static, and set in onCreate; the dialogs and the folder picker read getCurrentItem from it
     * to find the item an action applies to.
     */
    public static ViewPager viewPager;
    /**
     * Output file of the item UnhideTask is writing at the moment; it is overwritten for every
     * selected path and read by scanMedia and by the failure cleanup.
     */
    private File pendingFile;
    public LinearLayout recycleBinButton, moveButton, unhideButton, deleteButton;
    public RelativeLayout folderOpenLayout;
    public RecyclerView folderRecycler;
    /**
     * Children of the VideoHide folder as found by the latest loadFolders call.
     */
    public File[] folderFiles;
    /**
     * Rebuilt on each onResume over AppState.viewerItems; UnhideTask calls notifyDataSetChanged on
     * it after removing entries from that list.
     */
    public static FullScreenPagerAdapter pagerAdapter;
    /**
     * Created with this activity in onResume and handed to the pager adapter.
     */
    public static FullScreenPagerAdapter.ItemListener pagerListener;
    /**
     * Hidden-file paths that UnhideTask decrypts. The unhide button replaces it with a list
     * holding just the current item, and onPostExecute reads only its first entry.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * This decrypts the selected hidden files back into the public Pictures or Video folders. It
     * removes each one written back from the viewer list and its encrypted copy from disk. It
     * registers the output with the media store and then refreshes the screen that opened the
     * viewer. doInBackground runs off the UI thread; the pre- and post-steps and the list change
     * run on it.
     */
    public class UnhideTask extends AsyncTask<Void, Void, Void> {
        /**
         * Reset in onPreExecute, so a task holds only the picture outputs of its own run.
         */
        public ArrayList<String> copiedPaths = new ArrayList<>();
        public File picturesDir;
        public File videoDir;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            copiedPaths = new ArrayList<>();

            // Both target folders are built from PathBuilder with the same base and are created
            // before the background step, so that the name loop below checks for files in a folder
            // that exists.
            picturesDir = new File(PathBuilder.build(new StringBuilder(), "/Pictures"));
            videoDir = new File(PathBuilder.build(new StringBuilder(), "/Video"));
            if (!picturesDir.exists()) {
                picturesDir.mkdirs();
            }
            if (!videoDir.exists()) {
                videoDir.mkdirs();
            }
        }
        @Override
        public Void doInBackground(Void... voids) {
            // With a null or empty list the background step writes and deletes nothing.
            if (selectedPaths != null && selectedPaths.size() > 0) {
                for (String path : selectedPaths) {
                    // A path containing ".swf" marks a hidden video: it is written as an .mp4 into
                    // the Video folder. Every other path is treated as a picture and written as a
                    // .png into the Pictures folder.
                    if (!path.contains(".swf")) {
                        // The number is drawn fresh for each file and ranges over 0..9999, again
                        // while a picture of that name exists. For example, 4821 gives "/IMG_4821"
                        // and the output path ".../Pictures/IMG_4821.png". Only this path is kept
                        // in copiedPaths and pendingFile.
                        String imageUrl;
                        do {
                            int number = new Random().nextInt(10000);
                            String name = PathBuilder.concat("/IMG_", number);
                            imageUrl = picturesDir + name + ".png";
                        } while (new File(imageUrl).exists());
                        // Set before the decrypt so the catch block below can remove a partly
                        // written output.
                        pendingFile = new File(imageUrl);
                        copiedPaths.add(imageUrl);
                        try {
                            // Streams are opened inline on the hidden file and the new output. Any
                            // exception from opening or decrypting drops to the catch, so this
                            // path is skipped and its hidden copy and viewer entry stay.
                            CipherUtils.decrypt(
                                    "YOUR_SECRET_KEY_1",
                                    "YOUR_SECRET_KEY_2",
                                    new FileInputStream(path),
                                    new FileOutputStream(imageUrl)
                            );
                        } catch (Exception e) {
                            // Not written back: the partial output goes, the hidden file stays.
                            pendingFile.delete();
                            continue;
                        }

                        // The pager shows this list: it is changed on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removes the viewer entry whose path is the one just decrypted,
                                // and deletes the file behind the removed entry as well. The loop
                                // variable path is captured, so each posted runnable matches its
                                // own file.
                                for (int k = 0; k < AppState.viewerItems.size(); k++) {

                                    if (AppState.viewerItems.get(k).path.equals(path)) {
                                        File removedFile = new File(AppState.viewerItems.remove(k).path);
                                        ImageVideoPriviewActivity.deleteRecursively(removedFile);
                                    }
                                }
                                pagerAdapter.notifyDataSetChanged();
                            }
                        });
                        // Runs on the background thread right after posting the runnable, so the
                        // hidden file may already be gone when the UI update runs.
                        File folder = new File(path);
                        ImageVideoPriviewActivity.deleteRecursively(folder);
                        // Registers the new picture so gallery apps can see it; scanMedia chooses
                        // the image branch because the name has no ".mp4".
                        scanMedia(pendingFile);
                    } else {
                        // Same steps as the picture branch, but the output goes into the Video
                        // folder with an .mp4 ending. Its path is not added to copiedPaths, and
                        // the UI runnable only removes the viewer entry without deleting a file.
                        String videoUrl;
                        do {
                            int number = new Random().nextInt(10000);
                            String name = PathBuilder.concat("/IMG_", number);
                            videoUrl = videoDir + name + ".mp4";
                        } while (new File(videoUrl).exists());
                        pendingFile = new File(videoUrl);
                        // The hidden file is opened as a File here, where the picture branch
                        // passes the path string directly.
                        File copyfile = new File(path);
                        try {
                            CipherUtils.decrypt(
                                    "YOUR_SECRET_KEY_1",
                                    "YOUR_SECRET_KEY_2",
                                    new FileInputStream(copyfile),
                                    new FileOutputStream(pendingFile)
                            );
                        } catch (Exception e) {
                            pendingFile.delete();
                            continue;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (int k = 0; k < AppState.viewerItems.size(); k++) {

                                    // The entry is dropped from the list only; the hidden file
                                    // itself is removed by the deleteRecursively call below.
                                    if (AppState.viewerItems.get(k).path.equals(path)) {
                                        AppState.viewerItems.remove(k);
                                    }
                                }
                                pagerAdapter.notifyDataSetChanged();
                            }
                        });
                        File folder = new File(path);
                        ImageVideoPriviewActivity.deleteRecursively(folder);

                        // The ".mp4" ending sends this file down scanMedia's video branch.
                        scanMedia(pendingFile);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Nothing was written back: say so, and leave the lists and the viewer as they are.
            if (new File(selectedPaths.get(0)).exists()) {
                Toast.makeText(FullScreenImageActivity.this, "Could not unhide this file", Toast.LENGTH_SHORT).show();
                return;
            }
            // The caller's name picks which shared list loses the unhidden entry and which static
            // adapter is refreshed. An unknown name goes straight to the final refresh at the
            // bottom of this method.
            if (AppState.sourceActivity.equals("AllVideoAndImageActivity") || AppState.sourceActivity.equals("ShowFolderImageActivity")) {
                // Entries are matched on the hidden-file path taken from selectedPaths.get(0).
                for (int k = 0; k < AppState.allMediaItems.size(); k++) {
                    if (AppState.allMediaItems.get(k).path.equals(selectedPaths.get(0).toString())) {
                        AppState.allMediaItems.remove(k);
                    }
                }
                // The adapter is static and may be unset; any exception from it is ignored so the
                // folder-list update below still runs.
                try {
                    HiddenItemTracker.itemAdapter.setItems(AppState.allMediaItems);
                } catch (Exception e) {
                }
                try {
                    // If the folder list has entries, the unhidden one is dropped and the folder
                    // screen is refreshed. If it is empty and the caller was the folder screen,
                    // that screen's adapter gets the empty list. Otherwise the viewer refreshes
                    // the folders and closes here.
                    if (AppState.folderItems.size() > 0) {
                        for (int k = 0; k < AppState.folderItems.size(); k++) {
                            if (AppState.folderItems.get(k).path.equals(selectedPaths.get(0).toString())) {
                                AppState.folderItems.remove(k);
                            }
                        }
                        ShowFolderImageActivity.mediaAdapter.setItems(AppState.folderItems);
                        ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();

                    } else if (AppState.sourceActivity.equals("ShowFolderImageActivity")) {
                        ShowFolderImageActivity.mediaAdapter.setItems(AppState.folderItems);
                        ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                    } else {
                        // Makes the next onResume check the viewer list, clear the flag and close
                        // when nothing is left.
                        AppState.needsRefresh = true;
                        loadFolders();
                        finish();
                        return;
                    }
                } catch (Exception e) {
                }
            } else if (AppState.sourceActivity.equals("AllVideoshowActivity")) {
                // The same pattern for the video list; when that list is empty, the video adapter
                // is given AppState.folderItems.
                try {
                    if (AppState.videoItems.size() > 0) {
                        for (int k = 0; k < AppState.videoItems.size(); k++) {

                            if (AppState.videoItems.get(k).path.equals(selectedPaths.get(0).toString())) {
                                AppState.videoItems.remove(k);
                            }
                        }
                        AllVideoShowActivity.videoAdapter.setItems(AppState.videoItems);
                        AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                    } else if (AppState.sourceActivity.equals("AllVideoshowActivity")) {
                        AllVideoShowActivity.videoAdapter.setItems(AppState.folderItems);
                        AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                    } else {
                        AppState.needsRefresh = true;
                        loadFolders();
                        finish();
                        return;
                    }
                } catch (Exception e) {
                }
                loadFolders();
            } else if (AppState.sourceActivity.equals("AllTempVideoshowActivity")) {
                // The same pattern for the Recyclerbin video list and its gallery adapter.
                try {
                    if (AppState.tempVideoItems.size() > 0) {
                        for (int k = 0; k < AppState.tempVideoItems.size(); k++) {

                            if (AppState.tempVideoItems.get(k).path.equals(selectedPaths.get(0).toString())) {
                                AppState.tempVideoItems.remove(k);
                            }
                        }
                        AllTempVideoShowActivity.galleryAdapter.setItems(AppState.tempVideoItems);
                        AllTempVideoShowActivity.galleryAdapter.notifyDataSetChanged();
                    } else if (AppState.sourceActivity.equals("AllTempVideoshowActivity")) {
                        AllTempVideoShowActivity.galleryAdapter.setItems(AppState.tempVideoItems);
                        AllTempVideoShowActivity.galleryAdapter.notifyDataSetChanged();

                    } else {
                        AppState.needsRefresh = true;
                        loadFolders();
                        finish();
                        return;
                    }
                } catch (Exception e) {
                }
                loadFolders();
            } else {
                // A caller not named above gets no list update, only the refresh and close.
                AppState.needsRefresh = true;
                loadFolders();
                finish();
                return;
            }

            // Reached after a recognised caller's list was updated: the folder counts are rebuilt
            // once more and the viewer closes.
            AppState.needsRefresh = true;
            loadFolders();
            finish();
        }

    }



    /**
     * This rebuilds AppState.folderList from the direct children of VideoHide, one entry per
     * child holding its name and its number of entries. It then pushes the list to the folder
     * adapter when one is set.
     */
    private void loadFolders() {
        // A new list object replaces the old one, so a screen still holding the previous list
        // keeps the stale entries until it reads AppState.folderList again.
        AppState.folderList = new ArrayList<>();
        // Root of the app's hidden storage; VideoHide holds the user folders and Recyclerbin holds
        // recycled items.
        String rootPath = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
        File privateFolder = new File(PathBuilder.concat(rootPath, "/VideoHide/"));
        // Makes sure the app's internal files folder exists; this method reads nothing from it.
        File appPrivate = new File(getFilesDir().toString());
        if (!appPrivate.exists()) {
            appPrivate.mkdirs();
        }
        // Children come in listFiles order, which File does not define, so the folder order can
        // vary between calls.
        folderFiles = new File(privateFolder.getAbsolutePath()).listFiles();
        for (int i = 0; i < folderFiles.length; i++) {
            FolderInfo folderInfo = new FolderInfo();
            // The count is the number of direct entries: a folder holding three files gives count
            // 3. A child that is a plain file lists as null and so gets count 0.
            File[] subFiles = new File(folderFiles[i].getAbsolutePath()).listFiles();
            if (subFiles != null) {
                folderInfo.count = subFiles.length;
            } else {
                folderInfo.count = 0;
            }
            folderInfo.path = folderFiles[i].getAbsolutePath();
            folderInfo.name = folderFiles[i].getName();
            AppState.folderList.add(folderInfo);
        }
        // The folder-list adapter is static and may not exist yet; any exception from it is
        // ignored.
        try {
            FolderAdapter.folderListAdapter.setFolders(AppState.folderList);
            FolderAdapter.folderListAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

    /**
     * Adapter of the move panel; showFolderPicker creates a new one each time the panel opens, and
     * the create-folder dialog notifies it after adding a name.
     */
    public FolderPickerAdapter folderAdapter1;

    /**
     * Fills the move panel. Position 0 is a "Create Folder" entry and the other positions hold
     * absolute paths of the VideoHide children. Tapping position 0 asks for a new folder name;
     * tapping any other position moves the current item into that folder.
     */
    public final void showFolderPicker() {

        String rootPath = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
        // Copy of the root that the listener and dialog code below capture.
        String finalRootPath = rootPath;
        File privateFolder = new File(PathBuilder.concat(rootPath, "/VideoHide/"));
        ArrayList<String> folderNames = new ArrayList<>();
        FolderPickerAdapter.OnItemClickListener listener = new FolderPickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> list, View v, int pos) {
                // The panel is hidden on any tap, before either branch runs.
                folderOpenLayout.setVisibility(View.GONE);
                // Position 0 matches the "Create Folder" entry, which is added before the folder
                // paths at the end of this method.
                if (pos == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FullScreenImageActivity.this);
                    builder.setCancelable(true);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialogLayout = inflater.inflate(R.layout.dialog_create_folder, null);
                    builder.setView(dialogLayout);
                    TextView ok = dialogLayout.findViewById(R.id.txt_ok);
                    TextView cancel = dialogLayout.findViewById(R.id.txt_cancel);
                    TextView editText = dialogLayout.findViewById(R.id.edit_text);
                    final AlertDialog dialog = builder.create();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                    dialog.show();
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty name is rejected with a toast. Any other text is used
                            // unchanged as a path segment under VideoHide.
                            if (!editText.getText().toString().equals("")) {
                                AppState.currentFolderName = editText.getText().toString();

                                // For example, a name "Trips" gives root + "/VideoHide/Trips/".
                                File file = new File(PathBuilder.appendAll(
                                        new StringBuilder().append(finalRootPath).append("/VideoHide/"),
                                        AppState.currentFolderName, "/"));
                                // A new folder is created and its bare name is added to the
                                // picker, unlike the absolute paths the other entries hold. The
                                // folder counts are rebuilt and the dialog closes. An existing
                                // name only shows a toast and leaves the dialog open.
                                if (!file.exists()) {
                                    file.mkdirs();
                                    folderNames.add(editText.getText().toString());
                                    folderAdapter1.notifyDataSetChanged();
                                    loadFolders();
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(FullScreenImageActivity.this, "Already Folder Selected", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(FullScreenImageActivity.this, "Please Enter Folder Name", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // getName turns the stored path back into a folder name. For a bare name added
                    // by the create dialog, getName returns that same name.
                    AppState.currentFolderName = (new File(folderNames.get(pos))).getName();
                    File file = new File(PathBuilder.appendAll(
                            new StringBuilder().append(finalRootPath).append("/VideoHide/"),
                            AppState.currentFolderName, "/"));
                    if (file.exists()) {
                        // The trailing slash lets moveFile join the folder path and file name with
                        // a plain concat.
                        String newPath = file.getAbsolutePath() + "/";
                        // Starts out as the folder path and is replaced by the current item's
                        // path. If looking up the current item fails, it keeps the folder path.
                        String imgId = file.getAbsolutePath() + "/";
                        try {
                            imgId = AppState.viewerItems.get(viewPager.getCurrentItem()).path;
                        } catch (Exception ignored) {
                        }
                        // Non-".swf" items are stored under their MediaItem name, and any
                        // exception from that call is ignored. For ".swf" items the name is taken
                        // from the last segment of the path.
                        if (!imgId.contains(".swf")) {

                            try {
                                moveFile(imgId, AppState.viewerItems.get(viewPager.getCurrentItem()).name, newPath);
                            } catch (Exception e) {
                            }
                        } else {
                            File yourFile = new File(imgId);
                            String name = yourFile.getName();
                            moveFile(imgId, name, newPath);
                        }
                    }
                }
            }
        };
        // The order here fixes the positions the listener relies on: the create entry first, then
        // one entry per VideoHide child.
        folderNames.add("Create Folder");
        File[] files = new File(privateFolder.getAbsolutePath()).listFiles();
        for (int i = 0; i < files.length; i++) {
            folderNames.add(files[i].getAbsolutePath());
        }
        folderAdapter1 = new FolderPickerAdapter(this, folderNames, listener);
        // A vertical list; the adapter replaces any adapter set by an earlier opening of the
        // panel.
        folderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        folderRecycler.setAdapter(folderAdapter1);
    }

    /**
     * This copies srcPath to destPath + fileName in 1 KB chunks, then trims the list of the
     * calling screen. Only after that does it delete the source and close the viewer. A move into
     * the folder the item is in does nothing. Any exception during the copy or list update returns
     * before the delete, so the source file stays where it was.
     */
    public final void moveFile(String srcPath, String fileName, String destPath) {
        // File (or directory) to be moved to copy
        File file = new File(srcPath);
        // Destination file
        File destFile = new File(PathBuilder.concat(destPath, fileName));


        try {
            if (!file.exists()) {
                return;
            }
            // Into the folder it already sits in: opening the output would empty the file.
            if (destFile.getAbsoluteFile().equals(file.getAbsoluteFile())) {
                Toast.makeText(FullScreenImageActivity.this, "Already in this folder", Toast.LENGTH_SHORT).show();
                return;
            }

            // The target is opened only after the two checks above, because opening it empties any
            // file already at that path.
            InputStream in = new FileInputStream(file);

            OutputStream out = new FileOutputStream(destFile);

            byte[] buffer = new byte[1024];
            int read;
            // read returns -1 at the end of the stream, which ends the loop. For example, a
            // 2500-byte file is copied as 1024, 1024 and 452 bytes.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();


            // The caller's name decides which shared list loses the moved entry. A caller not
            // named here gets no list update, but the source is still deleted below.
            if (AppState.sourceActivity.equals("AllVideoAndImageActivity")) {
                for (int m = 0; m < AppState.allMediaItems.size(); m++) {

                    // loadFolders and setItems run inside the loop, once for every entry checked,
                    // not once after it.
                    if (AppState.allMediaItems.get(m).path.equals(file.getAbsolutePath())) {
                        AppState.allMediaItems.remove(m);
                    }
                    loadFolders();
                    HiddenItemTracker.itemAdapter.setItems(AppState.allMediaItems);
                }

            } else if (AppState.sourceActivity.equals("ShowFolderImageActivity")) {
                // The folder screen gets a new list without the moved path, which replaces
                // AppState.folderItems. After that the adapter is refreshed, the folder counts are
                // rebuilt and the viewer closes.
                ArrayList<MediaItem> listVault = new ArrayList<>();

                if (AppState.folderItems.size() > 0) {
                    for (int m = 0; m < AppState.folderItems.size(); m++) {

                        if (!AppState.folderItems.get(m).path.equals(file.getAbsolutePath())) {
                            listVault.add(AppState.folderItems.get(m));
                        }
                    }
                    AppState.folderItems = new ArrayList<>();
                    AppState.folderItems.addAll(listVault);
                    try {
                        ShowFolderImageActivity.mediaAdapter.setItems(AppState.folderItems);
                        ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    loadFolders();
                    finish();
                } else {
                    try {
                        ShowFolderImageActivity.mediaAdapter.setItems(AppState.folderItems);
                        ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                    loadFolders();
                }

            } else if (AppState.sourceActivity.equals("AllVideoshowActivity")) {
                // The moved entry is removed from the video list when that list has entries. When
                // it is empty, the video adapter is given AppState.folderItems instead.
                if (AppState.videoItems.size() > 0) {
                    for (int m = 0; m < AppState.videoItems.size(); m++) {
                        if (AppState.videoItems.get(m).path.equals(file.getAbsolutePath())) {
                            AppState.videoItems.remove(m);
                        }
                    }
                    try {
                        AllVideoShowActivity.videoAdapter.setItems(AppState.videoItems);
                        AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        AllVideoShowActivity.videoAdapter.setItems(AppState.folderItems);
                        AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
                loadFolders();

            } else if (AppState.sourceActivity.equals("AllTempVideoshowActivity")) {
                // The Recyclerbin video list is rebuilt without the moved path, and the gallery
                // adapter is refreshed even when that list was empty.
                ArrayList<MediaItem> tempList = new ArrayList<>();
                if (AppState.tempVideoItems.size() > 0) {
                    for (int m = 0; m < AppState.tempVideoItems.size(); m++) {
                        if (!AppState.tempVideoItems.get(m).path.equals(file.getAbsolutePath())) {
                            tempList.add(AppState.tempVideoItems.get(m));
                        }
                    }
                    AppState.tempVideoItems = new ArrayList<>();
                    AppState.tempVideoItems.addAll(tempList);
                }
                try {
                    AllTempVideoShowActivity.galleryAdapter.setItems(AppState.tempVideoItems);
                    AllTempVideoShowActivity.galleryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                loadFolders();
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {

            e.printStackTrace();
            return;
        }

        try {
            // The destination path is printed directly before the message text. The result of
            // delete is not checked, so the toast appears even if the source stays.
            Toast.makeText(FullScreenImageActivity.this, destFile + "Move Successfully", Toast.LENGTH_SHORT).show();
            file.delete();
            finish();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Both branches build a new listener and pager adapter over AppState.viewerItems and seek to
     * the "Position" extra. When needsRefresh is set, the flag is cleared first, and a null or
     * empty viewer list closes the activity instead of showing an empty pager.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!AppState.needsRefresh) {
            try {
                pagerListener = new ImagePagerListener(this);
                pagerAdapter = new FullScreenPagerAdapter(this, AppState.viewerItems, pagerListener);
                viewPager.setAdapter(pagerAdapter);
                // getIntent returns the launching intent on every resume, so each resume seeks
                // back to that starting position, not to the page last viewed.
                if (getIntent().hasExtra("Position")) {
                    int position = getIntent().getExtras().getInt("Position");
                    viewPager.setCurrentItem(position);
                }

                // The page listener does nothing on any event.
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int i) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }

                    @Override
                    public void onPageScrolled(int i, float v, int j) {

                    }
                });
                // Keeps one page on each side of the visible one in memory.
                viewPager.setOffscreenPageLimit(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppState.needsRefresh = false;
            // Reached after an action set needsRefresh. Closing here avoids showing an empty pager
            // once the last item has been removed.
            if (AppState.viewerItems == null || AppState.viewerItems.size() <= 0) {
                finish();
            } else {
                try {
                    pagerListener = new ImagePagerListener(this);
                    pagerAdapter = new FullScreenPagerAdapter(this, AppState.viewerItems, pagerListener);
                    viewPager.setAdapter(pagerAdapter);
                    if (getIntent().hasExtra("Position")) {
                        int position = getIntent().getExtras().getInt("Position");
                        viewPager.setCurrentItem(position);
                    }

                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageSelected(int i) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }

                        @Override
                        public void onPageScrolled(int i, float v, int j) {

                        }
                    });
                    viewPager.setOffscreenPageLimit(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A path containing ".mp4" is registered as a video, and any other path as a PNG image. Each
     * branch sends a media-scan broadcast for the file and also inserts a row into the matching
     * MediaStore table. Each of these steps has its own catch, so a failure of one does not stop
     * the other.
     */
    public void scanMedia(File file) {
        if (!file.getAbsolutePath().contains(".mp4")) {
            try {
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                FullScreenImageActivity.this.sendBroadcast(mediaScanIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The initial capacity of three fits the three keys put below; DATA carries the
                // absolute path of the file on disk.
                ContentValues value = new ContentValues(3);
                value.put(MediaStore.Images.Media.TITLE, file.getName());
                value.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                value.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                FullScreenImageActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                FullScreenImageActivity.this.sendBroadcast(mediaScanIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ContentValues value = new ContentValues(3);
                value.put(MediaStore.Video.Media.TITLE, file.getName());
                value.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                value.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
                FullScreenImageActivity.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Confirmation for a permanent delete. On confirm it makes sure the Recyclerbin folder exists,
     * then passes the current item to deleteMediaFile, which removes the file instead of copying
     * it into the Recyclerbin.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_pm_delete, null);
        builder.setView(dialogLayout);
        TextView save = dialogLayout.findViewById(R.id.tv_save);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.show();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String rootPath = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
                File privateTempFolder = new File(PathBuilder.concat(rootPath, "/Recyclerbin/"));
                if (!privateTempFolder.exists()) {
                    privateTempFolder.mkdirs();
                }
                if (privateTempFolder.exists()) {
                    final String newPath = privateTempFolder.getAbsolutePath() + "/";
                    // Read when the button is pressed, so the item is the page shown at that
                    // moment.
                    String imgId = AppState.viewerItems.get(viewPager.getCurrentItem()).path;
                    deleteMediaFile(imgId);
                }

            }
        });
    }

    /**
     * Confirmation for moving the current item into the Recyclerbin. The target name is chosen the
     * same way as in the folder picker: the MediaItem name for most items, and the last path
     * segment for ".swf" items.
     */
    private void showTempDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_tem_delete, null);
        builder.setView(dialogLayout);
        TextView save = dialogLayout.findViewById(R.id.tv_save);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.show();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String rootPath = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
                File privateTempFolder = new File(PathBuilder.concat(rootPath, "/Recyclerbin/"));
                if (!privateTempFolder.exists()) {
                    privateTempFolder.mkdirs();
                }
                if (privateTempFolder.exists()) {
                    final String newPath = privateTempFolder.getAbsolutePath() + "/";
                    String imgId = AppState.viewerItems.get(viewPager.getCurrentItem()).path;
                    boolean Swf = imgId.contains(".swf");
                    if (!Swf) {
                        moveToRecyclerBin(imgId, AppState.viewerItems.get(viewPager.getCurrentItem()).name, newPath);
                    } else {
                        File yourFile = new File(imgId);
                        String name = yourFile.getName();
                        moveToRecyclerBin(imgId, name, newPath);
                    }
                }
            }
        });
    }

    /**
     * Copies the file into destPath under fileName in 1 KB chunks, removes it from the caller's
     * list, then deletes the source and closes the viewer. A missing source, a call from the
     * Recyclerbin screen or any exception returns before the delete, so the source stays.
     */
    public final void moveToRecyclerBin(String srcPath, String fileName, String destPath) {
        // File (or directory) to be moved to copy
        File file = new File(srcPath);
        // Destination file
        File dir = new File(PathBuilder.concat(destPath, fileName));

        // The parameters are replaced by the absolute forms of the source and target paths.
        srcPath = file.getAbsolutePath();
        destPath = dir.getAbsolutePath();

        try {
            if (!file.exists()) {
                return;
            }
            // When the viewer was opened from AllTempVideoshowActivity, the item already sits in
            // the Recyclerbin: nothing is copied, no list is updated, the source is not deleted,
            // and the viewer stays open.
            if (AppState.sourceActivity.equals("AllTempVideoshowActivity")) {
                Toast.makeText(FullScreenImageActivity.this, "Already Store in RecyclerBin", Toast.LENGTH_SHORT).show();
                return;
            }

            InputStream in = new FileInputStream(file);

            // Opening the target empties any Recyclerbin file that already has this name before
            // the copy writes over it.
            OutputStream out = new FileOutputStream(dir);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();


            // The same list updates as in moveFile, except that the folder screen's list is
            // trimmed in place. This method has no Recyclerbin branch, since that caller returns
            // early above.
            if (AppState.sourceActivity.equals("AllVideoAndImageActivity")) {
                for (int m = 0; m < AppState.allMediaItems.size(); m++) {

                    // As in moveFile, loadFolders and setItems run once for every entry checked.
                    if (AppState.allMediaItems.get(m).path.equals(file.getAbsolutePath())) {
                        AppState.allMediaItems.remove(m);
                    }
                    loadFolders();
                    HiddenItemTracker.itemAdapter.setItems(AppState.allMediaItems);
                }

            } else if (AppState.sourceActivity.equals("ShowFolderImageActivity")) {

                if (AppState.folderItems.size() > 0) {
                    for (int m = 0; m < AppState.folderItems.size(); m++) {

                        if (AppState.folderItems.get(m).path.equals(file.getAbsolutePath())) {
                            AppState.folderItems.remove(m);
                        }
                    }
                }
                try {
                    ShowFolderImageActivity.mediaAdapter.setItems(AppState.folderItems);
                    ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                loadFolders();

            } else if (AppState.sourceActivity.equals("AllVideoshowActivity")) {

                if (AppState.videoItems.size() > 0) {
                    for (int m = 0; m < AppState.videoItems.size(); m++) {

                        if (AppState.videoItems.get(m).path.equals(file.getAbsolutePath())) {
                            AppState.videoItems.remove(m);
                        }
                    }
                    try {
                        AllVideoShowActivity.videoAdapter.setItems(AppState.videoItems);
                        AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        AllVideoShowActivity.videoAdapter.setItems(AppState.folderItems);
                        AllVideoShowActivity.videoAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
                loadFolders();

            }

        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {

            e.printStackTrace();
            return;
        }

        try {
            Toast.makeText(FullScreenImageActivity.this, "Move To RecyclerBin Successfully", Toast.LENGTH_SHORT).show();
            file.delete();
            finish();
            return;


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Removes the item from the caller's list first and deletes the file afterwards. A missing
     * file returns with no toast. An exception during the list update returns before the delete,
     * so the file stays.
     */
    public final void deleteMediaFile(String srcPath) {
        // File (or directory) to be deleted
        File file = new File(srcPath);
        try {
            if (!file.exists()) {
                return;
            }

            if (AppState.sourceActivity.equals("AllVideoAndImageActivity")) {
                for (int m = 0; m < AppState.allMediaItems.size(); m++) {

                    if (AppState.allMediaItems.get(m).path.equals(file.getAbsolutePath())) {
                        AppState.allMediaItems.remove(m);
                    }
                    loadFolders();
                    HiddenItemTracker.itemAdapter.setItems(AppState.allMediaItems);
                }
            } else if (AppState.sourceActivity.equals("ShowFolderImageActivity")) {

                if (AppState.folderItems.size() > 0) {
                    for (int m = 0; m < AppState.folderItems.size(); m++) {
                        if (AppState.folderItems.get(m).path.equals(file.getAbsolutePath())) {
                            AppState.folderItems.remove(m);
                        }
                    }
                }
                try {
                    ShowFolderImageActivity.mediaAdapter.setItems(AppState.folderItems);
                    ShowFolderImageActivity.mediaAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                loadFolders();
            } else if (AppState.sourceActivity.equals("AllVideoshowActivity")) {
                // For the video list, the file is deleted, the adapter is updated and finish is
                // called inside the loop, once for every entry checked. The delete below then
                // finds no file, but the toast is still shown.
                for (int m = 0; m < AppState.videoItems.size(); m++) {

                    if (AppState.videoItems.get(m).path.equals(file.getAbsolutePath())) {
                        AppState.videoItems.remove(m);
                    }
                    loadFolders();
                    new File(file.getAbsolutePath()).delete();
                    AllVideoShowActivity.videoAdapter.setItems(AppState.videoItems);
                    finish();
                }
            } else if (AppState.sourceActivity.equals("AllTempVideoshowActivity")) {
                // The Recyclerbin list is trimmed when it has entries, and the gallery adapter is
                // refreshed in either case.
                if (AppState.tempVideoItems.size() > 0) {
                    for (int m = 0; m < AppState.tempVideoItems.size(); m++) {
                        if (AppState.tempVideoItems.get(m).path.equals(file.getAbsolutePath())) {
                            AppState.tempVideoItems.remove(m);
                        }
                    }
                }
                try {
                    AllTempVideoShowActivity.galleryAdapter.setItems(AppState.tempVideoItems);
                    AllTempVideoShowActivity.galleryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                loadFolders();

            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {

            e.printStackTrace();
            return;
        }
        try {
            Toast.makeText(FullScreenImageActivity.this, "Delete File Successfully", Toast.LENGTH_SHORT).show();
            // The result of delete is not checked, so the success toast and the close happen
            // either way.
            file.delete();
            finish();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Back first closes an open move panel, and only a second press leaves the viewer.
     */
    @Override
    public void onBackPressed() {
        if (folderOpenLayout.getVisibility() == View.VISIBLE) {
            folderOpenLayout.setVisibility(View.GONE);

        } else {
            finish();
        }
    }

    /**
     * Binds the layout and the action buttons. The pager itself is filled in onResume, which runs
     * after this, so that a return to the viewer also rebuilds it from AppState.viewerItems.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_fullscreen);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.pager);
        recycleBinButton = (LinearLayout) findViewById(R.id.linear_RecyclerBin);
        moveButton = (LinearLayout) findViewById(R.id.linear_move);
        unhideButton = (LinearLayout) findViewById(R.id.linear_unhide);
        deleteButton = (LinearLayout) findViewById(R.id.linear_delete);
        folderOpenLayout = (RelativeLayout) findViewById(R.id.relative_folder_open);
        folderRecycler = (RecyclerView) findViewById(R.id.recyclerview_main_folder);
        recycleBinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTempDeleteDialog();
            }
        });
        moveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is made visible before showFolderPicker fills its list.
                folderOpenLayout.setVisibility(View.VISIBLE);
                showFolderPicker();
            }
        });
        unhideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list holding only the current item's path, built before the dialog so that
                // the task works on the page shown when the button was tapped.
                selectedPaths = new ArrayList<>();
                selectedPaths.add(AppState.viewerItems.get(viewPager.getCurrentItem()).path);
                AlertDialog.Builder builder = new AlertDialog.Builder(FullScreenImageActivity.this);
                builder.setCancelable(true);
                builder.setMessage("Are you Sure You Want to Unhide Your Images And Videos? ");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A new task for each confirmation, since an AsyncTask object runs at most
                        // once.
                        new FullScreenImageActivity.UnhideTask().execute();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }


}
