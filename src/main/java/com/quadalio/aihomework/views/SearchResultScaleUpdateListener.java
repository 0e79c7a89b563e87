/*
 * On each animation frame, shows the image offset by the animated value divided by 100. The offset
 * is horizontal in mode 0 and vertical in any other mode.
 */
package com.quadalio.aihomework.views;

import android.animation.ValueAnimator;

public final class SearchResultScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final SearchResultTouchImageView target;

    public SearchResultScaleUpdateListener(SearchResultTouchImageView target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (mode) {
            case 0:
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 100.0f;
                // The offset is applied, sent to the view and then undone, so target.matrix ends
                // each frame as it began and frames do not add up. For example, an animated value
                // of 250 shows the image shifted 2.5 px.
                target.matrix.postTranslate(floatValue, 0.0f);
                target.setImageMatrix(target.matrix);
                target.matrix.postTranslate(-floatValue, 0.0f);
                break;
            default:
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue() / 100.0f;
                target.matrix.postTranslate(0.0f, floatValue2);
                target.setImageMatrix(target.matrix);
                target.matrix.postTranslate(0.0f, -floatValue2);
                break;
        }
    }
}
