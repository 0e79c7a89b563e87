/*
 * Fetches a session's messages whose category is in a fixed set through messageDao, logging and
 * returning an empty list on any failure.
 */
package app.repository

import app.chat.LogUtil2

/**
 * 查询OCR相关类别的消息，失败时记录日志并返回空列表
 */
suspend fun DbRepository.ocrMessages(sessionId: String): List<Any> {
    return try {
        val categories = listOf(
            202, 102,
            203, 103,
            205, 105,
            213, 113,
            212, 112,
            210, 110,
            -202, -102,
            -203, -103
        )
        messageDao.queryMessagesByCategory(
            sessionId, categories
        )
    } catch (e: Throwable) {
        LogUtil2.logWithString("fetchOcrMessages.error, ", e.message, "DbRepository")
        // The same empty result also comes back when nothing matches.
        emptyList()
    }
}
