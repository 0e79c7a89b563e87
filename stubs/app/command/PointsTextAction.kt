// Smallest version of the start part's PointsTextAction (src/main/java/app/command/PointsTextAction.kt): the points mine tab's tip text under the code input, on MineFragment4Points (not in the tree).
// It is sent to the screen and applies nothing there; goes when that file builds.
package app.command

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction

class PointsTextAction(val str: String, val kind: Int) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
    }
}
