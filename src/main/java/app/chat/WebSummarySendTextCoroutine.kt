/*
 * Sends the text as summary text through the web summary's message manager, with a callback that
 * does nothing.
 */
package app.chat

class WebSummarySendTextCoroutine(
    private val viewModel: WebSummaryViewModel,
    private val text: String
) {
    suspend operator fun invoke() {
        viewModel.messageManager.sendSummaryText(text, {})
    }
}
