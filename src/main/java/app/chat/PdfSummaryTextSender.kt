/*
 * Sends the given text as a summary message through the message manager, with an empty completion
 * callback.
 */
package app.chat

internal class PdfSummaryTextSender(
    private val viewModel: PdfSummaryChatViewModel,
    private val text: String
) {
    suspend fun send() {
        viewModel.messageManager.sendSummaryText(text) { }
    }

}
