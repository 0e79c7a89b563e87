package com.quadalio.aihomework.views;

import android.view.View;
import android.widget.OverScroller;

import java.util.WeakHashMap;

import n0.k1_2;
import n0.s0_2;

/**
 * Runs one of two jobs chosen by mode: 0 steps an in-progress settle one frame, any other value
 * starts the settling animation toward targetState.
 */
public final class SettleRunnable implements Runnable {
    public final int mode;
    public final ViewPagerBottomSheetBehavior behavior;
    public final View child;
    public final int targetState;

    public SettleRunnable(ViewPagerBottomSheetBehavior viewPagerBottomSheetBehavior, View view, int i, int i2) {
        this.mode = i2;
        this.behavior = viewPagerBottomSheetBehavior;
        this.child = view;
        this.targetState = i;
    }
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ViewPagerBottomSheetBehavior viewPagerBottomSheetBehavior = this.behavior;
        int i2 = this.targetState;
        View view = this.child;
        switch (i) {
            case 0:
                SheetViewDragHelper dragHelper = viewPagerBottomSheetBehavior.mViewDragHelper;
                if (dragHelper != null) {
                    // dragState 2 means the helper is settling; only then is the scroller advanced
                    // and the captured view moved by the difference from its current position.
                    if (dragHelper.dragState == 2) {
                        OverScroller overScroller = dragHelper.scroller;
                        boolean computeScrollOffset = overScroller.computeScrollOffset();
                        int currX = overScroller.getCurrX();
                        int currY = overScroller.getCurrY();
                        int left = currX - dragHelper.capturedView.getLeft();
                        int top2 = currY - dragHelper.capturedView.getTop();
                        if (left != 0) {
                            WeakHashMap weakHashMap = k1_2.a;
                            dragHelper.capturedView.offsetLeftAndRight(left);
                        }
                        if (top2 != 0) {
                            WeakHashMap weakHashMap2 = k1_2.a;
                            dragHelper.capturedView.offsetTopAndBottom(top2);
                        }
                        // The slide callback fires only when the view actually moved this frame,
                        // so listeners see no duplicate positions.
                        if (left != 0 || top2 != 0) {
                            ((SheetDragCallback) dragHelper.callback).behavior.dispatchOnSlide(currY);
                        }
                        // Reaching the final position, or the scroller finishing, posts the idle
                        // transition instead of running it inline, so the state change happens
                        // after this frame.
                        if (computeScrollOffset && currX == overScroller.getFinalX() && currY == overScroller.getFinalY()) {
                            overScroller.abortAnimation();
                            dragHelper.parentView.post(dragHelper.setIdleRunnable);
                        } else if (!computeScrollOffset) {
                            dragHelper.parentView.post(dragHelper.setIdleRunnable);
                        }
                    }
                    // While still settling, the runnable reposts itself to run on the next
                    // animation frame; the target state is applied only once settling ends or
                    // there is no helper.
                    if (dragHelper.dragState == 2) {
                        WeakHashMap weakHashMap3 = k1_2.a;
                        s0_2.m(view, this);
                        return;
                    }
                }
                viewPagerBottomSheetBehavior.setStateInternal(i2);
                return;
            default:
                viewPagerBottomSheetBehavior.startSettlingAnimation(view, i2);
                return;
        }
    }
}
