/*
 * Snap helper that settles a RecyclerView with an item centered in its padded area. Flings that
 * are not extra fast fall through to the base helper, which after scrolling finds the center view
 * with findSnapView and moves by calculateDistanceToFinalSnap. Very fast flings are caught in
 * onFling, which turns the estimated fling distance into a number of items to skip and
 * smooth-scrolls to that position. The orientation helpers are cached and rebuilt when the layout
 * manager changes, and the recycler view is remembered from attachToRecyclerView.
 */
package com.quadalio.aihomework.views

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CenterSnapHelper: SnapHelper() {

    /**
     * Cached per axis; recreated whenever the layout manager passed in differs from the one the
     * helper was built for.
     */
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Set in attachToRecyclerView; while null, onFling returns false.
     */
    private var recyclerView: RecyclerView? = null

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val manager = recyclerView?.layoutManager ?: return false
        recyclerView?.adapter ?: return false
        val maxFlingVelocity = recyclerView!!.maxFlingVelocity

        // Only flings faster than the view's maxFlingVelocity on either axis are handled here;
        // returning false lets RecyclerView fling normally.
        val hasMaxVelocity = abs(velocityY) > maxFlingVelocity || abs(velocityX) > maxFlingVelocity
        if (!hasMaxVelocity) return false
        if (manager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return false
        val smoothScroller = createScroller(manager) ?: return false
        val target = findTargetSnapPosition(manager, velocityX, velocityY)

        // -1 means no center view, no scroll vector or a zero item jump, so the normal fling runs
        // instead.
        if (target == -1) return false
        smoothScroller.targetPosition = target
        manager.startSmoothScroll(smoothScroller)
        return true
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Index 0 is the x distance and index 1 the y distance; an axis that cannot scroll stays
        // 0.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null || horizontalHelper!!.layoutManager != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
            }
            // Item center minus padded list center: decorated start 400 and width 200 give 500,
            // start padding 20 and total space 680 give 360, so 140px to the right.
            out[0] = horizontalHelper!!.getDecoratedStart(targetView) + horizontalHelper!!.getDecoratedMeasurement(targetView) / 2 - (horizontalHelper!!.startAfterPadding + horizontalHelper!!.totalSpace / 2)
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null || verticalHelper!!.layoutManager != layoutManager) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
            }

            out[1] = verticalHelper!!.getDecoratedStart(targetView) + verticalHelper!!.getDecoratedMeasurement(targetView) / 2 - (verticalHelper!!.startAfterPadding + verticalHelper!!.totalSpace / 2)

        } else {
            out[1] = 0
        }
        return out
    }

    /**
     * Only horizontally scrolling managers yield a snap view; for any other manager this returns
     * null, so findTargetSnapPosition returns -1.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager.canScrollHorizontally()) {
            findCenterView(layoutManager, OrientationHelper.createHorizontalHelper(layoutManager))
        }else{
            null
        }
    }

    /** Returns the child whose horizontal center is closest to the center of the helper's area. */
    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return null
        }
        var closestChild: View? = null
        val center = helper.layoutManager.paddingLeft + helper.totalSpace / 2
        var absClosest = Integer.MAX_VALUE
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val absDistance = abs(child.left + child.measuredWidth / 2 - center)
            // Strict comparison keeps the earliest child in layout order on ties.
            if (absDistance < absClosest) {
                closestChild = child
                absClosest = absDistance
            }
        }
        return closestChild
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) return -1
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return -1
        val snapView = findSnapView(layoutManager)

        val centerPosition = if (snapView == null) -1 else layoutManager.getPosition(snapView)

        if (centerPosition == -1) return -1
        // The vector toward the last item shows the layout direction; a negative component means
        // positions grow the other way, so the jump's sign is flipped.
        val vectorForEnd = layoutManager.computeScrollVectorForPosition(itemCount - 1)
        if (vectorForEnd == null) {
            return -1
        } else {
            var horizontalDeltaJump = 0
            if (layoutManager.canScrollHorizontally()) {
                //水平滑动
                if (horizontalHelper == null || horizontalHelper!!.layoutManager != layoutManager) {
                    horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
                }

                horizontalDeltaJump = estimateNextPositionDiffForFling(layoutManager, horizontalHelper!!, velocityX, 0)

                if (vectorForEnd.x < 0) {
                    horizontalDeltaJump = -horizontalDeltaJump
                }
            }

            var verticalDeltaJump = 0
            if (layoutManager.canScrollVertically()) {
                //垂直滑动
                if (verticalHelper == null || verticalHelper!!.layoutManager != layoutManager) {
                    verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
                }

                verticalDeltaJump = estimateNextPositionDiffForFling(layoutManager, verticalHelper!!, 0, velocityY)
                if (vectorForEnd.y < 0) {
                    verticalDeltaJump = -verticalDeltaJump
                }
            }

            // When both axes scroll, the vertical jump wins.
            val deltaJump = if (layoutManager.canScrollVertically()) verticalDeltaJump else horizontalDeltaJump
            if (deltaJump == 0) {
                return -1
            } else {
                // The target is clamped to the adapter range: center 5, jump 4 and 8 items give 9,
                // which becomes 7.
                val targetPos = centerPosition + deltaJump
                return when {
                    targetPos < 0 -> 0
                    targetPos >= itemCount -> itemCount - 1
                    else -> targetPos
                }
            }
        }
    }

    /**
     * calculateScrollDistance estimates the fling's travel per axis; the larger-magnitude
     * component is divided by the average item size and rounded, e.g. 1250px over 300px per item
     * gives 4 items.
     */
    fun estimateNextPositionDiffForFling(layoutManager : RecyclerView.LayoutManager, helper: OrientationHelper, velocityX: Int, velocityY: Int) : Int {
        val distances = calculateScrollDistance(velocityX, velocityY)
        val distancePerChild = computeDistancePerChild(layoutManager, helper)
        return if (distancePerChild <= 0f) {
            0
        } else {
            val distance = if (abs(distances[0]) > abs(distances[1])) distances[0] else distances[1]
            Math.round(distance / distancePerChild)
        }
    }

    /**
     * Average item size along the helper's axis: the span from the earliest to the latest attached
     * adapter position divided by the number of positions, e.g. positions 3 to 6 covering 0 to
     * 1200px give 300px. Returns 1f when there are no usable children or the span is zero, which
     * keeps the later division defined.
     */
    private fun computeDistancePerChild(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): Float {
        var minPosView: View? = null
        var maxPosView: View? = null
        var minPos = Integer.MAX_VALUE
        var maxPos = Integer.MIN_VALUE

        val childCount = layoutManager.childCount
        if (childCount == 0) {
            return 1f
        }

        for (i in 0 until childCount) {
            //第i个可视的View
            val child = layoutManager.getChildAt(i)
            //拿到这个View在所有Item中的索引
            val pos = layoutManager.getPosition(child!!)

            // Children with no adapter position are ignored so they do not skew the range.
            if (pos == RecyclerView.NO_POSITION) {
                continue
            }

            if (pos < minPos) {
                minPos = pos
                minPosView = child
            }

            if (pos > maxPos) {
                maxPos = pos
                maxPosView = child
            }
        }

        if (minPosView == null || maxPosView == null) {
            return 1f
        }

        val start = min(helper.getDecoratedStart(minPosView), helper.getDecoratedStart(maxPosView))
        val end = max(helper.getDecoratedEnd(minPosView), helper.getDecoratedEnd(maxPosView))
        val distance = end - start

        return if (distance == 0) {
            1f
        } else (1f * distance / (maxPos - minPos + 1))
    }
}
