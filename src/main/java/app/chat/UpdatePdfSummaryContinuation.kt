/*
 * Writes pdfCard into the current message, which must not be null, and only after that update
 * inserts the summary messages.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent

/**
 * PdfSummaryChatViewModel 的数据刷新任务。
 * @param viewModel 拥有该函数的实例。
 * @param pdfCard 记录了需要刷新的数据。
 */
class UpdatePdfSummaryContinuation(private val viewModel: PdfSummaryChatViewModel, private val pdfCard: MessageContent.PdfSummaryCard) {
    suspend fun invoke() {
        viewModel.messageManager.updateMessageContent(viewModel.currentMessage!!, pdfCard)
        viewModel.insertSummaryMessages()
    }
}
