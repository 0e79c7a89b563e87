/*
 * Coroutine body that stores a web summary card as the content of the view model's current
 * message, which must be non-null here or !! throws.
 */
package app.chat

import com.quadalio.aihomework.data.database.MessageContent
import kotlinx.coroutines.CoroutineScope

class WebSummaryCardUpdater(
    val owner: WebSummaryViewModel,
    val card: MessageContent.WebSummaryCard,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        owner.messageManager.updateMessageContent(owner.message!!, card)
    }
}
