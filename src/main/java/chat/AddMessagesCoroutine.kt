/*
 * Turns each greeting text of the view model into a text message for the current chat session and
 * user, then adds them all with one addMessages call.
 */
package chat

import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent

suspend fun addGreetingMessages(viewModel: WritingChatViewModel) {
    val msgs = viewModel.greetingMessages.map { text ->
        Message.newInstance(
            1,
            MessageContent.TextMessageContent(text),
            -110, viewModel.chatSessionId, viewModel.userId,
            1, 1, -1
        )
    }
    viewModel.messageManager.addMessages(msgs, -1, true, true)
}
