/*
 * When an animation ends, adds a fixed translation to the view's matrix and applies that matrix to
 * the image. Start, cancel and repeat do nothing.
 */
package com.quadalio.aihomework.views;

import android.animation.Animator;

public final class SearchResultMatrixAnimatorListener implements Animator.AnimatorListener {
    public final SearchResultTouchImageView view;
    public final float deltaX;
    public final float deltaY;

    public SearchResultMatrixAnimatorListener(SearchResultTouchImageView view, float deltaX, float deltaY) {
        this.view = view;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A cancelled Animator still calls onAnimationEnd, so the shift is applied then too.
        // setImageMatrix must follow postTranslate for the view to show the change.
        this.view.matrix.postTranslate(this.deltaX, this.deltaY);
        SearchResultTouchImageView searchResultTouchImageView = this.view;
        searchResultTouchImageView.setImageMatrix(searchResultTouchImageView.matrix);
    }
}
