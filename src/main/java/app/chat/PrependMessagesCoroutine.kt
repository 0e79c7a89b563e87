/*
 * Inserts the given messages into the main chat view model's message manager at index 0, with the
 * last flag false.
 */
package app.chat

import com.quadalio.aihomework.data.database.Message

internal class PrependMessagesCoroutine(
    private val viewModel: MainChatViewModel,
    private val messages: List<Message>
) {

    suspend fun run() {
        viewModel.messageManager.addMessages(messages, 0, false)
    }
}
