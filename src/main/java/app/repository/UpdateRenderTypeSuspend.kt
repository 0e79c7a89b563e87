/*
 * Stores renderType on the message row that matches the message's localId.
 */
package app.repository

import app.chat.LogUtil2
import com.quadalio.aihomework.data.database.Message

suspend fun DbRepository.`updateRenderTypeSuspend`(message: Message, renderType: Int) {
    try {
        messageDao.updateMessageRenderTypeByLocalId(message.localId, renderType)
    } catch (e: Throwable) {
        LogUtil2.f("DbRepository", "updateMessageRenderFinished.error, ${e.message.toString()}")
    }
}
