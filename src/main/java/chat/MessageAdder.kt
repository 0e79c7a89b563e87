package chat

import com.quadalio.aihomework.data.database.Message

class MessageAdder(val viewModel: SceneChatViewModel, val messages: ArrayList<Message>) {
    suspend fun add() {
        // The messages are added without a change notification, so the caller must refresh the UI
        // itself.
        viewModel.messageManager.addMessages(messages, notifyChanged = false)
    }
}
