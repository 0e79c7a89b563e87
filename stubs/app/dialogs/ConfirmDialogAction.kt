// Smallest version of the chat part's ConfirmDialogAction (src/main/java/app/dialogs/ConfirmDialogAction.kt):
// the clear-history dialog's confirm button, recorded, answered and logged as the real one does; the clearing
// itself, the tree's ClearHistoryCoroutine, and the chat's loading flag wait for the chat part's
// TextChatViewModel, chat.ChatViewModel and DAO queries. Goes when that file builds.
package app.dialogs

import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import toast.ToastUtil

class ConfirmDialogAction(
    private val owner: ClearHistoryDialog,
    private val dialog: QuestionAiBaseDialog
) : Function1<DialogButtonTarget, Unit> {
    override fun invoke(binding: DialogButtonTarget) {
        val button = binding as DialogButtonBinding
        button.setText(R.string.guide_continue)
        button.primary = true
        button.onClickListener = { _ ->
            if (!owner.confirmed) {
                owner.confirmed = true
                dialog.dismiss()
                ToastUtil.show(R.string.ask_history_clear_msg, 17, 0L)
                owner.onResult?.invoke(true)
                Statistics.onNlogStatEvent("GUF_022")
            }
        }
    }
}
