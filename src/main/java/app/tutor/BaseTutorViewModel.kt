/*
 * Drives a tutoring answer that arrives as a server-sent event stream and is played back as audio
 * clips, and keeps the page script told of each state. requestTutor opens the stream with a
 * TutorSseListener, which writes back into replyData, status and the error flags held here.
 * updateExplain turns each state change into an updateExplain script call emitted to the fragment.
 * The companion functions act on a given view model and on the shared TutorAudioPlayer, so the
 * playback position lives in that player rather than here. resetReplyList clears the list and puts
 * the welcome item back at index 0, and reload, onSseError and the restart task go through it
 * before new segments arrive.
 */
package app.tutor

import android.util.Log
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import tutor.audio.TutorAudioPlayer
import app.chat.BaseChatViewModel
import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.core.message.messenger.AudioNew
import com.quadalio.aihomework.core.message.messenger.VideoAnsNotifyNew
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.ui.tutor.TutorReplyDataNew
import com.quadalio.aihomework.ui.tutor.TutorReplyItemNew
import com.quadalio.aihomework.utils.KeyboardLogUtil
import app.command.FragmentActionRouter
import app.command.ScriptCallAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.sse.EventSource
import org.json.JSONObject
import app.user.UserManager

abstract class BaseTutorViewModel : BaseChatViewModel(), MMKVOwner {
    companion object {
        /**
         * Maps a stream notification to a list item; a page of -1 stays -1 and any other page is
         * shifted by one, so page 0 becomes 1.
         */
        fun toReplyItem(data: VideoAnsNotifyNew): TutorReplyItemNew {
            return TutorReplyItemNew(data.segment, (if (data.page == -1) -1 else data.page + 1), data.titleText, data.text, data.safeFrames, data.safeAudioList)
        }

        /**
         * Returns 0 when the front player is playing or its state is 4 or 5, and 1 otherwise,
         * including when there is no front player; updateState and updatePlayButton send this as
         * playButtonStatus.
         */
        fun getPlaybackStatus(): Int {
            return if (TutorAudioPlayer.lazyPlayer.frontPlayer?.state == 4
                || TutorAudioPlayer.lazyPlayer.frontPlayer?.state == 5
                || TutorAudioPlayer.lazyPlayer.frontPlayer?.isPlaying == true) 0 else 1
        }

        /**
         * Uses status 9 so only the prev, next and play buttons are refreshed; all text fields go
         * out empty.
         */
        fun updatePlayButton(viewModel: BaseTutorViewModel) {
            val playButtonStatus = getPlaybackStatus()
            KeyboardLogUtil.d(viewModel.getLogTag(), "updatePlayBtnState")
            viewModel.updateExplain(
                9, "", "", "", "", "", 0.0f, 0,
                viewModel.isPrevDisabled(),
                viewModel.isNextDisabled(),
                playButtonStatus
            )
        }

        /**
         * The index right after the current front clip is reached by stopping and calling
         * playNext; any other index moves frontIndex there and plays its URL directly. For
         * example, with frontIndex 2, index 3 takes the first path and index 1 the second. A blank
         * URL leaves frontIndex moved but starts nothing.
         */
        fun replayAudio(viewModel: TutorVideoViewModel, replayIndexItem: Int) {
            val player = TutorAudioPlayer.lazyPlayer
            Log.e("TutorAudioPlayer", "replay index=$replayIndexItem")
            if (replayIndexItem == (player.frontIndex + 1)) {
                Log.e("TutorAudioPlayer", "replay next index")
                player.stop(false)
                player.playNext()
            } else {
                Log.e("TutorAudioPlayer", "replay other index")
                player.frontIndex = replayIndexItem
                val url = player.getUrl(replayIndexItem)
                if (url.isBlank()) {
                    return
                }
                player.play(url)
            }
        }

        /**
         * Called by both listener branches for errNo 5000: it flags the stream as failed, cancels
         * it, and moves to state 4 if status was 1 and to 5 otherwise.
         */
        fun onSseError(viewModel: BaseTutorViewModel) {
            KeyboardLogUtil.d(viewModel.getLogTag(), "sseError")
            viewModel.sseErrored = true
            viewModel.eventSource?.cancel()

            if (viewModel.status == 1) {
                viewModel.updateState(4)
            } else {
                viewModel.updateState(5)
            }

            // The reply is marked unfinished so a later reload or restart asks the server again
            // instead of replaying the cached list.
            viewModel.replyData?.replyFinished = false
            viewModel.resetReplyList()
            TutorAudioPlayer.lazyPlayer.reset()

            viewModel.emitState(FragmentActionRouter(0))
        }
    }

    var welcomeText = ""
    var questionText = ""
    var peekQuestionText = ""
    /**
     * Last status passed to updateExplain other than 9; -1 until the first update and again after
     * resetState. isErrorState and onNetworkChanged read it.
     */
    var status = -1
    var segmentIndex = 0
    val loadingState = ObservableBoolean(false)
    /**
     * While true, TutorSseListener.onEvent drops every event; only the first onOpen after a reset
     * clears it.
     */
    var replyClosed = true
    var replyData: TutorReplyDataNew? = null
    /**
     * Read by the verification handler: when true, audio is added at once; otherwise the fragment
     * gets FragmentActionRouter(2).
     */
    val replyFinishedLiveData = MutableLiveData(false)
    /**
     * Set by the first onOpen, so replyClosed is cleared only once per reset.
     */
    var initiated = false
    val tagName = "BaseTutorViewModel"

