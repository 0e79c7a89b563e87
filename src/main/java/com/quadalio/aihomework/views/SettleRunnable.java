package com.quadalio.aihomework.views;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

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
                ViewDragHelper dragHelper = viewPagerBottomSheetBehavior.mViewDragHelper;
                // While still settling, the runnable reposts itself to run on the next animation
                // frame; the target state is applied only once settling ends or there is no
                // helper. Each step moves the view and reports the slide through the callback.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    ViewCompat.postOnAnimation(view, this);
                    return;
                }
                viewPagerBottomSheetBehavior.setStateInternal(i2);
                return;
            default:
                viewPagerBottomSheetBehavior.startSettlingAnimation(view, i2);
                return;
        }
    }
}
