/*
 * Destroys the host's current message session by its id, then suspends one second before
 * returning.
 */
package app.chat

import kotlinx.coroutines.delay

class SessionDelayLambda(private val host: BaseChatViewModel) {
    suspend operator fun invoke() {
        val lastSession = host.messageManager.sessionId
        host.destroyMessageManager(lastSession)
        delay(1000)
    }
}
