/*
 * Animator listener shared by two kinds of owner, chosen by type. With type 0 the owner is the
 * search fragment, and both end and cancel hide its guide animation view (visibility 8 is
 * View.GONE). With any other type the owner is a SwitchButton, and only animation end acts. It
 * compares the button's pending and target states and, depending on which state is pending,
 * advances the thumb, clears the pending state, or flips the checked value, then redraws.
 */
package ixmerio

import android.animation.Animator
import com.quadalio.aihomework.databinding.FragmentWholePageNewSearchBinding
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.views.SwitchButton

internal class SearchAnimatorListener(
    private val original: Any,
    private val type: Int
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                val fragment = original as WholePageNewSearchFragment
                (fragment.binding as FragmentWholePageNewSearchBinding).flPicSearchSuccess.guideLottieView.visibility = 8
            }

            else -> {
                val switchButton = original as SwitchButton
                val behindState = switchButton.pendingState
                val frontState = switchButton.targetState
                // When pending already equals target there is nothing to advance, and the button
                // is left as it is.
                if (behindState != frontState) {
                    if (behindState == switchButton.stateThumbShift) {
                        switchButton.pendingState = frontState
                        // After a thumb shift, the target becomes pending and the current thumb is
                        // reset to zero offset and the thumb scale.
                        switchButton.thumbCurrent?.offsetY = 0
                        switchButton.thumbCurrent?.scale = switchButton.thumbScale
                        switchButton.postInvalidate()
                    } else if (behindState == switchButton.stateIdle) {
                        switchButton.pendingState = 0
                        switchButton.postInvalidate()
                    } else if (behindState == switchButton.stateRelease) {
                        switchButton.pendingState = 0
                        switchButton.postInvalidate()
                        // The release case clears pending and redraws before applyChange runs.
                        switchButton.applyChange()
                    } else if (behindState == switchButton.stateFlip) {
                        // A flip inverts the checked value before clearing pending and applying,
                        // so applyChange sees the new value.
                        switchButton.isChecked = !switchButton.isChecked
                        switchButton.pendingState = 0
                        switchButton.postInvalidate()
                        switchButton.applyChange()
                    }
                }
            }
        }
    }

    /**
     * Cancel hides the guide view the same way as end, so an interrupted guide animation does not
     * stay shown; switch button owners ignore cancel.
     */
    override fun onAnimationCancel(animator: Animator) {
        if (type == 0) {
            val fragment = original as WholePageNewSearchFragment
            (fragment.binding as FragmentWholePageNewSearchBinding).flPicSearchSuccess.guideLottieView.visibility = 8
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}
}
