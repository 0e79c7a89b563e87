/*
 * Pans the view toward a target offset over 300 ms with cubic ease-out: each run computes the
 * eased total, sends h only the part not yet applied, and posts itself via x until time is up; the
 * final run passes the left and top of c's rect to h when either is nonzero.
 */
package imagezoom;

import android.graphics.RectF;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class ZoomAnimation implements Runnable {

    public final double targetX;

    public final double targetY;

    public final double duration;

    public final long startTime;

    public final ImageViewTouchBase view;

    /**
     * Offset already applied, so the deltas sent to h sum to the target.
     */
    public double lastX;

    public double lastY;

    public ZoomAnimation(ImageViewTouch imageView, long startTime, double targetX, double targetY) {
        this.view = imageView;
        this.duration = 300.0D;
        this.startTime = startTime;
        this.targetX = targetX;
        this.targetY = targetY;
        this.lastX = 0.0D;
        this.lastY = 0.0D;
    }

    @Override
    public void run() {
        double currentMs = Math.min(this.duration, (double) (System.currentTimeMillis() - this.startTime));
        // cubic ease-out from 0 to the target offset over the duration
        double progress = currentMs / this.duration - 1.0D;
        // At 150 of 300 ms, progress is -0.5, giving 0.875 of the target; at 300 ms, all of it.
        double xOffset = (progress * progress * progress + 1.0D) * this.targetX;
        double yOffset = (progress * progress * progress + 1.0D) * this.targetY;

        this.view.h(xOffset - this.lastX, yOffset - this.lastY);

        this.lastX = xOffset;
        this.lastY = yOffset;
        if (currentMs < this.duration) {
            this.view.x.post(this);
        } else {
            RectF centerRect = this.view.c(this.view.v);
            if (centerRect.left != 0.0F || centerRect.top != 0.0F) {
                this.view.h(centerRect.left, centerRect.top);
            }
        }
    }
}
