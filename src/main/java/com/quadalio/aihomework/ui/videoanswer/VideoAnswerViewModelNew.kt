/*
 * Runs a video-answer session: it streams reply pages from the server over server-sent events,
 * keeps them in a reply record saved in app preferences and keyed by reply message id, queues
 * their audio URLs on the shared audio player, and pushes explain state to a web page as
 * dispatched events. applyArgs must run first. It copies the navigation args, loads any saved
 * reply, and if that reply is not finished, trims it to a welcome item and opens the stream.
 * Stream callbacks arrive on OkHttp threads, and most of the work that changes the UI is launched
 * on the main dispatcher. Audio is addressed by a flat index that counts every audio of every item
 * in list order, welcome item first, and currentIndex holds the position in that order. status and
 * replyFinished together decide whether later stream data is ignored.
 */
package com.quadalio.aihomework.ui.videoanswer

import app.user.UserManager
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.core.message.messenger.AudioNew
import com.quadalio.aihomework.core.message.messenger.VideoAnsNotifyNew
import com.quadalio.aihomework.core.message.messenger.VideoAnsVerify
import app.core.ServiceLocator
import app.chat.BaseChatViewModel
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.command.ScriptCallAction as ExplainEvent
import event.RefreshEvent as ReplyStateEvent
import event.WebViewInitEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject
import player.AudioPlayerManager
import app.launch.AppPreferences
import com.quadalio.aihomework.ui.videoanswer.VideoAnswerReplyDataNew as ReplyData
import com.quadalio.aihomework.ui.videoanswer.VideoAnswerReplyItemNew as ReplyItem

class VideoAnswerViewModelNew : BaseChatViewModel() {

    companion object {
    }

    /**
     * Also returned by getLogTag. It is a var, so callers can change the log tag after
     * construction.
     */
    var tag: String = "VideoAnswerViewModel"
    var fromPage: String = ""

    override fun getLogTag(): String = tag

    override fun getChatPageFrom(): String = fromPage
    /**
     * Set by onNetworkChanged, read by isReplayEnabled and exposed through getNetworkError for
     * binding.
     */
    private val networkError: ObservableBoolean = ObservableBoolean(false)

    /**
     * A dedicated thread, closed in onCleared. Every launch on scope shown here passes
     * Dispatchers.Main, so those bodies run on the main thread, not on this one.
     */
    private val singleThreadDispatcher =
        newSingleThreadContext(name = "SingleThread-${System.currentTimeMillis()}")
    private val scope = CoroutineScope(singleThreadDispatcher)
    /**
     * The current SSE connection. It is cancelled before each restart and on stream errors or
     * network loss.
     */
    private var eventSource: EventSource? = null
    /**
     * closed starts true and becomes false only on the first onOpen after construction or
     * resetState. onEvent drops every event while closed is true.
     */
    private var initiated = false
    private var closed = true
    /**
     * When true, newly arrived audio goes straight to the player. When false, the verification
     * handler asks for web view init instead.
     */
    var playing = MutableLiveData(false)

    // 回复内容相关字段
    private var replyData: ReplyData? = null
    private var askMsgId = ""
    private var replyMsgId = ""
    private var photoType: Int = 0
    private var solutionType: Int = 0
    private var questionText = ""
    private var replyReady = false
    /**
     * Set only by onSseError and cleared by retryReply and resetState. While true, isSseError
     * blocks notifications and audio queuing, and finishReply returns at once.
     */
    var replyFinished = false
        private set
    /**
     * -1 means no state has been pushed yet. pushExplainState stores every status it pushes except
     * 9.
     */
    private var status: Int = -1
    /**
     * Flat audio index across all items. A value of 0 disables "previous", and isLastSegment
     * compares it with the total audio count.
     */
    var currentIndex: Int = 0
    private var sourceType: Int = 0
    /**
     * Running total of watched milliseconds. playStartTime of 0 means no interval is being timed.
     */
    private var playDurationMs = 0L
    private var playStartTime = 0L
    private var audioUrl: String =
        "https://media.example/resource/tts/welcome.mp3"
    private var audioTtsText: String = ""
    /**
     * Duration of the welcome item's audio. It is replaced, with the URL and text, when
     * preferences hold a non-blank welcome URL.
     */
    private var audioDuration: Float = 6.6F


