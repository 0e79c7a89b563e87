package com.quadalio.aihomework.utils

import android.view.View
import app.tools.MultiCallback

class ViewClickListener(
    private val owner: ExpandAnimController,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Nothing happens with no items, so the limit check is never run for an empty
                // list.
                if (owner.items.isNotEmpty()) {
                    // module id handed to the limit check, chosen by the owner's type
                    val lastModule = when (owner.type) {
                        1 -> 6
                        2 -> 10
                        3 -> 11
                        else -> 6
                    }
                    // Proceeds only when the limit check returns false; otherwise the callback
                    // passed to it handles the outcome.
                    if (!ChatLimitHelper.checkLimit(lastModule, MultiCallback(owner, 2))) {
                        owner.proceed()
                    }
                }
            }
            1 -> {
                // Ignored while either animation runs, so rapid taps cannot start expand and
                // collapse together.
                if (owner.items.isNotEmpty() && owner.expandAnimator?.isRunning != true && owner.collapseAnimator?.isRunning != true) {
                    if (owner.isExpanded) {
                        owner.collapseAnimator?.start()
                    } else {
                        owner.expandAnimator?.start()
                    }
                }
            }
            else -> {
                // Any other click type always expands, without checking items or current state.
                if (owner.expandAnimator?.isRunning != true && owner.collapseAnimator?.isRunning != true) {
                    owner.expandAnimator?.start()
                }
            }
        }
    }
}
