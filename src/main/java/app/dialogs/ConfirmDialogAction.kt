/*
 * Sets up the primary, positive button of the clear-history dialog. The first click marks the
 * owner confirmed, starts ClearHistoryCoroutine on the app scope, closes the dialog, shows a
 * toast, clears the chat loading flag, reports true to onResult and logs an event. Later clicks do
 * nothing.
 */
package app.dialogs

import chat.ChatViewModel
import app.core.ServiceLocator
import toast.ToastUtil
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.launch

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
                ServiceLocator.appScope.launch { ClearHistoryCoroutine(owner).run(this) }
                // Dismissed here because performClick skips dismissal for a primary button.
                dialog.dismiss()
                ToastUtil.show(R.string.ask_history_clear_msg, 17, 0L)
                ChatViewModel.isLoadingLive.value = false
                owner.onResult?.invoke(true)
                Statistics.onNlogStatEvent("GUF_022")
            }
        }
    }
}
