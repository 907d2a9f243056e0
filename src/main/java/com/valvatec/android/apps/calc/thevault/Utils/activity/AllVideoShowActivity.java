/*
 * Lists videos kept in hidden folders as a three-column grid, and lets the user add more by
 * recording or picking videos, which are then encrypted into a hidden folder. On creation
 * LoadVideosTask walks every subfolder of the VideoHide directory. It decrypts each .swf file into
 * the app's private files directory as .mp4, makes a thumbnail, and fills AppState.videoItems and
 * videoPaths. A finished recording returns through onActivityResult, which puts the new path in
 * AppState.selectedPaths and shows a confirm dialog. Confirming runs HideVideosTask, which
 * encrypts the files, deletes the originals and clears their media entries, then starts
 * ReloadVideosTask, which adds only files not yet listed.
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
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.valvatec.android.apps.calc.thevault.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.PathBuilder;
import unnamed.MediaGridAdapter;
import unnamed.CipherUtils;
import unnamed.BaseActivity;
import unnamed.MediaItem;
import unnamed.AppState;
import unnamed.AdBannerHelper;
import unnamed.CameraFabClickListener;
import unnamed.ActionGate;
import unnamed.GalleryFabClickListener;
import unnamed.InfoClickListener;

public class AllVideoShowActivity extends BaseActivity {
    /**
     * Holds the encrypted paths already shown; ReloadVideosTask checks it to skip files it has
     * listed, so it must grow together with AppState.videoItems.
     */
    public ArrayList<String>   videoPaths = new ArrayList<>();                                       // 비디오 경로들
    public RecyclerView        recyclerView;
    public FloatingActionMenu  floatingMenu;
    public Activity            activity;
    public ImageView           infoImage;
    public FloatingActionButton    galleryFab;
    public FloatingActionButton    cameraFab;
    public LinearLayout            noVideoLayout;
    /**
     * All three dialog setups write this one field, and each replaces the last; the tasks dismiss
     * whichever dialog was created most recently.
     */
    public ProgressDialog          progressDialog;          // 프로그레스 바
    public TextView                folderNameText;
    /**
     * Static, so it outlives this instance; LoadVideosTask builds a new one each time the activity
     * loads.
     */
    public static MediaGridAdapter videoAdapter;                                               // 어댑터
    public MediaGridAdapter.OnItemClickListener itemClickListener;                             // 리스너

    /**
     * Reassigned for each subfolder while loading, holding the contents of the folder being
     * scanned.
     */
    public File []folderFiles;
    /**
     * In LoadVideosTask these are the subfolders of VideoHide; in ReloadVideosTask the same field
     * holds the files of the folder named by AppState.folderName.
     */
    public File []videoFolders;

    /**
     * Request code for the recorder; onActivityResult matches the same value written as a literal.
     */
    private static final int REQ_CODE_CAMERA = 9987;
    public Uri   videoUri;
    /**
     * Absolute path the recorder is asked to write to; onActivityResult reads it back after a
     * successful recording.
     */
    public String videoPath;
    /**
     * HideVideosTask.onPreExecute sets this to the target folder before doInBackground writes
     * encrypted files there.
     */
    public String outputDir;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_image_show);
        this.activity = this;

        // Google
        RelativeLayout           googleLayout = findViewById(R.id.google_banner);
        // Facebook
        LinearLayout             facebookLayout = (LinearLayout)findViewById(R.id.fb_banner);
        // Fills the two banner containers found above with ads.
        AdBannerHelper.load(this, facebookLayout, googleLayout);

        recyclerView = findViewById(R.id.recycler_views);
        folderNameText = findViewById(R.id.txt_folder_name);
        folderNameText.setText("All Videos");

        noVideoLayout = findViewById(R.id.noVideo);
        infoImage = findViewById(R.id.img_info);
        galleryFab = findViewById(R.id.fab_gallery);
        cameraFab = findViewById(R.id.fab_camera);
        floatingMenu = findViewById(R.id.floatingActionLayout);
        // Touching outside the open action menu collapses it.
        floatingMenu.setClosedOnTouchOutside(true);

        cameraFab.setOnClickListener(new CameraFabClickListener(this));galleryFab.setOnClickListener(new GalleryFabClickListener(this));infoImage.setOnClickListener(new InfoClickListener(this));
        // The grid and adapter are only set up once this task's onPreExecute runs; any exception
        // on start is swallowed and the screen stays empty.
        try {
            new LoadVideosTask().execute();
        } catch (Exception e) { }
    }

    /**
     * Builds a non-cancelable spinner without showing it; HideVideosTask sets its message and
     * shows it.
     */
    public final void setupLoadingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");
        progressDialog.setCancelable(false);
    }

    /**
     * Unlike setupLoadingDialog, this builds on the stored activity reference and shows the dialog
     * at once.
     */
    public final void showWaitDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Asks the user to confirm hiding; the dialog is not cancelable, so only the save button
     * closes it, and saving does nothing when AppState.selectedPaths is null or empty.
     */
    public final void showEncryptedDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setCancelable(false);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_encypted, null);
        dialogBuilder.setView(dialogView);
        TextView saveButton = dialogView.findViewById(R.id.tv_save);
        final Dialog dialog = dialogBuilder.create();
        // The transparent window background lets the inflated layout draw its own shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.show();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (AppState.selectedPaths != null && AppState.selectedPaths.size() > 0) {
                    new HideVideosTask().execute();
                }
            } // onClick
        }); // OnClickListener
    }

    /**
     * Opens the full-screen viewer only after ActionGate reports finished and passed; the items
     * reach the viewer through AppState.viewerItems, so only the position goes in the intent.
     */
    public final void setupItemClickListener() {
        itemClickListener = new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View view) {
                AppState.viewerItems = AppState.videoItems;
                AppState.sourceActivity = "AllVideoshowActivity";
                ActionGate.start(activity);
                // Polls ActionGate on a timer thread every 3 ms, starting at once, until it
                // reports finished.
                final Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (ActionGate.finished) {
                            if (ActionGate.passed) {        // 로딩 끝날경우
                                // Both flags are reset before the viewer opens, so the next click
                                // starts from a fresh gate state.
                                ActionGate.passed = false;
                                ActionGate.finished = false;
                                timer.cancel();     //타이머 캔슬
                                // The activity must be started on the UI thread, not the timer
                                // thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(activity, FullScreenImageActivity.class);
                                        intent.putExtra("Position", position);
                                        startActivityForResult(intent, 1);
                                    } // run
                                }); // runOnUiThread
                            } else {
                                // The gate finished without passing, so polling stops and nothing
                                // opens.
                                timer.cancel();     // 통과 없이 끝남: 타이머 캔슬
                            } // else
                        }  // if
                    } // run
                }, 0, 3);
            } // onItemClick
        };
    }

    /**
     * Deletes a file, or empties a directory depth first and then removes it; null is ignored and
     * failed deletes are not reported.
     */
    public void deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory == null) return;

        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            // listFiles returns null on an I/O error, and in that case the loop is skipped.
            if (files != null) {
                for (int i=0; i<files.length; i++) {
                    File f = files[i];
                    if (f.isDirectory())
                        deleteRecursive(f);
                    else
                        f.delete();
                } // for
            } // if
        } // if (fileOrDirectory.isDirectory)

        // A directory can only be removed once it is empty, which is why this runs after the loop.
        fileOrDirectory.delete();
    } // deleteRecursive

    /**
     * Removes MediaStore rows whose DATA column equals each path, in both the image and video
     * tables, so gallery apps stop listing the deleted originals; null or empty paths are skipped.
     */
    public void removeMediaEntries(ArrayList<String> files) {

        if (files != null && files.size() != 0) {

            ContentResolver contentResolver = getContentResolver();

            for (String file : files) {

                if (file != null && !"".equals(file)) {
                    contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{file});
                    contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{file});
                } // if

            } // for

        } // if (files)
    } // removeMediaEntries

    /**
     * Asks the media scanner to rescan the path; paths with no .mp4 anywhere in them are also
     * inserted into the image table as PNG rows titled with the file name.
     */
    public void scanMediaFile(File dirFile) {

        // media scan
        if (!dirFile.getAbsolutePath().contains(".mp4")) {
            try {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dirFile)));
            } catch (Exception e) {
                e.printStackTrace();
            } // try

            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, dirFile.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATA, dirFile.getAbsolutePath());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            try {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dirFile)));
            } catch (Exception e) {
                e.printStackTrace();
            } // try
        } // else

    } // scanMediaFile

    /**
     * Creates a timestamped target under Pictures/MyCameraVideo, stores its path in videoPath, and
     * hands a recorder app a FileProvider content URI to write to; returns with a toast if the
     * folder can't be made.
     */
    public final void launchVideoCapture() {
        {
            // 1. 카메라 실행 인텐트
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            // 2. FileProvider 권한(authority) 지정
            String authority = activity.getApplicationContext().getPackageName() + ".provider";
            File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraVideo");
            boolean success = true;
            if (!storageDir.exists()) {
                success = storageDir.mkdirs();
            }
            File video;
            if (success) {
                // 고유 이름 지정(년월일_시분초(24시간))
                Date now = new Date();
                // The timestamp has one-second resolution, so two recordings started in the same
                // second get the same file name.
                String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(now.getTime());
                //동영상 파일 생성
                video = new File(storageDir.getPath() + File.separator + "VID_" + name + ".mp4");
                videoPath = video.getAbsolutePath();
            } else {
                Toast.makeText(this, "Failed to create directory MyCameraVideo.", Toast.LENGTH_LONG).show();
                return;
            }

            // 3. 저장할 파일의 content Uri 생성
            videoUri = FileProvider.getUriForFile(activity,
                    authority, video);

            // 4. 저장할 uri를 카메라 앱에 전달
            intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
            // A quality of 1 asks the recorder for high quality; 0 would ask for low.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

            // 5. 카메라 앱에서 동영상을 촬영한 뒤 결과를 돌려받음
            startActivityForResult(intent, REQ_CODE_CAMERA);
        }
    } // launchVideoCapture

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for this code shows the confirm dialog with whatever AppState.selectedPaths
        // already holds.
        if (requestCode == 7899) {
            if (resultCode == RESULT_OK) {
                this.showEncryptedDialog();
            }
        } else if (requestCode == 9987) {
            if (resultCode == RESULT_OK) {
                // A new list holding only the file just recorded replaces any earlier selection.
                AppState.selectedPaths = new ArrayList<String>();
                AppState.selectedPaths.add(this.videoPath);
                this.showEncryptedDialog();
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Video capture failed.", Toast.LENGTH_LONG).show();
            } // else
        } // else
    } // onActivityResult

    /**
     * Builds an 18-character name from uppercase letters and digits; nextFloat is below 1, so the
     * index stays within 0 to 35. The name is not checked against existing files.
     */
    public String  generateRandomName() {
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder result = new StringBuilder();
        Random random = new Random();
        while (result.length() < 18) {
            int index = (int) (random.nextFloat() * characters.length());
            result.append(characters.charAt(index));
        } // while
        return result.toString();
    } // generateRandomName()

    // AsyncTask
    public class LoadVideosTask extends AsyncTask<Void, Void, Void> {

        /**
         * Root hidden folder whose subfolders are scanned.
         */
        public File hideDir;
        public File filesDir;

        /**
         * Runs on the UI thread before the scan: resets the shared lists, binds a new adapter to
         * the grid and lists the subfolders.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            showWaitDialog();
            // The adapter below is built over this same list, so it already holds the items that
            // doInBackground adds before setItems is called.
            AppState.videoItems = new ArrayList<MediaItem>();

            AllVideoShowActivity.this.videoPaths = new ArrayList<String>();

            String path = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
            String hidePath = PathBuilder.concat(path, "/VideoHide/");

            File file = new File(hidePath);
            filesDir = new File(AllVideoShowActivity.this.getFilesDir().toString());
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }

            setupItemClickListener();
            videoAdapter = new MediaGridAdapter(activity, AppState.videoItems, itemClickListener);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerView.setAdapter(videoAdapter);

            hideDir = new File(file.getAbsolutePath());
            // listFiles gives null when the folder is missing; doInBackground tests exists()
            // first, so the && stops before that null is used.
            videoFolders = hideDir.listFiles();
            noVideoLayout.setVisibility(View.GONE);
        }

        /**
         * Scans on a worker thread; only files whose path contains .swf become items.
         */
        @Override
        public Void doInBackground(Void... params) {
            Bitmap thumbBitmap = null;
            if (hideDir.exists() && videoFolders.length > 0) {
                for (int f = 0; f < videoFolders.length; f++) {
                    folderFiles = videoFolders[f].listFiles();
                    for (int i = 0; i < folderFiles.length; i++) {
                        MediaItem mediaItem = new MediaItem();
                        String mediaPath = folderFiles[i].getAbsolutePath();
                        File video = new File(mediaPath);

                        if (mediaPath.contains(".swf")) {

                            // Names the decrypted copy by taking the same file name in the private
                            // files directory and replacing .swf with .mp4, so X.swf in any
                            // subfolder becomes X.mp4 in filesDir.
                            String fileName = (filesDir + "/" + folderFiles[i].getName()).replace(".swf", ".mp4");
                            // An existing decrypted copy is reused, so each file is decrypted only
                            // once until its copy is removed.
                            if (!new File(fileName).exists()) {
                                try {
                                    CipherUtils.decrypt("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(video), new FileOutputStream(fileName));
                                    thumbBitmap = ThumbnailUtils.createVideoThumbnail(fileName, MediaStore.Images.Thumbnails.MINI_KIND);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A partial .mp4 left here would pass the exists check above
                                    // on the next load and be reused, so it is deleted.
                                    new File(fileName).delete();    // 부분 파일 삭제
                                    // The item is still listed, just without a thumbnail.
                                    thumbBitmap = null;
                                } // try
                            } else {
                                thumbBitmap = ThumbnailUtils.createVideoThumbnail(fileName, MediaStore.Images.Thumbnails.MINI_KIND);
                            } // else

                            mediaItem.thumbnail = thumbBitmap;          // 보기 설정
                            // path keeps the encrypted file, while videoPath below points at the
                            // playable decrypted copy.
                            mediaItem.path = mediaPath;            // 경로 설정
                            mediaItem.videoPath = fileName;         // 파일이름
                            mediaItem.type = "video";            // 타입 설정
                            mediaItem.name = folderFiles[i].getName();
                            AppState.videoItems.add(mediaItem);
                            videoPaths.add(mediaItem.path);
                        } // if
                    } // for
                } // for
            } // if
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // 로딩 값 종료
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // The empty state shows when the folder is missing or no .swf file was found.
            if (hideDir.exists() && AppState.videoItems.size() > 0) {
                videoAdapter.setItems(AppState.videoItems);
            } else {
                noVideoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // AsyncTask
    public class ReloadVideosTask extends AsyncTask<Void, Void, Void> {

        /**
         * Unlike LoadVideosTask, this scans only the folder named by AppState.folderName, one
         * level deep.
         */
        public File hiddenDir, filesDir;

        /**
         * Neither clears the lists nor builds a new adapter, so existing items stay and only new
         * files are appended.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            String path = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
            // Builds the VideoHide path, then appends AppState.folderName and a trailing slash.
            String loadName = PathBuilder.appendAll(PathBuilder.builder(path, "/VideoHide/"), AppState.folderName, "/");

            hiddenDir = new File(loadName);
            filesDir = new File(AllVideoShowActivity.this.getFilesDir().toString());
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }

            videoFolders = hiddenDir.listFiles();
        }

        @Override
        public Void doInBackground(Void... params) {
            Bitmap thumbBitmap = null;
            // Same guard as in loading: exists() is checked before the listed array is used.
            if (hiddenDir.exists() && videoFolders.length > 0) {
                for (int i = 0; i < videoFolders.length; i++) {
                    // 이미 목록에 있는 파일은 건너뜀
                    if (videoPaths.contains(videoFolders[i].getAbsolutePath())) {
                        continue;
                    }
                    MediaItem mediaItem = new MediaItem();
                    String mediaPath = videoFolders[i].getAbsolutePath();
                    File video = new File(mediaPath);

                    if (mediaPath.contains(".swf")) {

                        // Uses the same naming rule as LoadVideosTask, so a copy decrypted there
                        // is reused here.
                        String fileName = (filesDir + "/" + videoFolders[i].getName()).replace(".swf", ".mp4");
                        if (!new File(fileName).exists()) {
                            try {
                                CipherUtils.decrypt("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(video), new FileOutputStream(fileName));
                                thumbBitmap = ThumbnailUtils.createVideoThumbnail(fileName, MediaStore.Images.Thumbnails.MINI_KIND);
                            } catch (Exception e) {
                                e.printStackTrace();
                                new File(fileName).delete();    // 부분 파일 삭제
                                thumbBitmap = null;
                            } // try
                        } else {
                            thumbBitmap = ThumbnailUtils.createVideoThumbnail(fileName, MediaStore.Images.Thumbnails.MINI_KIND);
                        } // else

                        mediaItem.thumbnail = thumbBitmap;          // 보기 설정
                        mediaItem.path = mediaPath;            // 경로 설정
                        mediaItem.videoPath = fileName;         // 파일이름
                        mediaItem.type = "video";            // 타입 설정
                        mediaItem.name = videoFolders[i].getName();
                        AppState.videoItems.add(mediaItem);
                        videoPaths.add(mediaItem.path);
                    }
                } // for
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // 로딩 값 종료
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Unlike loading, this also hides the empty state again, since it may be showing from
            // before the new videos were hidden.
            if (AppState.videoItems.size() > 0) {
                noVideoLayout.setVisibility(View.GONE);
                videoAdapter.setItems(AppState.videoItems);
            } else {
                noVideoLayout.setVisibility(View.VISIBLE);
            }
        } // onPostExecute
    } // ReloadVideosTask


    // AsyncTask
    public class HideVideosTask extends AsyncTask<Void, Void, Void> {
        /**
         * Both fields are built when the task object is created, so AppState.folderName is read at
         * that moment.
         */
        public String basePath = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
        public File hideDir = new File(PathBuilder.appendAll(new StringBuilder().append(basePath).append("/VideoHide/"), AppState.folderName, "/"));

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            setupLoadingDialog();
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();

            // The target folder is created on first use.
            if (!hideDir.exists()) {
                hideDir.mkdirs();
            }

            outputDir = hideDir.getAbsolutePath();
        } // onPreExecute

        @Override
        public Void doInBackground(Void... params) {

            // Each selected path is handled in turn; a failure on one file doesn't stop the
            // others.
            for (String filePath: AppState.selectedPaths) {
                String lowerPath = filePath.toLowerCase();
                // Matches substrings of the lowercased path, so .MP4 also matches; other types are
                // skipped and left where they are.
                if(lowerPath.contains(".flv") || lowerPath.contains(".avi") || lowerPath.contains(".wmv") || lowerPath.contains(".mov") || lowerPath.contains(".mp4") || lowerPath.contains(".mkv") || lowerPath.contains(".gif")) {
                    File file = new File(filePath);
                    // The encrypted copy gets a random 18-character name plus .swf, the extension
                    // the load tasks look for.
                    File destToTemp = new File(outputDir + "/" + generateRandomName() + ".swf");
                    boolean encrypted = false;
                    try {
                        CipherUtils.encrypt("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(file), new FileOutputStream(destToTemp));
                        encrypted = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Removes partial output so a broken file is never listed.
                        destToTemp.delete();
                    } // try
                    // Originals are deleted only after encryption succeeds, so a failure leaves
                    // the source in place.
                    if (encrypted) {
                        deleteRecursive(new File(filePath));
                        // refresh MediaStore for photos & videos
                        scanMediaFile(file);
                    } // if (encrypted)
                } // if
            } // for

            return null;
        } // doInBackground

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the UI thread after every file is processed and drops MediaStore rows for
            // all selected paths, including those the type filter skipped.
            removeMediaEntries(AppState.selectedPaths);

            // Clearing the selection makes a later save in the dialog do nothing until new paths
            // are chosen.
            AppState.selectedPaths = new ArrayList<String>();
            // The reload appends only new files and dismisses the loading dialog shown in
            // onPreExecute.
            new ReloadVideosTask().execute();
        } // onPostExecute
    } // HideVideosTask
    
} // AllVideoShowActivity
