/*
 * Drives a one-shot shake of the countdown view's icon. A mode-0 instance posts a mode-1 instance
 * to the main thread with a one-second delay. The mode-1 instance rotates the icon once, but only
 * if the view is shown and not yet marked animated.
 */
package com.quadalio.aihomework.views

import android.view.animation.Animation
import android.view.animation.RotateAnimation
import com.quadalio.aihomework.utils.MainThreadUtil

// Mode 0 schedules the icon shake after a second; any other mode shakes the icon once.
class CountDownRunnable(
    private val label: SubscribeDiscountCountDownView,
    private val shift: Int
) : Runnable {

    override fun run() {
        when (shift) {
            0 -> {
                MainThreadUtil.postDelayedOnMainThread(1_000L, CountDownRunnable(label, 1))
            }
            else -> {
                if (!label.isShown) {
                    return
                }
                // The animated flag is set before the animation starts, so later mode-1 runs on
                // the same view skip the shake.
                if (label.animated) {
                    return
                }
                label.animated = true
                label.binding?.iconIv?.let { iconView ->
                    val rotateAnimation = RotateAnimation(
                        -30f,
                        30f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    rotateAnimation.duration = 100L
                    rotateAnimation.repeatCount = 1
                    // One reversed repeat swings the icon back, so the whole shake takes 200 ms.
                    rotateAnimation.repeatMode = Animation.REVERSE
                    iconView.startAnimation(rotateAnimation)
                }
            }
        }
    }
}
