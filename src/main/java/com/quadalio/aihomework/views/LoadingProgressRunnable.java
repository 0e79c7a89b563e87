/*
 * Runs one of two actions on a LoadingProgressView, picked by the action code given at
 * construction. Code 0 hides the view and cancels its animator; any other code starts an endlessly
 * repeating animation of the view's "percent" property, but only while the view is visible. The
 * animator is created on first use, stored on the view, and reused by later starts.
 */
package com.quadalio.aihomework.views;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

public final class LoadingProgressRunnable implements Runnable {
    public final int action;
    public final LoadingProgressView view;

    public LoadingProgressRunnable(LoadingProgressView loadingProgressView, int action) {
        this.action = action;
        this.view = loadingProgressView;
    }

    @Override
    public final void run() {
        int action = this.action;
        LoadingProgressView view = this.view;
        switch (action) {
            case 0:
                // 8 is View.GONE; the animator is cancelled only if one was ever created.
                view.setVisibility(8);
                Animator animator = view.animator;
                if (animator != null) {
                    animator.cancel();
                }
                return;
            default:
                int stable = LoadingProgressView.STABLE;
                // 0 is View.VISIBLE, so an invisible or gone view gets no animation.
                if (view.getVisibility() == 0) {
                    if (view.animator == null) {
                        view.animator = ObjectAnimator.ofFloat(view, "percent", 0.0f, 1.0f);
                        view.animator.setInterpolator(new LinearInterpolator());
                        // -1 is ValueAnimator.INFINITE; each cycle runs percent linearly from 0 to
                        // 1 in 80 ms.
                        view.animator.setRepeatCount(-1);
                        view.animator.setDuration(80L);
                    }
                    view.animator.start();
                }
                return;
        }
    }
}
