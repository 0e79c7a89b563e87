package common

import java.util.concurrent.Executor
import task.TaskUtils

/** Background work that must not hold up its caller, one task after another: the app's task worker. */
object AppExecutors {
    @JvmStatic
    val executor: Executor = TaskUtils.EXECUTOR
}
