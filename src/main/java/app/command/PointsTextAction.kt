/*
 * Shows a tip text on the points screen for any kind other than 0.
 */
package app.command

import android.view.View
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import com.quadalio.aihomework.ui.mine.MineFragment4Points

class PointsTextAction(val str: String, val kind: Int): UiAction(), FragmentAction {

    override fun apply(fragment: BaseBindingFragment<*>) {
        when (kind) {
            0 -> {
                if (fragment is MineFragment4Points) {

                }
            }
            else -> {
                if (fragment is MineFragment4Points) {
                    // A null tipView leaves both lines without effect; PointsDialogAction hides
                    // the tip again.
                    fragment.tipView?.text = str
                    fragment.tipView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
