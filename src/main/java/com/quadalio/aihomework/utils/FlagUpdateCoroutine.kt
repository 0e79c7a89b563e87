/*
 * Suspend function object that, when invoked, emits true into the popEvents flow of the
 * FasterAnswerLimitUtils instance it was built with.
 */
package com.quadalio.aihomework.utils

import kotlinx.coroutines.CoroutineScope

class FlagUpdateCoroutine(private val instance: FasterAnswerLimitUtils) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        instance.popEvents.emit(true)
    }
}
