/*
 * Deletes outdated local messages, keeping user-marked ones, records the clear time and starts a
 * background cleanup of the deleted rows. That whole purge sits in one try, so a failure there
 * never blocks the fetch. Guest messages are then merged outside that guard. Finally a page of
 * session messages above or below the timestamp is queried, and a query failure is logged and
 * returns an empty mutable list.
 */
package app.repository

import app.chat.LogUtil2
import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.data.database.Message
import java.util.Collections
import kotlinx.coroutines.launch

suspend fun DbRepository.fetchRecentMessagesBetweenUsers(
    userId: String,
    isAbove: Boolean,
    sessionUuid: String,
    timestamp: Long,
    limit: Int
): MutableList<Message> {
    try {
        // 清理本地过期消息
        val t1 = System.currentTimeMillis()
        val outdatedList = messageDao.queryOutdated()
        val outdatedCleaned = ArrayList<Message>()
        outdatedCleaned.addAll(outdatedList.filter {
            // 不要删除用户标记消息
            it.markTimestamp <= 0L
        })
        messageDao.deleteMessagesByLocalIdList(outdatedCleaned.map {
            it.localId
        })
        // 记录最近清除本地过期信息时间
        if (outdatedList.isNotEmpty()) {
            // This is set whenever any outdated row was found, even when every row was marked and
            // none was deleted.
            AppPreferences.instance.lastClearMessageTimestamp =
                System.currentTimeMillis()
        }
        val cost = System.currentTimeMillis() - t1
        LogUtil2.f("DbRepository", "delete outdated cost: $cost")
        // The cleanup runs in a separate coroutine and is not awaited before the query below.
        ServiceLocator.sessionManager.launch {
            cleanupMessages(outdatedCleaned)
        }
    } catch (e: Throwable) {
        // 清理失败不影响后续查询
    }
    mergeGuestMessage(userId)
    return try {
        val result = if (isAbove) {
            messageDao.queryMessagesBetweenUsersAboveTimestamp(
                userId,
                sessionUuid,
                timestamp,
                limit
            )
        } else {
            val list = messageDao.queryMessagesBetweenUsersBelowTimestamp(
                userId,
                sessionUuid, timestamp, limit
            )
            // The below-timestamp page is reversed in place before it is returned, while the above
            // branch is returned in query order.
            Collections.reverse(list)
            list
        }
        result.toMutableList()
    } catch (e: Throwable) {
        LogUtil2.f("DbRepository", "fetchRecentMessagesBetweenUsers.error, ${e.message}")
        mutableListOf()
    }
}
