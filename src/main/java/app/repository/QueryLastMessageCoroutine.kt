/*
 * Returns the first message messageDao finds for a chat, scene and token; an empty result and any
 * thrown error both give null.
 */
package app.repository

import com.quadalio.aihomework.data.database.Message
import app.chat.LogUtil2 as LogHelper
suspend fun DbRepository.queryLastMessage(
    chatId: Long,
    sceneId: String,
    token: String
): Message? {
    return try {
        messageDao.queryLastMessage(chatId, sceneId, token).firstOrNull()
    } catch (e: Throwable) {
        LogHelper.logWithTag("queryLastMessage.error, ", e.message, "DbRepository")
        return null
    }
}
