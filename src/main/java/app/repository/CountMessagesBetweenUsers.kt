/*
 * Counts messages between two users after or before startTime, with fetchAfter picking which DAO
 * query runs; a null count becomes 0.
 */
package app.repository

import app.chat.LogUtil2

suspend fun DbRepository.countMessagesBetweenUsers(
    uid1: String,
    uid2: String,
    startTime: Long,
    fetchAfter: Boolean
): Int {
    return try {
        if (fetchAfter) {
            messageDao.getMessagesCountBetweenUsersAboveTimestamp(uid1, uid2, startTime)
        } else {
            messageDao.getMessagesCountBetweenUsersBelowTimestamp(uid1, uid2, startTime)
        } ?: 0
    } catch (t: Throwable) {
        LogUtil2.f("DbRepository", "getMessagesCountBetweenUsers.error, ${t.message}")
        // Errors are logged and also report 0.
        0
    }
}
