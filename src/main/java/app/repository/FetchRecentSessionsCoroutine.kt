/*
 * Deletes outdated history sessions and logs how long that took, then returns the user's
 * recent-session Flow. A deletion failure is swallowed, so the query still runs.
 */
package app.repository

import app.chat.LogUtil2
import com.quadalio.aihomework.data.database.HistorySession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

suspend fun DbRepository.fetchRecentSessions(
    userId: String,
    limit: Int
):
        Flow<List<HistorySession>> {
    try {
        val t = System.currentTimeMillis()
        historySessionDao.deleteOutdated()
        val cost = System.currentTimeMillis() - t
        LogUtil2.f("DbRepository", "fetchRecentlySessions.deleteOutdated.cost, $cost")
    } catch (e: Throwable) {
        // 清理失败不影响后续查询
    }
    return historySessionDao.fetchRecentlySessionsFlow(userId, limit)
        .catch {
            // An upstream error ends the flow with one empty list instead of an exception.
            fetchRecentSessionsErrorHandler(it)
        }
}