    /**
     * Order matters here. The welcome fields are set before loadReplyFromRecord, because
     * addWelcomeItem reads them, and replyMsgId is set before the load, because it is the lookup
     * key.
     */
    fun applyArgs(args: VideoAnswerFragmentNewArgs) {
        val prefs = AppPreferences
        // Only a non-blank URL triggers the override. The TTS text and duration are then copied
        // even if they are empty.
        if (prefs.welcomeAudioUrl.isNotBlank()) {
            audioUrl = prefs.welcomeAudioUrl
            audioTtsText = prefs.welcomeAudioTtsText
            audioDuration = prefs.welcomeAudioDuration
        }
        askMsgId = args.askMsgId
        replyMsgId = args.replyMsgId
        photoType = args.category
        solutionType = args.pvalLabel
        questionText = args.viewText
        fromPage = args.chatPageFrom
        sourceType = args.orientation
        replyData = loadReplyFromRecord()

        // A finished saved reply is reused without a network request. Anything else is trimmed to
        // the welcome item and streamed again.
        if (!isReplyDone()) {
            resetReplyList()
            requestVideoAnswer()
        }
    }

    /**
     * 当前播放状态标志位（0=播放中, 1=未播放/空闲）
     */
    fun getPlayStatusFlag(): Int {
        // Playing, preparing and buffering all count as active (0). Every other player state gives
        // 1.
        val playStatusFlag =
            if (AudioPlayerManager.getInstance().isPlaying() || AudioPlayerManager.getInstance().isPreparing() || AudioPlayerManager.getInstance()
                    .isBuffering()
            ) {
                0
            } else {
                1
            }
        return playStatusFlag
    }

    /**
     * 当前累计播放时长，单位秒
     */
    fun getPlayDurationSeconds(): Int {
        // Folding in the running interval also resets playStartTime, so timing stops until
        // setPlayStartTime is called again. For example, 12,500 ms gives 12.
        accumulatePlayDuration()
        return (playDurationMs / 1000).toInt()
    }

    /**
     * The default record uses replyMsgId and the question text, with an empty item list and
     * finished set to false. It gets the welcome item only when no record is stored at all. If a
     * stored map lacks this id, the default is returned without a welcome item, and applyArgs then
     * adds one through resetReplyList.
     */
    fun loadReplyFromRecord(): ReplyData? {
        var replyData: ReplyData? =
            ReplyData(replyMsgId, 10, questionText, 0, ArrayList(), false)
        val replyDataMap = AppPreferences.videoReplyRecord
        if (!TextUtils.isEmpty(replyDataMap)) {
            // If parsing fails, the exception is swallowed and the default record is kept.
            runCatching {
                @Suppress("UNCHECKED_CAST")
                val map = ServiceLocator.gson.fromJson(
                    replyDataMap,
                    object : TypeToken<HashMap<String, ReplyData>>() {}.type
                ) as HashMap<String, ReplyData>
                if (map.isNotEmpty() && map.containsKey(replyMsgId)) {
                    replyData = map[replyMsgId]
                }
            }
        } else {
            this.addWelcomeItem(replyData)
        }
        Log.e("BaseChatViewModel", "getReplyDataFromRecord replyData=${this.replyData}")
        return replyData
    }

    /**
     * Counts every audio over all items. For example, a welcome item with 1 audio plus a page with
     * 2 gives 3, so currentIndex 2 is last. Without items it reports true.
     */
    fun isLastSegment(): Boolean {
        var allPageSize = 0
        if (replyData?.items != null) {
            for (i in 0 until replyData!!.items!!.size) {
                for (j in 0 until replyData!!.items!![i].audioList.size) {
                    allPageSize++
                }
            }
            return currentIndex >= allPageSize - 1
        }
        return true
    }

    /**
     * Reacts only to a lost connection while status is not 0. It pushes 5 if audio is playing,
     * else 4, unless status is already one of them; both values make isSseError true. It then
     * cancels the stream, calls setAutoPlay on the player and stops the play timer.
     */
    override fun onNetworkChanged(isConnected: Boolean) {
        networkError.set(!isConnected)
        if (!isConnected && status != 0) {
            if (status != 4 && status != 5) {
                scope.launch(Dispatchers.Main) {
                    updateState(if (playing.value == true) 5 else 4)
                }
            }
            eventSource?.cancel()
            AudioPlayerManager.getInstance().setAutoPlay()
            accumulatePlayDuration()

            dispatch(ReplyStateEvent())
        }

    }

