/*
 * Video view listener that reports readiness to the controller's event handler under a fixed key
 * and ignores touch events.
 */
package unnamed;

import android.view.MotionEvent;

public final class VideoMediaViewListener implements VideoViewListener{
    public final MediaViewController videoController;

    @Override
    public final void onVideoReady()
    {
        videoController.eventHandler.handle("_videoMediaView");
    }

    @Override
    public final void onTouch(MotionEvent event)
    {

    }

    public VideoMediaViewListener(MediaViewController videoController)
    {
        this.videoController = videoController;
    }
}