    /**
     * Inserts the welcome entry at index 0 with segment and page -2, one frame holding welcomeText
     * and one clip built from the welcome audio fields; a null replyData or list adds nothing.
     */
    fun addWelcomeItem(replyData: TutorReplyDataNew?) {
        replyData?.list?.add(
            0,
            TutorReplyItemNew(-2, -2, "welcome", "", arrayListOf(welcomeText), arrayListOf(AudioNew(welcomeAudioUrl, welcomeAudioDuration, welcomeAudioText)))
        )
    }

    /**
     * Cancels the stream and clears the per-answer fields, so a new request starts from status -1
     * with no reply data; postValue lets this run off the main thread.
     */
    open fun resetState() {
        this.eventSource?.cancel()
        this.initiated = false
        this.replyClosed = true
        this.replyData = null
        this.sseErrored = false
        this.replyFinishedLiveData.postValue(false)

        status = -1
        playDuration = 0
        playStartTime = 0
        segmentIndex = 0
        ttsEnded = false
        speakingFlag = false
        autoPlayPending = false
        explanationText = ""
        stepsText = ""
    }

    fun resetReplyList() {
        KeyboardLogUtil.d(getLogTag(), "resetReplyList")
        replyData?.list?.clear()
        addWelcomeItem(replyData)
    }

    var pendingStatus = 0
    val subTag = ""
    override fun getChatPageFrom(): String {
        return subTag
    }

    var subjectType = 0
    var solutionType = 0
    var sourceType = 0

    /** The screen is away (paused or hidden): a clip that gets ready then does not start. */
    var isInBackground = false

    /**
     * Only vipStatus 1 counts; no user gives false.
     */
    fun isVip(): Boolean = UserManager.getUser()?.vipStatus == 1

    /**
     * The answer again from its first clip, for a user who may now watch all of it: asked again
     * unless it is complete.
     */
    fun reload() {
        ttsEnded = false
        TutorAudioPlayer.lazyPlayer.reset()
        // A finished reply is replayed from the cached list by sending status 3 and calling
        // onReplyEnd; otherwise the old stream is cancelled before the list is cut back to the
        // welcome item, so its late events do not land in the new list.
        if (isReplyFinished()) {
            updateState(3)
            onReplyEnd()
        } else {
            eventSource?.cancel()
            resetReplyList()
            requestTutor()
        }
    }

    fun isErrorState(): Boolean {
        return sseErrored || status == 5 || status == 4
    }

    override fun getLogTag(): String {
        return tagName
    }

    abstract fun isCompleted(): Boolean

    fun isReplyFinished(): Boolean {
        return replyData?.replyFinished ?: false
    }

    abstract fun isLoadingDone(): Boolean

    var replyIndex = 0

    /**
     * Only subject types 102 and 103 have names; every other value gives an empty string.
     */
    fun getSubjectName(): String {
        return when (subjectType) {
            102 -> "mathsingle"
            103 -> "generalsingle"
            else -> ""
        }
    }

    /**
     * Losing the network cancels the stream and stops audio; statuses 0 and 11 leave everything
     * running, and error statuses 4 and 5 are kept instead of resetting to the initial state.
     * [loadingState] is true while the network is down.
     */
    final override fun onNetworkChanged(available: Boolean) {
        loadingState.set(!available)
        if (available) {
            return
        }
        if (status == 0 || status == 11) {
            return
        }

        if (status != 4 && status != 5) {
            // The state change is posted to the main dispatcher, while the cancel, stop and
            // duration steps below run at once on the calling thread.
            singleThreadScope.launch(Dispatchers.Main) {
                updateState(TutorVideoViewModel.STATUS_INIT)
            }
        }
        eventSource?.cancel()
        TutorAudioPlayer.lazyPlayer.stop(true)
        // Playback was stopped just above, so the open play span is closed here.
        accumulatePlayDuration()
        emitState(FragmentActionRouter(0))
    }

    var askMsgId = ""
    var replyMsgId = ""

    abstract fun onReplyStart()

    abstract fun isNextDisabled(): Boolean

    abstract fun isPrevDisabled(): Boolean

    abstract fun onReplyEnd()

    abstract fun reportError(step: String)

    abstract fun buildRequestBody(): FormBody

    /**
     * Set by requestTutor on the IO dispatcher, and cancelled by reload, resetState, onSseError,
     * onNetworkChanged and the listener's finish event.
     */
    var eventSource: EventSource? = null

    /**
     * Set to true only by onSseError; cleared by resetState and the restart task. isErrorState
     * treats it like status 4 or 5.
     */
    var sseErrored = false

    var explanationText = ""
    var stepsText = ""
    var flushTime: Int = 0
    var ttsEnded = false
    var speakingFlag = false

    var autoPlayPending = false

