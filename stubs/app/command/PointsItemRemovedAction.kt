// Smallest version of the start part's PointsItemRemovedAction (src/main/java/app/command/PointsItemRemovedAction.kt): the points mine tab's coin toast and row removal after an invite code, on MineFragment4Points (not in the tree).
// It is sent to the screen and applies nothing there; goes when that file builds.
package app.command

import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction

class PointsItemRemovedAction(val position: Int, val newPoints: Int) : UiAction(), FragmentAction {
    override fun apply(fragment: BaseBindingFragment<*>) {
    }
}
