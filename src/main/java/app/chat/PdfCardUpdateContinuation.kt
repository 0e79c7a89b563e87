/*
 * Replaces the content of the view model's current message with a PDF summary card; currentMessage
 * must be non-null or the call throws.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent

internal suspend fun pdfCardUpdateContinuation(messageViewModel: PdfSummaryChatViewModel, pdfCard: MessageContent.PdfSummaryCard) =
    messageViewModel.messageManager.updateMessageContent(messageViewModel.currentMessage!!, pdfCard)
