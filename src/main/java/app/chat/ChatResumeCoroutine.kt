/*
 * Destroys the message manager tied to the current chat session.
 */
package app.chat

/**
 * 销毁当前会话对应的 MessageManager。
 */
suspend fun WholePageNewChatFragment.resumeChatSession() {
    val viewModel = chatViewModel
    val id = chatViewModel.chatSessionId
    viewModel.destroyMessageManager(id)
}
