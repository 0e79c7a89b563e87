package com.quadalio.aihomework.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.u0_2
import androidx.recyclerview.widget.v0_2

/**
 * Scroller that finishes with the target view centered instead of aligned to an edge.
 */
class CenterSmoothScroller(context: Context): LinearSmoothScroller(context) {

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        // Throws if the layout manager can scroll in neither direction, because helper is then
        // null.
        val helper = if (layoutManager!!.canScrollVertically()) {
            v0_2(layoutManager!!)
        } else if (layoutManager!!.canScrollHorizontally()) {
            u0_2(layoutManager!!)
        } else {
            null
        }

        // With clipToPadding the center of the padded area is used; without it, half the full
        // size.
        val start = helper!!.f(targetView) + helper.d(targetView) / 2 -
                if (layoutManager!!.clipToPadding) helper.l() + helper.m() / 2 else helper.g() / 2

        // No action is set when the computed time is zero, as for a target that is already
        // centered.
        val dt = g(start)
        if (dt > 0) {
            if (layoutManager!!.canScrollVertically()) {
                action.b(0, start, mDecelerateInterpolator, dt)
            } else {
                action.b(start, 0, mDecelerateInterpolator, dt)
            }
        }
    }
}
