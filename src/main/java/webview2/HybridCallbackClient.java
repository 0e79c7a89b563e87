/*
 * Callbacks for touch, scroll and layout change events, each also receiving the View concerned.
 */
package webview2;

import android.view.MotionEvent;
import android.view.View;

public interface HybridCallbackClient {
    boolean onTouchEvent(MotionEvent event, View view);

    void onScroll(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view);

    void onLayoutChange(View view, int left, int top, int right, int bottom);
}
