/*
 * Sends the given requirement text through the chat view model's message manager, passing each
 * messenger event into a MessengerEventDrain.
 */
package chat

import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment

class SendWritingRequirement(
    private val fragment: WritingChatFragment,
    private val requirement: String,
) {
    suspend operator fun invoke() {
        val manager = fragment.chatViewModel.messageManager
        manager.sendWritingChatRequirement(requirement, null, null) { MessengerEventDrain(2, null).invoke(it, null) }
    }
}