    /**
     * replyData becomes null, so item lookups find nothing until applyArgs loads a record again.
     * The audio player itself is not reset here.
     */
    fun resetState() {
        eventSource?.cancel()
        initiated = false
        closed = true
        replyData = null
        replyReady = false
        replyFinished = false
        playing.postValue(false)
        status = -1
        playDurationMs = 0L
        playStartTime = 0L
        currentIndex = 0
    }

    /**
     * The finished flag is left alone, and vipStatus is read again when the new request is built.
     */
    fun restartForVip() {
        Log.e(tag, "openVipRequest")
        eventSource?.cancel()
        resetReplyList()
        requestVideoAnswer()
    }

    fun disableAutoPlay() {
        AudioPlayerManager.getInstance().setAutoPlay(false)
        AudioPlayerManager.getInstance().pause()
    }

    /**
     * The finished branch pushes status 3 before queuing audio. That replaces a stored 4 or 5, so
     * isSseError no longer blocks addAudioToPlayer.
     */
    fun retryReply() {
        replyFinished = false
        AudioPlayerManager.getInstance().reset()
        if (isReplyDone()) {
            updateState(3)
            addAudioToPlayer()
        } else {
            eventSource?.cancel()
            resetReplyList()
            requestVideoAnswer()
        }
    }

    fun isReplayEnabled(): Boolean {
        // After resetReplyList the list holds at least the welcome item, so in practice this
        // mostly depends on the network flag.
        val isEnable = !networkError.get() && (isReplyDone() || !isReplyEmpty())
        return isEnable
    }

    // --- 音频填充逻辑 ---

    fun containsAudio(list: ArrayList<AudioNew>, audio: AudioNew): Boolean {
        // Two audios count as the same when their URLs match. Duration and text are not compared.
        for (item in list) {
            if (item.url == audio.url) {
                return true
            }
        }
        return false
    }

    fun hasItemForPage(page: Int): Boolean {
        return replyData?.items?.any { it.page == page } == true
    }

    /**
     * The record is saved with finished set to true, so a later applyArgs with the same reply id
     * skips the network.
     */
    fun finishReply() {
        if (replyFinished) return
        Log.e(tag, "replyFinish")
        AudioPlayerManager.getInstance().setFinished(true)

        replyData?.finished = true

        dispatch(ReplyStateEvent())
        saveReplyData(replyData)
    }


    /**
     * Items are cleared and the welcome item is put back at position 0, so the list always starts
     * with it. The finished flag is not changed.
     */
    fun resetReplyList() {
        Log.e("BaseChatViewModel", "resetReplyList")
        replyData?.items?.clear()
        this.addWelcomeItem(replyData)
    }

    /**
     * Unlike resetReplyList, this also clears finished and resets the player. Nothing is saved
     * here.
     */
    fun clearReply() {
        replyData?.finished = false
        resetReplyList()
        AudioPlayerManager.getInstance().reset()
    }

    /**
     * This is a read-modify-write of the whole stored map. If the stored JSON fails to parse, the
     * map starts empty, and the write then holds only this entry.
     */
    fun saveReplyData(replyData: ReplyData?) {
        Log.e("BaseChatViewModel", "saveReplyData replyData=$replyData")

        if (replyData == null) return

        val replyDataMap = AppPreferences.videoReplyRecord
        var map: MutableMap<String, ReplyData> = HashMap()
        if (!TextUtils.isEmpty(replyDataMap)) {
            runCatching {
                map = ServiceLocator.gson.fromJson(
                    replyDataMap,
                    object : TypeToken<HashMap<String, ReplyData>>() {}.type
                )
            }
        }
        map[replyData.msgId] = replyData
        val json = ServiceLocator.gson.toJson(map)
        AppPreferences.videoReplyRecord = json
    }

    // --- SSE 请求 ---

