/*
 * Inserts a history session through the repository on the IO dispatcher and hands InsertSession's
 * result back to the suspending caller.
 */
package app.chat

import app.core.ServiceLocator
import app.repository.InsertSession
import com.quadalio.aihomework.data.database.HistorySession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveSessionContinuation(session: HistorySession) =
    withContext(Dispatchers.IO) { InsertSession(ServiceLocator.getRepository(), session) }
