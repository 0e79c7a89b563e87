/*
 * Touch listener that pans and pinch-zooms a ScaleImageView by editing its image matrix. A down
 * event starts drag mode, or a locked mode when the scale type is CENTER, and a second pointer
 * switches to pinch mode. Moves then either scale around the view center or translate within the
 * image bounds. On up or cancel, an image zoomed out below its base matrix snaps back to base, and
 * most events also go to the view's gesture detector for double taps.
 */
package com.quadalio.aihomework.views;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public final class ZoomTouchListener implements View.OnTouchListener {
    public final ScaleImageView imageView;
    /**
     * Finger spacing at the previous pinch step; each pinch move scales by the new spacing divided
     * by this value.
     */
    public float lastDistance;
    /**
     * 0 before any touch, 1 after a one-finger down, 2 while pinching, 3 when the touch began with
     * scale type CENTER. It is not reset on up.
     */
    public int touchMode;
    /**
     * Scratch matrix reused for every change; ScaleGestureListener also writes to it.
     */
    public final Matrix workMatrix;
    /**
     * Point of the last pan that was applied; it moves only when a pan step is applied.
     */
    public final PointF lastPoint;

    public ZoomTouchListener(ScaleImageView scaleImageView) {
        this.imageView = scaleImageView;
        this.touchMode = 0;
        this.workMatrix = new Matrix();
        this.lastPoint = new PointF();
    }

    /**
     * Needs at least two pointers, because getX(1) reads index 1. For example, pointers at (0,0)
     * and (3,4) give 5.
     */
    public static float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(1) - motionEvent.getX(0);
        float y = motionEvent.getY(1) - motionEvent.getY(0);
        return (float) Math.sqrt((double) ((y * y) + (x * x)));
    }

    /**
     * Compares only the x-scale entry, index 0, of the current and base matrices; any difference,
     * larger or smaller, counts as zoomed.
     */
    public final boolean isZoomed() {
        float[] v = new float[9];
        ScaleImageView scaleImageView = this.imageView;
        scaleImageView.getImageMatrix().getValues(v);
        float x = v[0];
        scaleImageView.baseMatrix.getValues(v);
        float t = v[0];
        return x != t;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Masked action codes used here: 0 down, 1 up, 2 move, 3 cancel, 5 second pointer down.
        int action = motionEvent.getActionMasked();
        PointF pointF = this.lastPoint;
        ScaleImageView scaleImageView = this.imageView;
        if (action != 0) {
            Matrix matrix = this.workMatrix;
            if (action == 1 || action == 3) {
                float[] v = new float[9];
                scaleImageView.getImageMatrix().getValues(v);
                float x = v[0];
                Matrix matrix2 = scaleImageView.baseMatrix;
                matrix2.getValues(v);
                // Only a scale below base snaps back; a zoomed-in image keeps its matrix after the
                // finger lifts.
                if (x < v[0]) {
                    scaleImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    matrix.set(matrix2);
                    scaleImageView.setImageMatrix(matrix);
                }
            } else if (action != 2) {
                if (action == 5) {
                    // In locked mode a second finger returns early and never reaches the gesture
                    // detector.
                    if (this.touchMode == 3) {
                        return true;
                    }
                    this.touchMode = 2;
                    // The starting spacing is recorded so that the first pinch move scales
                    // relative to it.
                    this.lastDistance = ZoomTouchListener.spacing(motionEvent);
                }
            } else {
                int i = this.touchMode;
                if (i == 2) {
                    // Lifting one finger during a pinch leaves the mode at 2, so later moves only
                    // go to the detector.
                    if (motionEvent.getPointerCount() < 2) {
                        return scaleImageView.gestureDetector.onTouchEvent(motionEvent);
                    }
                    float spacing = ZoomTouchListener.spacing(motionEvent);
                    // Moves with a spacing of 10 px or less are ignored and leave lastDistance
                    // unchanged.
                    if (spacing > 10.0f) {
                        float f = spacing / this.lastDistance;
                        this.lastDistance = spacing;
                        matrix.set(scaleImageView.getImageMatrix());
                        float[] v2 = new float[9];
                        matrix.getValues(v2);
                        float f2 = v2[0];
                        // Example: a current scale of 4 and a ratio of 2 would give 8, so the
                        // ratio is cut to 6/4 = 1.5 and the result is exactly 6. There is no lower
                        // bound here; a scale below base is undone when the finger lifts.
                        float f3 = f * f2;
                        // Cap the zoom at six times
                        if (f3 > 6.0f) {
                            f = 6.0f / f2;
                        }
                        matrix.postScale(f, f, (float) (scaleImageView.getWidth() / 2), (float) (scaleImageView.getHeight() / 2));
                        scaleImageView.setImageMatrix(matrix);
                    }
                } else if (i == 1 && isZoomed()) {
                    float x2 = motionEvent.getX() - pointF.x;
                    float y = motionEvent.getY() - pointF.y;
                    // A move must travel more than 10 px from the last applied point before it
                    // pans; smaller moves are held until they pass that distance.
                    if (Math.sqrt((double) ((y * y) + (x2 * x2))) > 10.0d) {
                        pointF.set(motionEvent.getX(), motionEvent.getY());
                        matrix.set(scaleImageView.getImageMatrix());
                        float[] v3 = new float[9];
                        matrix.getValues(v3);
                        float width = (float) scaleImageView.getWidth();
                        // w is the scaled image width and v3[2] is the x translation. If the image
                        // is narrower than the view, the horizontal pan is dropped; otherwise the
                        // translation is held in [-(w-width), 0]. Example: view 1000, image 1500,
                        // translation -400 and delta -200 give -600, which is below -500, so the
                        // delta becomes -100.
                        float w = scaleImageView.imageWidth * v3[0];
                        if (w < width) {
                            x2 = 0.0f;
                        } else if (v3[2] + x2 > 0.0f) {
                            x2 = -v3[2];
                        } else if (v3[2] + x2 < (-(w - width))) {
                            x2 = (-(w - width)) - v3[2];
                        }
                        float height = (float) scaleImageView.getHeight();
                        // The same clamp applies vertically, using the y scale at index 4 and the
                        // y translation at index 5.
                        float x3 = scaleImageView.imageHeight * v3[4];
                        if (x3 < height) {
                            y = 0.0f;
                        } else if (v3[5] + y > 0.0f) {
                            y = -v3[5];
                        } else if (v3[5] + y < (-(x3 - height))) {
                            y = (-(x3 - height)) - v3[5];
                        }
                        matrix.postTranslate(x2, y);
                        scaleImageView.setImageMatrix(matrix);
                    }
                }
            }
        } else {
            this.touchMode = 1;
            pointF.set(motionEvent.getX(), motionEvent.getY());
            // Scale type CENTER locks the gesture in mode 3. Any other type is switched to MATRIX
            // so that later matrix edits are drawn.
            if (scaleImageView.getScaleType() != ImageView.ScaleType.CENTER) {
                scaleImageView.setScaleType(ImageView.ScaleType.MATRIX);
            } else {
                this.touchMode = 3;
            }
        }
        // Every path ends here except a second pointer in locked mode, which returns true earlier.
        return scaleImageView.gestureDetector.onTouchEvent(motionEvent);
    }
}
