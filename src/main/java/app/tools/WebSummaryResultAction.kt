/*
 * Applies the result of a web-summary URL check to the summary dialog. A successful response while
 * the dialog is still visible closes the dialog and emits a WebSummaryAction whose processId is
 * the docId, an underscore, then the current millis. Any other case, including a null response,
 * shows the server message if there is one, re-enables input and logs HKE_006.
 */
package app.tools

import app.navigation.action.WebSummaryAction
import com.quadalio.aihomework.data.common.WebSummaryDirectionArgs
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.WebSummaryVerifyResponse
import com.dradenor.nlog.statistics.Statistics

class WebSummaryResultAction(
    private val response: Response<WebSummaryVerifyResponse>?,
    private val viewModel: SummaryToolsViewModel,
    private val url: String,
    private val functionCode: Int,
    private val activeProcessId: String
) {
    fun run() {
        // 验证通过 & 弹窗正在展示中才跳转
        if (response?.success == true
            && viewModel.dialog?.isVisible == true
        ) {
            viewModel.dialog?.dismiss()
            viewModel.emitState(
                action = WebSummaryAction(
                    WebSummaryDirectionArgs(
                        url = url,
                        doType = functionCode,
                        docId = response.data.docId,
                        processId = "${response.data.docId}_${System.currentTimeMillis()}",
                        title = response.data.title,
                    )
                )
            )
        } else {
            // A successful response that arrives after the dialog is hidden also lands here. In
            // the event, summarySourceID is "1" when activeProcessId has non-blank text and "0"
            // otherwise; functionCode 1 is logged as "youtube" and any other value as "website".
            response?.errMsg?.let { viewModel.dialog?.showWarning(it) }
            viewModel.dialog?.setInputEnabled(true)

            //埋点
            Statistics.onNlogStatEvent(
                "HKE_006", "summarySourceID",
                if (activeProcessId.isBlank()) "0" else "1",
                "functionCode",
                if (functionCode == 1)
                    "youtube" else "website",
                "summaryErrorScene",  "0",
                "summaryErrorID", "4",
                "summaryURL", url
            )
        }
    }
}
