/*
 * Reloads the book summary from the view model's last text.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadSuspend(viewModel: BookSummaryChatViewModel) {
    viewModel.loadSummary(viewModel.lastText)
}
