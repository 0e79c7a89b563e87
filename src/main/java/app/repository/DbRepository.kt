/*
 * Wraps the message and history-session DAOs in suspend functions for chat storage. Most of them
 * catch database errors and turn them into a debug log, a null, an empty list or a Result instead
 * of throwing. The three unguarded queries and cleanupMessages let exceptions propagate. Some
 * methods switch to Dispatchers.IO; the others run in the caller's coroutine context.
 */
package app.repository

import com.quadalio.aihomework.data.database.ChaseContent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.database.HistorySessionDao
import com.quadalio.aihomework.data.database.MessageDao
import app.chat.LogUtil2
import com.quadalio.aihomework.utils.CuuidHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class DbRepository(
    val messageDao: MessageDao,
    val historySessionDao: HistorySessionDao
) {
    /**
     * Despite the name, this only runs deleteOutdated on the IO dispatcher and returns its outcome
     * as a Result, so a failure is handed back rather than thrown.
     */
    suspend fun fetchHistorySessions() =
        withContext(Dispatchers.IO) {
            kotlin.runCatching {
                historySessionDao.deleteOutdated()
            }
        }

    /**
     * Null means the query failed; an empty list means no message matched.
     */
    suspend fun queryMessagesPage(type: Int, senderId: String, receiverId: String): List<Message>? {
        return withContext(Dispatchers.IO) {
            try {
                // The DAO takes the type last, after sender and receiver, unlike this method's
                // parameter order.
                messageDao.queryMessagesByType(senderId, receiverId, type)
            } catch (e: Throwable) {
                null
            }
        }
    }

    suspend fun expireMessagesBySessionId(sessionId: String) {
        withContext(Dispatchers.IO) {
            kotlin.runCatching {
                // Unmarked messages of the session are deleted first, then the remaining ones are
                // expired. Both steps share one runCatching, so if the delete fails the expire
                // step is skipped and only a log remains.
                messageDao.deleteWithoutMarkBySessionId(sessionId)
                messageDao.expireMessagesBySessionId(sessionId)
            }.onFailure {
                "expireMessagesBySessionId.error, ${it.message}".logWhenDebug("DbRepository")
            }
        }
    }

    /** The latest message between [userId] and [sessionId] that is not expired. */
    suspend fun queryLatestMessage(userId: String, sessionId: String): Message? =
        messageDao.queryLastMessage(Long.MAX_VALUE, userId, sessionId).firstOrNull()

    /** The messages between [userId] and [sessionId] that are not expired, newest first. */
    suspend fun queryMessages(userId: String, sessionId: String): List<Message> =
        messageDao.queryMessagesBetweenUsersBelowTimestamp(userId, sessionId, Long.MAX_VALUE, Int.MAX_VALUE)

    /** Every stored message is expired, so no chat loads it again; marked ones stay in the marks. */
    suspend fun deleteAllMessages() = messageDao.expireAll()

    suspend fun removeMessage(msg: Message) {
        kotlin.runCatching {
            // Rows are matched by localId only, and a failure is logged, not thrown.
            messageDao.removeMessage(msg.localId)
        }.onFailure {
            "removeMessage.error, ${it.message}".logWhenDebug("DbRepository")
        }
    }

    suspend fun fetchMarkMessages(sessionId: String): List<Message> {
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                messageDao.queryMarkMessages(sessionId)
            }.getOrElse {
                "fetchMarkMessages.error, ${it.message}".logWhenDebug("DbRepository")
                // On failure the caller gets an empty list, the same result as a session with no
                // marked messages.
                emptyList()
            }
        }
    }

    suspend fun updateMessageSimply(msg: Message, status: Int, order: Int, content: String) {
        kotlin.runCatching {
            // The DAO expects order before content and status last, which differs from this
            // method's parameter order.
            messageDao.updateMessage2(msg.localId, order, content, status)
        }.onFailure {
            "updateMessageSimply.error, ${it.message}".logWhenDebug("DbRepository")
        }
    }

    suspend fun updateMessageComplexly(
        msg: Message, content: String, order: Int, status: Int,
        originText: MessageContent, cleanText: ChaseContent, fromChases: Int, fullScan: Int
    ) {
        kotlin.runCatching {
            messageDao.updateMessage3(
                msg.localId, content, order, status, originText,
                cleanText, fromChases, fullScan
            )
        }.onFailure {
            "updateMessageComplexly.error, ${it.message}".logWhenDebug("DbRepository")
        }
    }

    suspend fun mergeGuestMessage(fromUid: String) {
        kotlin.runCatching {
            // Messages sent or received under fromUid are moved to the current ad id. When the two
            // ids are already equal, nothing is updated.
            val realAdId = CuuidHelper.getAdId()
            if (fromUid != realAdId) {
                messageDao.updateSender(fromUid, realAdId)
                messageDao.updateReceiver(fromUid, realAdId)
            }
        }.onFailure {
            "mergeGuestMessage.error, ${it.message}".logWhenDebug("DbRepository")
        }
    }

    /** Clears the cache each message keeps (ClearMessageCacheAction), once they are deleted. */
    suspend fun cleanupMessages(messages: ArrayList<Message>) = coroutineScope {
        // The action is run as a suspend block with this scope as its receiver. Inside
        // coroutineScope, any coroutines it launches finish before cleanupMessages returns.
        @Suppress("UNCHECKED_CAST")
        (ClearMessageCacheAction(messages, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
}

/** Logs this line under [tag] at debug level. */
internal fun String.logWhenDebug(tag: String) {
    LogUtil2.d(tag, this)
}
