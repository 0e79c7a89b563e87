/*
 * Animator callbacks that drive the edit message view's show and hide transitions, with an integer
 * mode choosing the behaviour. In mode 1 the start callback makes the view visible, schedules
 * EditMsgRunnable mode 3 on the input field after 100 ms, and registers a keyboard height listener
 * under tag -8. In any mode other than 0 the end callback posts EditMsgRunnable mode 4. In mode 0
 * the end callback detaches the view and unregisters the listener with the same tag.
 */
package com.quadalio.aihomework.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.OnSoftInputChangedListener
import com.syronix.baseutil.BaseUtilConfig

/**
 * Mode 1 shows the edit view and starts listening to the keyboard, mode 0 removes it and stops listening.
 */
class EditMsgAnimatorListener(private val view: EditMsgView, private val mode: Int) : AnimatorListenerAdapter() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            1 -> {
                super.onAnimationStart(animation)
                view.visibility = View.VISIBLE
                view.et1.postDelayed(EditMsgRunnable(view, 3), 100)

                // The view must belong to an activity here, because the lookup is force-unwrapped.
                // The navigation bar height is read once and passed along with every keyboard
                // height change.
                val barHeight = ImmersionBar.getNavigationBarHeight(BaseUtilConfig.getActivityFromView(view)!!)
                val activity = BaseUtilConfig.getActivityFromView(view)!!
                val callback = OnSoftInputChangedListener { height -> view.onSoftInputChanged(height, barHeight) }
                KeyboardUtils.registerSoftInputChangedListener(activity.window, -8, callback)
            }
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                super.onAnimationEnd(animation)
                view.visibility = View.GONE
                if ((view.parent) is ViewGroup) {
                    (view.parent as ViewGroup).removeView(view)
                }
                // This uses the same -8 tag as the registration, so the two must change together.
                KeyboardUtils.unregisterSoftInputChangedListener(BaseUtilConfig.getActivityFromView(view)!!.window, -8)
            }
            else -> {
                super.onAnimationEnd(animation)
                view.et1.post(EditMsgRunnable(view, 4))
            }
        }
    }
}
