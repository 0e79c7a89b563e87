/*
 * Marks a web summary card as failed: only a card with status 0 or -8 is set to -2 and written
 * back through the message manager, with the database updated as well.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent

class WebSummaryNetworkErrorUpdater(private val viewModel: WebSummaryViewModel) {

    suspend fun run() {
        Logger.debug("WebSummaryViewModel", "updateNetworkError")
        val msg = viewModel.message
        val maybeContent = msg?.content
        // A null message, or content that is not a web summary card, ends the run without changes.
        val webCard = maybeContent as? MessageContent.WebSummaryCard ?: return

        // 只处理 summaryStatus 为 0 或 -8 的情况
        val status = webCard.summaryStatus
        if (status != 0 && status != -8) return

        webCard.summaryStatus = -2
        viewModel.messageManager.updateMessageContent(viewModel.message!!, webCard, updateDb = true)
    }
}
