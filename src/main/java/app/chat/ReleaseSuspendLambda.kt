/*
 * Processes images on the IO dispatcher, then switches to Main to launch the summary card load in
 * viewModelScope, storing its job in confirmSummaryCardJob.
 */
package app.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.releaseSuspend(viewModel: PhotoSummaryChatViewModel) {
    withContext(Dispatchers.IO) { ProcessImagesContinuation(viewModel).invoke() }
    withContext(Dispatchers.Main) {
        viewModel.confirmSummaryCardJob = viewModel.viewModelScope.launch(Dispatchers.IO) { SummaryCardLoader(viewModel).load() }
    }
}
