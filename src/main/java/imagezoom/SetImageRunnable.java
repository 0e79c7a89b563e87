/*
 * Captures a drawable, matrix and two scale values so setImageDrawable can be called later,
 * passing them in constructor order.
 */
package imagezoom;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

public final class SetImageRunnable implements Runnable {

    public final ImageViewTouchBase view;

    public final Drawable drawable;

    public final Matrix matrix;

    public final float scale;

    /**
     * Holds the max_scale argument despite its name, and goes to setImageDrawable as the last
     * argument, after scale, which holds min_scale.
     */
    public final float minScale;

    public SetImageRunnable(ImageViewTouchBase view, Drawable drawable, Matrix initial_matrix, float min_scale, float max_scale) {
        this.view = view;
        this.drawable = drawable;
        this.matrix = initial_matrix;
        this.scale = min_scale;
        this.minScale = max_scale;
    }

    @Override
    public void run() {
        float scale = this.scale;
        float minScale = this.minScale;
        view.setImageDrawable(drawable, matrix, scale, minScale);
    }
}
