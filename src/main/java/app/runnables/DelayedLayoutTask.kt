/*
 * A deferred action. The constructor stores a target, an int value, an optional argument and a
 * kind code. run() casts target and argument to the types that kind expects and does one thing
 * with them: forwarding the value to a callback or consumer, widening a touch area, opening an
 * input dialog or laying out the scan-code overlay. A kind paired with the wrong types fails with
 * ClassCastException only when run() executes.
 */
package app.runnables

import android.graphics.Rect
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View
import android.widget.RelativeLayout

import app.tools.HomeToolsTabFragment
import app.tools.SummaryToolsViewModel

import callbacks.ItemConsumer
import callbacks.ViewBinder

import com.quadalio.aihomework.databinding.LayoutCameraScanCodeBinding
import com.quadalio.aihomework.views.CameraGuideLineView
import com.quadalio.aihomework.views.TextBooksContainer

import density.DensityUtils
class DelayedLayoutTask : Runnable {
    /**
     * Selects the branch in run(); any code other than 0, 1, 2, 5, 6 and 7 takes the scan-overlay
     * branch.
     */
    val kind: Int
    val target: Any
    /**
     * May be null only for kinds 0, 1 and 2; every other branch casts it to a non-null type.
     */
    val argument: Any?
    val value: Int

    override fun run() {
        when (this.kind) {
            0 -> {
                (this.target as ScrollEngagementCallback).onGreatestScrollPercentageIncreased(this.value, this.argument as Bundle?)
            }
            1 -> {
                (this.target as ViewBinder).consumer.consume(this.value, this.argument)
            }
            2 -> {
                (this.target as ItemConsumer).consume(this.value, this.argument)
            }
            5 -> {
                // enlarges the touch area of the view by the given amount on every side
                val view = this.target as View
                val parent = this.argument as View
                val rect = Rect()
                // getHitRect gives the rect in the parent's coordinates, so with value 10 a hit
                // rect of (40, 40, 80, 80) grows to (30, 30, 90, 90); assigning touchDelegate
                // replaces any delegate the parent already had.
                view.getHitRect(rect)
                rect.top -= this.value
                rect.bottom += this.value
                rect.left -= this.value
                rect.right += this.value
                parent.touchDelegate = TouchDelegate(rect, view)
            }
            6 -> {
                (this.target as HomeToolsTabFragment).showInputDialog(this.value, this.argument as String)
            }
            7 -> {
                (this.target as SummaryToolsViewModel).showInputDialog(this.value, this.argument as String)
            }
            else -> {
                // value is the scan bar's top margin in pixels; the manual block is placed above
                // that line and the bottom guide image below it.
                val binding = this.target as LayoutCameraScanCodeBinding
                val container = this.argument as TextBooksContainer
                val layoutParams = binding.scanBar.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = this.value
                binding.scanBar.layoutParams = layoutParams
                container.showList = true
                binding.llManual.visibility = View.VISIBLE
                binding.imgScanGuideBottom.visibility = View.VISIBLE
                val manualParams = binding.llManual.layoutParams as RelativeLayout.LayoutParams
                val guideParams = binding.imgScanGuideBottom.layoutParams as RelativeLayout.LayoutParams
                // height comes from the last layout pass, so it is 0 if llManual has not been laid
                // out yet.
                manualParams.topMargin = this.value - binding.llManual.height - DensityUtils.dpToPx(25f)
                binding.llManual.layoutParams = manualParams
                val guideTop = this.value + CameraGuideLineView.guideOffset
                guideParams.topMargin = DensityUtils.dpToPx(28f) + guideTop
                binding.imgScanGuideBottom.layoutParams = guideParams
            }
        }
    }

    constructor(target: Any, value: Int, argument: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.value = value
        this.argument = argument
    }
}
