/*
 * Bottom sheet callback that keeps the search fragment's layout in step with the sheet. State
 * changes record only resting states into the fragment. Each slide event compares the sheet's
 * current position with the one stored in lastSlideOffset to get a direction and a pixel delta. It
 * then moves chat containers of loaded pages, drags the no-content box within bounds, and animates
 * the send edit bar out or in. The stored position is written last, so the next event measures
 * from this one.
 */
package ixmerio

import android.animation.ObjectAnimator
import android.view.View
import app.chat.WholePageNewChatFragment
import com.quadalio.aihomework.databinding.FragmentWholePageNewChatBinding
import com.quadalio.aihomework.databinding.FragmentWholePageNewSearchBinding
import com.quadalio.aihomework.ui.ixmerio.WholePageNewSearchFragment
import com.quadalio.aihomework.views.ViewPagerBottomSheetBehavior

internal class SearchBottomSheetCallback(
    private val fragment: WholePageNewSearchFragment
) : ViewPagerBottomSheetBehavior.BottomSheetCallback {
    /** The search keeps the state the sheet rests in (dragging and settling are no rest). */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState != ViewPagerBottomSheetBehavior.STATE_DRAGGING && newState != ViewPagerBottomSheetBehavior.STATE_SETTLING) {
            fragment.bottomSheetState = newState
        }
    }

    override fun onSlide(bottomSheet: View, current: Int, slideOffset: Float) {
        val last = fragment.lastSlideOffset
        // A larger current than last counts as sliding down; delta is last minus current, so last
        // 300 and current 320 give delta -20.
        val slidingDown = current > last
        val delta = (last - current).toFloat()
        var i = 0
        fragment.fragmentList.forEach { item ->
            (item as? WholePageNewChatFragment)?.let { chatFragment ->
                val index = fragment.kIds[i]
                // Only pages whose status in kIds is at least 2 are moved, and none while the
                // input has focus.
                if (!fragment.isInputFocused && index >= 2) {
                    (chatFragment.binding as FragmentWholePageNewChatBinding).clContainer.let { clBox ->
                        val translationY = clBox.translationY
                        // A container already at offset 0 is left alone.
                        if (translationY == 0f) return@let
                        // Sliding down, or with the chat scrolled past the threshold, the
                        // container follows the sheet by delta; otherwise it shrinks toward 0 by
                        // the slide offset, e.g. translation 100 at offset 0.25 becomes 75.
                        val value = if (slidingDown) translationY + delta else if (chatFragment.scrollOffset >= WholePageNewSearchFragment.scrollThreshold) translationY + delta else translationY * (1 - slideOffset)
                        chatFragment.animateTranslationY(0L, value)
                    }
                }
            }
            // The counter advances for every child, not only chat fragments, so it stays aligned
            // with kIds.
            i++
        }
        val llBox = (fragment.binding as FragmentWholePageNewSearchBinding).flResultArea.llWholePageNoContent
        if (llBox.visibility == 0) {
            // The lower limit is captured once, from the box's first visible y plus the padding; 0
            // means it has not been captured yet.
            if (fragment.noContentMaxY == 0f) {
                fragment.noContentMaxY = llBox.y + WholePageNewSearchFragment.noContentPadding
            }
            val value = llBox.y + delta
            // The box never goes above its layout top; in states 6 or 3 it follows the sheet down
            // to noContentMaxY, and in any other state it snaps back to top.
            if (value >= llBox.top) {
                val state = fragment.bottomSheetState
                if (state == 6 || state == 3) {
                    if (value <= fragment.noContentMaxY) {
                        llBox.y = value
                    }
                } else {
                    llBox.y = llBox.top.toFloat()
                }
            } else {
                llBox.y = llBox.top.toFloat()
            }
        }
        val index = fragment.kIds
        // The send edit bar reacts only when the current page's status is at least 2.
        if (index[fragment.viewModel.showData.pagerIndex] >= 2) {
            val sendEditHeight = WholePageNewSearchFragment.sendEditHeight
            // The switch point lies three steps short of the bar's full height: positions at or
            // past it while sliding down hide the bar, positions before it while sliding up show
            // it.
            val default = sendEditHeight - WholePageNewSearchFragment.sendEditStep * 3
            if (current >= default && slidingDown) {
                // The opposite animator is cancelled and dropped first, so the two never drive
                // translationY at once.
                if (fragment.upAnimator?.isRunning == true) {
                    fragment.upAnimator?.cancel()
                    fragment.upAnimator = null
                }
                val flBox = (fragment.binding as FragmentWholePageNewSearchBinding).flSendEdit.root
                // A hide animation starts only if the bar is not already gone at full offset and
                // no hide animation is running.
                if (flBox.visibility != 8 || flBox.translationY != sendEditHeight.toFloat()) {
                    if (fragment.downAnimator?.isRunning != true) {
                        fragment.downAnimator = ObjectAnimator.ofFloat(flBox, "translationY", 0f, sendEditHeight.toFloat())
                        fragment.downAnimator?.addListener(SendEditAnimatorListener(fragment, 1))
                        fragment.downAnimator?.setDuration(500L)
                        fragment.downAnimator?.start()
                    }
                }
            } else if (current < default && !slidingDown) {
                if (fragment.downAnimator?.isRunning == true) {
                    fragment.downAnimator?.cancel()
                    fragment.downAnimator = null
                }
                val flBox = (fragment.binding as FragmentWholePageNewSearchBinding).flSendEdit.root
                // A show animation starts only if the bar is not already visible at offset 0 or
                // less and no show animation is running.
                if (flBox.visibility != 0 || !(flBox.translationY <= 0f)) {
                    if (fragment.upAnimator?.isRunning != true) {
                        fragment.upAnimator = ObjectAnimator.ofFloat(flBox, "translationY", sendEditHeight.toFloat(), 0f)
                        fragment.upAnimator?.addListener(SendEditAnimatorListener(fragment, 0))
                        fragment.upAnimator?.setDuration(500L)
                        fragment.upAnimator?.start()
                    }
                }
            }
        }
        fragment.lastSlideOffset = current
    }
}
