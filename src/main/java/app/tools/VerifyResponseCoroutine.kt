/*
 * Applies a web summary verification result to the fragment's summary dialog: failures show the
 * server message, re-enable input and log error ID 4, while success opens the web summary page.
 */
package app.tools

import app.navigation.action.WebSummaryAction
import com.quadalio.aihomework.data.common.WebSummaryDirectionArgs
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.WebSummaryVerifyResponse
import com.dradenor.nlog.statistics.Statistics

suspend fun HomeToolsTabFragment.verifyResponse(
    response: Response<WebSummaryVerifyResponse>?,
    summaryUrl: String,
    type: Int,
    sourceId: String
) {
    // A null response counts as a failure; the warning appears only when errMsg is non-null.
    if (response == null || !response.success) {
        response?.errMsg?.let {
            summaryDialog?.showWarning(it)
        }
        summaryDialog?.setInputEnabled(true)
        Statistics.onNlogStatEvent(
            "HKE_006", "summarySourceID", if (sourceId.isBlank()) "0" else "1",
            "functionCode", if (type == 1) "youtube" else "website",
            "summaryErrorScene", "0",
            "summaryErrorID", "4",
            "summaryURL", summaryUrl
        )
    } else {
        // 打开web总结页
        if (summaryDialog?.isVisible == true) {
            // Success navigates only while the dialog is still visible; otherwise the response is
            // ignored.
            summaryDialog?.dismiss()
            val data = response.data
            // transactionId joins docId and the current time in ms, e.g. docId abc at 1234 gives
            // abc_1234.
            val uri = WebSummaryDirectionArgs(
                url = summaryUrl,
                classCode =  type,
                docId = data.docId,
                transactionId = "${data.docId}_${System.currentTimeMillis()}",
                webSummaryTitle = data.title
            )
            navigate(WebSummaryAction(uri))
        }
    }
}
