package com.quadalio.aihomework.core.message

import java.util.concurrent.ConcurrentHashMap

/** The message managers of the open chat sessions, one a session id. */
object MessageManageFactory {
    val managerCollection = ConcurrentHashMap<String, MessageManager>()

    /** The manager last made, the one of the chat on screen. */
    @Volatile
    var mainChatMessageManager: MessageManager? = null
        private set

    fun createMessageManager(sessionId: String, sceneId: String, uid: String, timeout: Long): MessageManager =
        MessageManager(sessionId, sceneId, uid, timeout).also {
            managerCollection[sessionId] = it
            mainChatMessageManager = it
        }

    fun getManager(sessionId: String): MessageManager? = managerCollection[sessionId]

    suspend fun destroyMessageManager(sessionId: String) {
        val manager = managerCollection.remove(sessionId) ?: return
        if (mainChatMessageManager === manager) mainChatMessageManager = null
        manager.destroy()
    }
}
