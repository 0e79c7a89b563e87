package com.quadalio.aihomework.views.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.dialogs.RewardVideoAnimatorListener
import com.quadalio.aihomework.utils.StuckLimitData
import com.quadalio.aihomework.utils.StuckPointUtils
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager

/**
 * The reward video offer over a screen, on its [maskView]: a watched video lets the held-back use go
 * on. [stuckData] is the daily limit it was offered for, if any.
 */
class RewardVideoDialog(context: Context) : FrameLayout(context) {

    var stuckData: StuckLimitData? = null

    var maskView: View? = null

    /** Slides the offer away after [delayMs]; the end of the slide takes it and its mask off the screen. */
    fun dismissDelayed(delayMs: Long) {
        postDelayed({
            ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, height.toFloat()).apply {
                addListener(RewardVideoAnimatorListener(this@RewardVideoDialog, 0))
                start()
            }
        }, delayMs)
    }

    /** [watchButton] plays the reward video; a video watched to its end closes the offer and tells the limit's listener. */
    fun initWatchAd(context: Context, watchButton: TextView) {
        watchButton.setOnClickListener {
            AdStateManager.watchRewardAd(0, object : IAdsManager.IOnWatchRewardAdCallback {
                override fun onRewardAdClose(success: Boolean) {
                    if (!success) return
                    if (stuckData != null) StuckPointUtils.callback?.onResult(true)
                    dismissDelayed(0)
                }
            })
        }
    }
}
