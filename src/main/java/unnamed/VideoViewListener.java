/*
 * Callback for a video view's ready signal and for each of its touch events.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Receives a video view's events.
 */
public interface VideoViewListener {
    void onVideoReady();

    void onTouch(MotionEvent event);
}
