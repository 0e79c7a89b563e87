/*
 * Runs the book-summary chat. Input text is checked and passed to SendSummaryTextLambda,
 * loadSummary stores the text and runs LoadBookSummaryContinuation, and onChatReady runs
 * loadSuspend in viewModelScope. sendBookSummaryCard takes the card from pendingMessage, records
 * the history session and posts two messages carrying that card to the main chat. args must be set
 * before a history session is created.
 */
package app.chat

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import chat.ChatSceneFactory as CustomOptions
import app.repository.DbRepository
import app.repository.NetworkRepository
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.common.BookSummaryDirectionArgs
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.utils.StuckPointUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.lifecycle.MutableLiveData

class BookSummaryChatViewModel(
    networkSvc: NetworkRepository,
    val dbRepository: DbRepository
) : BaseChatViewModel(),
    MMKVOwner {
    private val TAG = "BookSummaryChatViewModel"

    companion object {
        /**
         * Kept in the companion object, so every instance shares the same options, just as it
         * shares pendingImgData.
         */
        val defaultOptions = CustomOptions(12, 0)
        /** The picture the camera took for a question about the book, handed back from the crop. */
        val pendingImgData = MutableLiveData(WebSummaryImgData())
    }

    private val bizType = "bookSummarize"

    /**
     * onVisible sets this to the opposite of visibility, so it is true while the page is hidden.
     */
    val loading = ObservableBoolean(false)
    var sessionId = ""
    var lastText: String = ""

    /**
     * createHistorySession reads bookName from args, so calling it before args is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: BookSummaryDirectionArgs
    var pendingMessage: Message? = null

    override fun getChatPageFrom() = bizType

    override fun createHistorySession(): HistorySession {
        // One time reading fills both timestamps, so a new session has equal create and update
        // times.
        val currentTime = System.currentTimeMillis()
        return HistorySession(
            sessionId = sessionId,
            type = -10000,
            title = args.bookName,
            imgList = null,
            userId = userId,
            updateTimestamp = currentTime,
            createTimestamp = currentTime,
            ext = null,
        )
    }

    override fun onVisible(visible: Boolean) {
        loading.set(!visible)
    }

    override fun getLogTag(): String = TAG

    override fun onChatReady() {
        viewModelScope.launch {
            loadSuspend(this@BookSummaryChatViewModel)
        }
    }

    /**
     * The reply is always an empty JSONObject. A missing "text" key gives "" from optString and is
     * rejected as blank. A true result from consumeStuck(8) also stops the send.
     */
    override suspend fun handleSendInputText(data: JSONObject): JSONObject {
        val inputText = data.optString("text")
        if (inputText.isNullOrBlank()) return JSONObject()

        if (StuckPointUtils.consumeStuck(8)) {
            return JSONObject()
        }

        SendSummaryTextLambda(this, inputText)()
        return JSONObject()
    }

    /** The book's card: the stored one with its chat, or a new one, which is copied to the main chat. */
    suspend fun loadSummary(text: String) {
        // The text is stored in lastText before the continuation runs.
        lastText = text
        LoadBookSummaryContinuation(this).invoke()
    }
}

/**
 * Returns silently if there is no pending message, if its content is not a BookSummaryCard, or if
 * there is no main chat manager. The history session is updated before the manager check, so it is
 * updated even when nothing is posted.
 */
internal suspend fun BookSummaryChatViewModel.sendBookSummaryCard(viewModel: BookSummaryChatViewModel = this) {
    val pendingMessage = pendingMessage ?: return
    val card = (pendingMessage.content as? MessageContent.BookSummaryCard) ?: return

    updateHistorySession(pendingMessage)

    val messageManager =
        MessageManageFactory.getMainChatMessageManager() ?: return

    // Both messages carry the same card. They differ in the third argument, in the order of userId
    // and "91", and in the last argument.
    val tipMsg = Message.newInstance(
        -10000, card, -206, viewModel.userId, "91",
        1, 1, -1, 1
    )
    delay(5L)
    var msg = Message.newInstance(
        -10000, card, -106, "91", viewModel.userId,
        1, 1, -1, 0
    )

    // Both messages are added in a single call, with the tip message first.
    messageManager.addMessages(arrayListOf(tipMsg, msg), -1, true)
}
