/*
 * One callable serves two roles chosen by type. A nonzero type sets up a dialog button with the
 * exit label and installs a type 0 instance as its click handler. Type 0 dismisses the dialog and
 * sends HAK_013 with retry-click code 2 and the point.
 */
package app.dranetor

import app.core.ServiceLocator
import app.dialogs.DialogButtonBinding
import app.stats.StatisticsUtil
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.dradenor.nlog.statistics.Statistics

class QuestionDialogAction(
    private val dialog: QuestionAiBaseDialog,
    private val point: String,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // On a click p1 is ignored. During setup p1 must be a DialogButtonBinding, or the cast
        // throws.
        when (type) {
            // 按钮点击
            0 -> {
                dialog.dismiss()
                Statistics.onNlogStatEvent(
                    "HAK_013",
                    *StatisticsUtil.appendRetryClick(2, point).toTypedArray()
                )
            }
            // dialog::setButton()
            else -> {
                (p1 as DialogButtonBinding).apply {
                    setText(ServiceLocator.getAppContext().getString(R.string.common_exit))
                    onClickListener = QuestionDialogAction(dialog, point, 0)
                }
            }
        }
    }
}
