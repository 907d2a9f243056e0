/*
 * Shows the items of one hidden folder in a three-column grid and adds new items to it from the
 * camera or a gallery pick. onCreate wires the views and starts LoadFolderFilesTask, which resets
 * the shared item lists, lists the folder, turns image files into thumbnails and copies ".swf"
 * files out as ".mp4" files with video thumbnails. A camera or gallery result reaches
 * onActivityResult, which opens a confirm dialog; its save action runs EncryptImagesTask, and that
 * task starts LoadHiddenFilesTask to append only the new files. State is shared through AppState
 * statics and this class's static grid fields, so the tasks must run on the UI thread in that
 * order.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.valvatec.android.apps.calc.thevault.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.BaseActivity;
import unnamed.AdBannerHelper;
import unnamed.AppState;
import unnamed.CameraClickListener;
import unnamed.CipherUtils;
import unnamed.FolderAdapter;
import unnamed.FolderInfo;
import unnamed.GalleryClickListener;
import unnamed.ActionGate;
import unnamed.HiddenItemTracker;
import unnamed.InfoClickListener;
import unnamed.MediaGridAdapter;
import unnamed.MediaItem;
import unnamed.PathBuilder;

public class ShowFolderImageActivity extends BaseActivity {

    /**
     * Static so the nested tasks can update the empty-state view, grid and adapter; each
     * LoadFolderFilesTask replaces the adapter with one built around the fresh item list.
     */
    public static LinearLayout noVideoLayout;
    public static RecyclerView imageRecycler;
    public static MediaGridAdapter mediaAdapter;
    public static MediaGridAdapter.OnItemClickListener itemClickListener;

    public TextView folderNameView;
    public ImageView infoImage;

    /**
     * Snapshot of the folder listing, refilled in each load task's onPreExecute and read in
     * doInBackground; it is null when the folder is missing.
     */
    public File[] folderFiles;
    public ProgressDialog progressDialog;
    /**
     * Filled by EncryptImagesTask.onPreExecute; its doInBackground writes the encrypted files
     * here.
     */
    public String hiddenDirPath;
    public Activity activity;
    /**
     * Both are set while a capture is prepared; lastCapturePath becomes the only selected path
     * when request 8999 returns.
     */
    public Uri outputUri;
    public String lastCapturePath;

    public FloatingActionButton cameraFab, galleryFab;
    public FloatingActionMenu actionMenu;

    /**
     * Absolute paths already turned into grid items. LoadFolderFilesTask resets it, and
     * LoadHiddenFilesTask uses it to skip files it has already seen.
     */
    public ArrayList<String> hiddenPaths;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_folder_image_show);
        activity = this;
        RelativeLayout relBanner = findViewById(R.id.google_banner);
        LinearLayout relBanner1 = findViewById(R.id.fb_banner);
        AdBannerHelper.load(this, relBanner1, relBanner);

        imageRecycler = findViewById(R.id.recycler_views);
        folderNameView = findViewById(R.id.txt_folder_name);
        // AppState.folderName must be set before launch, because the tasks also build the folder
        // path from it.
        folderNameView.setText(AppState.folderName);
        noVideoLayout = findViewById(R.id.noVideo);
        infoImage = findViewById(R.id.img_info);
        galleryFab = findViewById(R.id.fab_gallery);
        cameraFab = findViewById(R.id.fab_camera);
        actionMenu = findViewById(R.id.floatingActionLayout);
        actionMenu.setClosedOnTouchOutside(true);

        cameraFab.setOnClickListener(new CameraClickListener(this));
        galleryFab.setOnClickListener(new GalleryClickListener(this));
        infoImage.setOnClickListener(new InfoClickListener(this));

        // The load runs straight away, so the grid and empty view are set up in that task's
        // onPreExecute rather than here.
        try {
            new LoadFolderFilesTask().execute();
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Builds the dialog without showing it; callers show it. The field is replaced, so an older
     * dialog can no longer be dismissed through it.
     */
    public final void createLoadingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");
        progressDialog.setCancelable(false);
    }


    /**
     * Uses the activity field, so it only works after onCreate has set it. The load tasks later
     * dismiss the dialog through the shared field.
     */
    public final void showPleaseWait() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * The dialog cannot be cancelled. The save view dismisses it and starts encryption only when
     * AppState.selectedPaths is non-null and non-empty.
     */
    public final void showEncryptedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_encypted, null);
        builder.setView(inflate);
        TextView saveView = inflate.findViewById(R.id.tv_save);
        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.show();
        saveView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if (AppState.selectedPaths != null) {
                    int size = AppState.selectedPaths.size();
                    if (size > 0) {
                        new EncryptImagesTask().execute();
                    }
                }
            }
        });
    }

    public final void initItemClickListener() {
        itemClickListener = new MediaGridAdapter.OnItemClickListener() {
            public void onItemClick(int position, View view) {
                // The viewer gets the same list object as the grid, so the position passed below
                // indexes into the grid's own items.
                AppState.viewerItems = AppState.folderItems;
                AppState.sourceActivity = "ShowFolderImageActivity";
                ActionGate.start(ShowFolderImageActivity.this);
                // The Timer runs on its own background thread. It fires at once and then every 3
                // ms until ActionGate reports finished.
                final Timer timer = new Timer();
                // Poll until the loader reports completion, then open the full screen viewer
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (ActionGate.finished) {
                            if (ActionGate.passed) {
                                // Both flags are cleared before the viewer opens, so the next
                                // click starts from a fresh gate.
                                ActionGate.passed = false;
                                ActionGate.finished = false;
                                timer.cancel();
                                Intent intent = new Intent(activity, FullScreenImageActivity.class);
                                intent.putExtra("Position", position);
                                startActivityForResult(intent, 1);
                            } else {
                                // the gate finished without passing: stop polling
                                timer.cancel();
                            }
                        }
                    }
                }, 0, 3);
            }
        };
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete fails on a
     * non-empty directory. A plain file goes straight to the final delete, and failed deletes are
     * ignored.
     */
    public void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                File[] listFiles = fileOrDirectory.listFiles();
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        File file = listFiles[i];
                        if (file.isDirectory()) {
                            deleteRecursive(file);
                        } else {
                            file.delete();
                        }
                    }
                }
            }
            fileOrDirectory.delete();
        }
    }

    /**
     * Deletes MediaStore image and video rows whose _data equals each path. Null and empty entries
     * are skipped.
     */
    public void removeFromMediaStore(ArrayList<String> arrayList) {
        if (arrayList != null && arrayList.size() != 0) {
            ContentResolver contentResolver = getContentResolver();
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                String next = it.next();
                if (next != null && !"".equals(next)) {
                    // The same _data path is deleted from both the image and the video tables,
                    // because the list does not record which kind each path was. A table with no
                    // matching row deletes nothing.
                    contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{next});
                    contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{next});
                }
            }
        }
    }

    /**
     * Every path is broadcast to the media scanner. A path without ".mp4" also gets an image/png
     * row inserted with its name and absolute path. An ".mp4" path only gets the broadcast.
     */
    public void scanMediaFile(File file) {
        if (!file.getAbsolutePath().contains(".mp4")) {
            try {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContentValues contentValues = new ContentValues(3);
            contentValues.put(MediaStore.MediaColumns.TITLE, file.getName());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            return;
        }

        try {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an 18-character name from a 36-character alphabet. nextFloat is below 1, so the index
     * is always within 0 to 35. For example, 0.5 * 36 = 18 picks 'S'.
     */
    public String randomName() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        while (sb.length() < 18) {
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".charAt((int) (random.nextFloat() * ((float) "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890".length()))));
        }
        return sb.toString();
    }


    /**
     * Encrypts each path in AppState.selectedPaths into the current folder and removes the
     * original once that succeeds. It then clears the selection and reloads the grid.
     */
    public class EncryptImagesTask extends AsyncTask<Void, Void, Void> {
        public String obbRoot = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
        /**
         * Computed when the task object is built, from the folder name current at that moment.
         */
        public File hiddenFolder = new File(PathBuilder.appendAll(new StringBuilder().append(obbRoot).append("/VideoHide/"), AppState.folderName, "/"));

        public Void doInBackground(Void... voids) {
            for (String path : AppState.selectedPaths) {

                // The match is on a substring anywhere in the path, in any case, not only the
                // extension. GIFs take this branch too, so they are listed later as videos.
                String lowerPath = path.toLowerCase();
                // Paths matched here are encrypted as files. Every other path is handled as an
                // image.
                if (lowerPath.contains(".flv") || lowerPath.contains(".avi") || lowerPath.contains(".wmv") || lowerPath.contains(".mov") || lowerPath.contains(".mp4") || lowerPath.contains(".mkv") || lowerPath.contains(".gif")) {
                    File file = new File(path);
                    // The ".swf" suffix is what the load tasks test to treat a file as a video and
                    // decrypt it to an ".mp4" copy.
                    File encryptedFile = new File(hiddenDirPath+"/"+randomName()+".swf");

                    try {
                        CipherUtils.encrypt("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(file), new FileOutputStream(encryptedFile));
                    } catch (Exception unused) {
                        // keep the original when it could not be encrypted
                        encryptedFile.delete();
                        continue;
                    }
                    // The original is removed only after encryption succeeded. It is then
                    // broadcast to the media scanner, which sees it gone.
                    deleteRecursive(new File(path));
                    scanMediaFile(file);

                } else {
                    try {
                        // If decodeFile returns null, getByteCount throws, and the outer catch
                        // skips the path with the original left in place. The same happens when
                        // the byte count is above the limit tested here.
                        Bitmap bitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
                        if (bitmap.getByteCount() > 100485760) {
                            continue;
                        }
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // The image is re-encoded as PNG in memory before encryption. PNG is
                        // lossless, so Android ignores the quality of 100.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                        // Images get no extension, so the load tasks send them to decryptBitmap.
                        File encryptedFile = new File(hiddenDirPath, randomName());
                        try {
                            CipherUtils.encrypt("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", byteArrayInputStream, new FileOutputStream(encryptedFile));
                        } catch (Exception unused2) {
                            encryptedFile.delete();
                            continue;
                        }
                        deleteRecursive(new File(path));
                    } catch (Exception unused3) {
                    }
                }

            }

            return null;
        }

        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // Runs on the UI thread after every path is processed. MediaStore rows are removed for
            // the whole selection, including paths that were skipped.
            removeFromMediaStore(AppState.selectedPaths);
            AppState.selectedPaths = new ArrayList<>();
            // The dialog shown in onPreExecute stays up until LoadHiddenFilesTask dismisses it
            // through the shared progressDialog field.
            new LoadHiddenFilesTask().execute();

        }

        public void onPreExecute() {
            super.onPreExecute();
            // Must run before doInBackground, which reads hiddenDirPath and expects the folder to
            // exist.
            createLoadingDialog();
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();

            if (!this.hiddenFolder.exists())
                this.hiddenFolder.mkdirs();
            // Set on the UI thread before doInBackground runs, because doInBackground reads this
            // path.
            ShowFolderImageActivity.this.hiddenDirPath = this.hiddenFolder.getAbsolutePath();
        }
    }

    /**
     * Incremental reload after encryption. It re-lists the folder, adds items only for files not
     * already in hiddenPaths, and refreshes the grid, the global item list and the folder list
     * entry.
     */
    public class LoadHiddenFilesTask extends AsyncTask<Void, Void, Void> {
        public File sourceDir;
        public File targetDir;

        public LoadHiddenFilesTask() {
        }

        public Void doInBackground(Void... voids) {

            // exists() is tested first, so a missing folder, where folderFiles is null, never
            // reaches the length check.
            if (this.sourceDir.exists() && ShowFolderImageActivity.this.folderFiles.length > 0) {
                for (int i = 0; i < ShowFolderImageActivity.this.folderFiles.length; i++) {
                    // Skips files already recorded by either load, so after an encryption pass
                    // only the newly hidden files are appended.
                    if (!ShowFolderImageActivity.this.hiddenPaths.contains(ShowFolderImageActivity.this.folderFiles[i].getAbsolutePath())) {

                        MediaItem videoModel = new MediaItem();
                        String filePath = ShowFolderImageActivity.this.folderFiles[i].getAbsolutePath();
                        File file = new File(filePath);
                        String type = "img";
                        Bitmap bitmap;
                        // Any path without ".swf" is tried as an encrypted image. A failure leaves
                        // the thumbnail null, but the item is still added.
                        if (!filePath.contains(".swf")) {
                            bitmap = null;
                            try {
                                bitmap = CipherUtils.decryptBitmap("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(file));
                            } catch (Exception unused) {
                            }
                        } else {
                            // The copy goes into the app files directory under the same name. For
                            // example, files dir plus "X.swf" becomes ".../X.mp4". replace changes
                            // every ".swf" in the path, not only the suffix.
                            String filePath2 = (this.targetDir + "/" + ShowFolderImageActivity.this.folderFiles[i].getName()).replace(".swf", ".mp4");
                            // An existing copy is reused and only its thumbnail is rebuilt, so
                            // each video is decrypted once per copy.
                            if (!new File(filePath2).exists()) {
                                try {
                                    CipherUtils.decrypt("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(file), new FileOutputStream(filePath2));
                                    bitmap = ThumbnailUtils.createVideoThumbnail(filePath2, MediaStore.Images.Thumbnails.MINI_KIND);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // a partial copy would be taken as decrypted next time
                                    new File(filePath2).delete();
                                    bitmap = null;
                                }
                            } else {
                                bitmap = ThumbnailUtils.createVideoThumbnail(filePath2, MediaStore.Images.Thumbnails.MINI_KIND);
                            }

                            videoModel.videoPath = filePath2;
                            type = "video";
                        }
                        videoModel.thumbnail = bitmap;
                        videoModel.path = filePath;
                        videoModel.type = type;
                        videoModel.name = ShowFolderImageActivity.this.folderFiles[i].getName();

                        AppState.folderItems.add(videoModel);
                        // Recording the path makes a later run of this task skip the same file.
                        ShowFolderImageActivity.this.hiddenPaths.add(videoModel.path);
                        if (!AppState.folderItems.contains(videoModel)) {
                            AppState.folderItems.add(videoModel);
                        }
                        // Adds the item to the list used by the other listing screen, unless
                        // contains already finds it there.
                        if (!AppState.allMediaItems.contains(videoModel)) {
                            AppState.allMediaItems.add(videoModel);
                        }
                    }
                }
            }
            return null;
        }

        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            ProgressDialog progressDialog = ShowFolderImageActivity.this.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // With items present, this screen's grid is refreshed first. Then come adapters owned
            // by other screens, whose failures are swallowed so this refresh still completes.
            if (AppState.folderItems.size() > 0) {
                ShowFolderImageActivity.noVideoLayout.setVisibility(View.GONE);
                ShowFolderImageActivity.mediaAdapter.setItems(AppState.folderItems);
                try {
                    HiddenItemTracker.itemAdapter.setItems(AppState.allMediaItems);
                } catch (Exception unused) {
                }
                try {
                    FolderAdapter.folderListAdapter.setFolders(AppState.folderList);
                } catch (Exception unused2) {
                }
                // Replaces the matching folder entry with a fresh FolderInfo carrying the
                // name, path and new item count.
                for (int i = 0; i < AppState.folderList.size(); i++) {
                    // The match is by folder name. The new count is the size of this folder's item
                    // list after the append.
                    if (AppState.folderList.get(i).name.equals(AppState.folderName)) {
                        FolderInfo folderInfoModel = new FolderInfo();
                        folderInfoModel.name = AppState.folderName;
                        folderInfoModel.path = this.sourceDir.getAbsolutePath();
                        folderInfoModel.count = AppState.folderItems.size();
                        AppState.folderList.set(i, folderInfoModel);
                    }
                }
                return;
            }
            // Shown only when no items are left after the load.
            ShowFolderImageActivity.noVideoLayout.setVisibility(View.VISIBLE);
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Rebuilds the same folder path as EncryptImagesTask, so the new encrypted files are
            // in this listing.
            String obbRoot = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
            this.sourceDir = new File(PathBuilder.appendAll(PathBuilder.builder(obbRoot, "/VideoHide/"), AppState.folderName, "/"));
            // The app's internal files directory holds the decrypted ".mp4" copies. It is created
            // if it is missing.
            this.targetDir = new File(ShowFolderImageActivity.this.getFilesDir().toString());
            if (!this.targetDir.exists()) {
                this.targetDir.mkdirs();
            }
            ShowFolderImageActivity.this.folderFiles = this.sourceDir.listFiles();
        }
    }

    /**
     * Full load for the screen. It starts from empty lists and makes an item for every file in the
     * folder.
     */
    public class LoadFolderFilesTask extends AsyncTask<Void, Void, Void> {
        public File sourceDir;
        public File targetDir;

        public LoadFolderFilesTask() {
        }

        public Void doInBackground(Void... voids) {
            // Short-circuit order keeps a null listing from being read when the folder does not
            // exist.
            if (this.sourceDir.exists() && ShowFolderImageActivity.this.folderFiles.length > 0) {
                for (int i = 0; i < ShowFolderImageActivity.this.folderFiles.length; i++) {
                    MediaItem videoModel = new MediaItem();
                    String filePath = ShowFolderImageActivity.this.folderFiles[i].getAbsolutePath();
                    File file = new File(filePath);
                    String type = "img";
                    Bitmap bitmap;
                    if (!filePath.contains(".swf")) {
                        bitmap = null;
                        try {
                            bitmap = CipherUtils.decryptBitmap("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(file));
                        } catch (Exception unused) {
                        }
                    } else {
                        String filePath2 = (this.targetDir + "/" + ShowFolderImageActivity.this.folderFiles[i].getName()).replace(".swf", ".mp4");
                        if (!new File(filePath2).exists()) {
                            try {
                                CipherUtils.decrypt("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(file), new FileOutputStream(filePath2));
                                bitmap = ThumbnailUtils.createVideoThumbnail(filePath2, MediaStore.Images.Thumbnails.MINI_KIND);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // a partial copy would be taken as decrypted next time
                                new File(filePath2).delete();
                                bitmap = null;
                            }
                        } else {
                            bitmap = ThumbnailUtils.createVideoThumbnail(filePath2, MediaStore.Images.Thumbnails.MINI_KIND);
                        }
                        videoModel.videoPath = filePath2;
                        type = "video";
                    }
                    videoModel.thumbnail = bitmap;
                    videoModel.path = filePath;
                    videoModel.type = type;
                    videoModel.name = ShowFolderImageActivity.this.folderFiles[i].getName();

                    // Unlike the incremental task, nothing is skipped here, because onPreExecute
                    // has just emptied both lists.
                    AppState.folderItems.add(videoModel);
                    ShowFolderImageActivity.this.hiddenPaths.add(videoModel.path);
                }
            }
            return null;
        }

        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            ProgressDialog progressDialog = ShowFolderImageActivity.this.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // The empty view is shown when the folder is missing or yielded no items. Otherwise
            // the adapter gets the filled list.
            if (!this.sourceDir.exists() || AppState.folderItems.size() <= 0) {
                ShowFolderImageActivity.noVideoLayout.setVisibility(View.VISIBLE);
            } else {
                ShowFolderImageActivity.mediaAdapter.setItems(AppState.folderItems);
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
            ShowFolderImageActivity.this.showPleaseWait();
            // Both lists are replaced rather than cleared, so anything still holding the old lists
            // keeps its old contents.
            AppState.folderItems = new ArrayList();
            ShowFolderImageActivity.this.hiddenPaths = new ArrayList();
            String obbRoot = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
            File file = new File(PathBuilder.appendAll(PathBuilder.builder(obbRoot, "/VideoHide/"), AppState.folderName, "/"));
            this.targetDir = new File(ShowFolderImageActivity.this.getFilesDir().toString());
            if (!this.targetDir.exists()) {
                this.targetDir.mkdirs();
            }
            // The listener must exist before the adapter is built, because the adapter receives it
            // by value.
            ShowFolderImageActivity.this.initItemClickListener();
            ShowFolderImageActivity.mediaAdapter = new MediaGridAdapter(ShowFolderImageActivity.this.activity, AppState.folderItems, ShowFolderImageActivity.itemClickListener);
            ShowFolderImageActivity.imageRecycler.setLayoutManager(new GridLayoutManager(ShowFolderImageActivity.this.activity, 3));
            ShowFolderImageActivity.imageRecycler.setAdapter(ShowFolderImageActivity.mediaAdapter);
            this.sourceDir = new File(file.getAbsolutePath());
            // Listed before doInBackground starts, because the background step iterates this
            // array.
            ShowFolderImageActivity.this.folderFiles = this.sourceDir.listFiles();
            // Hidden while loading, and made visible again in onPostExecute if nothing loads.
            noVideoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only on RESULT_OK for request 7899 or 8999; any other result is ignored.
        if ((requestCode != 7899 || resultCode != RESULT_OK) && (requestCode != 8999 || resultCode != RESULT_OK)) {
            return;
        }
        if (requestCode == 8999) {
            // For a camera result, the selection is replaced by the single captured file. For
            // 7899, whatever is already in AppState.selectedPaths is used as is.
            AppState.selectedPaths = new ArrayList<>();
            AppState.selectedPaths.add(lastCapturePath);
        }
        showEncryptedDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The name starts with "JPEG_", the current time in yyyyMMdd_HHmmss form and "_", and ends
     * with ".jpg". createTempFile adds digits to keep it unique in the external storage root.
     */
    public final File createImageFile() throws IOException {
        File imageStorageDir = Environment.getExternalStorageDirectory();
        File imageFile = File.createTempFile(PathBuilder.concat("JPEG_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), "_"), ".jpg", imageStorageDir);
        lastCapturePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Does nothing when no app handles the capture intent, or when the target file cannot be
     * created. No error is shown.
     */
    public final void dispatchCaptureIntent() {
        File imageFile;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                imageFile = createImageFile();
            } catch (IOException e) {
                imageFile = null;
            }
            if (imageFile != null) {
                // FileProvider needs this authority to match a declared provider that covers the
                // file's location. The content URI then tells the camera where to write the photo.
                outputUri = FileProvider.getUriForFile(this, "com.valvatec.android.apps.calc.thevault.provider", imageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                startActivityForResult(intent, 8999);
            }
        }
    }

}
