/*
 * Coroutine task that adds an ArrayList of messages through the view model's message manager with
 * UI notification turned off.
 */
package app.chat

import com.quadalio.aihomework.data.database.Message
import java.util.ArrayList

class AddMessagesCoroutine(private val viewModel: ChatViewModel, private val messages: ArrayList<Message>) {
    suspend fun run() {
        val manager = viewModel.messageManager
        manager.addMessages(messages, notifyUi = false)
    }
}
