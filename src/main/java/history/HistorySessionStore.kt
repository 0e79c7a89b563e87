package history

import app.core.ServiceLocator
import com.quadalio.aihomework.data.database.HistorySession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Keeps a chat's history entry (the history list shows it). */
object HistorySessionStore {
    suspend fun save(session: HistorySession) = withContext(Dispatchers.IO) {
        runCatching { ServiceLocator.historySessionDao.insertSession(session) }
    }
}
