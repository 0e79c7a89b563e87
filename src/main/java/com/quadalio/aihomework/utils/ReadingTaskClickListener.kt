package com.quadalio.aihomework.utils

import android.view.View

/**
 * The reading-task bar's and panel's taps: kind 0 is the done button, 1 the last page's picture,
 * which opens the panel of pages, any other the panel's fold button.
 */
class ReadingTaskClickListener(
    private val owner: ExpandAnimController,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // While the panel slides, taps are dropped so that it never runs both ways at once.
        if (owner.showAnimator.isRunning || owner.hideAnimator.isRunning) return
        when (kind) {
            0 -> if (owner.imageList.isNotEmpty()) owner.onCompleteClick()
            1 -> if (owner.imageList.isNotEmpty()) owner.showAnimator.start()
            else -> owner.hideAnimator.start()
        }
    }
}
