/*
 * Animated drawable that holds an array of child drawables, which the subclass creates once, and
 * registers itself as each child's callback. It forwards drawing, bounds, alpha and start/stop to
 * the children. draw lets the superclass draw first and then paints the children in array order,
 * so later children appear over earlier ones. The loops here treat a null children array as zero
 * children.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class CompositeDrawable extends AnimatedDrawable {
    public AnimatedDrawable[] children;
    public int alpha;

    public abstract AnimatedDrawable[] createChildren();

    /**
     * createChildren runs inside this constructor, before the subclass's field initializers, so an
     * implementation cannot rely on its own instance fields being set yet.
     */
    public CompositeDrawable() {
        this.children = createChildren();
        if (this.children != null) {
            for (AnimatedDrawable child : this.children) {
                child.setCallback(this);
            }
        }

        attachChildren(this.children);

    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    /**
     * Empty hook that the constructor calls with the children after their callbacks are set.
     */
    public void attachChildren(AnimatedDrawable ...children) {
    }

    public void drawChildren(Canvas canvas) {
        if (this.children != null) {
            for (AnimatedDrawable child : this.children) {
                // Saving the canvas and restoring to that count stops one child's transforms or
                // clips from carrying over into the next child.
                int count = canvas.save();
                child.draw(canvas);
                canvas.restoreToCount(count);
            }
        }

    }

    public AnimatedDrawable getChild(int index) {
        // When children is non-null, an index outside 0 to getChildCount() - 1 throws
        // ArrayIndexOutOfBoundsException.
        return this.children == null ? null : this.children[index];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawChildren(canvas);
    }

    // Stores the value and passes it on to every child.
    @Override
    public void setAlphaValue(int alpha) {
        this.alpha = alpha;

        for (int i = 0; i < getChildCount(); ++i) {
            getChild(i).setAlphaValue(alpha);
        }

    }

    @Override
    public int getAlphaValue() {
        return this.alpha;
    }

    @Override
    public ValueAnimator getAnimator() {
        return null;
    }

    @Override
    public boolean isRunning() {
        return DrawableGroupUtils.isRunning(this.children) || super.isRunning();
    }

    public int getChildCount() {
        return this.children == null ? 0 : this.children.length;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        if (this.children != null) {
            for (AnimatedDrawable child : this.children) {
                // Each child gets exactly the bounds of this drawable.
                child.setBounds(bounds);
            }
        }

    }

    @Override
    public void start() {
        super.start();
        DrawableGroupUtils.start(this.children);
    }

    @Override
    public void stop() {
        super.stop();
        DrawableGroupUtils.stop(this.children);
    }
}
