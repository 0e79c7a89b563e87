/*
 * Gesture callbacks for a zoomable image view, paired with ZoomTouchListener, which owns the
 * working matrix and feeds every touch to this detector. Only double tap and down do work of their
 * own. A double tap toggles between the image's base matrix and twice that scale around the view
 * center, and down claims the gesture. The remaining callbacks keep the default behavior.
 */
package com.quadalio.aihomework.views;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ScaleGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ZoomTouchListener touchHandler;
    public ScaleGestureListener(ZoomTouchListener zoomTouchListener) {
        this.touchHandler = zoomTouchListener;
    }
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        ZoomTouchListener zoomTouchListener = this.touchHandler;
        // The factor is 1 when the scale already differs from base, which resets the image;
        // otherwise it is 2.
        float f = zoomTouchListener.isZoomed() ? 1.0f : 2.0f;
        Matrix matrix = zoomTouchListener.workMatrix;
        ScaleImageView scaleImageView = zoomTouchListener.imageView;
        // Starting from the base matrix rather than the current one makes the toggle absolute:
        // after a pinch to 4x, a double tap returns to base, not to 8x.
        matrix.set(scaleImageView.baseMatrix);
        // The pivot is the view center computed with integer division, so a 301-pixel-wide view
        // pivots at x 150.
        matrix.postScale(f, f, scaleImageView.getWidth() / 2, scaleImageView.getHeight() / 2);
        scaleImageView.setImageMatrix(matrix);
        return true;
    }
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return super.onDoubleTapEvent(motionEvent);
    }
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning true makes ZoomTouchListener.onTouch return true for the down event, so the
        // rest of the gesture, including a second tap, keeps arriving.
        return true;
    }
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return super.onFling(motionEvent, motionEvent2, f, f2);
    }
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
    }
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return super.onScroll(motionEvent, motionEvent2, f, f2);
    }
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
        super.onShowPress(motionEvent);
    }
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return super.onSingleTapConfirmed(motionEvent);
    }
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return super.onSingleTapUp(motionEvent);
    }
}
