/*
 * Robolectric tests of the hidden-media screens on real encrypted files: the folder list, the
 * folder grid, all videos, the recycle bin, and the full-screen viewer with its play, unhide,
 * move, bin and delete actions. Files are written with CipherUtils under the hidden root, and the
 * screens are driven by clicks. Results are checked on disk and in the static AppState lists.
 * Helpers wait for background loads, lay out a RecyclerView so its rows can be clicked, and open
 * the viewer through the ad gate.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.android.apps.calc.thevault.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.android.providers.media.MediaProvider;

import unnamed.ActionGate;
import unnamed.AppState;
import unnamed.CipherUtils;

/** Hidden folders, folder contents, all videos, recycle bin and the viewer, on encrypted files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HiddenMediaTest {
    /**
     * The key pair passed to every CipherUtils call here, both when writing hidden files and when
     * reading what the app wrote.
     */
    static final String K1 = "YOUR_SECRET_KEY_1", K2 = "YOUR_SECRET_KEY_2";
    /**
     * Only compared byte for byte after decryption and never played, so it need not be a real
     * video.
     */
    static final byte[] VIDEO = "not really an mp4, only its bytes count".getBytes();

    @Before
    public void reset() {
        // AppState holds static fields, so every list, the source activity, the refresh flag and
        // both gate flags are reset to keep one test's state out of the next.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        AppState.folderName = "Default";
        AppState.folderList = new ArrayList<>();
        AppState.folderItems = new ArrayList<>();
        AppState.videoItems = new ArrayList<>();
        AppState.tempVideoItems = new ArrayList<>();
        AppState.allMediaItems = new ArrayList<>();
        AppState.viewerItems = new ArrayList<>();
        AppState.selectedPaths = new ArrayList<>();
        AppState.sourceActivity = "";
        AppState.needsRefresh = false;
        ActionGate.finished = false;
        ActionGate.passed = false;
    }

    static File hidden(String folder) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/obb/files/VideoHide/" + folder);
        // Creates the folder, so a test can make an empty hidden folder just by naming it.
        dir.mkdirs();
        return dir;
    }

    static Bitmap picture(int color) {
        Bitmap b = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        // One yellow pixel off-centre, so that a flipped, rotated or shifted copy fails
        // sameBitmap, not only a copy with the wrong colour.
        b.setPixel(1, 2, Color.YELLOW);
        return b;
    }

    static byte[] png(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG at quality 100 is lossless, so decoded pixels can be compared exactly.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Hides a picture as the app does: PNG, encrypted, under a name without extension. */
    static File hidePicture(String folder, String name, Bitmap b) throws Exception {
        File f = new File(hidden(folder), name);
        CipherUtils.encrypt(K1, K2, new ByteArrayInputStream(png(b)), new FileOutputStream(f));
        return f;
    }

    static File hideVideo(String folder, String name) throws Exception {
        // Hidden videos carry a .swf suffix; their content is the fixed VIDEO bytes, so tests can
        // compare them after the app decrypts them.
        File f = new File(hidden(folder), name + ".swf");
        CipherUtils.encrypt(K1, K2, new ByteArrayInputStream(VIDEO), new FileOutputStream(f));
        return f;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            // Runs the tasks already queued on the main looper without moving its clock, checks
            // the condition, then sleeps 5 ms for background threads; after 1000 tries, about 5
            // seconds, the test fails.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(5);
        }
        fail("timed out");
    }

    static Bitmap decode(File f) throws Exception {
        byte[] b = Files.readAllBytes(f.toPath());
        // Reads a plain, unencrypted image file, such as one the app has unhidden.
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    static void sameBitmap(Bitmap want, Bitmap got) {
        // Heights are not compared directly: a shorter bitmap makes getPixel throw in the loop,
        // and a taller one passes.
        assertEquals(want.getWidth(), got.getWidth());
        for (int x = 0; x < want.getWidth(); x++)
            for (int y = 0; y < want.getHeight(); y++)
                assertEquals(want.getPixel(x, y), got.getPixel(x, y));
    }

    static void click(RecyclerView rv, int position) {
        // A detached RecyclerView has bound no rows. Measuring and laying it out at 1080 by 1920
        // creates the view holders. findViewHolderForAdapterPosition still returns null for a row
        // that lies outside that area.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static ShowFolderImageActivity openFolder() throws InterruptedException {
        ShowFolderImageActivity a = Robolectric.buildActivity(ShowFolderImageActivity.class).setup().get();
        // The progress dialog closes once the background load has filled the grid, so the adapter
        // can be checked as soon as this returns.
        waitFor(() -> !a.progressDialog.isShowing());
        return a;
    }

    @Test
    public void folderListCountsAndFolderShowsPhotosAndVideo() throws Exception {
        Bitmap red = picture(Color.RED);
        // Two pictures and one video in a folder named Trips, so the folder row must show 3 and
        // the grid must hold both types.
        hidePicture("Trips", "AAA", red);
        hidePicture("Trips", "BBB", picture(Color.BLUE));
        hideVideo("Trips", "CCC");

        ImageVideoPriviewActivity list = Robolectric.buildActivity(ImageVideoPriviewActivity.class).setup().get();
        RecyclerView folders = list.findViewById(R.id.recycler_folders);
        click(folders, 0);
        View row = folders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Trips", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.txt_size)).getText().toString());
        // Clicking a folder row records its name in AppState before the folder screen opens.
        assertEquals("Trips", AppState.folderName);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ShowFolderImageActivity.class.getName(), next.getComponent().getClassName());

        ShowFolderImageActivity a = openFolder();
        assertEquals(3, ShowFolderImageActivity.mediaAdapter.getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.noVideo).getVisibility());
        int videos = 0;
        for (unnamed.MediaItem item : AppState.folderItems) {
            if (item.type.equals("video")) {
                videos++;
                // A hidden video is decrypted to videoPath when the folder loads, and that plain
                // copy must hold the original bytes.
                assertArrayEquals(VIDEO, Files.readAllBytes(new File(item.videoPath).toPath()));
            } else if (item.name.equals("AAA")) {
                // A picture's thumbnail is its decrypted bitmap, compared pixel by pixel.
                sameBitmap(red, item.thumbnail);
            }
        }
        assertEquals(1, videos);
    }

    @Test
    public void emptyFolderShowsNoVideo() throws Exception {
        // The folder exists but holds nothing, so the screen must show the empty notice and an
        // empty grid.
        hidden("Default");
        ShowFolderImageActivity a = openFolder();
        assertEquals(View.VISIBLE, a.findViewById(R.id.noVideo).getVisibility());
        assertEquals(0, ShowFolderImageActivity.mediaAdapter.getItemCount());
    }

    /** Opens the viewer from the folder grid through the ad gate, on the item at position. */
    static FullScreenImageActivity openViewer(Activity from, int position) throws InterruptedException {
        click(from.findViewById(R.id.recycler_views), position);
        Intent[] next = new Intent[1];
        // The grid click goes through the ad gate, so the viewer intent arrives later and has to
        // be polled.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(FullScreenImageActivity.class.getName(), next[0].getComponent().getClassName());
        // The viewer is built from that intent, so it gets whatever extras the grid put into it.
        return Robolectric.buildActivity(FullScreenImageActivity.class, next[0]).setup().get();
    }

    static int indexOf(String name) {
        for (int i = 0; i < AppState.folderItems.size(); i++)
            if (AppState.folderItems.get(i).name.startsWith(name)) return i;
        return -1;
    }

    @Test
    public void addPhotoByGallery() throws Exception {
        hidePicture("Default", "AAA", picture(Color.RED));
        ShowFolderImageActivity a = openFolder();
        a.findViewById(R.id.fab_gallery).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity.GalleryActivity", picker.intent.getComponent().getClassName());
        // The folder screen asks the picker for a result with request code 7899, and later results
        // are delivered under the same code.
        assertEquals(7899, picker.requestCode);

        // a second add in the same visit lists each file once
        for (int files = 2; files <= 3; files++) {
            // files is the number of hidden files expected after each round: AAA plus one new
            // photo per round, so 2 and then 3.
            File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/new" + files + ".png");
            photo.getParentFile().mkdirs();
            Files.write(photo.toPath(), png(picture(Color.GREEN)));
            AppState.selectedPaths.add(photo.getAbsolutePath());
            // Each round delivers the picker result, presses save on the dialog it opens, and
            // waits for the reload to finish.
            shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, null);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
            waitFor(() -> !a.progressDialog.isShowing());
            assertFalse(photo.exists());
            assertEquals(files, hidden("Default").listFiles().length);
            assertEquals(files, ShowFolderImageActivity.mediaAdapter.getItemCount());
        }
        // Each save empties the selection, so nothing carries over between rounds.
        assertEquals(0, AppState.selectedPaths.size());
        // Whichever item is not AAA, at position 0 or 1, is a newly added photo and must have a
        // thumbnail.
        assertNotNull(AppState.folderItems.get(indexOf("AAA") == 0 ? 1 : 0).thumbnail);
    }

    @Test
    public void addThatCannotBeEncryptedKeepsTheOriginals() throws Exception {
        hidePicture("Default", "AAA", picture(Color.RED));
        ShowFolderImageActivity a = openFolder();
        File photo = new File(Environment.getExternalStorageDirectory(), "new.png");
        File video = new File(Environment.getExternalStorageDirectory(), "new.mp4");
        Files.write(photo.toPath(), png(picture(Color.GREEN)));
        Files.write(video.toPath(), VIDEO);
        AppState.selectedPaths.add(photo.getAbsolutePath());
        AppState.selectedPaths.add(video.getAbsolutePath());
        // The result is delivered directly with the picker's request code, so no picker intent is
        // needed.
        a.onActivityResult(7899, Activity.RESULT_OK, null);
        // a write error: the target folder's name is taken by a plain file
        Files.write(new File(hidden("Default").getParentFile(), "Blocked").toPath(), new byte[0]);
        // Set only around the click and restored at once, so the save has to take the folder name
        // when the click is handled.
        AppState.folderName = "Blocked";
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        AppState.folderName = "Default";
        waitFor(() -> AppState.selectedPaths.isEmpty() && !a.progressDialog.isShowing());
        // After the failed write the originals must still exist, and the grid must still show only
        // AAA.
        assertTrue(photo.exists() && video.exists());
        assertEquals(1, ShowFolderImageActivity.mediaAdapter.getItemCount());
    }

    @Test
    public void unhideGivesBackThePictureAndTheVideo() throws Exception {
        Bitmap red = picture(Color.RED);
        File pic = hidePicture("Default", "AAA", red);
        File video = hideVideo("Default", "BBB");
        ShowFolderImageActivity a = openFolder();

        // the video page plays the decrypted mp4 through the FileProvider; a long press unhides it
        FullScreenImageActivity viewer = openViewer(a, indexOf("BBB"));
        // Tapping the video page starts playback.
        page(viewer).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        // The content URI is queried for its display name and size, which must be those of the
        // decrypted copy at videoPath.
        try (android.database.Cursor c = viewer.getContentResolver().query(play.getData(), null, null, null, null)) {
            c.moveToFirst();
            assertEquals(new File(AppState.folderItems.get(indexOf("BBB")).videoPath).getName(), c.getString(c.getColumnIndex("_display_name")));
            assertEquals(VIDEO.length, c.getLong(c.getColumnIndex("_size")));
        }
        page(viewer).performLongClick();
        // Button -1 is DialogInterface.BUTTON_POSITIVE, which confirms the unhide.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        waitFor(viewer::isFinishing);
        assertFalse(video.exists());
        // The unhidden video lands, decrypted, in the Video folder of external storage.
        File[] videos = new File(Environment.getExternalStorageDirectory(), "Video").listFiles();
        assertEquals(1, videos.length);
        assertArrayEquals(VIDEO, Files.readAllBytes(videos[0].toPath()));

        // the picture through the Unhide button, into the one name that earlier unhides left free
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        // Every name from IMG_0.png to IMG_9999.png except IMG_4821.png exists as an empty file,
        // so the picture can only go to that one free name; the later check that the others stay
        // empty shows that none was overwritten.
        for (int n = 0; n < 10000; n++)
            if (n != 4821) new File(pictures, "IMG_" + n + ".png").createNewFile();
        FullScreenImageActivity viewer2 = openViewer(a, indexOf("AAA"));
        viewer2.findViewById(R.id.linear_unhide).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        waitFor(viewer2::isFinishing);
        assertFalse(pic.exists());
        sameBitmap(red, decode(new File(pictures, "IMG_4821.png")));
        for (File other : pictures.listFiles())
            if (!other.getName().equals("IMG_4821.png")) assertEquals(0, other.length());
        // Both items have left the folder, so the list is empty.
        assertEquals(0, AppState.folderItems.size());
    }

    @Test
    public void unhideThatCannotWriteKeepsTheHiddenFiles() throws Exception {
        File pic = hidePicture("Default", "AAA", picture(Color.RED));
        File video = hideVideo("Default", "BBB");
        // write errors: the target folders' names are taken by plain files
        Files.write(new File(Environment.getExternalStorageDirectory(), "Pictures").toPath(), new byte[0]);
        Files.write(new File(Environment.getExternalStorageDirectory(), "Video").toPath(), new byte[0]);
        ShowFolderImageActivity a = openFolder();
        for (String name : new String[] {"AAA", "BBB"}) {
            FullScreenImageActivity viewer = openViewer(a, indexOf(name));
            viewer.findViewById(R.id.linear_unhide).performClick();
            // The toast count is taken before confirming, so the wait below detects the new toast.
            int toasts = ShadowToast.shownToastCount();
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Could not unhide this file", ShadowToast.getTextOfLatestToast());
            // After a failed unhide the viewer stays open.
            assertFalse(viewer.isFinishing());
        }
        // Neither hidden file is removed, and both stay listed.
        assertTrue(pic.exists() && video.exists());
        assertEquals(2, AppState.folderItems.size());
    }

    @Test
    public void moveToANewFolder() throws Exception {
        File pic = hidePicture("Default", "AAA", picture(Color.RED));
        hidePicture("Default", "BBB", picture(Color.BLUE));
        ShowFolderImageActivity a = openFolder();
        FullScreenImageActivity viewer = openViewer(a, indexOf("AAA"));
        viewer.findViewById(R.id.linear_move).performClick();
        // Move opens the folder panel inside the viewer.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.relative_folder_open).getVisibility());
        RecyclerView folders = viewer.findViewById(R.id.recyclerview_main_folder);
        // into the folder it is in: nothing changes
        long size = pic.length();
        // Position 1 is the folder the picture is already in, so its encrypted file keeps its size
        // and the viewer stays open.
        click(folders, 1);
        assertFalse(viewer.isFinishing());
        assertEquals(size, pic.length());
        viewer.findViewById(R.id.linear_move).performClick();
        // Position 0 opens the create-folder dialog.
        click(folders, 0);
        android.app.Dialog create = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) create.findViewById(R.id.edit_text)).setText("Trips");
        create.findViewById(R.id.txt_ok).performClick();
        assertTrue(hidden("Trips").isDirectory());
        // The newly created folder is the last row, and clicking it moves the picture there.
        click(folders, folders.getAdapter().getItemCount() - 1);

        assertTrue(viewer.isFinishing());
        assertFalse(pic.exists());
        // The moved file keeps its name and still decrypts to the same picture.
        sameBitmap(picture(Color.RED), unnamed.CipherUtils.decryptBitmap(K1, K2, new java.io.FileInputStream(new File(hidden("Trips"), "AAA"))));
        assertEquals(1, AppState.folderItems.size());
        // Two folders are now listed and one item is left in this one.
        assertEquals(2, AppState.folderList.size());
    }

    @Test
    public void recycleBinThenDeleteForGood() throws Exception {
        File pic = hidePicture("Default", "AAA", picture(Color.RED));
        ShowFolderImageActivity a = openFolder();
        FullScreenImageActivity viewer = openViewer(a, 0);
        viewer.findViewById(R.id.linear_RecyclerBin).performClick();
        // The bin action asks for confirmation in a dialog, and its save button confirms.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertTrue(viewer.isFinishing());
        assertFalse(pic.exists());
        // Binned files go under Recyclerbin with their hidden name unchanged.
        File binned = new File(Environment.getExternalStorageDirectory(), "Android/data/obb/files/Recyclerbin/AAA");
        assertTrue(binned.exists());

        AllTempVideoShowActivity bin = Robolectric.buildActivity(AllTempVideoShowActivity.class).setup().get();
        // The bin screen lists its files from a background load, so its adapter count is polled.
        waitFor(() -> AllTempVideoShowActivity.galleryAdapter.getItemCount() == 1);
        sameBitmap(picture(Color.RED), AppState.tempVideoItems.get(0).thumbnail);
        FullScreenImageActivity binViewer = openViewer(bin, 0);
        // Opening from the bin records this screen's name as the viewer's source.
        assertEquals("AllTempVideoshowActivity", AppState.sourceActivity);
        long size = binned.length();
        binViewer.findViewById(R.id.linear_RecyclerBin).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        // Binning again from inside the bin leaves the file untouched, with its size unchanged.
        assertEquals(size, binned.length());
        binViewer.findViewById(R.id.linear_delete).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        assertTrue(binViewer.isFinishing());
        // Delete removes the binned file for good and empties the bin list.
        assertFalse(binned.exists());
        assertEquals(0, AllTempVideoShowActivity.galleryAdapter.getItemCount());
    }

    @Test
    public void allVideosListsTheVideosOfEveryFolder() throws Exception {
        // Two videos in different folders and one picture, which the list must leave out.
        hideVideo("Trips", "V1");
        hidePicture("Trips", "P1", picture(Color.RED));
        hideVideo("Home", "V2");
        AllVideoShowActivity a = Robolectric.buildActivity(AllVideoShowActivity.class).setup().get();
        waitFor(() -> !a.progressDialog.isShowing());
        assertEquals(2, AllVideoShowActivity.videoAdapter.getItemCount());
        for (unnamed.MediaItem item : AppState.videoItems) assertEquals("video", item.type);
        assertEquals(View.GONE, a.findViewById(R.id.noVideo).getVisibility());

        // two adds in the same visit: each video is listed once
        for (int videos = 3; videos <= 4; videos++) {
            // The first added video is .mp4 and the second .mkv; each round adds one and the count
            // rises to 3 and then 4, so none is listed twice.
            File video = new File(Environment.getExternalStorageDirectory(), "DCIM/v" + videos + (videos == 3 ? ".mp4" : ".mkv"));
            video.getParentFile().mkdirs();
            Files.write(video.toPath(), VIDEO);
            AppState.selectedPaths.add(video.getAbsolutePath());
            // The result is delivered directly with the picker's request code.
            a.onActivityResult(7899, Activity.RESULT_OK, null);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
            waitFor(() -> !a.progressDialog.isShowing());
            assertEquals(videos, AllVideoShowActivity.videoAdapter.getItemCount());
        }

        // a video moved to another folder leaves this list
        FullScreenImageActivity viewer = openViewer(a, 0);
        String moved = AppState.videoItems.get(0).path;
        viewer.findViewById(R.id.linear_move).performClick();
        RecyclerView folders = viewer.findViewById(R.id.recyclerview_main_folder);
        File[] targets = new File(Environment.getExternalStorageDirectory(), "Android/data/obb/files/VideoHide").listFiles();
        // Folder rows 1 and 2 are taken to follow the listFiles order of the VideoHide folders;
        // the test picks whichever row is not the video's current folder, so the move really
        // changes folders.
        click(folders, moved.startsWith(targets[0].getAbsolutePath() + "/") ? 2 : 1);
        assertTrue(viewer.isFinishing());
        assertFalse(new File(moved).exists());
        // The moved video leaves this list: 4 minus 1 leaves 3.
        assertEquals(3, AppState.videoItems.size());
        for (unnamed.MediaItem item : AppState.videoItems) assertNotEquals(moved, item.path);
    }

    /** The page the viewer shows. */
    static View page(FullScreenImageActivity viewer) {
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("no page shown");
    }
}
