package com.quadalio.aihomework.utils

/**
 * Returns at once when user activity is already loaded, since fetchAllUserActivity checks its
 * cached value first.
 */
internal suspend fun loadUserActivity() {
    AttributionAndReferrerListener.fetchAllUserActivity()
}
