/*
 * Finds a stored message by its local id and reselects the shortcut whose resolved title equals
 * the message's writing-requirement label. It then replays the message's original input through
 * DelayedPostAction on the main dispatcher. The method returns quietly when the message or a
 * matching shortcut is missing, and a null label never matches.
 */
package chat

import com.quadalio.aihomework.ui.chat.independent.WritingChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectShortcutAndSend(
    private val fragment: WritingChatFragment,
    private val messageLocalId: String,
) {
    suspend operator fun invoke() {
        val manager = fragment.chatViewModel.messageManager
        val msg = manager.findMessageByLocalId(messageLocalId) ?: return
        val originInputMessage = msg.content.originInputText
        val writingRequirement = msg.content.writingRequirement
        val resources = fragment.getResources()
        // First shortcut whose label matches the stored requirement
        val selectItem =
            fragment.chatViewModel.sceneItems.firstOrNull {
                (it as WritingTemplate).getTitle().resolveText(resources).toString() == writingRequirement?.label
            } as WritingTemplate? ?: return
        fragment.chatViewModel.selectItem(selectItem)
        withContext(Dispatchers.Main) {
            DelayedPostAction(fragment, originInputMessage, null).invokeSuspend(Unit)
        }
    }
}
