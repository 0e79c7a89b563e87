package com.quadalio.aihomework.utils

import kotlinx.coroutines.CoroutineScope

/**
 * Returns at once when user activity is already loaded, since fetchAllUserActivity checks its
 * cached value first.
 */
internal suspend fun loadUserActivity() {
    AttributionAndReferrerListener.fetchAllUserActivity()
}

/** Loads the user's activities again after the account changed (sign-out, cancelled account). */
class UserActivityLoadCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadUserActivity()
    }
}
