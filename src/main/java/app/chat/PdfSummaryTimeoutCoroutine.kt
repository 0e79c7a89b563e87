/*
 * Marks the current PDF summary card as timed out and stores it with a refresh; it returns without
 * change when the current message holds no such card.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent

// ── PdfSummaryTimeoutCoroutine ────────────────────────────────────────────────
suspend fun PdfSummaryChatViewModel.PdfSummaryTimeoutCoroutine() {
    LogUtil2.log("BaseChatViewModel", "updateTimeout")
    val card = currentMessage?.content as? MessageContent.PdfSummaryCard ?: return
    // -3 marks the summary as timed out
    card.summaryStatus = -3
    messageManager.updateMessageContent(currentMessage!!, card, refresh = true)
}
