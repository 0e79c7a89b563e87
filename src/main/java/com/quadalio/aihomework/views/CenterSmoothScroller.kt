/*
 * Smooth scroller that scrolls a RecyclerView until the target item's center sits at the center of
 * the list. When the target is laid out, onTargetFound measures the offset between both centers on
 * the scrollable axis and hands it to the action with a decelerating interpolator.
 */
package com.quadalio.aihomework.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class CenterSmoothScroller(context: Context): LinearSmoothScroller(context) {

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        val helper = if (layoutManager!!.canScrollVertically()) {
            OrientationHelper.createVerticalHelper(layoutManager!!)
        } else if (layoutManager!!.canScrollHorizontally()) {
            OrientationHelper.createHorizontalHelper(layoutManager!!)
        } else {
            null
        }

        // Positive means the item center lies past the list center; e.g. decorated start 300 and
        // size 100 give an item center of 350, and a list center of 300 leaves 50px to scroll
        // forward.
        val start = helper!!.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2 -
                if (layoutManager!!.clipToPadding) helper.startAfterPadding + helper.totalSpace / 2 else helper.end / 2

        val dt = calculateTimeForDeceleration(start)
        if (dt > 0) {
            if (layoutManager!!.canScrollVertically()) {
                action.update(0, start, dt, mDecelerateInterpolator)
            } else {
                action.update(start, 0, dt, mDecelerateInterpolator)
            }
        }
    }
}
