// Smallest version of the start part's DialogAction (src/main/java/app/command/DialogAction.kt), which shows
// the app's QuestionAiBaseDialog (not built): shows the clear-history dialog on the activity; goes when that
// file builds.
package app.command

import app.dialogs.ClearHistoryDialog
import app.fragment.ActivityAction
import app.fragment.UiAction
import com.quadalio.aihomework.arch.UIActivity

class DialogAction(val builder: ClearHistoryDialog) : UiAction(), ActivityAction {
    override fun execute(activity: UIActivity<*>) = builder.show(activity)
}
