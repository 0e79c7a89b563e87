/*
 * Loads one stored history session by id, turning any DAO failure into a logged null.
 */
package app.repository

import com.quadalio.aihomework.data.database.HistorySession
import app.chat.LogUtil2

/**
 * 按 session id 查询会话：
 * - 查询出错时返回 null
 */
suspend fun DbRepository.querySessionById(sessionId: String): HistorySession? {
    return try {
        // A null from the DAO passes through unchanged.
        historySessionDao.querySessionById(sessionId)
    } catch (ex: Throwable) {
        LogUtil2.logError("DbRepository", "querySessionById.error, ${ex.message}")
        null
    }
}
