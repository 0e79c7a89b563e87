package com.quadalio.aihomework.views

import android.view.View
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper

/**
 * Lets the sheet of a [ViewPagerBottomSheetBehavior] be dragged between its expanded top and its
 * collapsed (or, when hideable, hidden) top, and settles it on release where
 * calculateTopAndTargetState says.
 */
class DragCallbackImpl(private val behavior: ViewPagerBottomSheetBehavior<*>) : ViewDragHelper.Callback() {

    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
        if (behavior.mState == ViewPagerBottomSheetBehavior.STATE_DRAGGING || behavior.mTouchingScrollingChild) {
            return false
        }
        // An expanded sheet whose list can still scroll up leaves the drag to the list.
        if (behavior.mState == ViewPagerBottomSheetBehavior.STATE_EXPANDED && behavior.mActivePointerId == pointerId) {
            val scroll = behavior.mNestedScrollingChildRef?.get()
            if (scroll != null && scroll.canScrollVertically(-1)) {
                return false
            }
        }
        return behavior.mViewRef?.get() === child
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
        behavior.dispatchOnSlide(top)
    }

    override fun onViewDragStateChanged(state: Int) {
        if (state == ViewDragHelper.STATE_DRAGGING) {
            behavior.setStateInternal(ViewPagerBottomSheetBehavior.STATE_DRAGGING)
        }
    }

    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
        val offsets = IntArray(2)
        behavior.calculateTopAndTargetState(releasedChild, xvel, yvel, offsets)
        val top = offsets[0]
        val targetState = offsets[1]
        if (behavior.mViewDragHelper!!.settleCapturedViewAt(releasedChild.left, top)) {
            behavior.setStateInternal(ViewPagerBottomSheetBehavior.STATE_SETTLING)
            ViewCompat.postOnAnimation(releasedChild, SettleRunnable(behavior, releasedChild, targetState, 0))
        } else {
            behavior.setStateInternal(targetState)
        }
    }

    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
        val bottom = if (behavior.mHideable) behavior.mParentHeight else behavior.mMaxOffset
        return MathUtils.clamp(top, behavior.mMinOffset, bottom)
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

    override fun getViewVerticalDragRange(child: View): Int =
        if (behavior.mHideable) behavior.mParentHeight - behavior.mMinOffset else behavior.mMaxOffset - behavior.mMinOffset
}
