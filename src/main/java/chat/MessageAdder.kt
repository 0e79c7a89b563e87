package chat

import com.quadalio.aihomework.data.database.Message

class MessageAdder(val viewModel: SceneChatViewModel, val messages: ArrayList<Message>) {
    suspend fun add() {
        // The messages come from storage, so they are not stored again.
        viewModel.messageManager.addMessages(messages, store = false)
    }
}
