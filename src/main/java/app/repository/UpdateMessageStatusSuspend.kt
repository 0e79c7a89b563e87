/*
 * Writes status and pageStatus to the message row that matches the message's localId.
 */
package app.repository

import app.chat.LogUtil2
import com.quadalio.aihomework.data.database.Message

suspend fun DbRepository.`updateMessageStatusSuspend`(message: Message,status: Int,pageStatus: Int) {
    try {
        messageDao.updateMessageStatusByLocalId(message.localId, status, pageStatus)
    } catch (e: Throwable) {
        LogUtil2.f("DbRepository", "updateMessageStatus.error, ${e.message.toString()}")
    }
}
