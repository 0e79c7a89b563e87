/*
 * Deletes one message through the view model's message manager when invoked from a coroutine.
 */
package chat

import com.quadalio.aihomework.data.database.Message

class RemoveMessageCoroutine(
    private val viewModel: SingleQuestionViewModel,
    private val message: Message
) {
    suspend operator fun invoke() {
        viewModel.messageManager.removeMessage(message)
    }
}
