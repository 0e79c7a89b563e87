/*
 * Drives the show and hide steps of a DislikeFeedbackView, chosen by type. With type 1, the start
 * of the animation makes the view visible and registers a soft-input listener on its activity
 * window. That listener hands the keyboard height and the navigation-bar height to the view. With
 * type 0, the end of the animation hides the view, detaches it from its parent and unregisters the
 * listener under the same key, -8. Any other type only runs the default adapter behaviour.
 */
package com.quadalio.aihomework.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import com.gyf.immersionbar.ImmersionBar
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.OnSoftInputChangedListener
import com.syronix.baseutil.BaseUtilConfig

class DismissAnimatorListener(val view: DislikeFeedbackView, val type: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val type = type
        if (type != 0) {
            super.onAnimationEnd(animation)
            return
        }
        super.onAnimationEnd(animation)
        // 8 is View.GONE, so the view is hidden even when it has no ViewGroup parent to be removed
        // from.
        view.visibility = 8
        var parent = view.parent
        if (parent is ViewGroup) {
            var viewGroup = parent as ViewGroup?
            viewGroup!!.removeView(view)
        }
        // The !! throws if the view no longer resolves to an activity.
        var activity = BaseUtilConfig.getActivityFromView(view)!!
        KeyboardUtils.unregisterSoftInputChangedListener(activity.window, -8)
    }

    override fun onAnimationStart(animation: Animator) {
        val type = type
        if (type != 1) {
            super.onAnimationStart(animation)
            return
        }
        super.onAnimationStart(animation)
        view.visibility = 0
        // The bar height is read once here and captured by the listener, so later changes to it
        // aren't seen.
        var barHeight = ImmersionBar.getNavigationBarHeight(BaseUtilConfig.getActivityFromView(view)!!)
        var activity = BaseUtilConfig.getActivityFromView(view)!!
        var window = activity.window
        var sid = OnSoftInputChangedListener { height -> view.onSoftInputChanged(height, barHeight) }
        var listeners = KeyboardUtils.listeners
        KeyboardUtils.registerSoftInputChangedListener(window, -8, sid)
    }

}
