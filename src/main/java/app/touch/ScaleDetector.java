/*
 * Turns two-finger touches into scale callbacks. The scaling flag and previousSpan carry state
 * between onTouchEvent calls, so each event of a gesture must reach the same instance in order.
 */
package app.touch;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class ScaleDetector {
    public final PointF focus = new PointF();
    public final ScaleCallback listener;
    public final int touchSlop;
    public boolean scaling = false;
    public float previousSpan = 1.0f;

    public ScaleDetector(Context context, ScaleCallback listener) {
        this.listener = listener;
        final ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
    }

    /**
     * Returns the distance between pointers 0 and 1; fingers at (0,0) and (30,40) give 50.
     */
    public static float getSpan(MotionEvent event) {
        float x, y;
        try {
            x = Math.abs(event.getX(0) - event.getX(1));
            y = Math.abs(event.getY(0) - event.getY(1));
        } catch (IllegalArgumentException e) {
            // Fall back to reflective pointer access when the index is rejected.
            x = MotionEventHelper.getPointerX(event, 0) +
                    MotionEventHelper.getPointerX(event, 1);
            y = MotionEventHelper.getPointerY(event, 0) +
                    MotionEventHelper.getPointerY(event, 1);
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_MOVE: {
                if (scaling) {
                    float span = getSpan(event);
                    // Spans no wider than the touch slop are not reported.
                    if (span > touchSlop) {
                        // previousSpan is not updated on move, so scale is relative to the gesture
                        // start. A start span of 200 followed by spans of 300 and 400 reports 1.5
                        // and then 2.0.
                        float scale = span / this.previousSpan;
                        if (listener != null) handled = listener.onScale(focus, scale);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                scaling = true;
                MotionEvent.obtain(event);
                previousSpan = getSpan(event);
                // Focus is the midpoint of the two pointers, set only when they are more than 10
                // px apart; otherwise it keeps its last value. Fingers at (100,200) and (300,400)
                // give a focus of (200,300).
                if (previousSpan > 10.0f) {
                    float x;
                    float y;
                    try {
                        x = event.getX(0) + event.getX(1);
                        y = event.getY(0) + event.getY(1);
                    } catch (IllegalArgumentException e) {
                        x = MotionEventHelper.getPointerX(event, 0) +
                                MotionEventHelper.getPointerX(event, 1);
                        y = MotionEventHelper.getPointerY(event, 0) +
                                MotionEventHelper.getPointerY(event, 1);
                    }
                    focus.set(x / 2, y / 2);
                }
                if (listener != null) listener.onScaleBegin();
                // Pointer-down is always reported as handled, while moves are handled only when
                // the listener says so.
                handled = true;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture, and ACTION_UP calls onScaleEnd even if no
                // gesture began.
                scaling = false;
                if (listener != null) listener.onScaleEnd();
                break;
        }
        return handled;
    }
}
