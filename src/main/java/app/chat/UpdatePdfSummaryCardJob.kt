/*
 * Swaps the current message's content for the new PDF summary card and restarts the countdown. It
 * then resets initiated and streamClosed before requesting the summary stream again.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent

class UpdatePdfSummaryCardJob(
    private val owner: PdfSummaryChatViewModel,
    private val card: MessageContent.PdfSummaryCard
) {
    suspend fun run() {
        owner.messageManager.updateMessageContent(
            owner.currentMessage!!,
            card
        )
        owner.restartCountdown()
        owner.initiated = false
        owner.streamClosed = false
        owner.requestSummaryStream()
    }
}
