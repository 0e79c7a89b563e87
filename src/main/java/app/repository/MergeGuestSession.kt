/*
 * Calls updateSessionOwnerId with ownerId and the current ad id from CuuidHelper, skipping the
 * call when the two ids are equal.
 */
package app.repository

import app.chat.LogUtil2
import com.quadalio.aihomework.utils.CuuidHelper

suspend fun DbRepository.mergeGuestSession(ownerId: String) {
    try {
        val currentId = CuuidHelper.getAdId()
        if (ownerId != currentId) {
            historySessionDao.updateSessionOwnerId(ownerId, currentId)
        }
    } catch (t: Throwable) {
        // Errors are only logged.
        LogUtil2.f("DbRepository", "mergeGuestSession.error, ${t.message}")
    }
}
