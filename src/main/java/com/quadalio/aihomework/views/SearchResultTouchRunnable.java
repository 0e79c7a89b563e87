/*
 * Mode 0 switches the image view to a software layer. Any other mode, the default of the
 * one-argument constructor, moves the image back inside its limits with one translateBy call.
 */
package com.quadalio.aihomework.views;

import android.graphics.RectF;

public final class SearchResultTouchRunnable implements Runnable {
    public int mode;
    public final SearchResultTouchImageView target;

    public SearchResultTouchRunnable(SearchResultTouchImageView target) {
        this(target, 1);
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.target.setLayerType(1, null);
                return;
            default:
                RectF currentRect = this.target.getCurrentRect();
                float f = 0.0f;
                float f2 = 0.0f;
                // If the vertical translation reaches topLimit, the image is pulled back to that
                // limit; otherwise, if its bottom is above bottomLimit, it is pushed down to meet
                // it. For example, transY 40 with topLimit 0 gives −40.
                if (this.target.getCurrentTransY() >= this.target.topLimit) {
                    f = this.target.topLimit - this.target.getCurrentTransY();
                } else if (currentRect.bottom < this.target.bottomLimit) {
                    f = this.target.bottomLimit - currentRect.bottom;
                }
                // The same rule keeps the left edge at 0 and the right edge at the view width.
                if (this.target.getCurrentTransX() > f2) {
                    f2 = -this.target.getCurrentTransX();
                } else if (currentRect.right < this.target.getWidth()) {
                    f2 = this.target.getWidth() - currentRect.right;
                }
                if (f2 != 0.0f || f != 0.0f) {
                    this.target.translateBy(f2, f);
                    return;
                }
                return;
        }
    }

    public SearchResultTouchRunnable(SearchResultTouchImageView target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
