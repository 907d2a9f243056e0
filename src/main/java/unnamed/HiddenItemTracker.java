/*
 * Holds one static adapter reference shared across screens; it starts null.
 */
package unnamed;

/**
 * The grid of every hidden item (the viewer's source "AllVideoAndImageActivity"), refreshed by
 * the screens that change hidden items. No screen here shows that grid, so it stays unset and
 * those refreshes are skipped.
 */
public class HiddenItemTracker {
    public static MediaGridAdapter itemAdapter;
}
