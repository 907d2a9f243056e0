/*
 * Runs the vault's home screen: it wires the category cards and floating buttons to one click
 * handler, gates most actions behind ActionGate, and then opens the matching screen or starts a
 * camera or video capture. Every gated action stores its key in pendingAction, polls ActionGate's
 * static flags on a Timer and, once they show a pass, calls launchPendingAction on the UI thread.
 * launchPendingAction checks the Dexter permissions and starts the activity for that key. Captures
 * and gallery picks come back through onActivityResult, which fills AppState.selectedPaths and
 * shows a confirm dialog. The dialog runs HideMediaTask, which encrypts each selected file into
 * the hidden folder, deletes the original and removes its MediaStore rows.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.valvatec.android.apps.calc.thevault.R;
import com.valvatec.android.apps.calc.thevault.TumsActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.GalleryActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionGate;
import unnamed.AppLogo;
import unnamed.AdBannerHelper;
import unnamed.BaseActivity;
import unnamed.CipherUtils;
import unnamed.InternetDialogClickListener;
import unnamed.AppState;
import unnamed.NetworkHelper;
import unnamed.ScreenMetrics;
import unnamed.PathBuilder;

public class MainCategoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Absolute path of the hidden folder, set by HideMediaTask.onPreExecute before doInBackground
     * reads it to name the encrypted output files.
     */
    public static String hideDirPath;

    public CardView browserCard, galleryCard, cameraCard, recordVideoCard, videoCard, recycleBinCard, settingCard;
    public ImageView infoImage;
    public FloatingActionButton galleryFab;
    public FloatingActionButton cameraFab;
    public FloatingActionMenu menu;
    /**
     * Key of the action to run once the gate passes; launchPendingAction compares it with fixed
     * strings, and the initial "value" matches none, so nothing opens.
     */
    public String pendingAction = "value";
    public ProgressDialog progressDialog;
    /**
     * Set to true by the Dexter listener when all four permissions are granted; no code here ever
     * sets it back to false.
     */
    public boolean permissionGranted = false;
    public Uri photoUri, videoUri;
    /**
     * Absolute path of the file the last camera or video capture writes to; onActivityResult reads
     * it back as the single selected path.
     */
    public String capturePath;

    @Override
    public void onClick(View v) {
        // A one-element final array lets the anonymous TimerTask reach the Timer that is created
        // after it is declared, so the task can cancel itself.
        final Timer[] timer = new Timer[1];
        switch (v.getId()) {
            case R.id.img_gallery:
                pendingAction = "img_gallery";
                // Starts the gate and then polls its static flags; the screen for pendingAction
                // opens only after the gate reports finished and passed.
                ActionGate.start(this);
                timer[0] = new Timer();
                // A delay of 0 and a period of 3 ms make the task run at once and then every 3 ms
                // on the Timer's own thread until it cancels itself.
                timer[0].scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // While the gate is unfinished the task just returns. Finished and passed
                        // resets both flags and launches, and finished without a pass falls
                        // through to the cancel below.
                        if ((!ActionGate.finished || ActionGate.passed)) {
                            if (ActionGate.finished && ActionGate.passed) {
                                ActionGate.passed = false;
                                ActionGate.finished = false;
                                timer[0].cancel();
                                // The Timer thread is not the UI thread, so the launch is posted
                                // to it; launchPendingAction creates a Handler and closes the menu
                                // view.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        launchPendingAction();
                                    }
                                });
                            }
                            return;
                        }
                        // the gate finished without passing: stop polling
                        timer[0].cancel();
                    }
                }, 0, 3);
                return;
            case R.id.img_browser:
                pendingAction = "img_browser";
                ActionGate.start(this);
                timer[0] = new Timer();
                timer[0].scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if ((!ActionGate.finished || ActionGate.passed)) {
                            if (ActionGate.finished && ActionGate.passed) {
                                ActionGate.passed = false;
                                ActionGate.finished = false;
                                timer[0].cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        launchPendingAction();
                                    }
                                });
                            }
                            return;
                        }
                        // the gate finished without passing: stop polling
                        timer[0].cancel();
                    }
                }, 0, 3);
                return;
            case R.id.img_info:

                // Info and settings skip the gate and go straight to the delayed launch.
                pendingAction = "img_info";
                launchPendingAction();
                return;
            case R.id.img_video:

                pendingAction = "img_video";
                ActionGate.start(this);
                timer[0] = new Timer();
                timer[0].scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if ((!ActionGate.finished || ActionGate.passed)) {
                            if (ActionGate.finished && ActionGate.passed) {
                                ActionGate.passed = false;
                                ActionGate.finished = false;
                                timer[0].cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        launchPendingAction();
                                    }
                                });
                            }
                            return;
                        }
                        // the gate finished without passing: stop polling
                        timer[0].cancel();
                    }
                }, 0, 3);
                return;
            case R.id.img_camera:
                // Closes the floating menu first so it is not left open behind the camera app.
                menu.close(true);
                dispatchCameraIntent();
                return;
            case R.id.img_recode_video:
                Intent recordVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // The FileProvider authority is the package name plus ".provider", so it must
                // match the provider declared for this package.
                String authority = getApplicationContext().getPackageName() + ".provider";
                File videoFile = null;
                // Videos go to a MyCameraVideo folder under the public Pictures directory. If the
                // folder is missing and cannot be created, a toast is shown and no capture starts.
                final File mediaStorageDir = new File(Environment.
                        getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        "MyCameraVideo");
                // Create the storage directory if it does not exist
                if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                    Toast.makeText(this, "Failed to create directory MyCameraVideo.",
                            Toast.LENGTH_LONG).show();
                    return;
                } else {
                    Date now = new Date();
                    // Names the file VID_ followed by a date_time stamp such as 8 digits, an
                    // underscore and 6 digits, plus .mp4; two captures within one second get the
                    // same name.
                    String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(now.getTime());
                    videoFile = new File(mediaStorageDir.getPath() + File.separator + "VID_" + timestamp + ".mp4");
                    // Stored so that the 9987 result can add this path to AppState.selectedPaths.
                    capturePath = videoFile.getAbsolutePath();
                }
                videoUri = FileProvider.getUriForFile(this, authority, videoFile);
                recordVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                // A value of 1 asks the capture app for high quality.
                recordVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                // Request code 9987 routes the result to the video branch of onActivityResult.
                startActivityForResult(recordVideoIntent, 9987);
                return;
            case R.id.img_recycler_bin:

                pendingAction = "img_recycler_bin";
                ActionGate.start(this);
                timer[0] = new Timer();
                timer[0].scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if ((!ActionGate.finished || ActionGate.passed)) {
                            if (ActionGate.finished && ActionGate.passed) {
                                ActionGate.passed = false;
                                ActionGate.finished = false;
                                timer[0].cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        launchPendingAction();
                                    }
                                });
                            }
                            return;
                        }
                        // the gate finished without passing: stop polling
                        timer[0].cancel();
                    }
                }, 0, 3);

                return;
            case R.id.img_setting:

                // Settings, like info, is launched without waiting on ActionGate.
                pendingAction = "img_setting";
                launchPendingAction();
                return;
            case R.id.fab_gallery:

                pendingAction = "fab_gallery";
                ActionGate.start(this);
                timer[0] = new Timer();
                timer[0].scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if ((!ActionGate.finished || ActionGate.passed)) {
                            if (ActionGate.finished && ActionGate.passed) {
                                ActionGate.passed = false;
                                ActionGate.finished = false;
                                timer[0].cancel();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        launchPendingAction();
                                    }
                                });
                            }
                            return;
                        }
                        // the gate finished without passing: stop polling
                        timer[0].cancel();
                    }
                }, 0, 3);
                return;
            // The floating camera button does the same as the camera card; as the last case it
            // needs no return.
            case R.id.fab_camera:
                menu.close(true);
                dispatchCameraIntent();
        }
    }
    /**
     * Builds a non-cancelable spinner dialog. HideMediaTask calls this in onPreExecute and then
     * replaces the message with the loading string resource.
     */
    public final void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("loading...");
        progressDialog.setCancelable(false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_category);
        // Stores the package name in a static field for NetworkHelper's later calls.
        NetworkHelper.packageName = getPackageName();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Copies the screen width and density into static ScreenMetrics fields so that other code
        // can read them without a Context.
        ScreenMetrics.widthPixels = displaymetrics.widthPixels;
        ScreenMetrics.density = displaymetrics.density;

        // When online, only NetworkHelper.onConnected runs. Otherwise a non-cancelable, title-less
        // internet dialog is built from dialog_internet.
        if (NetworkHelper.isConnected(this)) {
            NetworkHelper.onConnected(this, NetworkHelper.packageName);
        } else {
            NetworkHelper.internetDialog = new Dialog(this, R.style.UserDialog);
            NetworkHelper.internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            NetworkHelper.internetDialog.setCancelable(false);
            NetworkHelper.internetDialog.setContentView(R.layout.dialog_internet);
            // Connectivity is checked again before the receiver is registered. Any exception from
            // registration is swallowed, and the dialog is still built.
            if (!NetworkHelper.isConnected(this)) {

                try {
                    // Listens for Wi-Fi state and connectivity changes through NetworkHelper's
                    // receiver, which is kept in a static field.
                    NetworkHelper.networkReceiver = new NetworkHelper.NetworkReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    registerReceiver(NetworkHelper.networkReceiver, intentFilter);
                } catch (Exception e) {
                }

            }
            ImageView cancelImage = NetworkHelper.internetDialog.findViewById(R.id.img_views);
            cancelImage.setOnClickListener(new InternetDialogClickListener(this));
            // The dialog is shown only if the device is still offline; the transparent background
            // is then set on its window.
            if (!NetworkHelper.isConnected(this)) {
                NetworkHelper.internetDialog.show();
            }
            NetworkHelper.internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Applies the app logo and loads the ad banners into the two banner containers from the
        // layout.
        AppLogo.apply(this,R.drawable.logo_128);
        RelativeLayout relativeLayout = findViewById(R.id.google_banner);
        LinearLayout linearLayout = findViewById(R.id.fb_banner);
        AdBannerHelper.load(this, linearLayout,relativeLayout);

        infoImage = findViewById(R.id.img_info);
        galleryCard = findViewById(R.id.img_gallery);
        cameraCard = findViewById(R.id.img_camera);
        recordVideoCard = findViewById(R.id.img_recode_video);
        videoCard = findViewById(R.id.img_video);
        browserCard = findViewById(R.id.img_browser);
        recycleBinCard = findViewById(R.id.img_recycler_bin);
        settingCard = findViewById(R.id.img_setting);
        galleryFab = findViewById(R.id.fab_gallery);
        cameraFab = findViewById(R.id.fab_camera);
        menu = findViewById(R.id.floatingActionLayout);
        // Tapping outside the floating action menu closes it.
        menu.setClosedOnTouchOutside(true);
        /*
            Set On Click Listners
         */
        galleryCard.setOnClickListener(this);
        cameraCard.setOnClickListener(this);
        recordVideoCard.setOnClickListener(this);
        videoCard.setOnClickListener(this);
        browserCard.setOnClickListener(this);
        recycleBinCard.setOnClickListener(this);
        settingCard.setOnClickListener(this);
        cameraFab.setOnClickListener(this);
        galleryFab.setOnClickListener(this);
        infoImage.setOnClickListener(this);
    }


