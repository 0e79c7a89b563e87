/*
 * Handles a click on a chat menu item according to the action type fixed at construction. Type 1
 * stops the reply, 0 opens the clear-history dialog, and every other value asks the fragment for a
 * faster answer.
 */
package app.chat

import android.view.View
import app.dialogs.ClearHistoryDialog
import app.util.ViewUtils
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.dradenor.nlog.statistics.Statistics

class ChatMenuClickListener(
    private val fragment: MainChatFragment,
    private val actionType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            1 -> fragment.stopReply()
            2 -> fragment.onFasterAnswerClicked()
            0 -> {
                val activity = fragment.navigationActivity
                // The clear-history dialog is not opened while the main activity still holds an
                // edit view (EditMessageDialogTask sets it and its dismiss listener clears it).
                if (activity is MainActivity && activity.editMsgView != null) {
                    return
                }

                val dialogSetup = ClearHistoryDialog(1, null)
                val dialog = QuestionAiBaseDialog(ViewUtils.getActivity(view))
                // The setup object configures the dialog before it is shown, and the event is
                // logged only after show.
                dialogSetup.onDialogShown(dialog)
                dialog.show()
                Statistics.onNlogStatEvent(
                    "GUF_019",
                    "clearfrom",
                    "1"
                )
            }
            else -> fragment.onFasterAnswerClicked()
        }
    }
}
