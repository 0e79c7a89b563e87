/*
 * Sends a PDF summary text through the fragment's message manager, then logs a GUB_019 statistic
 * whose sendStatus is 0 for Success and 1 for any other result.
 */
package app.chat

import android.widget.EditText
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.ui.chat.PdfSummaryChatFragment
import com.dradenor.nlog.statistics.Statistics

class PdfSummarySendSuspend(val pdfFragment: PdfSummaryChatFragment, val summaryTxt: String, val editText: EditText) {
    suspend fun send() {
        val result = pdfFragment.viewModel.messageManager.sendSummaryText(
            summaryTxt,
            { SendableCheckJob(it, editText).run() }
        )
        Statistics.onNlogStatEvent(
            "GUB_019",
            "sendStatus",
            if (result == CallSendMessageRsp.Success) "0" else "1",
            "chatPageFrom",
            pdfFragment.pageFrom
        )
    }
}
