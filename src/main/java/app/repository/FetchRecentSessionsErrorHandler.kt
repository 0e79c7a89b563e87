/*
 * Logs a session-query error and emits an empty list, so collectors get a value instead of the
 * exception.
 */
package app.repository

import app.chat.LogUtil2
import com.quadalio.aihomework.data.database.HistorySession
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<HistorySession>>.fetchRecentSessionsErrorHandler(it: Throwable) {
    LogUtil2.f("DbRepository", "fetchRecentlySessions.error, ${it.message}")
    emit(emptyList())
}
