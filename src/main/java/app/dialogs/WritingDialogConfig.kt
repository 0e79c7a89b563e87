/*
 * Configures the stop-writing confirmation dialog and logs HF8_029 with the writing type as soon
 * as a config is built. When the dialog is shown, it sets the title and message. It also sets both
 * buttons, passing codes 1 and 3 so DialogButtonListener configures them as OK and Cancel.
 */
package app.dialogs

import app.analytics.AnalyticsTracker as AnalyticsLogger
import com.quadalio.aihomework.R
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog.ButtonType as DialogButtonType

/**
 * @title 写作中断对话框配置
 *
 */
class WritingDialogConfig(@JvmField val writingType: String) : QuestionDialogListener {

    init {
        AnalyticsLogger.logNlogParams(
            "HF8_029", // 事件编号
            "writingType",
            writingType
        )
    }

    override fun onDialogShown(dialog: QuestionAiBaseDialog) {
        dialog.apply {
            setTitle(R.string.str_sure_to_stop)
            setMessage(R.string.str_stop_writing)
            setButton(DialogButtonType.POSITIVE, DialogButtonListener(this@WritingDialogConfig, 1))
            setButton(DialogButtonType.NEGATIVE, DialogButtonListener(this@WritingDialogConfig, 3))
        }
    }
}
