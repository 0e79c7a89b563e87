/*
 * Deletes outdated history sessions, passing the current time, and reports any thrown error as a
 * failed Result.
 */
package app.repository

suspend fun DbRepository.`deleteOutdatedSuspend`(): Result<Unit> {
    return try {
        historySessionDao.deleteOutdated(System.currentTimeMillis())
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
