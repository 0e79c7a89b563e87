package app.command

import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.arch.UIActivity
import app.fragment.ActivityAction
import app.fragment.UiAction

/**
 * Pops back to destinationId; inclusive also removes that destination itself.
 */
class PopBackStackAction(
    val destinationId: Int,
    val inclusive: Boolean,
) : UiAction(), ActivityAction {
    override fun execute(activity: UIActivity<*>) {
        (activity as? NavigationActivity)?.let {
            val navController = it.navController
            // popBackStack notifies the listeners itself, only when the pop actually happened. A
            // missing controller or a failed pop leaves the stack unchanged and sends no notification.
            navController?.popBackStack(destinationId, inclusive, false)
        }
    }
}
