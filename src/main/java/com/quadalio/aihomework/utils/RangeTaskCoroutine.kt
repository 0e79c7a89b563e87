package com.quadalio.aihomework.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RangeTaskCoroutine(val b: Boolean, val startPos: Int, val endPos: Int) {

    suspend fun run() {
        // Fetch runs on IO, then the refresh runs on Main only after the fetch returns.
        withContext(Dispatchers.IO) {
            FetchUserActivitiesCoroutine.run(b, startPos, endPos)
        }
        val mainCoroutine = Dispatchers.Main
        withContext(mainCoroutine) {
            RefreshChatPageResPosCoroutine(startPos, endPos, null).invoke(this, null)
        }
    }
}
