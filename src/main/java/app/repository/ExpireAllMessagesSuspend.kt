/*
 * Deletes unmarked messages, hands them to cleanupMessages, expires the rest and records when this
 * happened; any error is only logged, and then no timestamp is stored.
 */
package app.repository

import app.chat.LogUtil2
import app.launch.AppPreferences
import com.quadalio.aihomework.data.database.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun DbRepository.`expireAllMessagesSuspend`(scope: CoroutineScope) {
    try {
        val cleanupList = ArrayList<Message>()
        val now = System.currentTimeMillis()
        // The messages are kept in a list before their rows are deleted, so the cleanup still has
        // them afterwards.
        cleanupList += messageDao.queryUnMarked()
        messageDao.deleteMessagesByLocalIdList(cleanupList.map { it.localId })
        val endTime = System.currentTimeMillis() - now
        LogUtil2.f("DbRepository", "delete un mark cost: $endTime")

        // This runs in the caller's scope without being awaited, so its errors escape this try
        // block.
        scope.launch { cleanupMessages(cleanupList) }
        messageDao.expireAll()
        AppPreferences.instance.setLastClearMessageTimestamp(System.currentTimeMillis())
    } catch (e: Throwable) {
        LogUtil2.f("DbRepository", "expireAllMessages.error, ${e.message.toString()}")
    }
}
