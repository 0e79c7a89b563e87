/*
 * Receives pinch callbacks: begin, each scale step with a focus point, and end.
 */
package app.touch;

import android.graphics.PointF;

public interface ScaleCallback {

    boolean onScale(PointF point, float scale);

    boolean onScaleBegin();

    boolean onScaleEnd();
}
