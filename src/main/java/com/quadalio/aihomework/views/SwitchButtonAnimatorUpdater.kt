package com.quadalio.aihomework.views

import android.animation.ValueAnimator

/**
 * Drives the switch thumb's position, scale and alpha from a float animation value between its
 * start and end states.
 */
class SwitchButtonAnimatorUpdater(
    val switchButton: com.quadalio.aihomework.views.SwitchButton,
) : ValueAnimator.AnimatorUpdateListener {

    // Interpolates the current thumb between its start and end states.
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values; any other type throws here.
        val value = animation.animatedValue as Float
        switchButton.apply {
            when (pendingState) {
                stateRelease -> {
                    // Every thumb field is force-unwrapped, so thumbCurrent, thumbStart and
                    // thumbEnd must be set before the animator starts.
                    this.thumbCurrent!!.offsetY = colorEvaluator.evaluate(value, thumbStart!!.offsetY, thumbEnd!!.offsetY) as Int
                    this.thumbCurrent!!.scale = (thumbEnd!!.scale - thumbStart!!.scale) * value + thumbStart!!.scale
                    // Inside this branch the state is stateRelease, so this check is always
                    // true.
                    if (pendingState != stateThumbShift) this.thumbCurrent!!.alpha = (thumbEnd!!.alpha - thumbStart!!.alpha) * value + thumbStart!!.alpha
                    this.thumbCurrent!!.offsetX = colorEvaluator.evaluate(value, thumbStart!!.offsetX, thumbEnd!!.offsetX) as Int
                }
                stateIdle -> {
                    this.thumbCurrent!!.offsetY = colorEvaluator.evaluate(value * 1, thumbStart!!.offsetY, thumbEnd!!.offsetY) as Int
                    this.thumbCurrent!!.scale = (thumbEnd!!.scale - thumbStart!!.scale) * value + thumbStart!!.scale
                    if (pendingState != stateThumbShift) this.thumbCurrent!!.alpha = (thumbEnd!!.alpha - thumbStart!!.alpha) * value + thumbStart!!.alpha
                    this.thumbCurrent!!.offsetX = colorEvaluator.evaluate(value, thumbStart!!.offsetX, thumbEnd!!.offsetX) as Int
                }
                stateThumbShift -> {
                    this.thumbCurrent!!.offsetY = colorEvaluator.evaluate(value * 1, thumbStart!!.offsetY, thumbEnd!!.offsetY) as Int
                    this.thumbCurrent!!.scale = (thumbEnd!!.scale - thumbStart!!.scale) * value + thumbStart!!.scale
                    // Here the state is stateThumbShift, so alpha is never changed in this branch.
                    if (pendingState != stateThumbShift) this.thumbCurrent!!.alpha = (thumbEnd!!.alpha - thumbStart!!.alpha) * value + thumbStart!!.alpha
                    this.thumbCurrent!!.offsetX =
                        colorEvaluator.evaluate(value, thumbStart!!.offsetX, thumbEnd!!.offsetX) as Int
                }
                // On a flip, alpha is interpolated first and then used to compute the drag
                // percent for the other fields.
                stateFlip -> {
                    thumbCurrent?.apply {
                        this.alpha = (thumbEnd!!.alpha - thumbStart!!.alpha) * value + thumbStart!!.alpha
                    }
                    // Yields 0 at dragMinX and 1 at dragMaxX. If dragMaxX equals dragMinX, the
                    // division gives infinity or NaN.
                    val percent = (thumbCurrent!!.alpha - dragMinX) / (dragMaxX - dragMinX)
                    thumbCurrent?.apply {
                        this.offsetX = colorEvaluator.evaluate(percent, colorFrom, colorTo) as Int
                    }

                    thumbCurrent?.apply {
                        this.scale = thumbScale * percent
                        this.offsetY = colorEvaluator.evaluate(percent, 0, dragColor) as Int
                    }
                }
                // Nothing is interpolated while dragged (the finger moves the thumb), but the view
                // is still redrawn.
                targetState -> {

                }
            }
            // postInvalidate is used so the redraw request is valid from any thread.
            postInvalidate()
        }
    }
}
