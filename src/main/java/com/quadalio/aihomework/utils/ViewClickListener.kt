/*
 * Click handler for ExpandAnimController views, where clickType picks the action: 0 completes, 1
 * toggles folding and any other value hides. Each action reads or drives the owner's image list,
 * page mode and two animators.
 */
package com.quadalio.aihomework.utils

import android.view.View
import com.quadalio.aihomework.utils.StuckPointUtils as ChatLimitHelper

class ViewClickListener(
    private val owner: ExpandAnimController,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                if (owner.imageList.isNotEmpty()) {
                    // module id handed to the limit check, chosen by the owner's type
                    val lastModule = when (owner.pageMode) {
                        1 -> 6
                        2 -> 10
                        3 -> 11
                        else -> 6
                    }
                    // When consumeStuck returns false, completion runs at once; otherwise it runs
                    // only if the callback later receives true.
                    if (!ChatLimitHelper.consumeStuck(lastModule, callback = ResultListener { if (it) owner.onCompleteClick() })) {
                        owner.onCompleteClick()
                    }
                }
            }
            1 -> {
                // Ignored while either animator runs, so the two never overlap; an unfolded owner
                // starts showAnimator and a folded one starts hideAnimator.
                if (owner.imageList.isNotEmpty() && !owner.hideAnimator.isRunning && !owner.showAnimator.isRunning) {
                    if (owner.isUnfolded) {
                        owner.showAnimator.start()
                    } else {
                        owner.hideAnimator.start()
                    }
                }
            }
            else -> {
                // Unlike type 1, this path does not require any images.
                if (!owner.hideAnimator.isRunning && !owner.showAnimator.isRunning) {
                    owner.hideAnimator.start()
                }
            }
        }
    }
}
