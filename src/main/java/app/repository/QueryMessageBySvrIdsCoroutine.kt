/*
 * Loads the messages matching a list of server message ids via messageDao, returning null after
 * logging any Throwable.
 */
package app.repository

import com.quadalio.aihomework.data.database.Message
import app.chat.LogUtil2 as LogHelper
suspend fun DbRepository.queryMessageBySvrIds(svrMsgIds: List<String>): List<Message>? {
    return try {
        messageDao.queryMessageBySvrIds(svrMsgIds)
    } catch (e: Throwable) {
        LogHelper.logWithTag("queryMessageBySvrIds.error, ", e.message, "DbRepository")
        return null
    }
}
