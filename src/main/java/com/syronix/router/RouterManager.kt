package com.syronix.router

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The router's request queue: requests wait in it and its executor runs them while the app is in the
 * front. The executor is stopped, and what it was running dropped, when the app goes to the background.
 */
class RouterManager private constructor() {
    private val queue = ConcurrentLinkedQueue<Runnable>()

    @Volatile
    private var executor: ExecutorService? = null

    /** Queues [request]; it runs at once while the executor is running, else when the app is back in front. */
    fun post(request: Runnable) {
        queue.add(request)
        scheduleAtOnce()
    }

    /** Makes the executor again if it was stopped. */
    @Synchronized
    fun resumeExecutorService() {
        if (executor == null || executor!!.isShutdown) {
            executor = Executors.newSingleThreadExecutor { Thread(it, "router-queue").apply { isDaemon = true } }
        }
    }

    /** Hands the queued requests to the executor now, rather than on its next schedule. */
    fun scheduleAtOnce() {
        val running = executor ?: return
        while (true) {
            val request = queue.poll() ?: break
            runCatching { running.execute(request) }
        }
    }

    @Synchronized
    fun shutdownNow() {
        executor?.shutdownNow()
        executor = null
    }

    companion object {
        private val manager = RouterManager()

        @JvmStatic
        fun instance(): RouterManager = manager
    }
}
