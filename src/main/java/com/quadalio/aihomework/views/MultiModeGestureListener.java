/*
 * One gesture listener serving three kinds of view; the fixed mode picks the kind, and target is
 * cast to it on each event. Mode 0 drives a CustomCoordinatorLayout and handles only flings. Mode
 * 1 logs long press, single tap and double tap and forwards them to a GestureLayout. Mode 2 gives
 * an ImageViewTouch panning, flinging, double-tap zoom, tap callbacks and long click. Any event a
 * mode does not handle falls back to SimpleOnGestureListener.
 */
package com.quadalio.aihomework.views;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syronix.camel.GestureLayout;
import app.log.Logger2;
import imagezoom.ZoomAnimation;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class MultiModeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final View target;

    public MultiModeGestureListener(View target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        switch (mode) {
            case 0:
            default:
                super.onLongPress(e);
                return;
            case 1:
                Logger2 logger = GestureLayout.logger;
                logger.i("onLongPress is called.");
                GestureLayout layout = (GestureLayout) this.target;
                // Tap position and size are read but not used.
                e.getX();
                layout.getWidth();
                e.getY();
                layout.getHeight();
                layout.handleLongPress();
                return;
            case 2:
                ImageViewTouch imageViewTouch = (ImageViewTouch) this.target;
                // A long click fires only if the view is long-clickable and P.isInProgress() is
                // false. setPressed(true) is called first so the pressed state shows.
                if (imageViewTouch.isLongClickable() && !imageViewTouch.P.isInProgress()) {
                    imageViewTouch.setPressed(true);
                    imageViewTouch.performLongClick();
                    return;
                }
                return;
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        switch (mode) {
            // Mode 2 claims every single-tap-up by returning true.
            case 2:
                ((ImageViewTouch) this.target).getClass();
                return true;
            default:
                return super.onSingleTapUp(e);
        }
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        switch (mode) {
            // Mode 2 claims every down event by returning true.
            case 2:
                ((ImageViewTouch) this.target).getClass();
                return true;
            default:
                return super.onDown(e);
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean z = false;
        switch (mode) {
            case 2:
                ImageViewTouch imageViewTouch = (ImageViewTouch) this.target;
                // Panning needs a0 set, both events present, a single pointer in each, P not in
                // progress and a scale other than 1. Then z is set and h gets the negated
                // distances, because GestureDetector reports distance as the old position minus
                // the new.
                if (imageViewTouch.a0 && e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !imageViewTouch.P.isInProgress() && imageViewTouch.getScale() != 1.0f) {
                    imageViewTouch.z = true;
                    imageViewTouch.h(-distanceX, -distanceY);
                    imageViewTouch.invalidate();
                    z = true;
                }
                return z;
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        switch (mode) {
            case 0:
            default:
                return super.onSingleTapConfirmed(e);
            case 1:
                Logger2 logger = GestureLayout.logger;
                Object[] objArr = new Object[4];
                objArr[0] = Float.valueOf(e.getX());
                objArr[1] = Float.valueOf(e.getY());
                objArr[2] = Integer.valueOf(((GestureLayout) this.target).getWidth());
                objArr[3] = Integer.valueOf(((GestureLayout) this.target).getHeight());
                logger.i("onSingleTapConfirmed is called, tap point:(%f,%f), size:(%d, %d)", objArr);
                ((GestureLayout) this.target).handleSingleTap(e.getX() / ((GestureLayout) this.target).getWidth(), e.getY() / ((GestureLayout) this.target).getHeight());
                return super.onSingleTapConfirmed(e);
            case 2:
                // Without a b0 listener the tap still counts as handled.
                ImageViewTouch.OnImageViewTouchSingleTapListener bVar = ((ImageViewTouch) this.target).b0;
                if (bVar == null) {
                    return true;
                }
                bVar.onSingleTapConfirmed();
                return true;
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean z = false;
        switch (mode) {
            case 0:
                // verticalFling is set only for mostly vertical flings and is never cleared here.
                // Every mode-0 fling is reported as consumed.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    ((CustomCoordinatorLayout) this.target).verticalFling = true;
                }
                return true;
            case 1:
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
            case 2:
                ImageViewTouch imageViewTouch = (ImageViewTouch) this.target;
                // As in onScroll, null events are refused.
                if (imageViewTouch.a0 && e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !imageViewTouch.P.isInProgress() && imageViewTouch.getScale() != 1.0f) {
                    float x = e2.getX() - e1.getX();
                    float y = e2.getY() - e1.getY();
                    // Only a fling faster than 800 pixels per second on either axis posts a
                    // ZoomAnimation on x with half the finger's travel. For example, a drag of 300
                    // px to the right gives 150.
                    if ((Math.abs(velocityX) > 800.0f) || Math.abs(velocityY) > 800.0f) {
                        imageViewTouch.z = true;
                        long currentTimeMillis = System.currentTimeMillis();
                        imageViewTouch.x.post(new ZoomAnimation(imageViewTouch, currentTimeMillis, x / 2.0f, y / 2.0f));
                        imageViewTouch.invalidate();
                        z = true;
                    }
                }
                return z;
        }
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        switch (mode) {
            case 0:
            default:
                return super.onDoubleTap(e);
            case 1:
                Logger2 logger = GestureLayout.logger;
                logger.i("onDoubleTap is called.");
                GestureLayout layout = (GestureLayout) this.target;
                // Tap position and size are read but not used.
                e.getX();
                layout.getWidth();
                e.getY();
                layout.getHeight();
                layout.handleDoubleTap();
                return super.onDoubleTap(e);
            case 2:
                ImageViewTouch imageViewTouch = (ImageViewTouch) this.target;
                // The zoom runs only when V is set. When S is 1, the target scale is scale + R if
                // scale + 2R stays within the maximum; otherwise the target is the maximum and S
                // becomes −1. Any other S sets the target to 1 and S back to 1.
                boolean z = imageViewTouch.V;
                if (z) {
                    imageViewTouch.z = true;
                    float scale = imageViewTouch.getScale();
                    float maxScale = imageViewTouch.getMaxScale();
                    int i = imageViewTouch.S;
                    if (i == 1) {
                        float f = imageViewTouch.R;
                        if ((2.0f * f) + scale <= maxScale) {
                            maxScale = scale + f;
                        } else {
                            imageViewTouch.S = -1;
                        }
                    } else {
                        imageViewTouch.S = 1;
                        maxScale = 1.0f;
                    }
                    // The target is clamped between the minimum and maximum scale, then passed to
                    // l with the tap point and 200. For example, scale 1, R 1 and maximum 4 give a
                    // target of 2.
                    imageViewTouch.l(Math.min(imageViewTouch.getMaxScale(), Math.max(maxScale, imageViewTouch.getMinScale())), e.getX(), e.getY(), 200.0f);
                    imageViewTouch.invalidate();
                }
                return super.onDoubleTap(e);
        }
    }
}
