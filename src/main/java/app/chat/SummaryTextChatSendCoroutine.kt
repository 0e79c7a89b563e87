/*
 * Coroutine body that sends the given text through the view model's message manager, with a
 * SummaryTextCallback built from 2.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class SummaryTextChatSendCoroutine(
    val owner: SummaryTextChatViewModel,
    val text: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        owner.messageManager.sendSummaryText(text, SummaryTextCallback(2))
    }
}
