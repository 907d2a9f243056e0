/*
 * Lets the user pick videos for hiding. It shows a list of video folders and a three-column grid
 * of the videos in the current folder, plus a Hide button that finishes with RESULT_OK once
 * something is selected. Data moves through static AppState fields. onCreate calls loadFolders,
 * which loads AppState.folders from loadVideoFolders, sets AppState.currentFolderPath to the first
 * folder and then calls loadMedia to fill AppState.mediaItems through loadVideos. The grid
 * listener relabels the button from AppState.selectedPaths. A folder-select row lists the entries
 * in a VideoHide directory after a "Create Folder" row.
 */
package com.valvatec.android.apps.calc.thevault.Utils.activity.galleryView.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valvatec.android.apps.calc.thevault.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdBannerHelper;
import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.FolderPickerAdapter;
import unnamed.FolderListAdapter;
import unnamed.MediaAdapter;
import unnamed.PathBuilder;
import unnamed.VideoFolderCreateCallback;
import unnamed.VideoFolderSelectCallback;
import unnamed.VideoFolderTitleClickListener;

public class VideoGalleryActivity extends BaseActivity implements View.OnClickListener {
    public FolderListAdapter folderAdapter;
    public MediaAdapter mediaAdapter;
    public ImageView backButton, upButton;
    public TextView nameText;
    public TextView appNameText;
    public RelativeLayout categoryLayout;
    public RecyclerView mainRecycler, subRecycler, folderRecycler;
    public Button hideButton;
    /**
     * Created in loadFolders only when the folder list is non-empty; it stays null when there are
     * no folders.
     */
    public FolderListAdapter.FolderItemListener folderItemListener;
    /**
     * Null until the folder-select row is tapped; each tap replaces it with a new adapter.
     */
    public FolderPickerAdapter folderPickerAdapter = null;
    public RelativeLayout folderSelectLayout, folderOpenLayout;
    public Context context;
    public TextView noImageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custome_gallery);
        // Must be set before loadFolders, which passes it to the loaders and adapters.
        context = this;
        RelativeLayout layoutNative = (RelativeLayout) findViewById(R.id.google_banner);
        LinearLayout facebookBanner = (LinearLayout) this.findViewById(R.id.fb_banner);

        // setContentView comes first, so the two banner containers found above exist when they are
        // passed here.
        AdBannerHelper.load(this, facebookBanner, layoutNative);
        noImageText = findViewById(R.id.txt_no_imageSelect);
        appNameText = findViewById(R.id.txt_app_name);
        nameText = findViewById(R.id.txt_name);
        hideButton = findViewById(R.id.relative_hide);
        categoryLayout = findViewById(R.id.rel_cat);
        backButton = findViewById(R.id.img_back);
        upButton = findViewById(R.id.img_up);
        folderOpenLayout = findViewById(R.id.relative_folder_open);
        folderSelectLayout = findViewById(R.id.relative_Folder_select);
        mainRecycler = findViewById(R.id.recyclerview_main);
        subRecycler = findViewById(R.id.recyclerview_sub);
        folderRecycler = findViewById(R.id.recyclerview_main_folder);
        appNameText.setOnClickListener(new VideoFolderTitleClickListener(this));
        // An exception from loading is dropped, so the listener registrations after this block
        // still run.
        try {
            loadFolders();
        } catch (Exception e) {
        }
        backButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        folderSelectLayout.setOnClickListener(this);
    }

    /**
     * Each load step is guarded separately. If the video folder load throws, AppState.folders
     * keeps its earlier value. If the list is empty, get(0) throws and currentFolderPath is left
     * as it was.
     */
    public final void loadFolders() {
        try {
            AppState.folders = AppState.loadVideoFolders(context);
        } catch (Exception e) {
        }
        try {
            AppState.currentFolderPath = AppState.folders.get(0).path;
        } catch (Exception e) {
        }
        // Example: if the first folder is Movies with 4 items, the title reads "Movies(4)" and the
        // grid shows Movies' videos. With an empty list, only the no-image text is made visible.
        if (AppState.folders.size() > 0) {
            noImageText.setVisibility(View.GONE);
            folderItemListener = new VideoFolderSelectCallback(this);
            appNameText.setText("" + AppState.folders.get(0).name + "(" + AppState.folders.get(0).count + ")");
            LinearLayoutManager mainRecyclerLayoutManager = new LinearLayoutManager(context);
            mainRecycler.setLayoutManager(mainRecyclerLayoutManager);
            folderAdapter = new FolderListAdapter(context, AppState.folders, folderItemListener);
            mainRecycler.setAdapter(folderAdapter);
            try {
                // Depends on currentFolderPath having been set just above.
                loadMedia();
            } catch (Exception e) {
            }
        } else {
            noImageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the view with bottom_up; BottomUp hides it with bottom_down.
     */
    public void BottomDown(View rootlayout) {
        rootlayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
        rootlayout.setVisibility(View.VISIBLE);
    }

    public void BottomUp(View rootlayout) {
        rootlayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_down));
        rootlayout.setVisibility(View.GONE);
    }

    /**
     * Shows the view with top_down; TopUp hides it with top_up.
     */
    public void TopDown(View rootlayout) {
        rootlayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_down));
        rootlayout.setVisibility(View.VISIBLE);
    }

    public void TopUp(View rootlayout) {
        rootlayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.top_up));
        rootlayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Each back press closes one layer: the category panel first, restoring the down arrow,
        // then the folder picker, and otherwise the activity.
        if (categoryLayout.getVisibility() == View.VISIBLE) {
            categoryLayout.setVisibility(View.GONE);
            upButton.setImageResource(R.drawable.down);
        } else if (folderOpenLayout.getVisibility() == View.VISIBLE) {
            folderOpenLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The back icon checks only the category panel, so it finishes the activity even
                // while the folder picker is showing.
                if (categoryLayout.getVisibility() == View.VISIBLE) {
                    categoryLayout.setVisibility(View.GONE);
                    upButton.setImageResource(R.drawable.down);
                } else {
                    finish();
                }
                break;
            case R.id.relative_Folder_select:
                folderOpenLayout.setVisibility(View.VISIBLE);
                // listPath is shared by the callback and the adapter. Row 0 is "Create Folder" and
                // each later row is the absolute path of one entry in VideoHide.
                String mPath = PathBuilder.build(new StringBuilder(), "/Android/data/obb/files/");
                File folder = new File(mPath + "/VideoHide/");
                ArrayList<String> listPath = new ArrayList<>();
                VideoFolderCreateCallback folderCreateCallback = new VideoFolderCreateCallback(this, mPath, listPath);
                listPath.add("Create Folder");
                // listFiles gives null for a missing or unreadable directory; the null check then
                // leaves only the first row.
                File[] files = new File(folder.getAbsolutePath()).listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        listPath.add(files[i].getAbsolutePath());
                    }
                }
                folderPickerAdapter = new FolderPickerAdapter(this, listPath, folderCreateCallback);
                LinearLayoutManager folderManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                folderRecycler.setLayoutManager(folderManager);
                folderRecycler.setAdapter(folderPickerAdapter);
                break;
            case R.id.relative_hide:
                // Finishes only when something is selected. No intent is attached; the selection
                // stays in AppState.selectedPaths.
                if (AppState.selectedPaths.size() > 0) {
                    hideButton.setBackgroundResource(R.drawable.bg_show);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // With an empty selection, the button keeps the hide background and nothing is
                    // returned.
                    hideButton.setBackgroundResource(R.drawable.bg_hide);
                }
                break;
        }
    }

    /**
     * Loads videos at AppState.currentFolderPath. If the load throws, the adapter gets the
     * previous AppState.mediaItems.
     */
    public final void loadMedia() {
        try {
            AppState.mediaItems = AppState.loadVideos(AppState.currentFolderPath, context);
        } catch (Exception e) {
        }
        // After each grid tap, the count in AppState.selectedPaths picks the label. For example, 2
        // selected gives "  Hide (2)" on the show background, and 0 restores picker_hide with the
        // hide background.
        MediaAdapter.MediaItemListener photoItemListener = new MediaAdapter.MediaItemListener() {
            @Override
            public void onItemClick(View view) {
                if (AppState.selectedPaths.size() > 0) {
                    hideButton.setBackgroundResource(R.drawable.bg_show);
                    hideButton.setText("  Hide (" + AppState.selectedPaths.size() + ")");
                } else {
                    hideButton.setBackgroundResource(R.drawable.bg_hide);
                    hideButton.setText(R.string.picker_hide);
                }
            }
        };
        mediaAdapter = new MediaAdapter(context, AppState.mediaItems, photoItemListener);
        // Three columns laid out vertically. The LinearLayoutManager constant has the same value
        // as the staggered grid's VERTICAL.
        StaggeredGridLayoutManager subRecyclerLayoutManager = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
        subRecycler.setLayoutManager(subRecyclerLayoutManager);
        subRecycler.setAdapter(mediaAdapter);
    }
}
