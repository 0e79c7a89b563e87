package com.quadalio.aihomework.core.message

import java.util.concurrent.ConcurrentHashMap

/** The message managers of the open chat sessions, one a session id. */
object MessageManageFactory {
    val managerCollection = ConcurrentHashMap<String, MessageManager>()

    /** The manager of the main chat (the Chat tab's session, "91"), while it is open. */
    fun getMainChatMessageManager(): MessageManager? = managerCollection["91"]

    fun createMessageManager(sessionId: String, sceneId: String, uid: String, timeout: Long): MessageManager =
        MessageManager(sessionId, sceneId, uid, timeout).also {
            managerCollection[sessionId] = it
        }

    fun getManager(sessionId: String): MessageManager? = managerCollection[sessionId]

    suspend fun destroyMessageManager(sessionId: String) {
        val manager = managerCollection.remove(sessionId) ?: return
        manager.destroy()
    }
}
