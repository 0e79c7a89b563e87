package app.chat

import com.quadalio.aihomework.data.database.MessageContent
import kotlinx.coroutines.CoroutineScope

private suspend fun WebSummaryViewModel.updateWebSummaryCard(newContent: MessageContent.WebSummaryCard) {
    // Throws if message is null; the card is persisted before being sent to the main chat.
    messageManager.updateMessageContent(message!!, newContent)
    sendSummaryCardToMainChat()
}

/** The finished summary: its card is stored and shown, and a copy goes to the main chat. */
class UpdateWebSummaryCardCoroutine(
    val owner: WebSummaryViewModel,
    val card: MessageContent.WebSummaryCard,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Questions asked after the summary are about its document.
        owner.messageManager.extraParams["docId"] = card.docId
        owner.updateWebSummaryCard(card)
    }
}
