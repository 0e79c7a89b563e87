/*
 * Sets the current PDF summary card's status to -2 when it is 0 or -8 and pushes the change to the
 * message manager. With no message, non-card content or another status, nothing changes.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent
import app.chat.LogUtil2

/**
 * BaseChatViewModel.updateNetworkError
 */
suspend fun PdfSummaryChatViewModel.summaryErrorUpdate() {
    LogUtil2.f("BaseChatViewModel", "updateNetworkError")
    val message = currentMessage ?: return
    val content = message.content ?: return
    if (content !is MessageContent.PdfSummaryCard) return
    if (content.summaryStatus == 0 || content.summaryStatus == -8) {
        content.summaryStatus = -2
        messageManager.updateMessageContent(currentMessage!!, content)
    }
}
