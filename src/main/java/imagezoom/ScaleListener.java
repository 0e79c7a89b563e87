/*
 * Turns pinch events into a clamped scale for the ImageViewTouch at the gesture focus, then
 * redraws; every path returns true, marking each event handled.
 */
package imagezoom;

import android.view.ScaleGestureDetector;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final ImageViewTouch view;
    public boolean scaling;

    public ScaleListener(ImageViewTouch view) {
        this.scaling = false;
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float spanDiff = detector.getCurrentSpan() - detector.getPreviousSpan();
        float targetScale = this.view.getScale() * detector.getScaleFactor();
        if (!this.view.W) {
            return true;
        } else if (!this.scaling || spanDiff == 0.0F) {
            if (!this.scaling) {
                this.scaling = true;
            }
            return true;
        } else {
            this.view.z = true;
            // Min 1, max 3, scale 1, factor 0.8: target 0.8 is raised to 0.9, since the floor is
            // 0.1 below min.
            this.view.k(Math.min(this.view.getMaxScale(), Math.max(targetScale, this.view.getMinScale() - 0.1F)), detector.getFocusX(), detector.getFocusY());
            this.view.S = 1;
            this.view.invalidate();
            return true;
        }
    }
}
