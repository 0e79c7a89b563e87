/*
 * Labels the button, which must be a DialogButtonBinding, with the cancel string; a click reports
 * false to the owner's onResult, if set, and logs an event.
 */
package app.dialogs

import com.quadalio.aihomework.R
import com.dradenor.nlog.statistics.Statistics

class CancelDialogAction(
    private val owner: ClearHistoryDialog
) : Function1<DialogButtonTarget, Unit> {
    override fun invoke(binding: DialogButtonTarget) {
        val button = binding as DialogButtonBinding
        button.setText(R.string.cancel)
        button.onClickListener = { _ ->
            owner.onResult?.invoke(false)
            Statistics.onNlogStatEvent("GUF_023")
        }
    }
}
