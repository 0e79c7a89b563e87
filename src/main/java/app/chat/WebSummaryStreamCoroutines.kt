package app.chat

import com.quadalio.aihomework.core.message.messenger.SuggestionData
import com.quadalio.aihomework.core.message.messenger.SummaryData
import com.quadalio.aihomework.data.database.MessageContent
import kotlinx.coroutines.CoroutineScope

/** A summary chunk that came with an error number: the card shows that error. */
class ErrNoSummaryCoroutine(val owner: WebSummaryViewModel, val data: SummaryData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = summaryDataContinuation(owner, data)
}

/** Suggestions that came with an error number: the card shows that error. */
class ErrNoSuggestionCoroutine(val owner: WebSummaryViewModel, val data: SuggestionData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = owner.updateErrorStatus(data.errNo)
}

/** The suggested follow-up questions are on the card: it is stored and shown again. */
class GuideListCoroutine(val owner: WebSummaryViewModel, val card: MessageContent.WebSummaryCard) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = owner.messageManager.updateMessageContent(owner.message!!, card)
}

/** No chunk came in time: the card shows the timeout and the stream is closed ([cancelJobs]). */
class CancelJobsCoroutine(val owner: WebSummaryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = p1.cancelJobs(owner)
}
