/*
 * Puts a new PDF summary card on currentMessage, which must not be null, and saves it to the
 * database.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent

private suspend fun PdfSummaryChatViewModel.updatePdfSummaryCard(newContent: MessageContent.PdfSummaryCard) {
    getMessageManager().updateMessageContent(currentMessage!!, newContent, updateDb = true)
}
