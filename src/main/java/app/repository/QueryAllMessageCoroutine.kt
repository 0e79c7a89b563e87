/*
 * Reads a chat's messages for a scene and token via messageDao, logging any Throwable and
 * returning null.
 */
package app.repository

import com.quadalio.aihomework.data.database.Message
import app.chat.LogUtil2 as LogHelper
suspend fun DbRepository.queryAllMessage(
    chatId: Long,
    sceneId: String,
    token: String
): List<Message>? {
    return try {
        messageDao.queryAllMessage(chatId, sceneId, token)
    } catch (e: Throwable) {
        LogHelper.logWithTag("queryLastMessage.error, ", e.message, "DbRepository")
        return null
    }
}
