/*
 * Looks up messages by a single server id on the IO dispatcher and removes each one found through
 * MessageManager. It then runs EmptyResultLambda with the JS callback on the main dispatcher.
 */
package app.hybrid

import com.quadalio.aihomework.core.message.MessageManager
import com.baidu.homework.common.ui.widget.JsCallback
import app.core.ServiceLocator
import app.repository.queryMessageBySvrIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageRemover(
    private val messageId: String,
    private val messageManager: MessageManager,
    private val onDone: JsCallback,
) {
    suspend fun remove() {
        val ids = listOf(messageId)
        val repository = ServiceLocator.getRepository()
        val messages = withContext(Dispatchers.IO) {
            repository.queryMessageBySvrIds(ids)
        }
        // A null query result removes nothing, but the callback still runs afterwards.
        if (messages != null) {
            for (message in messages) {
                messageManager.removeMessage(message)
            }
        }
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, EmptyResultLambda(onDone, null) as suspend CoroutineScope.() -> Unit)
    }
}
