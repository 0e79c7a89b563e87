/*
 * Runs two steps in order: ActivityListCoroutine on the IO dispatcher, then
 * RefreshPhotoPageResPosCoroutine on the main dispatcher. Both are built from the type values
 * given at construction.
 */
package com.quadalio.aihomework.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartupTaskCoroutine(
    private val activityListType: Boolean,
    private val refreshPhotoPageResType: Int,
    private val refreshPhotoPageResPosType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(
            Dispatchers.IO,
            ActivityListCoroutine(activityListType, refreshPhotoPageResType, refreshPhotoPageResPosType)
        )
        // withContext suspends until the IO step finishes, so this step starts only after it
        // returns and is skipped if it throws.
        withContext(
            Dispatchers.Main,
            RefreshPhotoPageResPosCoroutine(refreshPhotoPageResType, refreshPhotoPageResPosType)
        )
    }
}
