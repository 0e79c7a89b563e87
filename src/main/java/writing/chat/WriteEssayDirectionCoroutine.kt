/*
 * Picks a session id and passes it to destroyMessageManager on the fragment's chat session. The id
 * is new from createSessionId for the fragment's chat type when isCreateNew is set, and otherwise
 * it is args.localId.
 */
package writing.chat

import com.quadalio.aihomework.data.common.WriteEssayChatDirectionArgs
import com.quadalio.aihomework.ui.chat.writing.WriteEssayChatFragment

object WriteEssayDirectionCoroutine {
    suspend fun writeEssayDirectionCoroutine(
        fragment: WriteEssayChatFragment,
        args: WriteEssayChatDirectionArgs
    ) {
        val sessionId = if (args.isCreateNew) {
            fragment.chatSession.createSessionId(fragment.chatType)
        } else {
            args.localId
        }
        fragment.chatSession.destroyMessageManager(sessionId)
    }
}
