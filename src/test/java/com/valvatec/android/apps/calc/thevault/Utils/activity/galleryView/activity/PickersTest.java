/*
 * Robolectric tests for the photo and video pickers, working on files written to emulated external
 * storage with a MediaProvider registered under "media". The pickers share static AppState: the
 * folder list, selectedPaths and folderName. The tests reset these first and read them afterwards
 * as the pickers' output. A test picks an album by tapping the title, ticks media rows, then
 * chooses or creates a target folder under the hidden directory. Hide then ends the activity with
 * RESULT_OK. In the folder picker, row 0 opens the create-folder dialog and the existing hidden
 * folders follow it.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.valvatec.android.apps.calc.thevault.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    private File ext;
    /**
     * Target folders are created and looked up here: "Trips" is created inside it, and a pre-made
     * "Holiday" appears in the picker.
     */
    private File hidden;

    @Before
    public void setUp() {
        // Registers the provider so content queries against the "media" authority reach a provider
        // during the test.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        ext = Environment.getExternalStorageDirectory();
        hidden = new File(ext, "Android/data/obb/files/VideoHide");
        // AppState is static, so it is reset to stop one test's folders and selections leaking
        // into the next. "Default" is the folder name that stays when nothing is chosen.
        AppState.folders = new ArrayList<>();
        AppState.selectedPaths = new ArrayList<>();
        AppState.folderName = "Default";
    }

    /**
     * Creates the parent directories first. A null format writes a short fixed header for video
     * stubs; otherwise it writes a 4x4 red bitmap compressed at quality 90.
     */
    private static File write(File dir, String name, Bitmap.CompressFormat format) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (format == null) {
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            } else {
                Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.RED);
                bitmap.compress(format, 90, out);
            }
        }
        return file;
    }

    private static View row(RecyclerView list, int position) {
        // Runs pending adapter updates and layout first. findViewHolderForAdapterPosition returns
        // null for rows not laid out, which would throw here.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static AlertDialog openCreateDialog(View folderSelect, RecyclerView pickerList) {
        folderSelect.performClick();
        // Row 0 of the folder picker opens the create dialog, which is then taken as the latest
        // AlertDialog.
        row(pickerList, 0).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void picksTwoPhotosIntoNewHiddenFolder() throws Exception {
        File camera = new File(ext, "DCIM/Camera");
        File a = write(camera, "a.png", Bitmap.CompressFormat.PNG);
        File b = write(camera, "b.jpg", Bitmap.CompressFormat.JPEG);
        File newest = write(new File(ext, "Pictures/Other"), "c.png", Bitmap.CompressFormat.PNG);
        // c.png is dated 10 seconds later, so "Other" opens first as "Other(1)" even though Camera
        // holds more photos.
        newest.setLastModified(a.lastModified() + 10000);
        // The video in Camera must be left out by the photo picker, so Camera counts 2, not 3.
        write(camera, "clip.mp4", null);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        assertEquals(2, AppState.folders.size());
        assertEquals("Other(1)", activity.appNameText.getText().toString());

        // Tapping the title shows the album list; choosing row 1, Camera, hides it and loads
        // Camera's two images.
        activity.appNameText.performClick();
        assertEquals(View.VISIBLE, activity.categoryLayout.getVisibility());
        row(activity.mainRecycler, 1).performClick();
        assertEquals(View.GONE, activity.categoryLayout.getVisibility());
        assertEquals("Camera(2)", activity.appNameText.getText().toString());
        assertEquals(2, activity.mediaAdapter.getItemCount());

        View first = row(activity.subRecycler, 0);
        first.performClick();
        // A second click on the same row clears the tick, leaving the check mark hidden and
        // selectedPaths empty; the third click ticks it again.
        first.performClick();
        assertEquals(View.GONE, first.findViewById(R.id.img_click).getVisibility());
        assertTrue(AppState.selectedPaths.isEmpty());
        first.performClick();
        row(activity.subRecycler, 1).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_click).getVisibility());
        // The hide label shows the selection count with two leading spaces.
        assertEquals("  Hide (2)", activity.hideButton.getText().toString());

        AlertDialog dialog = openCreateDialog(activity.folderSelectLayout, activity.folderRecycler);
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Trips");
        // OK closes the dialog and creates the directory at once, before anything is hidden.
        dialog.findViewById(R.id.txt_ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new File(hidden, "Trips").isDirectory());

        activity.hideButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Compared as sets because the order of the selected paths is not asserted.
        assertEquals(new HashSet<>(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath())),
                new HashSet<>(AppState.selectedPaths));
        assertEquals("Trips", AppState.folderName);
    }

    @Test
    public void picksTwoVideosIntoExistingHiddenFolder() throws Exception {
        File movies = new File(ext, "Movies");
        File a = write(movies, "one.mp4", null);
        File b = write(movies, "two.mp4", null);
        new File(hidden, "Holiday").mkdirs();
        VideoGalleryActivity activity = Robolectric.buildActivity(VideoGalleryActivity.class).setup().get();
        assertEquals("Movies(2)", activity.appNameText.getText().toString());

        row(activity.subRecycler, 0).performClick();
        row(activity.subRecycler, 1).performClick();
        activity.folderSelectLayout.performClick();
        // Row 1 is the pre-made "Holiday" folder, which follows the create row.
        row(activity.folderRecycler, 1).performClick();
        activity.hideButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(new HashSet<>(Arrays.asList(a.getAbsolutePath(), b.getAbsolutePath())),
                new HashSet<>(AppState.selectedPaths));
        assertEquals("Holiday", AppState.folderName);
    }

    @Test
    public void hideWithNothingTickedStays() throws Exception {
        write(new File(ext, "DCIM"), "a.png", Bitmap.CompressFormat.PNG);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // A photo exists but none is ticked, so hide does nothing and the result stays
        // RESULT_CANCELED.
        activity.hideButton.performClick();
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void createFolderRefusesEmptyOrExistingName() {
        // Created in advance so that reusing the name is rejected.
        new File(hidden, "Trips").mkdirs();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        AlertDialog dialog = openCreateDialog(activity.folderSelectLayout, activity.folderRecycler);
        View ok = dialog.findViewById(R.id.txt_ok);

        // An empty name is rejected first, before the duplicate check.
        ok.performClick();
        assertEquals("Please Enter Folder Name", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("Trips");
        ok.performClick();
        assertEquals("Folder Already Exists", ShadowToast.getTextOfLatestToast());

        // Rejected names keep the dialog open and add no folder: the count of 2 is the create row
        // plus "Trips", and folderName is unchanged.
        assertTrue(dialog.isShowing());
        assertEquals(2, activity.folderPickerAdapter.getItemCount());
        assertEquals("Default", AppState.folderName);
    }
}