    /**
     * Total milliseconds of playback, grown by accumulatePlayDuration; playStartTime marks the
     * start of the current span and is 0 when none is open.
     */
    var playDuration = 0L
    var playStartTime = 0L

    /**
     * Defaults for the welcome clip; addWelcomeItem copies the URL, duration and text into the
     * welcome entry each time the list is rebuilt.
     */
    var welcomeAudioUrl = "https://cdn.example/resource%2Ftts%2F202402%2Fab144d577020832f1e247bfdf1eda00a.mp3"
    var welcomeAudioText = ""
    var welcomeAudioDuration = 6.6f
    var welcomeImageText = ""

    /**
     * Adds the time since playStartTime and closes the span; a zero or future start adds nothing.
     * For example, a start of 10000 and a now of 16500 add 6500 ms, and the log prints the total
     * in whole seconds, here 6.
     */
    fun accumulatePlayDuration() {
        val now = System.currentTimeMillis()
        if (playStartTime != 0L && playStartTime < now) {
            playDuration += (now - playStartTime)
        }
        KeyboardLogUtil.d(getLogTag(), "addPlayDuration playDuration=${playDuration / 1000}")
        playStartTime = 0L
    }

    /**
     * onReplyStart and buildRequestBody run inside the IO coroutine, off the main thread. The
     * returned EventSource is stored so later calls can cancel it, and its events go to a new
     * TutorSseListener.
     */
    fun requestTutor() {
        KeyboardLogUtil.d(getLogTag(), "tutorRequest, askMsgId=$askMsgId, replyMsgId=$replyMsgId")
        viewModelScope.launch(Dispatchers.IO) {
            onReplyStart()
            val request = Request.Builder()
                .url(AppPreferences.apiHost + "/mathai/chat/tutorialvideov2")
                .post(buildRequestBody())
                .build()
            eventSource = ServiceLocator.eventSourceFactory.newEventSource(request, TutorSseListener(this@BaseTutorViewModel))
        }
    }

    // 状态 9 只刷新界面，不改变 status
    fun updateExplain(
        status: Int,
        titleText: String,
        text: String,
        ttsText: String,
        ocrText: String,
        frame: String,
        audioDuration: Float,
        segment: Int,
        prevDisabled: Boolean,
        nextDisabled: Boolean,
        playButtonStatus: Int
    ) {
        // speakStatus is 1 only while the front player is playing, whatever status is passed in.
        val mediaPlayer = TutorAudioPlayer.lazyPlayer.frontPlayer
        val speakStatus = if (mediaPlayer != null && mediaPlayer.isPlaying) 1 else 0
        KeyboardLogUtil.d(
            getLogTag(),
            "updateExplain status=$status, titleText=$titleText, text=$text, ttsText=$ttsText, ocrText=$ocrText" +
                    ", frame=$frame, audioDuration=$audioDuration, segment=$segment, prevDisabled=$prevDisabled" +
                    ", nextDisabled=$nextDisabled, playButtonStatus=$playButtonStatus, stepIndex=0, steps=$stepsText" +
                    ", explanation=$explanationText, speakStatus=$speakStatus"
        )
        if (status != 9) {
            this.status = status
        }
        val json = JSONObject()
        json.put("status", status)
        json.put("titleText", titleText)
        json.put("text", text)
        json.put("ttsText", ttsText)
        json.put("ocrText", ocrText)
        json.put("frame", frame)
        json.put("audioDuration", audioDuration)
        // segment is sent only for status 3 with some text or TTS text, so a bare updateState(3)
        // carries no segment.
        if (status == 3 && (text.isNotBlank() || ttsText.isNotBlank())) {
            json.put("segment", segment)
        }
        // Without replyData the page gets 30 for freeDuration and 0 for pvalLabel; isVip is the
        // raw vipStatus, or 0 with no user.
        json.put("freeDuration", replyData?.freeDuration ?: 30)
        json.put("isVip", UserManager.getUser()?.vipStatus ?: 0)
        json.put("pvalLabel", replyData?.pvalLabel ?: 0)
        json.put("msgId", replyMsgId)
        json.put("prevDisabled", prevDisabled)
        json.put("nextDisabled", nextDisabled)
        json.put("playButtonStatus", playButtonStatus)
        json.put("speakStatus", speakStatus)
        emitState(ScriptCallAction("updateExplain", json))
    }

    /**
     * Sends the status with empty texts and segment 0, reading the button states from the subclass
     * and the player at call time.
     */
    open fun updateState(status: Int) {
        KeyboardLogUtil.d(getLogTag(), "updateState status=$status")
        updateExplain(status, "", "", "", "", "", 0.0f, 0, isPrevDisabled(), isNextDisabled(), getPlaybackStatus())
    }

    /**
     * A dedicated thread for this view model, named with its creation time in milliseconds.
     */
    private val singleThreadContext = newSingleThreadContext("SingleThread-" + System.currentTimeMillis())
    val singleThreadScope = CoroutineScope(singleThreadContext)

    override fun onCleared() {
        // The thread is closed before super.onCleared, so it does not outlive the view model.
        singleThreadContext.close()
        super.onCleared()
    }
}
