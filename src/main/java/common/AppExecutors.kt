package common

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Background work that must not hold up its caller, one task after another. */
object AppExecutors {
    @JvmStatic
    val executor: Executor = Executors.newSingleThreadExecutor { Thread(it, "app-executor").apply { isDaemon = true } }
}
