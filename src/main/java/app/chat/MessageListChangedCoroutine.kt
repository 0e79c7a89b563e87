/*
 * Suspend callback that hands each message list change event to the owning view model's
 * handleMessageListChanged.
 */
package app.chat

import com.quadalio.aihomework.core.message.MessageListChangedEvent

class MessageListChangedCoroutine(
    val owner: BaseChatViewModel,
) : suspend (MessageListChangedEvent) -> Unit {
    override suspend fun invoke(p1: MessageListChangedEvent) {
        owner.handleMessageListChanged(p1)
    }
}
