/*
 * Resets the web summary card of the view model's message to status 0, pushes that change through
 * the message manager, then queries the summary state.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.KeyboardLogUtil

internal class WebSummaryUpdateCoroutine(
    private val viewModel: WebSummaryViewModel
) {

    suspend fun run() {
        val scope = KeyboardLogUtil.scope
        LogUtil2.info("WebSummaryViewModel", "updateSummarizing")
        // If the message or its content is null, or the content is not a WebSummaryCard, the
        // update is skipped but querySummaryState still runs.
        viewModel.message
            ?.content
            ?.run {
                if (this is MessageContent.WebSummaryCard) {
                    summaryStatus = 0
                    viewModel.messageManager.updateMessageContent(
                        viewModel.message!!,
                        this,
                        null,
                        true
                    )
                }
        }
        viewModel.querySummaryState()
    }
}
