/*
 * Coroutine task that hands one fixed list of messages to the view model's message manager in a
 * single addMessages call.
 */
package app.chat

import com.quadalio.aihomework.data.database.Message
import java.util.List

class AddMessageListCoroutine(
    private val viewModel: ChatViewModel,
    private val messages: List<Message>
) {
    suspend fun run() {
        val manager = viewModel.messageManager
        manager.addMessages(messages, -1, true, true)
    }
}
