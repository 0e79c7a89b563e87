/*
 * Stores a HistorySession through the session DAO held by ServiceLocator.
 */
package ixmerio

import app.core.ServiceLocator
import com.quadalio.aihomework.data.database.HistorySession

internal suspend fun insertSession(session: HistorySession) {
    val sessionDao = ServiceLocator.sessionDao.value
    sessionDao.insertSession(session)
}
