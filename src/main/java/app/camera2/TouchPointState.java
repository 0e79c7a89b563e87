/*
 * Tracks one touch pointer id, which is INVALID_POINTER_ID when there is none, and its start
 * point.
 */
package app.camera2;

import android.view.MotionEvent;

public final class TouchPointState {
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public int startX;
    public int startY;
}
