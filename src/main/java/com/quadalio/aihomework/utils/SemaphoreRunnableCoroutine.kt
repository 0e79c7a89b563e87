package com.quadalio.aihomework.utils

import kotlinx.coroutines.sync.withPermit

internal class SemaphoreRunnableCoroutine(private val owner: CoroutineExecutorService, private val command: Runnable) {

    /**
     * Holds one permit of the owner's semaphore for the whole run, so with a single permit
     * commands never overlap.
     */
    suspend fun run() {
        owner.semaphore.withPermit {
            command.run()
        }
    }
}