    fun requestVideoAnswer() {
        Log.e(tag, "videoAnswerRequest, askMsgId=$askMsgId, replyMsgId=$replyMsgId")
        // The request runs on the IO dispatcher so that building and opening the connection stays
        // off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            startSseRequest()
        }
    }

    fun onSseError() {
        Log.e(tag, "sseError")
        replyFinished = true
        eventSource?.cancel()
        updateState(if (status == 1) 4 else 5)
        clearReply()
        dispatch(ReplyStateEvent())
    }

    fun startSseRequest() {
        val formBuilder = FormBody.Builder()
        formBuilder.add("askMsgId", askMsgId)
        formBuilder.add("replyMsgId", replyMsgId)
        // A missing user sends vipStatus 0. The offset is always 0, so each request streams from
        // the start.
        val vipStatus = UserManager.getUser()?.vipStatus ?: 0
        formBuilder.add("vipStatus", vipStatus.toString())
        formBuilder.add("offset", "0")
        formBuilder.add("version", "1")
        formBuilder.add("useFreeChance", "1")
        val formBody = formBuilder.build()

        val request = Request.Builder()
            .url(AppPreferences.apiHost + "/mathai/chat/tutorialvideov2")
            .post(formBody)
            .build()

        // newEventSource returns at once. The listener callbacks below run later on OkHttp
        // threads.
        eventSource = ServiceLocator.eventSourceFactory
            .newEventSource(
                request,
                object : EventSourceListener() {
                    override fun onOpen(eventSource: EventSource, response: Response) {
                        Log.e(tag, "EventSourceListener.onOpen, initiated: ${initiated}")
                        if (!initiated) {
                            closed = false
                            initiated = true
                        }
                    }

                    override fun onEvent(
                        eventSource: EventSource,
                        id: String?,
                        type: String?,
                        data: String
                    ) {
                        Log.e(
                            tag,
                            "EventSourceListener.onEvent, closed ${closed}, id: $id, type: $type, data: $data"
                        )

                        if (closed) return
                        val act = type
                        // The event type selects the handler. "finish" and unknown types are
                        // ignored, and the end of the reply comes from a notification whose page
                        // is -1.
                        when (act) {
                            "verification" -> {
                                val verification = ServiceLocator.gson.fromJson(data, VideoAnsVerify::class.java)
                                if (verification.errNo == 0) {
                                    replyData?.freeDuration = verification.freeDuration
                                    replyData?.viewText = verification.viewText
                                    replyData?.pvalLabel = verification.pvalLabel
                                    // A regenerated answer throws away the items received so far,
                                    // leaving only the welcome item.
                                    if (verification.isRegenerate) {
                                        resetReplyList()
                                    }

                                    if (!isReplyDone()) {
                                        Log.e(tag, "verify !replyFinish()")

                                        // If audio is already playing, the new audio is queued on
                                        // the main thread. Otherwise a web view init request is
                                        // dispatched.
                                        if (playing.value == true) {
                                            scope.launch(Dispatchers.Main) {
                                                Log.e(tag, "verify addAudioToPlayer")
                                                addAudioToPlayer()
                                            }
                                        } else {
                                            Log.e(tag, "verify monitor webView init")
                                            dispatch(WebViewInitEvent())
                                        }
                                    }
                                } else {
                                    // Error 5000 calls onSseError directly on this callback
                                    // thread. Any other non-zero code is pushed as the state on
                                    // the main thread. Both paths record statistic type 2.
                                    if (verification.errNo == 5000) {
                                        onSseError()
                                    } else {
                                        scope.launch(Dispatchers.Main) {
                                            updateState(verification.errNo)
                                        }
                                    }
                                    Statistics.onNlogStatEvent("tutorial_video_error", "type", "2")
                                }
                            }
                            "notification" -> {
                                val notification = ServiceLocator.gson.fromJson(data, VideoAnsNotifyNew::class.java)
                                // Successful notifications change the item list on the main
                                // thread, in the same order the events arrived.
                                if (notification.errNo == 0) {
                                    scope.launch(Dispatchers.Main) {
                                        onNotification(notification)
                                    }
                                } else {
                                    // Errors are handled the same way as verification errors, with
                                    // statistic type 3.
                                    if (notification.errNo == 5000) {
                                        onSseError()
                                    } else {
                                        scope.launch(Dispatchers.Main) {
                                            updateState(notification.errNo)
                                        }
                                    }
                                    Statistics.onNlogStatEvent("tutorial_video_error", "type", "3")
                                }
                            }
                            "finish" -> {
                            }
                        }
                    }

                    override fun onClosed(eventSource: EventSource) {
                        Log.e(tag, "EventSourceListener.onClosed")
                    }

                    // Failure only logs and records statistic type 4. It does not call onSseError,
                    // so the state stays as it was.
                    override fun onFailure(
                        eventSource: EventSource,
                        t: Throwable?,
                        response: Response?
                    ) {
                        Log.e(tag, "EventSourceListener.onFailure  message=${t?.message}")
                        Statistics.onNlogStatEvent("tutorial_video_error", "type", "4")
                    }
                }
            )
    }

    /**
     * Queues the URL of every audio of every item in list order, welcome first, and then passes
     * the reply's finished flag to the player.
     */
    fun addAudioToPlayer() {
        Log.e(tag, "addAudioToPlayer replyData=$replyData")
        if (isSseError()) {
            Log.e(tag, "addAudioToPlayer sseError")
            return
        }

        val size = if (replyData != null && replyData?.items != null) {
            replyData?.items!!.size
        } else {
            0
        }
        if (size <= 0) {
            return
        }
        replyData!!.items!!.forEach { item ->
            item.audioList.forEach { audio ->
                AudioPlayerManager.getInstance().addAudio(audio.url)
            }
        }

        AudioPlayerManager.getInstance().setFinished(replyData?.finished ?: false)
    }

    // Pushes the explain state of the given page, using the audio at the given flat index for the tts text
    fun updateExplainForPage(pageIndex: Int, audioIndex: Int) {
        val size = replyData?.items?.size ?: 0
        if (size <= pageIndex) {
            return
        }
        val item = replyData?.items?.get(pageIndex) ?: return
        var duration = 0.0f
        for (audio in item.audioList) {
            duration += audio.duration
        }
        val audio = getAudioAt(audioIndex)
        pushExplainState(
            3,
            item.titleText ?: "",
            item.text ?: "",
            audio?.ttsText ?: "",
            replyData?.viewText ?: "",
            duration,
            item.page,
            isAtFirstIndex(),
            isLastSegment(),
            getPlayStatusFlag()
        )
    }

    /**
     * Does nothing when replyData or its items are null. The inserted item has segment -2 and page
     * -2, in the argument order that createItem uses.
     */
    fun addWelcomeItem(replyData: ReplyData?) {
        replyData?.items?.let { items ->
            val audioList = ArrayList<AudioNew>()
            audioList.add(AudioNew(audioUrl, audioDuration, audioTtsText))
            items.add(0, ReplyItem(-2, -2, "welcome", "", audioList))
        }
    }

    fun addReplyItem(item: ReplyItem) {
        replyData?.items?.add(item)
        Log.e("BaseChatViewModel", "addItemToReply size=${replyData?.items?.size}")
    }


    /**
     * Counts only a start time that is set and in the past. For example, a start at 1000 and a now
     * of 4000 add 3000 ms.
     */
    fun accumulatePlayDuration() {
        val now = System.currentTimeMillis()
        if (playStartTime != 0L && playStartTime < now) {
            playDurationMs += now - playStartTime
        }
        Log.e(tag, "addPlayDuration ${playDurationMs / 1000}")
        playStartTime = 0L
    }

    /**
     * Ignored after a stream error, and page -1 ends the reply. Only the first audio of the
     * notification is merged into a page that already exists. A new page is built from the
     * notification's whole audio list.
     */
    fun onNotification(notification: VideoAnsNotifyNew) {
        Log.e(tag, "updateNotification notification=$notification")

        if (isSseError()) {
            Log.e(tag, "updateNotification sseError")
            return
        }

        val page = notification.page
        if (page == -1) {
            Log.e(tag, "updateNotification replyFinished")
            finishReply()
            return
        }

        val audio = if (notification.audioList.size > 0) notification.audioList[0] else null

        if (hasItemForPage(page)) {
            val item = getOrCreateItem(page, notification)
            if (audio != null && !containsAudio(item.audioList, audio)) {
                item.audioList.add(audio)
                Log.e(tag, "updateNotification repeatPage item=$item")
            }
        } else {
            val item = createItem(notification)
            addReplyItem(item)
            Log.e(tag, "updateNotification newPage item=$item")
        }

        // When not playing, the audio is not queued here; addAudioToPlayer later picks it up from
        // the items.
        if (playing.value == true) {
            audio?.let { AudioPlayerManager.getInstance().addAudio(it.url) }
        }

        refreshPlayButton()
    }

    /**
     * Status 9 updates only the navigation buttons and the play button; pushExplainState does not
     * store it as status.
     */
    fun refreshPlayButton() {
        Log.e(tag, "updatePlayBtnState")
        pushExplainState(
            9,
            isPrevDisabled = isAtFirstIndex(),
            isNextDisabled = isLastSegment(),
            playButtonState = getPlayStatusFlag()
        )
    }

    /**
     * If no item has this page, a new item is returned that is not added to the list.
     */
    fun getOrCreateItem(page: Int, notification: VideoAnsNotifyNew): ReplyItem {
        return replyData?.items?.firstOrNull { page == it.page } ?: createItem(notification)
    }

    /**
     * The item keeps the notification's own audio list, so later appends to the item change that
     * same list.
     */
    fun createItem(notification: VideoAnsNotifyNew): ReplyItem {
        return ReplyItem(
            notification.segment,
            notification.page,
            notification.titleText,
            notification.text,
            notification.audioList
        )
    }

    // Page index that holds the audio at the given flat index, -1 if none
    fun getPageIndexAt(targetIndex: Int): Int {
        // For example, with items [welcome(1 audio), A(2 audios)], flat index 0 maps to 0, indexes
        // 1 and 2 map to 1, and 3 maps to -1. Items without audio never match.
        if (replyData?.items == null || replyData?.items?.isEmpty() == true) {
            return -1
        }
        var flatIndex = 0
        replyData!!.items!!.forEachIndexed { pageIndex, item ->
            item.audioList.indices.forEach { audioIndex ->
                if (flatIndex == targetIndex) {
                    return pageIndex
                }
                flatIndex++
            }
        }
        return -1
    }

    // Flat index of the first audio on the given page, 0 if none
    fun getAudioIndexOfPage(targetPage: Int): Int {
        // For example, with the same list, position 1 gives 1. A position that is missing, or
        // whose item has no audio, gives 0.
        if (replyData?.items == null || replyData?.items?.isEmpty() == true) {
            return 0
        }
        var flatIndex = 0
        replyData!!.items!!.forEachIndexed { pageIndex, item ->
            item.audioList.indices.forEach { audioIndex ->
                if (targetPage == pageIndex) {
                    return flatIndex
                }
                flatIndex++
            }
        }
        return 0
    }

    // Audio at the given flat index over all pages
    fun getAudioAt(index: Int): AudioNew? {
        // Walks the same flat order as getPageIndexAt. With the list above, index 2 is A's second
        // audio, and an index past the end gives null.
        var flatIndex = 0
        for (pageIndex in replyData?.items?.indices!!) {
            val audioList = replyData?.items!![pageIndex].audioList
            for (audioIndex in 0 until audioList.size) {
                if (index == flatIndex) {
                    return audioList[audioIndex]
                }
                flatIndex++
            }
        }
        return null
    }

    // Shifts an index past the welcome item when the reply has items; -2 maps to 0
    fun adjustIndex(index: Int): Int {
        // For example, 0 becomes 1 and 3 becomes 4 when items exist. With an empty list the index
        // is returned unchanged.
        var adjusted = index
        val size = replyData?.items?.size ?: 0
        if (size > 0) {
            if (adjusted == -2) {
                return 0
            }
            adjusted++
        }
        return adjusted
    }

    /**
     * Status 8 also reports the viewing statistics. Reading the duration there stops the play
     * timer.
     */
    fun updateState(targetStatus: Int) {
        Log.e(tag, "updateState status=$targetStatus")
        pushExplainState(
            targetStatus,
            isPrevDisabled = isAtFirstIndex(),
            isNextDisabled = isLastSegment(),
            playButtonState = getPlayStatusFlag()
        )
        if (targetStatus == 8) {
            val playDurationSecondsStr = getPlayDurationSeconds().toString()
            Log.e(
                tag,
                "onNlogStatEvent playDuration = $playDurationSecondsStr, photoType=${getPhotoTypeName()}, solutionType=${getSolutionTypeName()}"
            )
            Statistics.onNlogStatEvent(
                "HP7_009",
                "phototype", getPhotoTypeName(),
                "solutionType", getSolutionTypeName(),
                "viewingTime", playDurationSecondsStr
            )
        }
    }

    /**
     * Builds a JSON payload and dispatches it as an "updateExplain" script call. freeDuration
     * falls back to 30 and pvalLabel to 0 when there is no reply.
     */
    fun pushExplainState(
        status: Int,
        titleText: String = "",
        text: String = "",
        ttsText: String = "",
        ocrText: String = "",
        audioDuration: Float = 0.0f,
        segment: Int = 0,
        isPrevDisabled: Boolean = false,
        isNextDisabled: Boolean = false,
        playButtonState: Int = 0
    ) {
        Log.e(
            tag,
            "updateExplain status=$status, titleText=$titleText, text=$text, ttsText=$ttsText, ocrText=$ocrText, audioDuration=$audioDuration, segment=$segment, prevDisabled=$isPrevDisabled, nextDisabled=$isNextDisabled, playButtonStatus=$playButtonState"
        )

        if (status != 9) {
            this.status = status
        }
        val params = JSONObject()
        params.put("status", status)
        params.put("titleText", titleText)
        params.put("text", text)
        params.put("ttsText", ttsText)
        params.put("ocrText", ocrText)
        params.put("audioDuration", audioDuration)

        // The segment is sent only with status 3 and a non-blank text or TTS text.
        if (status == 3 && (text.isNotBlank() || ttsText.isNotBlank())) {
            params.put("segment", segment)
        }

        params.put("freeDuration", replyData?.freeDuration ?: 30)
        val vipStatus = UserManager.getUser()?.vipStatus ?: 0
        params.put("isVip", vipStatus)
        params.put("pvalLabel", replyData?.pvalLabel ?: 0)
        params.put("msgId", replyMsgId)

        params.put("prevDisabled", isPrevDisabled)
        params.put("nextDisabled", isNextDisabled)

        params.put("playButtonStatus", playButtonState)
        dispatch(ExplainEvent("updateExplain", params))
    }


    fun seekPlayer(needInit: Boolean = false, updatedSegment: Int = 0) {
        // Passes updatedSegment straight to the player's seekTo.
        AudioPlayerManager.getInstance().seekTo(updatedSegment)
    }


    fun isReplyReady(): Boolean {
        return replyReady
    }

    fun setReplyReady(replyReady: Boolean) {
        this.replyReady = replyReady
    }

    fun getStatus(): Int {
        return status
    }

    fun getNetworkError(): ObservableBoolean {
        return networkError
    }

    fun setPlayStartTime(timestamp: Long) {
        this.playStartTime = timestamp
    }

    fun getSourceType(): Int {
        return sourceType
    }

    /**
     * Codes other than 102 and 103 give an empty name in the statistics.
     */
    fun getPhotoTypeName(): String = if (photoType == 102) {
        "mathsingle"
    } else if (photoType == 103) {
        "generalsingle"
    } else {
        ""
    }

    fun getPhotoType(): Int {
        return photoType
    }

    fun getSolutionType(): Int {
        return solutionType
    }

    fun getSolutionTypeName(): String {
        return solutionType.toString()
    }

    fun getReplyMsgId(): String {
        return replyMsgId
    }


    fun isReplyEmpty(): Boolean {
        return replyData?.items?.isEmpty() ?: true
    }

    fun isReplyDone(): Boolean {
        return replyData?.finished ?: false
    }

    fun getReplyData(): ReplyData? {
        return replyData
    }

    fun isAtFirstIndex(): Boolean {
        return currentIndex == 0
    }

    /**
     * Status 4 or 5, or a finished-by-error flag, blocks notifications and audio queuing.
     */
    fun isSseError(): Boolean = replyFinished || status == 5 || status == 4

    fun cancelEventSource() {
        eventSource?.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the dedicated thread. The framework cancels viewModelScope on its own when the
        // view model is cleared.
        singleThreadDispatcher.close()
    }

}
