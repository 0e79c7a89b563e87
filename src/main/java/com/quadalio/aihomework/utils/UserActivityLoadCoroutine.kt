package com.quadalio.aihomework.utils

import kotlinx.coroutines.CoroutineScope

/** Loads the user's activities again after the account changed (sign-out, cancelled account). */
class UserActivityLoadCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AttributionAndReferrerListener.fetchAllUserActivity()
    }
}
