/*
 * Base for drawables whose subclasses supply the painting and at most one ValueAnimator; the
 * Animatable methods start, stop and query that animator, and alpha is stored here for subclasses
 * to read back while painting. An instance set as the callback of child drawables forwards their
 * redraw and scheduling requests to its own callback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable that paints itself in onDraw, keeps its own alpha value and runs the animator that
 * getAnimator returns. As a callback it passes its children's invalidations on to its own.
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable, Drawable.Callback {
    /**
     * Starts fully opaque, 255 being the top of Drawable's 0 to 255 alpha range.
     */
    private int alphaValue = 255;

    public abstract void onDraw(Canvas canvas);

    /**
     * Returns this drawable's own animator (the same one on every call), or null when it has none.
     */
    public abstract ValueAnimator getAnimator();

    public void setAlphaValue(int alpha) {
        this.alphaValue = alpha;
        // Redraws so the new value can take effect; it only shows if onDraw reads getAlphaValue.
        invalidateSelf();
    }

    public int getAlphaValue() {
        return this.alphaValue;
    }

    @Override
    public void draw(Canvas canvas) {
        onDraw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        setAlphaValue(alpha);
    }

    @Override
    public int getAlpha() {
        return getAlphaValue();
    }

    /**
     * Drawing is left to onDraw; no color filter is kept.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever onDraw actually paints.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        ValueAnimator animator = getAnimator();
        // isStarted keeps start from restarting an animator that is already under way, which would
        // reset its progress.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        ValueAnimator animator = getAnimator();
        if (animator != null) {
            // end jumps the animator to its final value instead of leaving it mid-way, as cancel
            // would.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        ValueAnimator animator = getAnimator();
        return animator != null && animator.isRunning();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Any child's invalidation marks this whole drawable dirty.
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
