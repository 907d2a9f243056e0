package unnamed;

/**
 * The grid that shows every hidden item, refreshed by the screens that change hidden items.
 */
public class HiddenItemTracker {
    public static MediaGridAdapter itemAdapter;
}
