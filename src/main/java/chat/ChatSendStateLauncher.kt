/*
 * Collects the view model's uiFlow with the photo-count collector kind.
 */
package chat

class ChatSendStateLauncher(val fragment: com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment) {
    suspend fun launch() {
        fragment.chatViewModel.uiFlow.collect(ChatStateCollector(fragment, 1))
    }
}
