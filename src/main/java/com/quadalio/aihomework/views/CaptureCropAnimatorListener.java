/*
 * Runs the next step of the crop view's reveal sequence when an animation ends, with the step
 * chosen by the mode fixed at construction. Mode 0 hides the preview and fades the label, hint and
 * crop frame in over 300 ms. Mode 1 shows the preview under an opaque mask and fades the mask out
 * over 100 ms. Any other mode hides the mask.
 */
package com.quadalio.aihomework.views;

import android.animation.Animator;

public final class CaptureCropAnimatorListener implements Animator.AnimatorListener {

    public final int mode;
    public final CaptureCropView target;

    public CaptureCropAnimatorListener(CaptureCropView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                target.previewView.setVisibility(8);
                // Each view is set to alpha 0 before it is made visible (0 is View.VISIBLE, 8 is
                // View.GONE), so it fades in instead of appearing at once.
                target.labelView.setAlpha(0.0f);
                target.labelView.setVisibility(0);
                target.labelView.animate().alpha(1.0f).setDuration(300);
                target.hintView.setAlpha(0.0f);
                target.hintView.setVisibility(0);
                target.hintView.animate().alpha(1.0f).setDuration(300);
                target.cropView.setAlpha(0.0f);
                target.cropView.setVisibility(0);
                target.cropView.animate().alpha(1.0f).setDuration(300);
                break;
            case 1:
                target.maskView.setAlpha(1.0f);
                target.previewView.setVisibility(0);
                // Chaining a mode-2 listener means the mask is hidden only after its fade has
                // finished.
                target.maskView.animate().alpha(0.0f).setDuration(100).setListener(new CaptureCropAnimatorListener(target, 2));
                break;
            default:
                target.maskView.setAlpha(0.0f);
                target.maskView.setVisibility(8);
                break;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
