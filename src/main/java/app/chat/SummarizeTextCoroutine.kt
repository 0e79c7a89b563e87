/*
 * Sends the text as summary text through the task's message manager, using a callback that does
 * nothing.
 */
package app.chat

class SummarizeTextCoroutine(
    private val viewModel: MultiImageSummaryTask,
    private val text: String
) {
    suspend operator fun invoke() {
        viewModel.messageManager.sendSummaryText(
            text,
            {}
        )
    }
}
