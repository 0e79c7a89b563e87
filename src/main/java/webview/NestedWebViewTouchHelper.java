/*
 * Drives nested vertical scrolling for a NestedHybridWebView with a scrolling parent. On down,
 * onTouch starts a vertical nested scroll. On move, it offers the delta to the parent, clamps the
 * rest to the page's range and passes on the leftover. On up, it may fling, and both up and cancel
 * reset the pointer, tracker and touching state kept on the view. onScrolled reports edge hits and
 * signals the chat fragment at most once per 600 ms.
 */
package webview;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewParent;

import com.quadalio.aihomework.views.ViewPagerBottomSheetBehavior;
import com.quadalio.aihomework.views.webview.NestedHybridWebView;

import hybridview.HybridCallbackAdapter;

import app.chat.WholePageNewChatFragment;
import app.chat.WrapperHolder;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

import globals.AppGlobals;

import app.locale.LocaleHolder;

public final class NestedWebViewTouchHelper extends HybridCallbackAdapter {
    public final NestedHybridWebView webView;

    public NestedWebViewTouchHelper(NestedHybridWebView nestedHybridWebView) {
        super(nestedHybridWebView, 21);
        this.webView = nestedHybridWebView;
    }

    @Override
    public final void onScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        super.onScrolled(scrollX, scrollY, clampedX, clampedY, view);
        NestedHybridWebView nestedHybridWebView = this.webView;
        // A horizontal clamp means the page hit a side edge; the global hook fires only when a
        // nested parent exists.
        if (clampedX) {
            ViewParent parent = NestedHybridWebView.findNestedParent(nestedHybridWebView);
            if (parent != null) {
                AppGlobals.onEdgeReached();
            }
        }
        if (scrollY > ViewPagerBottomSheetBehavior.Y_THRESHHOLD) {
            WebViewScrollListener scrollListener = nestedHybridWebView.scrollListener;
            // The scroll listener must be a WrapperHolder, or the cast throws. The callback runs
            // only while a touch is in progress and the fragment's ready counter is at least 2.
            if (scrollListener != null && nestedHybridWebView.isTouching) {
                WholePageNewChatFragment fragment = ((WrapperHolder) scrollListener).delegate;
                if (fragment.isReady >= 2) {
                    Locale locale = LocaleHolder.locale;
                    long currentTimeMillis = System.currentTimeMillis();
                    // With the last slide at 10,000 ms, a scroll at 10,400 is ignored, and one at
                    // 10,600 fires and becomes the new mark.
                    if (currentTimeMillis - fragment.lastSlideTime >= 600) {
                        fragment.lastSlideTime = currentTimeMillis;
                        Function1 function1 = fragment.onStateCallback;
                        if (function1 != null) {
                            function1.invoke(3);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouch(MotionEvent motionEvent, View view) {
        // Every event marks the view as touching, and only up and cancel clear it. The result
        // starts true and is replaced by super's answer or by false.
        NestedHybridWebView nestedHybridWebView = this.webView;
        boolean handled = true;
        nestedHybridWebView.isTouching = true;
        // This copy collects the accumulated nested offsets, so the velocity tracker sees stable
        // coordinates while the parent moves the view. It is recycled at the end.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == 0) {
            nestedHybridWebView.nestedYOffset = 0;
        }
        // Action codes follow MotionEvent: 0 is down, 1 up, 2 move and 3 cancel. Other actions,
        // such as extra pointers going down, return false without reaching super.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        handled = false;
                    } else {
                        // Cancel forgets the pointer, ends the nested scroll and frees the
                        // tracker, the same cleanup that closes an up.
                        nestedHybridWebView.activePointerId = -1;
                        nestedHybridWebView.stopNestedScroll();
                        VelocityTracker velocityTracker = nestedHybridWebView.velocityTracker;
                        if (velocityTracker != null) {
                            velocityTracker.recycle();
                            nestedHybridWebView.velocityTracker = null;
                        }
                        nestedHybridWebView.lastMotionX = 0;
                        nestedHybridWebView.isTouching = false;
                    }
                } else {
                    int findPointerIndex = motionEvent.findPointerIndex(nestedHybridWebView.activePointerId);
                    if (findPointerIndex != -1) {
                        int y = (int) motionEvent.getY(findPointerIndex);
                        int x = (int) motionEvent.getX(findPointerIndex);
                        obtain.offsetLocation(0.0f, nestedHybridWebView.nestedYOffset);
                        // deltaY is positive when the finger moves up: a last y of 500 and a new y
                        // of 480 give 20.
                        int deltaY = nestedHybridWebView.lastMotionY - y;
                        // The parent gets the first chance only when the move is more vertical
                        // than horizontal. What it consumes is removed from deltaY, and both
                        // events shift by how far the parent moved this view.
                        if (Math.abs(nestedHybridWebView.lastMotionX - x) < Math.abs(deltaY) && nestedHybridWebView.dispatchNestedPreScroll(0, deltaY, nestedHybridWebView.scrollConsumed, nestedHybridWebView.scrollOffset)) {
                            deltaY -= nestedHybridWebView.scrollConsumed[1];
                            int[] offset = nestedHybridWebView.scrollOffset;
                            motionEvent.offsetLocation(0.0f, -offset[1]);
                            obtain.offsetLocation(0.0f, -offset[1]);
                            nestedHybridWebView.nestedYOffset += offset[1];
                        }
                        nestedHybridWebView.lastMotionX = x;
                        int preScrollOffsetY = nestedHybridWebView.scrollOffset[1];
                        // The baseline is adjusted by the parent's offset, so the parent's
                        // movement is not counted as finger travel on the next move.
                        nestedHybridWebView.lastMotionY = y - preScrollOffsetY;
                        boolean noPreScrollOffset = preScrollOffsetY == 0;
                        // Clamps to the page's range: at scrollY 30, a delta of -50 gives -20,
                        // which is passed on as unconsumed. Past the maximum, the helper limits
                        // split the excess instead.
                        int newScrollY = nestedHybridWebView.getScrollY() + deltaY;
                        int unconsumedY;
                        if (newScrollY < 0) {
                            deltaY = nestedHybridWebView.getScrollY();
                            unconsumedY = newScrollY;
                        } else if (newScrollY > NestedHybridWebView.getMaxScrollY(nestedHybridWebView)) {
                            unconsumedY = NestedHybridWebView.getUnconsumedLimit(nestedHybridWebView) - newScrollY;
                            deltaY = newScrollY - NestedHybridWebView.getConsumedLimit(nestedHybridWebView);
                        } else {
                            unconsumedY = 0;
                        }
                        // The parent may scroll with the leftover, and its movement updates the
                        // copy, the running offset and the baseline.
                        if (nestedHybridWebView.dispatchNestedScroll(0, deltaY, 0, unconsumedY, nestedHybridWebView.scrollOffset)) {
                            obtain.offsetLocation(0.0f, nestedHybridWebView.scrollOffset[1]);
                            nestedHybridWebView.nestedYOffset += nestedHybridWebView.scrollOffset[1];
                            nestedHybridWebView.lastMotionY -= nestedHybridWebView.scrollOffset[1];
                        }
                        if (noPreScrollOffset && nestedHybridWebView.scrollOffset[1] == 0) {
                            handled = super.onTouch(motionEvent, view);
                        } else {
                            // A nested parent moved, so keep it from intercepting the gesture
                            ViewParent parent = nestedHybridWebView.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                            handled = super.onTouch(motionEvent, view);
                        }
                    } else {
                        handled = false;
                    }
                }
            } else {
                // If the parent moved the view by at least the touch slop, the up becomes
                // ACTION_CANCEL so the page does not take it as a tap. For example, a slop of 16
                // and an offset of -20 cancel it.
                if (Math.abs(nestedHybridWebView.nestedYOffset) >= nestedHybridWebView.touchSlop) {
                    motionEvent.setAction(3);
                }
                handled = super.onTouch(motionEvent, view);
                VelocityTracker velocityTracker = nestedHybridWebView.velocityTracker;
                if (velocityTracker != null) {
                    // Velocity is in pixels per second, capped at the maximum. A fling starts only
                    // above the minimum, and the sign is flipped, so an upward swipe gives a
                    // positive value.
                    velocityTracker.computeCurrentVelocity(1000, nestedHybridWebView.maximumVelocity);
                    int yVelocity = (int) velocityTracker.getYVelocity(nestedHybridWebView.activePointerId);
                    if (Math.abs(yVelocity) > nestedHybridWebView.minimumVelocity) {
                        nestedHybridWebView.flingVertical(-yVelocity);
                    }
                }
                nestedHybridWebView.activePointerId = -1;
                nestedHybridWebView.stopNestedScroll();
                VelocityTracker releasedTracker = nestedHybridWebView.velocityTracker;
                if (releasedTracker != null) {
                    releasedTracker.recycle();
                    nestedHybridWebView.velocityTracker = null;
                }
                nestedHybridWebView.lastMotionX = 0;
                nestedHybridWebView.isTouching = false;
            }
        } else {
            // Super sees the down first. Then the pointer and start y are recorded, the tracker is
            // created or cleared, a vertical nested scroll (axis 2) starts, and the nested parent
            // is asked not to intercept.
            handled = super.onTouch(motionEvent, view);
            nestedHybridWebView.lastMotionY = (int) motionEvent.getY();
            nestedHybridWebView.activePointerId = motionEvent.getPointerId(0);
            VelocityTracker velocityTracker = nestedHybridWebView.velocityTracker;
            if (velocityTracker == null) {
                nestedHybridWebView.velocityTracker = VelocityTracker.obtain();
            } else {
                velocityTracker.clear();
            }
            nestedHybridWebView.startNestedScroll(2);
            ViewParent parent = NestedHybridWebView.findNestedParent(nestedHybridWebView);
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Up and cancel free the tracker above, so their final event is never added; every other
        // event adds the offset copy.
        VelocityTracker velocityTracker = nestedHybridWebView.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(obtain);
        }
        obtain.recycle();
        return handled;
    }
}
