/*
 * Turns a failed PDF upload's error code into a status on the current message's PDF summary card,
 * then saves that card through the view model's message manager.
 */
package app.chat

import com.baidu.homework.common.net.Net
import com.baidu.homework.common.net.NetError
import com.quadalio.aihomework.data.database.MessageContent
import kotlinx.coroutines.launch

// ── PdfUploadErrorListener ────────────────────────────────────────────────────
class PdfUploadErrorListener(val viewModel: PdfSummaryChatViewModel) :
    Net.ErrorListener() {

    override fun onErrorResponse(e: NetError) {
        LogUtil2.log("BaseChatViewModel", "uploadPdf,onErrorResponse, e: $e")
        val pdfMsg = viewModel.currentMessage
        val pdfCard = pdfMsg?.content as? MessageContent.PdfSummaryCard ?: return
        val code = e.errorCode.errorNo
        // known server error codes are kept as the card status, any other error becomes -5
        val status = when (code) {
            5701 -> 5701
            5702 -> 5702
            5807 -> 5807
            else -> -5
        }
        pdfCard.summaryStatus = status
        // The status is set at once, but saving runs later in the view model's scope and reads
        // currentMessage again, skipping the save if it is null.
        viewModel.coroutineScope.launch {
            val message = viewModel.currentMessage ?: return@launch
            viewModel.messageManager.updateMessageContent(message, pdfCard)
        }
    }
}
