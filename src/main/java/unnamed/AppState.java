/*
 * Static lists and strings that one screen writes before starting another and the next screen
 * reads, plus MediaStore queries that build folder and item lists. loadFolders groups every row of
 * an image or video table by parent directory, and loadMedia keeps only the rows lying directly
 * inside one directory; both sort by date added, newest first.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * State shared by the screens.
 */
public class AppState {
    /** Device folders of the picker, the open one and its items. */
    public static ArrayList<FolderInfo> folders = new ArrayList<>();
    public static String currentFolderPath;
    public static ArrayList<MediaItem> mediaItems = new ArrayList<>();
    /** Paths picked to be hidden. */
    public static ArrayList<String> selectedPaths = new ArrayList<>();
    /** The hidden folder that is open or that picked items go into. */
    public static String folderName = "Default";
    public static String currentFolderName;
    /** Hidden folders under VideoHide. */
    public static ArrayList<FolderInfo> folderList = new ArrayList<>();
    /** Hidden items: of the open folder, all videos, the recycle bin, all items. */
    public static ArrayList<MediaItem> folderItems = new ArrayList<>();
    public static ArrayList<MediaItem> videoItems = new ArrayList<>();
    public static ArrayList<MediaItem> tempVideoItems = new ArrayList<>();
    public static ArrayList<MediaItem> allMediaItems = new ArrayList<>();
    /** What the viewer pages through, and the screen that opened it. */
    public static ArrayList<MediaItem> viewerItems = new ArrayList<>();
    public static String sourceActivity = "";
    public static boolean needsRefresh;

    /** The device's image folders, newest first, each with its number of images. */
    public static ArrayList<FolderInfo> loadImageFolders(Context context) {
        return loadFolders(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /** The device's video folders, newest first, each with its number of videos. */
    public static ArrayList<FolderInfo> loadVideoFolders(Context context) {
        return loadFolders(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    /** The images directly in the folder at path, newest first. */
    public static ArrayList<MediaItem> loadImages(String path, Context context) {
        return loadMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path, "img");
    }

    /** The videos directly in the folder at path, newest first. */
    public static ArrayList<MediaItem> loadVideos(String path, Context context) {
        return loadMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path, "video");
    }

    /** One entry per directory that holds a file of the given MediaStore table. */
    private static ArrayList<FolderInfo> loadFolders(Context context, Uri uri) {
        // The linked map keeps first-seen order, and since rows arrive newest first, a folder's
        // place follows its newest file.
        LinkedHashMap<String, FolderInfo> folders = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        // A null cursor yields an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // DATA holds the file's absolute path, so its parent is the folder;
                // /sdcard/DCIM/Camera/a.jpg counts toward /sdcard/DCIM/Camera.
                File dir = new File(cursor.getString(0)).getParentFile();
                FolderInfo folder = folders.get(dir.getAbsolutePath());
                if (folder == null) {
                    folder = new FolderInfo();
                    folder.name = dir.getName();
                    folder.path = dir.getAbsolutePath();
                    folders.put(folder.path, folder);
                }
                // Rises by one per row, e.g. three photos in Camera leave its count three above
                // where it started.
                folder.count++;
            }
            cursor.close();
        }
        return new ArrayList<>(folders.values());
    }

    /** The files of the given MediaStore table that lie directly in the folder at path. */
    private static ArrayList<MediaItem> loadMedia(Context context, Uri uri, String path, String type) {
        ArrayList<MediaItem> items = new ArrayList<>();
        // LIKE path/% takes every file under the folder and NOT LIKE path/%/% drops those in its
        // subfolders. For path /sdcard/DCIM, /sdcard/DCIM/a.jpg is kept and
        // /sdcard/DCIM/Camera/b.jpg is dropped, so only direct children are returned.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.DATA + " LIKE ? AND " + MediaStore.MediaColumns.DATA + " NOT LIKE ?",
                new String[]{path + "/%", path + "/%/%"}, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaItem item = new MediaItem();
                item.path = cursor.getString(0);
                item.name = new File(item.path).getName();
                // The tag comes from the caller, img or video, the same tags
                // AllTempVideoShowActivity sets on bin items.
                item.type = type;
                items.add(item);
            }
            cursor.close();
        }
        return items;
    }
}
