// Smallest version of the start part's PointsDialogAction (src/main/java/app/command/PointsDialogAction.kt): the points mine tab's redeem message dialog, on MineFragment4Points (not in the tree).
// It is sent to the screen and applies nothing there; goes when that file builds.
package app.command

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction

class PointsDialogAction(val startMessage: String, val middleMessage: String, val endMessage: String) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
    }
}
