/*
 * Keeps a view's side of nested scrolling: it finds an ancestor willing to take part, stores it
 * per input type (0 in touchParent, 1 in nonTouchParent), and forwards scroll, fling and stop
 * events to it through CronetPrefs. Dispatches reach a parent only after startNestedScroll has
 * stored one for that type, and they return false while nestedScrollEnabled is false.
 */
package app.view;

import android.view.View;
import android.view.ViewParent;

import viewparent.CronetPrefs;

public final class NestedScrollingChildHelper {
    public ViewParent nonTouchParent;
    public boolean nestedScrollEnabled;
    /**
     * This and nonTouchParent hold the accepting ancestor per type; null means no nested scroll is
     * active for that type.
     */
    public ViewParent touchParent;
    /**
     * Shared consumed buffer used when callers pass none; allocated on first need and overwritten
     * by later dispatches.
     */
    public int[] tempOffsets;
    public final View view;

    public NestedScrollingChildHelper(View view) {
        this.view = view;
    }

    /**
     * Type 0 maps to touchParent and 1 to nonTouchParent; any other type gives null, so dispatches
     * for it do nothing.
     */
    public final ViewParent getNestedScrollParent(int type) {
        switch (type) {
            case 0:
                return touchParent;
            case 1:
                return nonTouchParent;
            default:
                return null;
        }
    }

    /**
     * Flings always target the type 0 parent; the result is the parent's answer, or false when
     * disabled or when no parent is held.
     */
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (nestedScrollEnabled) {
            ViewParent parent = getNestedScrollParent(0);
            if (parent != null) {
                return CronetPrefs.onNestedFling(parent, view, velocityX, velocityY, consumed);
            }
        }

        return false;
    }

    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (nestedScrollEnabled) {
            ViewParent parent = getNestedScrollParent(0);
            if (parent != null) {
                return CronetPrefs.onNestedPreFling(parent, view, velocityX, velocityY);
            }
        }

        return false;
    }

    public final boolean hasNestedScrollingParent(int type) {
        return getNestedScrollParent(type) != null;
    }

    /**
     * Whenever the helper is currently enabled, the view's nested scroll is stopped first, even if
     * enabled stays true.
     */
    public final void setNestedScrollingEnabled(boolean enabled) {
        if (this.nestedScrollEnabled) {
            ViewCompatCache.stopNestedScroll(this.view);
        }

        this.nestedScrollEnabled = enabled;
    }

    /**
     * Succeeds at once if a parent for this type is already held, without asking it again;
     * otherwise searches the ancestors only while enabled.
     */
    public final boolean startNestedScroll(int axes, int type) {
        if (hasNestedScrollingParent(type)) {
            return true;
        } else {
            if (nestedScrollEnabled) {
                View child = view;

                // child always holds the current ancestor's direct child, so each ancestor is
                // asked with the right child and target; the first to accept wins.
                for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
                    if (CronetPrefs.onStartNestedScroll(parent, child, view, axes, type)) {
                        switch (type) {
                            case 0:
                                touchParent = parent;
                                break;
                            case 1:
                                nonTouchParent = parent;
                        }

                        CronetPrefs.onNestedScrollAccepted(parent, child, view, axes, type);
                        return true;
                    }

                    if (parent instanceof View) {
                        child = (View) parent;
                    }
                }
            }

            return false;
        }
    }

    /**
     * Notifies and forgets the parent for this type without checking nestedScrollEnabled; with no
     * parent held nothing happens.
     */
    public final void stopNestedScroll(int type) {
        ViewParent parent = getNestedScrollParent(type);
        if (parent != null) {
            CronetPrefs.onStopNestedScroll(parent, view, type);
            switch (type) {
                case 0:
                    touchParent = null;
                    break;
                case 1:
                    nonTouchParent = null;
            }
        }
    }

    /**
     * Lets the parent consume part of dx and dy before the view scrolls; returns true only if it
     * consumed something on either axis.
     */
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (nestedScrollEnabled) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                return false;
            }

            // Zero movement skips the parent and reports a zero window shift.
            if (dx != 0 || dy != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                int[] outConsumed;
                if (consumed == null) {
                    if (tempOffsets == null) {
                        tempOffsets = new int[2];
                    }

                    outConsumed = tempOffsets;
                } else {
                    outConsumed = consumed;
                }

                outConsumed[0] = 0;
                outConsumed[1] = 0;
                CronetPrefs.onNestedPreScroll(parent, view, dx, dy, outConsumed, type);
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    // Example: a view top at y 300 before and 260 after the parent scrolls gives
                    // offsetInWindow[1] of -40.
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }

                return outConsumed[0] != 0 || outConsumed[1] != 0;
            } else {
                if (offsetInWindow != null) {
                    offsetInWindow[0] = 0;
                    offsetInWindow[1] = 0;
                }
            }
        }

        return false;
    }

    /**
     * The caller's array travels in the consumed slot, so the parent's consumed distances land
     * there, and no window shift is measured.
     */
    public final void dispatchNestedScrollVertical(int dyConsumed, int dyUnconsumed, int type, int[] offsetInWindow) {
        dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, null, type, offsetInWindow);
    }

    /**
     * Returns true whenever the parent was told, whatever it consumed; false when disabled,
     * without a parent, or when all four distances are zero.
     */
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (nestedScrollEnabled) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                return false;
            }

            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                int[] outConsumed;
                if (consumed == null) {
                    if (tempOffsets == null) {
                        tempOffsets = new int[2];
                    }

                    outConsumed = tempOffsets;
                    // Only the scratch buffer is zeroed; a caller's consumed array is handed over
                    // as it is.
                    tempOffsets[0] = 0;
                    tempOffsets[1] = 0;
                } else {
                    outConsumed = consumed;
                }

                CronetPrefs.onNestedScroll(parent, view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, outConsumed);
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }

                return true;
            }

            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }

        return false;
    }
}
