package app.chat

import kotlinx.coroutines.CoroutineScope

/** No piece of the PDF's summary came in time: the stream is closed and the card shows the timeout. */
class ChatInitCoroutine(val owner: PdfSummaryChatViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        owner.closeStream()
        owner.PdfSummaryTimeoutCoroutine()
    }
}
