/*
 * Marks the current web summary card with status -3 and saves it, doing nothing when there is no
 * message or its content is another card type.
 */
package app.chat


import app.log.Logger2
import com.quadalio.aihomework.data.database.MessageContent

/**
 * 用于标记超时
 */
class UpdateWebSummaryTimeoutContinuation(private val viewModel: WebSummaryViewModel) {
    suspend fun invoke() {
        Logger2.debug("WebSummaryViewModel", "updateTimeout")
        (viewModel.message?.content as? MessageContent.WebSummaryCard)?.apply {
            summaryStatus = -3
            viewModel.messageManager.updateMessageContent(viewModel.message!!, this)
        }
    }
}
