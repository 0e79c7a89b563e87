package com.quadalio.aihomework.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * The end of the reading-task panel's slide: kind 0 (slid in) hides the bar under it, any other
 * (slid out) shows the bar again.
 */
class PanelAnimatorListener(
    private val owner: ExpandAnimController,
    private val kind: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        owner.binding.includeReadingTask.root.visibility = if (kind == 0) View.INVISIBLE else View.VISIBLE
    }
}
