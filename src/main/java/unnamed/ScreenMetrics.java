/*
 * Process-wide width and density values; both stay zero until the home screen stores them.
 */
package unnamed;

/** The screen's width in pixels and its density, kept by the home screen. */
public class ScreenMetrics {
    public static int widthPixels;
    public static float density;
}
