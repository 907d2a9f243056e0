/*
 * Robolectric tests of the vault's home screen: first-run setup, the home cards behind the ad
 * gate, the offline dialog, and hiding camera and picker results into the encrypted Default
 * folder. waitFor and nextStarted poll the main looper while background work runs on real threads.
 * save presses the save dialog and waits until AppState.selectedPaths is emptied.
 */
package com.valvatec.android.apps.calc.thevault;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.android.providers.media.MediaProvider;
import com.valvatec.android.apps.calc.thevault.Utils.activity.AllTempVideoShowActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.AllVideoShowActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.BrowserActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.ConfirmEmailActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.ExitActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.ImageVideoPriviewActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.MainCategoryActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.MainSettingActivity;
import com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.GalleryActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.AppState;
import unnamed.CipherUtils;

/** First run, the vault home and hiding what the camera and the picker hand back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder where hidden files are expected: external storage, then the hidden root and
     * VideoHide/Default, which matches the AppState.folderName set in setUp.
     */
    final File hidden = new File(Environment.getExternalStorageDirectory(), "Android/data/obb/files/VideoHide/Default");

    @Before
    public void setUp() {
        // Camera, audio and storage permissions are granted up front, so no request dialog
        // interrupts the flows.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The external storage directory may not exist yet, and the hiding code writes under it.
        Environment.getExternalStorageDirectory().mkdirs();
        // as on a device, the public folders lie in external storage, which FileProvider shares
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // AppState is static, so the folder is reset before each test, and hidden files land in
        // VideoHide/Default.
        AppState.folderName = "Default";
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round advances the main looper by 50 ms of virtual time and sleeps 5 ms of real
        // time for worker threads; after 1000 rounds, about 5 seconds of real time, the assertion
        // fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Waits until the activity starts another one (behind the ad gate) and returns its intent. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array is used because a lambda cannot assign a local variable; the lambda
        // stores the intent it polled.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    MainCategoryActivity home() {
        // setup drives the activity through create, start and resume, so its click listeners and
        // startup dialogs exist before the test clicks.
        return Robolectric.buildActivity(MainCategoryActivity.class).setup().get();
    }

    @Test
    public void firstRunSavesTheQuestionAndOpensTheVault() {
        ConfirmEmailActivity first = Robolectric.buildActivity(ConfirmEmailActivity.class).setup().get();
        first.findViewById(R.id.tvDone).performClick();
        // With no answer typed, Done starts nothing.
        assertNull(shadowOf(first).getNextStartedActivity());

        ((EditText) first.findViewById(R.id.etAnswer)).setText("Blue");
        first.findViewById(R.id.tvDone).performClick();
        assertEquals(MainCategoryActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences uvs = app.getSharedPreferences("uvs", 0);
        assertEquals("Blue", uvs.getString("value", null));
        // The stored question is the first entry of R.array.array_question, since the test never
        // changes the selection.
        assertEquals(app.getResources().getStringArray(R.array.array_question)[0], uvs.getString("key", null));
        assertTrue(uvs.getBoolean("forgot", false));
        assertTrue(app.getSharedPreferences("checkSafePassword", 0).getBoolean("emailSet", false));
    }

    @Test
    public void eachCardOpensItsScreenAfterTheGate() throws Exception {
        MainCategoryActivity home = home();
        // Cards and screens are paired by index, so both arrays must keep the same order and
        // length.
        int[] cards = {R.id.img_gallery, R.id.img_video, R.id.img_browser, R.id.img_recycler_bin, R.id.img_setting, R.id.img_info};
        Class<?>[] screens = {ImageVideoPriviewActivity.class, AllVideoShowActivity.class, BrowserActivity.class,
                AllTempVideoShowActivity.class, MainSettingActivity.class, TumsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
        // Back on the home screen opens the exit screen, also only after the gate.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheInternetDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkHelper.isConnected return false, so the home screen
        // shows the internet dialog when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.img_views));
    }

    void save(MainCategoryActivity home) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // The hiding work empties selectedPaths when it ends, so an empty list is the sign that it
        // has finished.
        waitFor(() -> AppState.selectedPaths.isEmpty());
    }

    @Test
    public void hidesACapturedPhotoAndARecordedVideo() throws Exception {
        // Registers an activity for the image capture intent, so the camera button has something
        // to resolve.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        MainCategoryActivity home = home();

        home.findViewById(R.id.img_camera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // The test acts as the camera app: it writes the photo to the path the home screen chose,
        // then delivers RESULT_OK with no data.
        try (FileOutputStream out = new FileOutputStream(home.capturePath)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File photoFile = new File(home.capturePath);
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
        save(home);
        File[] files = hidden.listFiles();
        assertEquals(1, files.length);
        // The original capture is deleted once its encrypted copy exists.
        assertFalse(photoFile.exists());
        Bitmap back = CipherUtils.decryptBitmap("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(files[0]));
        // A 4 by 4 solid red PNG must decrypt back to red, which shows that the hidden file holds
        // the encrypted photo itself.
        assertEquals(Color.RED, back.getPixel(1, 1));

        home.findViewById(R.id.img_recode_video).performClick();
        Intent record = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        // Any bytes will do, because the video is only compared byte for byte after decryption.
        byte[] video = "not really a video".getBytes();
        Files.write(new File(home.capturePath).toPath(), video);
        shadowOf(home).receiveResult(record, Activity.RESULT_OK, null);
        save(home);
        // Recorded videos are stored with a .swf suffix, which sets them apart from the photo
        // already in the folder.
        File swf = hidden.listFiles((dir, name) -> name.endsWith(".swf"))[0];
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        CipherUtils.decrypt("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(swf), plain);
        assertArrayEquals(video, plain.toByteArray());
    }

    @Test
    public void hidesWhatThePickerReturns() throws Exception {
        MainCategoryActivity home = home();
        home.findViewById(R.id.fab_gallery).performClick();
        Intent pick = nextStarted(home);
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's selection is placed in AppState directly, because the picker screen itself
        // is never run.
        AppState.selectedPaths = new ArrayList<>();
        // an .mkv and an upper-case extension are videos too
        for (String name : new String[] {"clip.mp4", "film.mkv", "CLIP.MP4"}) {
            File picked = new File(Environment.getExternalStorageDirectory(), name);
            Files.write(picked.toPath(), new byte[] {1, 2, 3});
            AppState.selectedPaths.add(picked.getAbsolutePath());
        }
        // Copied before the save empties selectedPaths, so the original files can still be checked
        // afterwards.
        ArrayList<String> paths = new ArrayList<>(AppState.selectedPaths);
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, null);
        save(home);
        for (String path : paths) assertFalse(new File(path).exists());
        // All three files count as videos and are hidden, whatever the case of their extension.
        assertEquals(3, hidden.listFiles().length);
    }

    static long timerThreads() {
        // java.util.Timer names its threads "Timer-" followed by a number, so this counts the live
        // timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void aGateThatFinishesWithoutPassingStopsPolling() throws Exception {
        MainCategoryActivity home = home();
        long before = timerThreads();
        home.findViewById(R.id.img_video).performClick();
        // Clicking a card starts exactly one polling timer for the gate.
        assertEquals(before + 1, timerThreads());
        unnamed.ActionGate.finished = true; // closed, not passed (the ad's answer stays queued)
        // Waits up to 400 rounds of 5 ms, two seconds in all, for the timer thread to end after
        // the gate reports finished.
        for (int i = 0; timerThreads() > before; i++) {
            assertTrue(i < 400);
            Thread.sleep(5);
        }
        // A gate that finishes without passing leaves the target screen unopened.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
