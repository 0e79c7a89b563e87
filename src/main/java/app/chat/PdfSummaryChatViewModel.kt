/*
 * Drives a chat that summarises an uploaded PDF. The summaryStatus of the current message's
 * PdfSummaryCard decides each step: -4 uploads the file, 0 or -8 opens a server-sent-event stream
 * under a restartable timeout, -1 allows the summary messages to be inserted, and errors write a
 * status back into the card. Jobs, the upload request, the timer and the event source are kept as
 * fields so cancelPendingWork and closeStream can stop them. A private single-thread scope runs
 * the error update queued when the page hides, and onCleared closes that scope's thread.
 */
package app.chat

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.repository.DbRepository
import app.repository.NetworkRepository
import com.baidu.homework.common.net.Net
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.PdfSummaryUploadReq
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.utils.StuckPointUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.sse.EventSource
import org.json.JSONObject

class PdfSummaryChatViewModel(
    networkSvc: NetworkRepository,
    val dbRepository: DbRepository
) : BaseChatViewModel(), MMKVOwner {

    /**
     * Handles to running work, each cancelled and cleared by cancelPendingWork.
     */
    var summaryJob: Job? = null
    var streamJob: Job? = null
    var retryJob: Job? = null
    var uploadRequest: com.android.volley.Request<*>? = null
    var countdownTimer: MultiTypeCountDownTimer? = null
    var eventSource: EventSource? = null
    var retryPending: Boolean = false
    var currentMessage: Message? = null

    override fun getLogTag(): String = "PdfSummaryChatViewModel"
    val sceneName: String = "pdfSummarize"
    val inputEnabled: ObservableBoolean = ObservableBoolean(false)

    /**
     * Timeout per countdown in seconds; restartCountdown turns 20 into 20000 ms.
     */
    val timeoutSeconds = 20
    /**
     * Starts true, so closeStream does nothing until onSummaryCardReady opens a stream.
     */
    var streamClosed = true
    var initiated = false
    val coroutineScope: CoroutineScope =
        CoroutineScope(newSingleThreadContext("SingleThread-" + System.currentTimeMillis()))
    var pendingText: String = ""
    var filePath: String = ""

    companion object {
        /** The picture the camera took for a question about the PDF, handed back from the crop. */
        val pendingImgData: MutableLiveData<WebSummaryImgData> = MutableLiveData(WebSummaryImgData())
    }

    fun requestSummaryStream() {
        val card = currentMessage?.content as? MessageContent.PdfSummaryCard ?: return
        // Only status 0 or -8 may stream; any other status returns without a request.
        if (card.summaryStatus != 0 && card.summaryStatus != -8) return
        val body = FormBody.Builder()
            .add("docId", card.docId)
            .build()
        val request = Request.Builder()
            .url(AppPreferences.getCurrentBusinessDomain() + "/mathai/summarize/streamcompleted")
            .post(body)
            .build()
        // The listener gets this view model and the card, so stream events update this card.
        eventSource = ServiceLocator.eventSourceFactory.newEventSource(request, PdfSummaryEventListener(this, card))
    }

    fun restartCountdown() {
        // The old timer is cancelled first, so only one timeout is ever running.
        countdownTimer?.cancel()
        val timer = MultiTypeCountDownTimer(this, timeoutSeconds * 1000L)
        timer.start()
        countdownTimer = timer
    }

    suspend fun updateError(status: Int) {
        LogUtil2.log("BaseChatViewModel", "updateError")
        // The message status becomes 2 even when its content is not a summary card; only a card
        // also gets the new summaryStatus.
        currentMessage?.status = 2
        val card = currentMessage?.content as? MessageContent.PdfSummaryCard ?: return
        card.summaryStatus = status
        messageManager.updateMessageContent(currentMessage!!, card)
    }

    fun uploadPdf() {
        val file = File(filePath)
        val input = PdfSummaryUploadReq.Input.buildInput()
        // The request is kept so cancelPendingWork can cancel it; results arrive through the
        // success and error listeners.
        uploadRequest = Net.post(
            ServiceLocator.appContext, input, "file", file,
            PdfUploadSuccessListener(this), PdfUploadErrorListener(this)
        )
    }

    suspend fun insertSummaryMessages() {
        val card = currentMessage?.content as? MessageContent.PdfSummaryCard ?: return
        // Runs only for status -1.
        if (card.summaryStatus != -1) return
        val manager = MessageManageFactory.getMainChatMessageManager() ?: return
        // Both messages carry the same card but swap userId and "91" between the two party fields
        // and use types -209 and -109.
        val replyMessage = Message.newInstance(-13000, card, -209, userId, "91", 1, 1, -1, 1)
        delay(5L)
        val messages = arrayListOf(
            replyMessage,
            Message.newInstance(-13000, card, -109, "91", userId, 1, 1, -1, 0)
        )
        // Both messages are added in a single call.
        manager.addMessages(messages, -1, true)
    }

    override fun createHistorySession(): HistorySession {
        val timestamp = System.currentTimeMillis()
        val fileName = File(filePath).name
        // The session is titled with the PDF's file name, and its two timestamps start out equal.
        return HistorySession(
            chatSessionId, -13000, fileName, null,
            userId, timestamp, timestamp, null
        )
    }

    override fun getChatPageFrom(): String = sceneName

    override fun onCleared() {
        // Closing the executor dispatcher ends the thread created for coroutineScope; the cast
        // returns null for any other interceptor.
        super.onCleared()
        (coroutineScope.coroutineContext[ContinuationInterceptor] as? ExecutorCoroutineDispatcher)?.close()
    }

    /**
     * Input is enabled only while visible; on hiding, stop work is queued on the single-thread
     * scope before the stream and timer are closed.
     */
    override fun onVisible(visible: Boolean) {
        inputEnabled.set(visible)
        if (!visible) {
            // Hiding the page writes status 5 into the card, while the stream and timer are
            // stopped right away.
            coroutineScope.launch { updateError(5) }
            closeStream()
            countdownTimer?.cancel()
        }
    }

    override suspend fun handleSendInputText(params: JSONObject): JSONObject {
        val text = params.optString("text")
        // Blank text is not sent, and an empty result goes back to the page.
        if (text.isBlank()) return JSONObject()
        // If the stuck-point check intercepts the action, the text is not sent now and an empty result
        // is returned; the limit's offer sends it once it lets the user go on.
        if (StuckPointUtils.consumeStuck(5, callback = sendSummaryTextOnGoOn(text))) return JSONObject()
        messageManager.sendSummaryText(text) {}
        return JSONObject()
    }

    override fun onChatReady() {
        // Runs the summary flow on the IO dispatcher and keeps its job so cancelPendingWork can
        // cancel it.
        summaryJob = viewModelScope.launch(Dispatchers.IO) { PdfSummaryCoroutine(this@PdfSummaryChatViewModel).run() }
    }

    fun cancelPendingWork() {
        uploadRequest?.cancel()
        uploadRequest = null
        streamJob?.cancel()
        streamJob = null
        summaryJob?.cancel()
        summaryJob = null
        retryJob?.cancel()
        retryJob = null
        countdownTimer?.cancel()
        countdownTimer = null
    }

    fun closeStream() {
        LogUtil2.log("BaseChatViewModel", "closeStream")
        // The flag makes repeated calls cancel the event source only once.
        if (streamClosed) return
        streamClosed = true
        eventSource?.cancel()
    }

    /** The summary card is on the page: a PDF not uploaded yet goes up, one already summarising streams on. */
    fun onSummaryCardReady() {
        // Any other status, or content that is not a card, does nothing.
        when ((currentMessage?.content as? MessageContent.PdfSummaryCard)?.summaryStatus) {
            -4 -> uploadPdf()
            0, -8 -> {
                restartCountdown()
                // Flags are reset before the request so the new stream starts from a fresh state.
                initiated = false
                streamClosed = false
                requestSummaryStream()
            }
        }
    }

    /** The stored summary came back with its chat: questions asked now are about its document. */
    fun onHistoryMessagesLoaded() {
        (currentMessage?.content as? MessageContent.PdfSummaryCard)?.let { messageManager.extraParams["docId"] = it.docId }
    }

    fun hasFailedSummary(): Boolean {
        // A missing card or message gives false.
        return (currentMessage?.content as? MessageContent.PdfSummaryCard)?.summaryStatus == -1
    }

}
