/*
 * Eases a scale change over time: each run maps elapsed time through a cubic curve, passes
 * startScale plus that share and the fixed focus to k, and posts itself via x until the time is
 * spent, then calls g and b.
 */
package imagezoom;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class ScaleAnimation implements Runnable {

    public final float startScale;

    public final ImageViewTouchBase view;

    public final long startTime;

    /**
     * Total animation time in milliseconds; elapsed time is capped at it.
     */
    public final float zoom;

    /**
     * Total scale change, reached when the time runs out.
     */
    public final float duration;

    public final float focusX;

    public final float focusY;

    public ScaleAnimation(ImageViewTouchBase view, float zoom, long startTime, float duration, float startScale, float targetX, float targetY) {
        this.view = view;
        this.zoom = zoom;
        this.startTime = startTime;
        this.duration = duration;
        this.startScale = startScale;
        this.focusX = targetX;
        this.focusY = targetY;
    }

    @Override
    public void run() {
        float currentMs = Math.min(this.zoom, (float) (System.currentTimeMillis() - this.startTime));
        // cubic ease-in-out from 0 to the scale change over the animation time
        double half = currentMs / (this.zoom / 2.0D);
        double increment;
        // With time 200 and change 1: at 50 ms half is 0.5, giving 0.0625; at 150 ms half is 1.5,
        // giving 0.9375; at 200 ms, 1.
        if (half < 1.0D) {
            increment = this.duration / 2.0D * half * half * half;
        } else {
            double shifted = half - 2.0D;
            increment = (shifted * shifted * shifted + 2.0D) * (this.duration / 2.0D);
        }
        float incrementX = (float) increment;

        this.view.k(this.startScale + incrementX, this.focusX, this.focusY);
        if (currentMs < this.zoom) {
            this.view.x.post(this);
        } else {
            this.view.g(this.view.getScale());
            this.view.b();
        }
    }
}
