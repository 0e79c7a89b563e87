package com.quadalio.aihomework.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Coroutine block that reloads the resource position for each value of the loader's flow
fun FloatResPosLimitUtils.collectResPos(
    type: Int, startBlock: (Any?) -> Unit
): suspend CoroutineScope.() -> Unit = {
    FloatResPosLimitUtils.eventFlow.collectLatest {
        // collectLatest cancels a load that is still running whenever a new event arrives, so only
        // the newest event's load finishes.
        loadResPos(type, startBlock)
    }
}
