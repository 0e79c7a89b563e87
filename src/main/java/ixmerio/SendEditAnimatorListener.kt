/*
 * Status 0 shows the input bar as its animation starts and clears upAnimator at the end; any other
 * status hides the bar at the end and clears downAnimator.
 */
package ixmerio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isVisible
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment

class SendEditAnimatorListener(
    val fragment: WholePageNewSearchFragment,
    val status: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (status) {
            0 -> {
                super.onAnimationStart(animation)
                fragment.binding.flSendEdit.root.isVisible = true
            }

            else -> {
                super.onAnimationStart(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (status) {
            0 -> {
                super.onAnimationEnd(animation)
                // The fragment's reference goes once the animation is done, so a finished animator
                // is not kept.
                fragment.upAnimator = null
            }

            else -> {
                super.onAnimationEnd(animation)
                fragment.binding.flSendEdit.root.isVisible = false
                fragment.downAnimator = null
            }
        }
    }
}
