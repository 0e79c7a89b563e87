/*
 * Resets the points code input and shows a three-part highlighted message dialog on the points
 * screen, then launches startupCoroutine in the scope of the session manager.
 */
package app.command

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dialogs.HighlightedMessageDialog
import app.fragment.BaseBindingFragment
import app.fragment.FragmentAction
import app.fragment.UiAction
import app.mine.startupCoroutine
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.mine.MineFragment4Points
import kotlinx.coroutines.launch

class PointsDialogAction: UiAction(), FragmentAction {
    /**
     * All three messages must be assigned before apply runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var startMessage: String
    lateinit var middleMessage: String
    lateinit var endMessage: String


    override fun apply(fragment: BaseBindingFragment<*>) {
        if (fragment is MineFragment4Points) {
            fragment.codeInput?.text?.clear()
            // Hides the tip that PointsTextAction makes visible.
            fragment.tipView?.visibility = View.GONE
            val dialog = HighlightedMessageDialog(startMessage, middleMessage, endMessage)
            dialog.show((fragment.context as FragmentActivity).supportFragmentManager, "")
            ServiceLocator.sessionManager.launch { startupCoroutine() }
        }
    }
}
