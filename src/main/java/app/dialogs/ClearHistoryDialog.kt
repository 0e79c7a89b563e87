/*
 * Confirms before clearing chat history: creating it logs an event carrying from, and showing it
 * sets the prompt title, the clear-history message and two buttons. The positive button gets a
 * ConfirmDialogAction and the negative a CancelDialogAction; both read this object's onResult, and
 * the confirm action uses confirmed so it acts only once.
 */
package app.dialogs

import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog.ButtonType as DialogButtonType
import com.dradenor.nlog.statistics.Statistics

class ClearHistoryDialog(val from: Int, val onResult: Function1<Boolean, Unit>?) : QuestionDialogListener {
    var confirmed = false

    init {
        Statistics.onNlogStatEvent("GUF_021", *arrayOf("clearfrom", from.toString()))
    }

    constructor(from: Int) : this(from, null)

    /** Sets the title, the message and the positive / negative buttons of [dialog]. */
    override fun onDialogShown(dialog: QuestionAiBaseDialog) {
        dialog.setTitle(R.string.prompt)
        val message = dialog.context.getString(R.string.ask_history_clear_tip)
        val textState = dialog.textState
        // Observers are notified only when the message really changes.
        if (textState.messageText != message) {
            textState.messageText = message
            textState.notifyPropertyChanged(19)
        }
        dialog.setButton(DialogButtonType.POSITIVE, ConfirmDialogAction(this, dialog))
        dialog.setButton(DialogButtonType.NEGATIVE, CancelDialogAction(this))
    }
}
