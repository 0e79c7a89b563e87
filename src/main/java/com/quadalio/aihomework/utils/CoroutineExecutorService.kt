package com.quadalio.aihomework.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 使用协程实现的 ExecutorService
 */
internal class CoroutineExecutorService : AbstractExecutorService() {

    /**
     * Supervisor job keeps one failing command from cancelling the others.
     */
    private val scope = SupervisorJob()
    private val coroutineScope =
        CoroutineScope(scope + Dispatchers.IO)
    private val terminationLatch = CountDownLatch(1)

    // 控制最大并发数
    internal val semaphore = Semaphore(1)

    /**
     * Termination is signalled only once the job completes, which after cancel waits for running
     * children to finish.
     */
    init {
        scope.invokeOnCompletion({
            terminationLatch.countDown()
        })
    }

    override fun awaitTermination(timeout: Long, unit: TimeUnit): Boolean {
        return terminationLatch.await(timeout, unit)
    }

    /**
     * Commands launched after shutdown are dropped silently because the scope is cancelled.
     */
    override fun execute(command: Runnable) {
        coroutineScope.launch {
            // 使用协程执行命令
            SemaphoreRunnableCoroutine(this@CoroutineExecutorService, command).run()
        }
    }

    override fun isShutdown(): Boolean {
        return scope.isCancelled
    }

    override fun isTerminated(): Boolean {
        return scope.isCancelled && scope.isCompleted
    }

    override fun shutdown() {
        scope.cancel()
    }

    override fun shutdownNow(): List<Runnable> {
        // 协程中 马上取消任务
        scope.cancel()
        // Queued commands are cancelled rather than returned, so the list is always empty.
        return emptyList()
    }
}
