package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.releaseSuspend(viewModel: PhotoSummaryChatViewModel) {
    // Image processing finishes on IO before sync starts on Main.
    withContext(Dispatchers.IO, ProcessImagesContinuation(viewModel))
    withContext(Dispatchers.Main, StartSyncLambda(viewModel))
}
