/*
 * Shows a question dialog on the given activity. The builder gets the new dialog through
 * onDialogShown before show() is called, so it can configure the dialog before it appears.
 */
package app.command

import com.quadalio.aihomework.arch.UIActivity
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import app.dialogs.QuestionDialogListener as QuestionDialogBuilder
import app.dialogs.QuestionDialogListener
import app.fragment.ActivityAction
import app.fragment.UiAction

class DialogAction(builder: QuestionDialogBuilder) : UiAction(), ActivityAction {
    val builder: QuestionDialogListener = builder

    override fun execute(activity: UIActivity<*>) {
        val dialog = QuestionAiBaseDialog(activity)
        builder.onDialogShown(dialog)
        dialog.show()
    }
}
