package app.repository

import app.chat.LogUtil2 as FragmentUtils

/**
 * 按类型查询消息，失败时记录日志并返回空列表
 */
suspend fun DbRepository.messagesByType(
    chatIndex: String, contentType: String, limit: Int
): List<Any> {
    // Any DAO failure yields an empty list, so callers cannot tell a failed query from one with no
    // matches.
    return try {
        messageDao.queryMessagesByType(chatIndex, contentType, limit)
    } catch (e: Throwable) {
        FragmentUtils.logWithString("fetchMessagesByType.error, ", e.message, "DbRepository")
        emptyList()
    }
}
