/*
 * Tears down a web summary session after running the timeout continuation on the IO dispatcher.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 取消全部任务并释放资源:
 *  - 先在 IO 调度器上执行 UpdateWebSummaryTimeoutContinuation;
 *  - 再 cancel 当前 Job、停掉定时器、关闭 SSE。
 */
internal suspend fun CoroutineScope.cancelJobs(viewModel: WebSummaryViewModel) {
    withContext(Dispatchers.IO) { UpdateWebSummaryTimeoutContinuation(viewModel).invoke() }
    LogUtil2.log("WebSummaryViewModel", "cancelJobs")
    viewModel.scope?.cancel(null)
    // Clearing the field makes a repeated call skip the cancel above.
    viewModel.scope = null
    viewModel.timer?.cancel()
    viewModel.closeStream()
}
