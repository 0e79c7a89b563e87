/*
 * Runs every interceptor's canShow check concurrently, queues those that answer true by priority
 * and hands the queue to DialogQueueCoroutine on the main dispatcher.
 */
package app.dialog.interceptor

import app.analytics.AnalyticsTracker
import app.chat.LogUtil2
import app.interceptor.Interceptor2
import app.interceptor.OpenScreenSubscribeInterceptor
import java.util.PriorityQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Checks every interceptor concurrently, queues the ones that can show
 * and passes the queue to the dialog coroutine on the main thread.
 */
suspend fun CoroutineScope.runCameraStartupTask(interceptors: ArrayList<Interceptor2>) {
    // Every async starts before any await, so the checks overlap instead of running one after
    // another.
    val mapCanShow = HashMap<Interceptor2, Deferred<Boolean>>().apply {
        interceptors.forEach {
            this[it] = async { it.canShow() }
        }
    }

    // The highest priority is polled first, so priority 5 comes out before priority 2.
    val queue = PriorityQueue<Interceptor2>(compareByDescending { it.priority })
    mapCanShow.forEach { (key, value) ->
        val bool = value.await()
        LogUtil2.log(
            "DialogManager",
            "interceptor :${key.javaClass.simpleName},priority :${key.priority},canshow:$bool}"
        )
        if (bool) {
            queue.add(key)
        } else if (key is OpenScreenSubscribeInterceptor) {
            AnalyticsTracker.logNlogParams(
                "schoolActiveSubscribeCheck",
                "isCheck",
                "0",
                "fromLog",
                key.fromSource.toString()
            )
        }
    }
    // Suspends until the dialog coroutine finishes on the main thread.
    withContext(Dispatchers.Main) {
        DialogQueueCoroutine(queue, null).invoke(this, null)
    }
}
