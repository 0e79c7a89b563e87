/*
 * Destroys the message manager of the fragment's chat session, passing the literal "103".
 */
package writing.chat

import com.quadalio.aihomework.ui.chat.writing.CasualWritingChatFragment

object StartChatCoroutine {
    suspend fun startChatCoroutine(fragment: CasualWritingChatFragment) {
        fragment.chatSession.destroyMessageManager("103")
    }
}
