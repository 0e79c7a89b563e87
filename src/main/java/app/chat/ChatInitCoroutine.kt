package app.chat

import kotlinx.coroutines.CoroutineScope

/**
 * No piece of the PDF's summary came in time: the card shows the timeout, the upload, stream,
 * summary and retry still pending are cancelled and the stream is closed.
 */
class ChatInitCoroutine(val owner: PdfSummaryChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        owner.PdfSummaryTimeoutCoroutine()
        owner.cancelPendingWork()
        owner.closeStream()
    }
}
