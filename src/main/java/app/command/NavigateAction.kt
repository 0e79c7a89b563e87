/*
 * Navigates a NavigationActivity to the given directions. When clearBackStack is true, it first
 * pops the top destination so the new one replaces it. Other activity types are ignored.
 */
package app.command

import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.arch.UIActivity
import app.fragment.ActivityAction
import app.fragment.UiAction
import androidx.navigation.NavDirections

class NavigateAction(
    val directions: NavDirections,
    val clearBackStack: Boolean,
) : UiAction(), ActivityAction {
    override fun execute(activity: UIActivity<*>) {
        (activity as? NavigationActivity)?.let {
            if (clearBackStack) {
                it.navController?.apply { popBackStack() }
            }
            it.navigate(directions)
        }
    }
}
