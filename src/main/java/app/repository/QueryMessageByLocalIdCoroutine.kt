/*
 * Looks up one message by its local id through messageDao; any Throwable is logged and turned into
 * null.
 */
package app.repository

import com.quadalio.aihomework.data.database.Message
import app.chat.LogUtil2 as LogHelper
suspend fun DbRepository.queryMessageByLocalId(localId: String): Message? {
    return try {
        messageDao.queryMessageByLocalId(localId)
    } catch (e: Throwable) {
        LogHelper.logWithTag("queryMessageByLocalId.error, ", e.message, "DbRepository")
        return null
    }
}
