package app.repository

import app.chat.LogUtil2
import com.quadalio.aihomework.data.database.HistorySession

// Yields Unit on success and false when the insert fails
suspend fun DbRepository.insertSession(session: HistorySession): Any {
    return try {
        // A failing insert is logged and yields false, so callers must type-check the result.
        historySessionDao.insertSession(session)
        Unit
    } catch (t: Throwable) {
        LogUtil2.f("DbRepository", "insertNewSession.error, ${t.message}")
        false
    }
}
