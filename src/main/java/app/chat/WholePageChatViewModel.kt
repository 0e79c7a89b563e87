/*
 * Drives a full-page chat that sends one first image once the page and view are ready, and reports
 * load progress to the page and to observable fields. Three flags gate the first send:
 * hadShowView, fePageInitiated and hadSendFirstImg. sendFirstImg can be called many times but
 * sends at most once until startSummarizing clears hadSendFirstImg.
 */
package app.chat

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.core.message.MessageListChangedEvent
import com.quadalio.aihomework.utils.KeyboardLogUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.command.FragmentActionRouter
import app.command.PageLoadedAction
import app.command.ScriptCallAction

class WholePageChatViewModel : BaseChatViewModel() {

    private val tag = "WholePageChatViewModel"
    private val pageType = "fullPage"
    var imagePath: String = ""
    var hadShowView = false
    var question: String = ""
    /**
     * Starts at -1 and then mirrors each value passed to setProgress.
     */
    val progress: ObservableInt
    val loading: ObservableBoolean
    private var hadSendFirstImg = false
    /** The chat's web page has said it is ready. */
    var fePageInitiated = false
    private var summarizing = false

    override fun getChatPageFrom(): String = pageType

    override fun getLogTag(): String = tag

    override fun onVisible(visible: Boolean) {
        // Loading is the inverse of visibility, so a hidden page shows as loading.
        loading.set(!visible)
    }

    override fun buildMessageUpdatedEvent(event: MessageListChangedEvent.Updated): ScriptCallAction {
        // An update to a message with status 1, segment -1 and isMine 0 also posts
        // FragmentActionRouter(3); the base update action is returned in every case.
        if (event.message.status == 1 &&
            event.message.segment == -1 &&
            event.message.isMine == 0) {
            postAction(FragmentActionRouter(3))
        }
        return super.buildMessageUpdatedEvent(event)
    }

    /** The page is ready: the first picture goes out once the page is also shown and the chat ready, whichever comes last. */
    override suspend fun onPageInitiated() {
        fePageInitiated = true
        sendFirstImg()
    }

    override fun onChatReady() {
        viewModelScope.launch { EmptyMessageCheckCoroutine(this@WholePageChatViewModel)() }
    }

    fun setProgress(progressValue: Int) {
        postAction(PageLoadedAction(progressValue))
        progress.set(progressValue)
    }

    fun startSummarizing() {
        // A call made while summarizing is already true returns at once.
        if (summarizing) return
        this.summarizing = true
        // Clearing this flag lets sendFirstImg send the image again.
        this.hadSendFirstImg = false
        viewModelScope.launch(Dispatchers.IO) { ClearSessionCoroutine() }
    }

    fun sendFirstImg() {
        // If no file exists at imagePath, nothing happens, not even the progress reset.
        if (File(imagePath).exists()) {
            // Progress is reset to 0 on every call with an existing file, even when the send is
            // then skipped.
            setProgress(0)
            val scope = KeyboardLogUtil.scope
            LogUtil2.info(tag, "sendFirstImg, hadShowView $hadShowView, fePageInitiated: $fePageInitiated, hadSendFirstImg: $hadSendFirstImg")
            // Example: if onPageInitiated runs while hadShowView is false, nothing is sent; a
            // later call after hadShowView is true sends the image.
            if (hadShowView && fePageInitiated && !hadSendFirstImg) {
                // The flag is set before sending, so a call made during the send cannot send a
                // second time.
                hadSendFirstImg = true
                @Suppress("UNCHECKED_CAST")
                sendImageMessage(imagePath, null, 210, null, false, SendFirstImageCallback(this) as Function2<Any?, Any?, Unit>)
            }
        }
    }

    init {
        progress = ObservableInt(-1)
        loading = ObservableBoolean(false)
    }
}
