/*
 * Animator callbacks that show or remove the open screen subscribe view. The integer mode decides
 * which callback does any work, and in every other case the callback only calls the superclass.
 */
package com.quadalio.aihomework.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Mode 1 shows the view when the animation starts, mode 0 removes it when the animation ends.
 */
class ViewAnimatorListener(private val view: OpenScreenSubscribeView, private val mode: Int) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            1 -> {
                super.onAnimationStart(animation)
                view.visibility = View.VISIBLE
                // The content view is shown too; if it is null, only the outer view changes.
                view.contentView?.visibility = View.VISIBLE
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
                // The view is removed only when its parent is a ViewGroup; otherwise it stays in
                // place but gone.
                if ((view.parent) is ViewGroup) {
                    (view.parent as ViewGroup).removeView(view)
                }
            }

            else -> {
                super.onAnimationEnd(animation)
            }
        }
    }
}
