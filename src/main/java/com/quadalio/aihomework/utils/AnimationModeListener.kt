/*
 * Writes the final fold state back to the host controller when a fold or unfold animator finishes.
 * Mode 0 sets isUnfolded to false; any other mode sets it to true.
 */
package com.quadalio.aihomework.utils

import android.animation.Animator
import density.DensityUtils

class AnimationModeListener(
    private val host: ExpandAnimController,
    private val mode: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            0 -> host.isUnfolded = false
            else -> host.isUnfolded = true
        }
    }

    /**
     * On cancel, also snaps the unfold panel's translationX: to 0 for mode 0, or to the full
     * screen width for other modes, so the panel is not left mid-animation.
     */
    override fun onAnimationCancel(animator: Animator) {
        when (mode) {
            0 -> {
                host.isUnfolded = false
                host.binding.includeReadingTaskUnfold.root.translationX = 0F
            }
            else -> {
                host.isUnfolded = true
                host.binding.includeReadingTaskUnfold.root.translationX =
                    DensityUtils.displayMetrics().widthPixels.toFloat()
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) = Unit
}
