/*
 * Collects the view model's eventFlow with the panel-opening collector kind.
 */
package chat

class ChatUiStateLauncher(val fragment: com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment) {
    suspend fun launch() {
        fragment.chatViewModel.eventFlow.collect(ChatStateCollector(fragment, 0))
    }
}
