/*
 * Ties a RewardVideoDialog's show and hide animations to its visibility. Code 1 makes the dialog
 * visible as the animation starts. Code 0 hides it when the animation ends and removes it and its
 * mask view from a ViewGroup parent. Every other code and callback pairing only calls the base
 * adapter.
 */
package app.dialogs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.quadalio.aihomework.views.dialog.RewardVideoDialog

/**
 * @title RewardVideoDialog的显示/移除动画监听器
 *
 */
class RewardVideoAnimatorListener(
    @JvmField val dialog: RewardVideoDialog,
    @JvmField val action: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (action) {
            1 -> {
                super.onAnimationStart(animation)
                dialog.visibility = View.VISIBLE
            }
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (action) {
            0 -> {
                super.onAnimationEnd(animation)
                dialog.visibility = View.GONE
                dialog.parent?.let {
                    it as? ViewGroup
                }?.run {
                    removeView(dialog)
                    removeView(dialog.maskView)
                }
            }
            else -> super.onAnimationEnd(animation)
        }
    }
}
