/*
 * Sends a report for the item held by an AnswerAdapter and shows a toast with the outcome. Only a
 * successful response shows a toast: result 0 shows success and result 1 shows failure. Any other
 * result, a null response or an unsuccessful one shows nothing.
 */
package app.dialogs

import android.view.Gravity
import app.cancelreason.AnswerAdapter
import app.chat.LogUtil2 as LogUtil
import com.quadalio.aihomework.R
import app.core.ServiceLocator
import toast.ToastUtil
import app.user.UserManager

suspend fun reportSubmit(
    answerAdapter: AnswerAdapter,
    position: Int
) {
    val response = ServiceLocator.getApiServices()
        .feedbackPapernumberIndex(
            answerAdapter.data as String,
            (position + 1),
            UserManager.getUidString()
        )
    LogUtil.log("ReportDialog", "response?.success :${response?.success}")
    if (response != null && response.success) {
        LogUtil.log("ReportDialog", "response.data :${response.data}")
        // On success, data is asserted non-null, so a success with no data throws.
        if (response.data!!.result == 0) {
            ToastUtil.showToast(
                R.string.report_successfully,
                Gravity.CENTER,
                0L
            )
        } else if (response.data!!.result == 1) {
            ToastUtil.showToast(
                R.string.report_failed,
                Gravity.CENTER,
                0L
            )
        }
    }
}
