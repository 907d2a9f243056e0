package unnamed;

import java.util.ArrayList;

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
}
