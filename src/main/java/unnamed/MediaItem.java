/*
 * Plain data holder for one photo or video; callers set the public fields directly, and nothing
 * here checks them or gives defaults, so unset fields stay null.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * One photo or video: on the device (picker) or hidden (encrypted file in a VideoHide folder).
 */
public class MediaItem {
    public String path;
    public String name;
    /** "img" or "video". */
    public String type;
    public Bitmap thumbnail;
    /** The decrypted mp4 of a hidden video. */
    public String videoPath;
}
