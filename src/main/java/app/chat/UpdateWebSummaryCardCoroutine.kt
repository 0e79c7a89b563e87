package app.chat

import com.quadalio.aihomework.data.database.MessageContent

private suspend fun WebSummaryViewModel.updateWebSummaryCard(newContent: MessageContent.WebSummaryCard) {
    // Throws if message is null; the card is persisted before being sent to the main chat.
    getMessageManager().updateMessageContent(message!!, newContent, updateDb = true)
    sendSummaryCardToMainChat()
}