// capture Image launch
    public final void dispatchCameraIntent() {
        // The camera is launched only if some activity can handle the capture intent; otherwise
        // the method does nothing and shows no message.
        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
// check if camera Availible

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // get file for photo

            // Create the File where the photo should go

            File photoFile = null;
            try {
                photoFile = createImageFile();

            } catch (IOException ex) {
                // On failure photoFile stays null, so the null check below skips the launch after
                // the toast.
                Toast.makeText(this, "Failed to create the photo file.", Toast.LENGTH_LONG).show();
            }

            // Continue only if the File was successfully created

            if (photoFile != null) {

                // create file provider to save photo and get photo uri to pass to camera intent

                photoUri = FileProvider.getUriForFile(this, "com.valvatec.android.apps.calc.thevault.provider",photoFile);

                // pass file provider uri to camera intent so camera app knows where to save photo
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);

                // launch camera app to take photo
                startActivityForResult(takePictureIntent,8999);
            }
        }
    }
    /*
    Save Captured photo
     */
    public final File createImageFile() throws IOException {
        // create an image file

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = PathBuilder.concat("JPEG_",timeStamp,"_");
        // createTempFile adds random characters between the prefix and .jpg, so the name is unique
        // in the external storage root.
        File photoFile = File.createTempFile(imageFileName,".jpg", Environment.getExternalStorageDirectory());

        // The path is kept so that the 8999 result can select exactly this file.
        capturePath = photoFile.getAbsolutePath();

        return photoFile;
    }
    public final boolean requestStoragePermissions() {

        // Asks for audio, camera and storage read and write together. The listener updates
        // permissionGranted when the report arrives.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            // Only when all four are granted are the hidden-media base folder and
                            // the app's files directory created if missing.
                            permissionGranted = true;

                            String myOutputPath = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
                            File testFile = new File(PathBuilder.concat(myOutputPath, "/VideoHide/Default/"));

                            File appFile = new File(getFilesDir().toString());

                            if (!testFile.exists()) {
                                testFile.mkdirs();
                            }

                            if (!appFile.exists()) {
                                appFile.mkdirs();
                            }

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale UI is shown; the request simply continues.
                        token.continuePermissionRequest();
                    }
                }).check();
        // Returns the flag as it stands when check() returns, which is false on a first call if
        // the listener has not run yet.
        return permissionGranted;
    }
    public final void launchPendingAction() {
        // Runs 100 ms later through a Handler on the calling thread's looper, which is the UI
        // thread for every caller here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                menu.close(true);
                // Without permissions it requests them again and opens nothing in this pass; a
                // later tap has to retry.
                if (requestStoragePermissions()) {
                    // Each key maps to one screen: fab_gallery to GalleryActivity for a result,
                    // img_gallery to the image preview, img_video to the video list, img_browser
                    // to the browser, img_recycler_bin to the temp video list, img_setting to
                    // settings, img_info to TumsActivity and backpress to the exit screen.
                    if (!pendingAction.equals("fab_gallery")) {
                        if (!pendingAction.equals("img_gallery")) {
                            if (!pendingAction.equals("img_video")) {
                                if (!pendingAction.equals("img_browser")) {
                                    if (!pendingAction.equals("img_recycler_bin")) {
                                        if (!pendingAction.equals("img_setting")) {
                                            if (!pendingAction.equals("img_info")) {
                                                if (!pendingAction.equals("backpress")) {
                                                    return;
                                                } else {
                                                    startActivity(new Intent(MainCategoryActivity.this, ExitActivity.class));
                                                }
                                            } else {
                                                startActivity(new Intent(MainCategoryActivity.this, TumsActivity.class));
                                            }
                                        } else {
                                            startActivity(new Intent(MainCategoryActivity.this, MainSettingActivity.class));
                                        }
                                    } else {
                                        startActivity(new Intent(MainCategoryActivity.this, AllTempVideoShowActivity.class));
                                    }
                                } else {
                                    startActivity(new Intent(MainCategoryActivity.this, BrowserActivity.class));
                                }
                            } else {
                                startActivity(new Intent(MainCategoryActivity.this, AllVideoShowActivity.class));
                            }
                        } else {
                            startActivity(new Intent(MainCategoryActivity.this, ImageVideoPriviewActivity.class));
                        }
                    } else {
                        // Request code 7899 sends the picker's result to onActivityResult, which
                        // then shows the confirm dialog.
                        startActivityForResult(new Intent(MainCategoryActivity.this, GalleryActivity.class), 7899);
                    }
                    // The slide transition runs after any of the launches above; an unknown key
                    // has already returned before this line.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.nothing);
                } else {
                    requestStoragePermissions();
                }
            }
        }, 100);

    }
    /**
     * Builds an 18-character name from the 36 upper-case letters and digits. These names become
     * the hidden file names, so a repeat would overwrite an earlier file.
     */
    public String randomFileName() {

        StringBuilder sb = new StringBuilder(18);
        Random random = new Random();
        String characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

        while (sb.length() < 18) { // length of the random string.
            // nextFloat is in [0,1), so the index is 0 to 35. For example, 0.5 × 36 = 18 picks
            // 'S'.
            int index = (int) (random.nextFloat() * characters.length());
            sb.append(characters.charAt(index));
        }

        return sb.toString();

    }

    /**
     * Encrypts every path in AppState.selectedPaths into the hidden folder on a background thread.
     * Because of the AsyncTask order, onPreExecute has already created the folder and set
     * hideDirPath.
     */
    public class HideMediaTask extends AsyncTask<Void, Void, Void> {
        public String basePath = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
        /**
         * The hidden folder is the VideoHide folder under the base path plus AppState.folderName,
         * read once when the task is constructed.
         */
        public File hiddenDir = new File(PathBuilder.appendAll(new StringBuilder().append(basePath).append("/VideoHide/"), AppState.folderName, "/"));

        @Override
        public Void doInBackground(Void... params) {

            // Every failure skips only the current path, and its original stays in place, which
            // onPostExecute counts.
            for (String path : AppState.selectedPaths) {
                //Hide video Avi.Flv.Wmv
                String lowerPath = path.toLowerCase();
                // A path counts as video or gif if its lower-cased form contains one of these
                // extensions anywhere, not only at the end; all other paths take the photo branch.
                if (lowerPath.contains(".flv") || lowerPath.contains(".avi") || lowerPath.contains(".wmv") || lowerPath.contains(".mov")  || lowerPath.contains(".mp4")  || lowerPath.contains(".mkv")  || lowerPath.contains(".gif")){
                    final File file = new File(path);
                    // The output name is random with a .swf suffix, so the hidden folder shows
                    // nothing of the original name or type.
                    File to = new File(hideDirPath+"/"+randomFileName()+".swf");
                        try {
                            // The raw file bytes are streamed through CipherUtils.encrypt. On any
                            // exception the partial output is deleted and the original is kept.
                            CipherUtils.encrypt("YOUR_SECRET_KEY_1","YOUR_SECRET_KEY_2",new FileInputStream(file),new FileOutputStream(to));
                        }
                        catch (Exception e){
                            // keep the original when it could not be encrypted
                            to.delete();
                            continue;
                        }

                    // The original is removed only after encryption returns without an exception.
                    deleteRecursively(new File(path));
                    // The media scanner is notified of the path that was just deleted.
                    scanMediaFile(file);
                }

                // To Hide Photos
                else {

                    Bitmap bitmap;
                    try {

                        File f = new File(path);
                        // decodeFile returns null for an unreadable or non-image file;
                        // getByteCount then throws, and the outer catch skips the path.
                        bitmap = BitmapFactory.decodeFile(f.getAbsolutePath());

                        // For example, a 4000×3000 ARGB_8888 bitmap takes 48,000,000 bytes and
                        // passes. A bitmap over the limit does nothing, so its original is kept.
                        if (bitmap.getByteCount() <= 100485760) {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // The photo is re-encoded as a lossless PNG in memory, and those
                            // bytes, not the original file bytes, are encrypted.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                            byte[] bitmapdata = bos.toByteArray();
                            ByteArrayInputStream bais = new ByteArrayInputStream(bitmapdata);
                            String encryptName = randomFileName();
                            // Photo outputs get the random name with no extension.
                            File resFile = new File(hideDirPath, encryptName);
                            try {
                                CipherUtils.encrypt("YOUR_SECRET_KEY_1","YOUR_SECRET_KEY_2",bais, new FileOutputStream(resFile));

                            } catch (Exception e) {
                                resFile.delete();
                                continue;
                            }
                            // The original is deleted only after a successful encrypt, and no
                            // media scan is sent for photos.
                            deleteRecursively(new File(path));
                            continue;
                        }
                    } catch (Exception e1) {
                        // Catches decoding and PNG encoding failures, including the null bitmap.
                        continue;
                    }

                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // a file still in place was skipped (not decodable, too large, or not encrypted)
            int notHidden = 0;
            for (String path : AppState.selectedPaths) {
                if (new File(path).exists()) notHidden++;
            }
            if (notHidden > 0) {
                Toast.makeText(MainCategoryActivity.this, notHidden + " file(s) could not be hidden.", Toast.LENGTH_LONG).show();
            }
            // MediaStore rows are removed for every selected path, including those whose file is
            // still in place, and the shared list is then cleared for the next selection.
            deleteMediaEntries(AppState.selectedPaths);
            AppState.selectedPaths = new ArrayList<>();
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Builds the dialog and creates the hidden folder on the UI thread before
            // doInBackground starts.
            initProgressDialog();
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.show();

            if (!hiddenDir.exists()) {
                hiddenDir.mkdirs();
            }

            // Published in the static field that doInBackground reads to build output paths.
            hideDirPath = hiddenDir.getAbsolutePath();

        }
    }
    /**
     * Deletes depth-first: the files in each directory go first, then the directory itself. The
     * results of delete are ignored.
     */
    public void deleteRecursively(File file) {
        if (file == null)
            return;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error or missing access; the children are then
            // skipped, but the final delete is still tried.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    File child = files[i];
                    if (child.isDirectory()) {
                        deleteRecursively(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        // A non-directory is deleted directly; a directory can only be removed here once its
        // children are gone.
        file.delete();
    }
    /**
     * Shows a non-cancelable confirm dialog whose only exit is the save text; that tap dismisses
     * it and starts hiding.
     */
    public final void showEncryptedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_encypted, null);
        builder.setView(view);
        TextView save = (TextView) view.findViewById(R.id.tv_save);

        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.show();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The task starts only with a non-null, non-empty selection, so an empty pick
                // dismisses the dialog without work.
                if (null != AppState.selectedPaths && AppState.selectedPaths.size() > 0) {
                    new HideMediaTask().execute();
                }
            }
        });

    }
    /**
     * Removes image and video MediaStore rows whose data column equals each path exactly; null and
     * empty paths are skipped.
     */
    public void deleteMediaEntries(ArrayList<String> paths) {
        if (null != paths && 0 != paths.size()) {
            ContentResolver cr = getContentResolver();
            for (String path : paths) {
                if (null != path && !"".equals(path)) {
                    // Both tables are tried, because a path may be indexed as either type; a path
                    // with no row simply deletes nothing.
                    cr.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{path});
                    cr.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.VideoColumns.DATA + "=?", new String[]{path});
                }
            }
        }
    }
    /**
     * Sends a media-scan broadcast for the file. For paths without .mp4 it also inserts an image
     * row.
     */
    public void scanMediaFile(File photo) {
        // The test is whether .mp4 appears anywhere in the path, with case kept, so an .MP4 file
        // takes the image-row branch.
        if (!photo.getAbsolutePath().contains(".mp4")) {
            try {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photo)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            ContentValues values = new ContentValues(3);
            // The Video.Media column constants are the shared MediaColumns names, so they are
            // valid keys for the images table as well; the MIME type is always image/png.
            values.put(MediaStore.Video.Media.TITLE, photo.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Video.Media.DATA, photo.getAbsolutePath());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            try {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photo)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 7899 is the gallery picker, 8999 the photo capture and 9987 the video capture; each
        // shows the confirm dialog only on RESULT_OK.
        switch (requestCode) {
            case 7899:

                if (resultCode == RESULT_OK) {

                    // The picker result does not touch AppState.selectedPaths here, so the dialog
                    // hides whatever selection it already holds.
                    showEncryptedDialog();
                    break;
                } else {
                    break;
                }
            case 8999:
                if (resultCode == RESULT_OK) {
                    // Replaces the selection with just the captured photo path that
                    // createImageFile stored.
                    AppState.selectedPaths = new ArrayList<>();
                    AppState.selectedPaths.add(capturePath);
                    showEncryptedDialog();
                    break;
                } else {
                    break;
                }
            case 9987:
                // Replaces the selection with the recorded video path, and the toast is shown
                // while the confirm dialog is still open.
                if (resultCode == RESULT_OK) {
                    AppState.selectedPaths = new ArrayList<>();
                    AppState.selectedPaths.add(capturePath);
                    showEncryptedDialog();

                    Toast.makeText(this,"Video Hide on Video Folder.",Toast.LENGTH_LONG).show();
                } else if (resultCode == RESULT_CANCELED) {
                    // User cancelled the video capture
                    return;
                } else {
                    // Any result other than OK or canceled is reported as a failed capture.
                    Toast.makeText(this,"Video capture failed.",Toast.LENGTH_LONG).show();
                }
        }
    }
    @Override
    public void onBackPressed() {
        // Back goes through the gate and then opens the exit screen through the backpress key;
        // super.onBackPressed is never called, so the activity does not finish here.
        pendingAction = "backpress";

        final Timer[] timer = new Timer[1];
            // Uses the same gate-then-poll pattern as the card clicks, with a 3 ms period.
            ActionGate.start(this);
            timer[0] = new Timer();
            timer[0].scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if ((!ActionGate.finished || ActionGate.passed)) {
                        if (ActionGate.finished && ActionGate.passed) {
                            ActionGate.passed = false;
                            ActionGate.finished = false;
                            timer[0].cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    launchPendingAction();
                                }
                            });
                        }
                        return;
                    }
                    // the gate finished without passing: stop polling
                    timer[0].cancel();
                }
            }, 0, 3);
            return;


        }
    }
