/*
 * Queries messages of one type between a sender and receiver via messageDao, swallowing any
 * exception.
 */
package app.repository

import app.chat.LogUtil2

/**
 * 按类型查询消息，失败时记录日志并返回空列表
 */
suspend fun DbRepository.messagesByType(
    senderId: String, receiverId: String, type: Int
): List<Any> {
    return try {
        messageDao.queryMessagesByType(senderId, receiverId, type)
    } catch (e: Throwable) {
        LogUtil2.logWithString("fetchMessagesByType.error, ", e.message, "DbRepository")
        // Callers cannot tell a failure from no matches.
        emptyList()
    }
}
