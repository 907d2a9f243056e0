/*
 * Reuses the folder image layout with its add button and info icon hidden, and fills a
 * three-column grid from the Recyclerbin directory on a background task. The shown list is
 * AppState.tempVideoItems, shared by the adapter, the loading task and, after a tap, the viewer
 * through AppState.viewerItems. A tap first runs ActionGate and polls its flags from a Timer
 * thread, and opens FullScreenImageActivity only once the gate has both finished and passed.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.android.apps.calc.thevault.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ActionGate;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.CipherUtils;
import unnamed.MediaGridAdapter;
import unnamed.MediaItem;
import unnamed.PathBuilder;

/**
 * Recycle bin: the items moved to Recyclerbin. A tap opens one in the viewer, where it can be
 * deleted for good or moved back into a folder.
 */
public class AllTempVideoShowActivity extends BaseActivity {
    public static MediaGridAdapter galleryAdapter;
    public View noVideoLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_folder_image_show);
        ((TextView) findViewById(R.id.txt_folder_name)).setText("Recycle Bin");
        findViewById(R.id.floatingActionLayout).setVisibility(View.GONE);
        findViewById(R.id.img_info).setVisibility(View.GONE);
        noVideoLayout = findViewById(R.id.noVideo);
        noVideoLayout.setVisibility(View.GONE);
        // A fresh list on each creation; the adapter and onPostExecute both work on this one list
        // object, so the loaded items reach the grid through it.
        AppState.tempVideoItems = new ArrayList<>();
        galleryAdapter = new MediaGridAdapter(this, AppState.tempVideoItems, new MediaGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, View view) {
                // The viewer pages through the very list the grid shows, so the tapped position is
                // a valid index into viewerItems.
                AppState.viewerItems = AppState.tempVideoItems;
                AppState.sourceActivity = "AllTempVideoshowActivity";
                // start clears both flags before loading, so flags left over from an earlier tap
                // cannot open the viewer early.
                ActionGate.start(AllTempVideoShowActivity.this);
                final Timer timer = new Timer();
                // The task runs on the Timer's own thread every 3 ms from the start, so the viewer
                // is launched through runOnUiThread; the timer cancels itself once the gate
                // reports finished.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (ActionGate.finished && ActionGate.passed) {
                            ActionGate.passed = false;
                            ActionGate.finished = false;
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(AllTempVideoShowActivity.this, FullScreenImageActivity.class);
                                    // Position is the adapter position of the tapped cell, e.g. 0
                                    // for the first file listed from the bin.
                                    intent.putExtra("Position", position);
                                    startActivityForResult(intent, 1);
                                }
                            });
                        } else if (ActionGate.finished) {
                            // the gate finished without passing: stop polling
                            timer.cancel();
                        }
                    }
                }, 0, 3);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_views);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(galleryAdapter);
        new LoadBinTask().execute();
    }

    /**
     * Lists the bin as the folder screen lists a folder: ".swf" files are videos, decrypted once
     * to an mp4 in the files dir; the rest are images decrypted into their thumbnail.
     */
    public class LoadBinTask extends AsyncTask<Void, Void, ArrayList<MediaItem>> {
        /**
         * Built when the task object is created; the path is whatever PathBuilder.build returns
         * for this Recyclerbin suffix.
         */
        public File binDir = new File(PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/Recyclerbin/"));
        public File filesDir = getFilesDir();

        @Override
        public ArrayList<MediaItem> doInBackground(Void... voids) {
            ArrayList<MediaItem> items = new ArrayList<>();
            File[] files = binDir.listFiles();
            // listFiles gives null when the directory is missing or unreadable; the empty result
            // then shows the no-items view.
            if (files == null) {
                return items;
            }
            for (File file : files) {
                MediaItem item = new MediaItem();
                item.path = file.getAbsolutePath();
                item.name = file.getName();
                item.type = "img";
                try {
                    if (item.path.contains(".swf")) {
                        item.type = "video";
                        // The decrypted copy is named after the bin file, e.g. clip.swf in the bin
                        // becomes clip.mp4 in the files dir.
                        item.videoPath = new File(filesDir, file.getName().replace(".swf", ".mp4")).getAbsolutePath();
                        // An existing mp4 is reused, so each video is decrypted only once across
                        // loads.
                        if (!new File(item.videoPath).exists()) {
                            CipherUtils.decrypt("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(file), new FileOutputStream(item.videoPath));
                        }
                        // The thumbnail comes from the decrypted copy, since the encrypted file
                        // cannot be read as video.
                        item.thumbnail = ThumbnailUtils.createVideoThumbnail(item.videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                    } else {
                        // Images are decrypted straight into an in-memory Bitmap used as the grid
                        // thumbnail; nothing is written to disk for them.
                        item.thumbnail = CipherUtils.decryptBitmap("YOUR_SECRET_KEY_1", "YOUR_SECRET_KEY_2", new FileInputStream(file));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // a partial copy would be taken as decrypted next time
                    if (item.videoPath != null) new File(item.videoPath).delete();
                }
                items.add(item);
            }
            return items;
        }

        @Override
        public void onPostExecute(ArrayList<MediaItem> items) {
            // Runs on the UI thread; the results are appended to the shared list, and the adapter
            // is handed that same list again so it redraws.
            AppState.tempVideoItems.addAll(items);
            galleryAdapter.setItems(AppState.tempVideoItems);
            noVideoLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
