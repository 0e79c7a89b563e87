/*
 * Drives a web or video summary chat: it builds one summary card from the navigation arguments,
 * starts the summary stream with a timeout, and can copy the card into the main chat. onChatReady
 * adds the card message and calls querySummaryState, which starts the stream on the IO dispatcher
 * through WebSummaryStreamStarter. streamClosed, eventSource, timer and message are public mutable
 * fields holding the current stream's state. Hiding the page closes the stream, stops the timer
 * and records an error on the card through a single-thread scope owned by this instance.
 */
package app.chat

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.common.WebSummaryDirectionArgs
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.utils.StuckPointUtils
import app.repository.DbRepository
import app.repository.NetworkRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.sse.EventSource
import org.json.JSONObject
import kotlinx.coroutines.Job
import androidx.lifecycle.MutableLiveData

class WebSummaryViewModel(networkSvc: NetworkRepository, private val dbRepository: DbRepository) : BaseChatViewModel() {
    companion object {
        /** The picture the camera took for the summary's question, handed back from the crop. */
        @JvmField
        val pendingImgData = MutableLiveData(WebSummaryImgData())
    }

    val tag = "WebSummaryViewModel"
    var taskId = ""
    var sessionId = ""
    var directionArgs: WebSummaryDirectionArgs? = null

    /**
     * One thread per instance, named with the creation time; onCleared closes it, so
     * coroutineScope must not be used after the view model is cleared.
     */
    private val singleThreadContext = newSingleThreadContext("SingleThread-${System.currentTimeMillis()}")
    val coroutineScope = CoroutineScope(singleThreadContext)

    var timer: MultiTypeCountDownTimer? = null
    private var timeoutSeconds = 20
    var eventSource: EventSource? = null
    var scope: Job? = null
    var message: Message? = null
    var queried = false

    /**
     * Starts true, so closeStream does nothing until querySummaryState opens a stream.
     */
    var streamClosed = true

    val isLoading = ObservableBoolean(false)

    override fun getLogTag(): String {
        return tag
    }

    override fun getChatPageFrom(): String {
        return sessionId
    }

    override fun onVisible(isVisible: Boolean) {
        isLoading.set(!isVisible)

        // Leaving the page records error code 5 on the card, then closes the stream and stops the
        // timer; returning only clears the loading flag.
        if (isVisible.not()) {
            coroutineScope.launch {
                updateErrorStatus(5)
            }
            closeStream()
            timer?.cancel()
        }
    }

    override fun createHistorySession(): HistorySession {
        val curTime = System.currentTimeMillis()
        val url = directionArgs?.url ?: ""
        // The session is always stored with -12000 and the URL, which is empty when no arguments
        // were given, whatever the link type.
        return HistorySession(chatSessionId, -12000, url, imgList = null, userId = userId, createTimestamp = curTime, updateTimestamp = curTime, ext = null)
    }

    override fun onChatReady() {
        viewModelScope.launch {
            val messageTitle = directionArgs?.title ?: ""
            val content = MessageContent.WebSummaryCard(url = directionArgs?.url ?: "", websiteTitle = messageTitle, taskId = taskId, cardTitle = messageTitle, fileName = directionArgs?.fileName ?: "", host = directionArgs?.host ?: "")
            // Type 1 (a YouTube link) and the others (a website) are kept apart, as the main chat's copy is.
            message = Message.newInstance(
                if (directionArgs?.type == 1) -11000 else -12000,
                content,
                if (directionArgs?.type == 1) -107 else -108,
                "88",
                userId,
                0, 0, -1
            )
            // message is assigned and added before querySummaryState runs, so updateErrorStatus
            // has a card to change from the start.
            messageManager.addMessages(listOf(message!!))
            querySummaryState()
        }
    }

    override suspend fun handleSendInputText(inputData: JSONObject): JSONObject {
        val text = inputData.optString("text")
        // Blank input sends nothing; every path returns an empty JSONObject.
        if (text.isNullOrBlank()) {
            return JSONObject()
        }

        // A question past the daily limit of the feature opens the limit's offer instead, which sends it once it
        // lets the user go on.
        if (StuckPointUtils.consumeStuck(7, callback = sendSummaryTextOnGoOn(text))) {
            return JSONObject()
        }

        messageManager.sendSummaryText(text) {

        }

        return JSONObject()
    }

    suspend fun sendSummaryCardToMainChat() {
        LogUtil2.f(tag, "sendMsgToMainChat taskId=$taskId")
        val messageChannel = if (directionArgs?.type == 1) -11000 else -12000
        val questionType = if (directionArgs?.type == 1) -107 else -108
        // Nothing is sent unless the current message holds a web summary card and a main chat
        // manager exists.
        val content = message?.content as? MessageContent.WebSummaryCard ?: return
        val manager = MessageManageFactory.getMainChatMessageManager() ?: return
        // Both messages share the same card content: this one uses -207/-208 and swaps the userId
        // and "91" arguments relative to the second, which goes after it in the list.
        val sendMsg = Message.newInstance(messageChannel, content, if (directionArgs?.type == 1) -207 else -208, userId, "91",
            1, 1, -1, 1)
        delay(5)
        manager.addMessages(arrayListOf(sendMsg, Message.newInstance(messageChannel, content, questionType, "91", userId,
            1, 1, -1, 0)), -1, true)
    }

    suspend fun updateErrorStatus(errCode: Int) {
        LogUtil2.f(tag, "updateError")
        // The status is set before the cast, so a message without a web summary card still gets
        // status 2 but no content update.
        message?.status = 2
        val content = message?.content as? MessageContent.WebSummaryCard ?: return
        content.summaryStatus = errCode
        // message cannot be null here, because the cast above returned early otherwise.
        messageManager.updateMessageContent(message!!, content, refresh = true)
    }

    fun querySummaryState() {
        LogUtil2.f(tag, "querySummaryState")
        // Flags are reset and the timer started before the stream is launched, so time spent
        // connecting counts toward the 20-second timeout.
        queried = false
        streamClosed = false
        startTimeout()
        viewModelScope.launch(Dispatchers.IO) {
            WebSummaryStreamStarter(this@WebSummaryViewModel).start()
        }
    }

    fun closeStream() {
        LogUtil2.f(tag, "closeStream")
        if (streamClosed) return
        streamClosed = true
        eventSource?.cancel()
    }

    fun startTimeout() {
        // The previous timer is cancelled first, so at most one countdown runs.
        timer?.cancel()
        timer = MultiTypeCountDownTimer(this, timeoutSeconds * 1000L)
        timer?.start()
    }

    override fun onCleared() {
        super.onCleared()
        singleThreadContext.close()
    }
}
