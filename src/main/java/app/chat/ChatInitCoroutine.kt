package app.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PdfSummaryChatViewModel.chatInit(): Unit {
    withContext(Dispatchers.IO) {
        PdfSummaryTimeoutCoroutine(owner = this@chatInit)
    }
    // Runs only after the IO timeout step returns, since withContext suspends until it finishes.
    this@chatInit.cancelPendingWork()
    this@chatInit.closeStream()
}
