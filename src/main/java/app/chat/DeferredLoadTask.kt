/*
 * Loads history for the view model's own taskId when run inside a coroutine.
 */
package app.chat

class DeferredLoadTask(private val viewModel: WebSummaryViewModel) {
    suspend fun run() {
        viewModel.loadHistory(viewModel.taskId)
    }
}
