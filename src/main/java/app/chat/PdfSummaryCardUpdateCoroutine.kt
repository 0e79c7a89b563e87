/*
 * Replaces the content of the view model's current message with the given PDF summary card.
 * currentMessage must be non-null, or the !! throws.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent

class PdfSummaryCardUpdateCoroutine(
    private val viewModel: PdfSummaryChatViewModel,
    private val card: MessageContent.PdfSummaryCard
) {
    suspend operator fun invoke() {
        viewModel.messageManager.updateMessageContent(
            viewModel.currentMessage!!,
            card
        )
    }
}
