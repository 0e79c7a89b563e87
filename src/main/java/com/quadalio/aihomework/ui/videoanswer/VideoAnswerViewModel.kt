/*
 * Drives a tutorial-video answer. It builds or restores the reply data, streams new pages over a
 * server-sent-events POST, and keeps the audio player and the web page in step. Events from the
 * startSseRequest listener go to handleNotification or the verification branch, which grow
 * replyData.list, queue clip URLs in AudioPlayerManager and dispatch page events. A finished reply
 * is written to a JSON cache keyed by message id, which getReplyDataFromRecord reads back. The
 * status field is set by updateExplain or reset, and onNetworkChanged and onSseError pick the next
 * state from it. initFromArgs must run before any request, because it fills the ids sent in the
 * form body.
 */
package com.quadalio.aihomework.ui.videoanswer

import app.user.UserManager
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.core.message.messenger.Audio
import com.quadalio.aihomework.core.message.messenger.VideoAnsNotify
import com.quadalio.aihomework.core.message.messenger.VideoAnsVerify
import app.core.ServiceLocator
import app.chat.BaseChatViewModel
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import app.command.ScriptCallAction as JsEvent
import event.RefreshEvent
import event.WebViewInitEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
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
import reply.VideoReplyData
import reply.VideoReplyItem

class VideoAnswerViewModel : BaseChatViewModel() {

    private var tag = "VideoAnswerViewModel"

    var source: String = ""

    val networkAvailable = ObservableBoolean(false)

    /**
     * The thread name carries a timestamp so each instance gets its own thread. onCleared closes
     * it.
     */
    private var singleThreadDispatcher: ExecutorCoroutineDispatcher? =
        newSingleThreadContext("SingleThread-${System.currentTimeMillis()}")

    /**
     * The launches below pass Dispatchers.Main, which overrides this scope's single-thread context
     * for that block.
     */
    private val scope = CoroutineScope(singleThreadDispatcher!!)

    // sse数据接口相关参数
    private var eventSource: EventSource? = null

    /**
     * While true, onEvent drops every event. Only the first onOpen after reset clears it.
     */
    private var closed = true
    /**
     * Guards onOpen so that closed is cleared just once per reset cycle.
     */
    private var initiated: Boolean = false

    // 播放器是否正处于播放状态
    var playingLiveData = MutableLiveData(false)

    // 上一页的askID （askID代表上一次发问）
    private var askMsgId = ""

    // 这一页的replyID（replyID代表当前拍搜回答ID）
    private var replyMsgId = ""
    private var ocrText = ""

    // 讲解状态，通过 updateExplain 同步给页面
    var status = -1
        private set

    // 题目解析数据
    var replyData: VideoReplyData? = null
        private set

    // 当前播放到某一页
    var segmentIndex = -1

    // 处于暂停状态
    var isPaused = false

    // The free time is used up: the player goes on to no further clip until the user subscribes.
    var disableContinue = false

    /** Whether the answer's own pages have begun to come, besides the welcome clip. */
    val isVideoReady: Boolean get() = replyData?.list?.any { it.page != -2 } == true

    private var sseError = false // 是否出现错误
    private var photoType = 0
    private var solutionType = 0

    // 播放区间信息
    private var playDurationMs = 0L
    /**
     * Set by callers when playback starts. updatePlayDuration folds the elapsed time into
     * playDurationMs and zeroes it.
     */
    var playStartTime = 0L

    /**
     * Welcome clip used by addDefaultAudioItem. initFromArgs replaces it with the preference value
     * when that value is non-blank.
     */
    private var defaultAudioUrl =
        "https://media.example/resource%2Ftts%2F202402%2Fab144d577020832f1e247bfdf1eda00a.mp3"
    private var defaultAudioDuration = 6.6f

    /**
     * Closes the dedicated thread so it does not outlive the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        singleThreadDispatcher?.close()
    }

    override fun getChatPageFrom(): String = source

    override fun getLogTag(): String {
        return tag
    }

    override fun onNetworkChanged(netWork: Boolean) {
        // Stores the inverse of the callback flag, so canReplay reads a false value here as usable
        // network.
        networkAvailable.set(!netWork)
        if (netWork == false) {
            // Nothing happens when the state is 0. A state already at 4 or 5 is kept, but the
            // stream and player are still stopped.
            if (status != 0) {
                // 网络异常，停止解析，播放按钮不可用
                if (status != 4 && status != 5) {
                    // Chooses 5 if the player is playing and 4 if it is not, and applies it on the
                    // main thread.
                    scope.launch(Dispatchers.Main) {
                        updateState(if (playingLiveData.value == true) 5 else 4)
                    }
                }
                eventSource?.cancel()
                AudioPlayerManager.getInstance().stop()
                // Adds the time played so far before playback stops counting.
                updatePlayDuration()

                dispatch(RefreshEvent())
            }
        }
    }

    /**
     * Copies the navigation arguments, then restores the reply from the cache. An unfinished reply
     * is rebuilt from the placeholder clip and streamed again from offset 0.
     */
    fun initFromArgs(args: VideoAnswerFragmentArgs) {
        val defaultPref = AppPreferences
        if (defaultPref.welcomeAudioUrl.isNotBlank()) {
            defaultAudioUrl = defaultPref.welcomeAudioUrl
            defaultAudioDuration = defaultPref.welcomeAudioDuration
        }
        askMsgId = args.askMsgId
        replyMsgId = args.replyMsgId
        photoType = args.category
        solutionType = args.pvalLabel
        ocrText = args.viewText
        source = args.chatPageFrom
        replyData = getReplyDataFromRecord()
        if (!isReplyFinished()) {
            // Clears any cached partial pages so the stream refills them in order after the
            // placeholder.
            resetReplyList()
            requestVideoAnswer()
        }
    }

    /**
     * Returns the cached entry for replyMsgId when one parses, and otherwise a fresh empty reply.
     * Parse errors are swallowed by runCatching, so the fresh reply is kept.
     */
    fun getReplyDataFromRecord(): VideoReplyData? {
        var replyData: VideoReplyData? = VideoReplyData(replyMsgId, 10, ocrText, 0, arrayListOf(), false)
        val hashMapString = AppPreferences.replyDataCache()
        if (!TextUtils.isEmpty(hashMapString)) {
            kotlin.runCatching {
                val hashMapGson: HashMap<String, VideoReplyData> =
                    ServiceLocator.gson.fromJson(hashMapString, RecordReplyTypeToken().type)
                if (hashMapGson.isNotEmpty() && hashMapGson.containsKey(replyMsgId)) {
                    replyData = hashMapGson[replyMsgId]
                }
            }
        } else {
            // The placeholder clip is added only when no cache string exists. A cached entry is
            // returned as it was stored.
            addDefaultAudioItem(replyData)
        }
        Log.e("BaseChatViewModel", "getReplyDataFromRecord replyData=${this.replyData}")
        return replyData
    }

    /**
     * Returns to the initial state. With replyData null, later list operations do nothing until
     * initFromArgs runs again, and the cleared flags let the next onOpen reopen the event gate.
     */
    fun reset() {
        eventSource?.cancel()
        initiated = false
        closed = true
        replyData = null
        isPaused = false
        sseError = false
        playingLiveData.postValue(false)
        segmentIndex = -1
        status = -1
        playDurationMs = 0L
        playStartTime = 0L
    }

    /**
     * Folds in any running interval first, then truncates; 3500 ms gives 3.
     */
    fun getPlayDurationSeconds(): Int {
        updatePlayDuration()
        return (playDurationMs / 1000).toInt()
    }

    /**
     * Page -1 ends the reply. Any other page either gains the notification's first clip, if its
     * URL is new, or becomes a new item that carries the notification's whole audio list.
     */
    private fun handleNotification(notification: VideoAnsNotify) {
        Log.e(tag, "updateNotification notification=${notification}")
        val page = notification.page
        if (page == -1) {
            Log.e(tag, "updateNotification replyFinished")
            finishReply()
        } else {
            val audio = notification.audioList?.getOrNull(0)
            // hasSegment is true here, so findOrCreateItem returns the existing item, and the clip
            // is appended to the list the player reads.
            if (hasSegment(page)) {
                val item = findOrCreateItem(page, notification)
                audio?.let {
                    if (!containsAudio(item.audioList, it)) {
                        item.audioList.add(it)
                        Log.e(tag, "updateNotification repeatPage item=${item}")
                    }
                }
            } else {
                val item = createItem(notification)
                addReplyItem(item)
                Log.e(tag, "updateNotification newPage item=${item}")
            }
            // While playing, the first clip's URL is queued at once. Otherwise addAudioToPlayer
            // queues the list later.
            if (playingLiveData.value == true) {
                audio?.let { AudioPlayerManager.getInstance().addAudio(it.url) }
            }
        }
    }

    /**
     * Restarts the stream after a subscription. The finished flag is not cleared here.
     */
    fun onOpenVip() {
        Log.e(tag, "openVipRequest")
        eventSource?.cancel()
        resetReplyList()
        requestVideoAnswer()
    }

    /**
     * A finished reply is replayed from the stored list without the network. Otherwise the stream
     * is cancelled and the list is refetched from the placeholder onward.
     */
    fun onRestart() {
        sseError = false
        AudioPlayerManager.getInstance().reset()
        if (isReplyFinished()) {
            updateState(3)
            addAudioToPlayer()
        } else {
            eventSource?.cancel()
            resetReplyList()
            requestVideoAnswer()
        }
    }

    /**
     * Posts the ids, the user's VIP status (0 when there is no user) and a version as form fields.
     * The listener's callbacks then drive the whole answer.
     */
    private fun startSseRequest() {
        val body = FormBody.Builder().apply {
            add("askMsgId", askMsgId)
            add("replyMsgId", replyMsgId)
            add("vipStatus", (UserManager.getUser()?.vipStatus ?: 0).toString())
            // 默认都添加一个参数，从第一页开始
            add("offset", "0")
            add("version", "1")
        }.build()
        val request = Request.Builder()
            .url(AppPreferences.baseUrl() + "/mathai/chat/tutorialvideo")
            .post(body)
            .build()
        eventSource =
            ServiceLocator.eventSourceFactory.newEventSource(request, object : EventSourceListener() {
                // Only the first open after reset lets events through. A later reopen leaves
                // closed as it is.
                override fun onOpen(eventSource: EventSource, response: Response) {
                    Log.e(tag, "EventSourceListener.onOpen, initiated: $initiated")
                    if (!initiated) {
                        closed = false
                        initiated = true
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                    Log.e(tag, "EventSourceListener.onClosed")
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    Log.e(
                        tag,
                        "EventSourceListener.onEvent, closed $closed, id: $id, type: $type, data: $data"
                    )
                    // Drops events that arrive before onOpen or after reset, for example from a
                    // stream that was cancelled.
                    if (closed == true) return
                    when (type) {
                        "notification" -> {
                            val result: VideoAnsNotify =
                                ServiceLocator.gson.fromJson(data, VideoAnsNotify::class.java)
                            // Any errNo other than 0 is an error. 5000 tears the answer down
                            // through onSseError, and other codes are shown as the page state.
                            if (result.errNo == 0) {
                                scope.launch(Dispatchers.Main) {
                                    handleNotification(result)
                                }
                            } else {
                                if (result.errNo == 5000) {
                                    onSseError()
                                } else {
                                    scope.launch(Dispatchers.Main) {
                                        updateState(result.errNo)
                                    }
                                }
                                // Each failure path reports its own type value: 3 for notification
                                // errors, 2 for verification errors, 4 for transport failures.
                                Statistics.onNlogStatEvent("tutorial_video_error", "type", "3")
                            }
                        }

                        "finish" -> {
                            // do nothing
                        }

                        "verification" -> {
                            val result: VideoAnsVerify =
                                ServiceLocator.gson.fromJson(data, VideoAnsVerify::class.java)
                            // Fields of a successful verification overwrite the reply before pages
                            // arrive. isRegenerate discards the pages collected so far.
                            if (result.errNo == 0) {
                                replyData?.freeDuration = result.freeDuration
                                replyData?.viewText = result.viewText
                                replyData?.pvalLabel = result.pvalLabel
                                if (result.isRegenerate) {
                                    resetReplyList()
                                }
                                if (!isReplyFinished()) {
                                    Log.e(tag, "verify !replyFinish()")
                                    // If the player is already running, the current list is
                                    // queued. Otherwise a WebViewInitEvent is dispatched.
                                    if (playingLiveData.value == true) {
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
                                if (result.errNo == 5000) {
                                    onSseError()
                                } else {
                                    scope.launch(Dispatchers.Main) {
                                        updateState(result.errNo)
                                    }
                                }
                                Statistics.onNlogStatEvent("tutorial_video_error", "type", "2")
                            }
                        }

                        else -> {}
                    }
                }

                // Transport failures are only logged and counted. The state and the stream are not
                // changed here.
                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: Response?
                ) {
                    Log.e(tag, "EventSourceListener.onFailure  message=" + t?.message)
                    Statistics.onNlogStatEvent("tutorial_video_error", "type", "4")
                }
            })
    }

    /**
     * Afterwards the list holds only the placeholder item at index 0, provided replyData is not
     * null.
     */
    private fun resetReplyList() {
        Log.e(
            "BaseChatViewModel",
            "resetReplyList"
        )
        replyData?.list?.clear()
        addDefaultAudioItem(replyData)
    }

    /**
     * Also clears the finished flag, so isReplyFinished turns false and a later onRestart streams
     * again.
     */
    fun resetPlayback() {
        segmentIndex = -1
        replyData?.finished = false
        resetReplyList()
        AudioPlayerManager.getInstance().reset()
    }

    /**
     * Reads the whole cached map, replaces the entry under data.msgId and writes the map back. If
     * the stored JSON fails to parse, the map starts empty and earlier entries are lost.
     */
    private fun saveReplyData(data: VideoReplyData?) {
        Log.e("BaseChatViewModel", "saveReplyData replyData=$data")
        if (data == null) return
        val hashMapString = AppPreferences.replyDataCache()
        var map = HashMap<String, VideoReplyData>()
        if (!TextUtils.isEmpty(hashMapString)) {
            kotlin.runCatching {
                map = ServiceLocator.gson.fromJson(hashMapString, SaveReplyTypeToken().type)
            }
        }
        map[data.msgId] = data
        val json: String = ServiceLocator.gson.toJson(map)
        AppPreferences.setReplyDataCache(json)
    }

    /**
     * Needs the network flag false, and either a finished reply or a non-empty list. After
     * resetReplyList the list holds at least the placeholder.
     */
    fun canReplay(): Boolean {
        return !networkAvailable.get() && (isReplyFinished() || !isReplyEmpty())
    }

    fun updatePlayDuration() {
        val ts: Long = System.currentTimeMillis()
        // A start time in the future or at zero adds nothing. For example, a start of 10000 and a
        // now of 13500 add 3500 ms.
        if (playStartTime != 0L && playStartTime < ts) {
            playDurationMs += (ts - playStartTime)
        }
        Log.e(tag, "addPlayDuration ${playDurationMs / 1000}")
        // Zeroing the start stops a second call from counting the same interval twice.
        playStartTime = 0L
    }

    /**
     * The failure flag blocks finishReply, so a late page -1 cannot mark a broken reply finished
     * or cache it. State 1 becomes 4, and any other state becomes 5.
     */
    private fun onSseError() {
        Log.e(tag, "sseError")
        sseError = true
        eventSource?.cancel()
        updateState(if (status == 1) 4 else 5)
        resetPlayback()
        dispatch(RefreshEvent())
    }

    /**
     * Marks the reply complete for the player and the page, then persists it so the next visit
     * skips the stream.
     */
    private fun finishReply() {
        if (sseError) return
        Log.e(tag, "replyFinish")
        AudioPlayerManager.getInstance().setComplete(true)
        replyData?.finished = true
        dispatch(RefreshEvent())
        saveReplyData(replyData)
    }

    /**
     * Every page update goes through here as an updateExplain script event. The status is stored
     * first so the network and error handlers read the newest value.
     */
    fun updateExplain(
        status: Int,
        text: String = "",
        ocrText: String = "",
        audioDuration: Float = 0f,
        segment: Int = 0
    ) {
        Log.e(
            tag,
            "updateExplain status=$status, text=$text, ocrText=$ocrText, audioDuration=$audioDuration, segment=$segment"
        )
        this.status = status
        val data = JSONObject()

        // 基础数据
        data.put("status", status)
        data.put("text", text)
        data.put("ocrText", ocrText)
        data.put("audioDuration", audioDuration)

        // 如果是播放中，传segment索引
        if (status == 3 && (text.isNotBlank() || ocrText.isNotBlank())) {
            // The segment goes out only with status 3 and some text. For example, status 3 with
            // blank text and blank ocrText omits it.
            data.put("segment", segment)
        }

        // 注入关键数据 freeDuration 和 isvip 字段
        data.put("freeDuration", replyData?.freeDuration ?: 30)
        // Without reply data the payload falls back to a free duration of 30 and a pvalLabel of 0.
        // Without a user it sends isVip 0.
        data.put("isVip", UserManager.getUser()?.vipStatus ?: 0)

        // 注入 pvalLabel 和 msgId 字段
        data.put("pvalLabel", replyData?.pvalLabel ?: 0)
        data.put("msgId", replyMsgId)

        // 将数据注入js期待的event
        val event = JsEvent("updateExplain", data)

        dispatch(event)
    }

    fun updateState(status: Int) {
        Log.e(tag, "updateState status=$status")
        updateExplain(status)
        // Status 8 also reports viewing time, which adds in any running interval through
        // getPlayDurationSeconds.
        if (status == 8) {
            val playDuration = getPlayDurationSeconds().toString()
            Log.e(
                tag,
                "onNlogStatEvent playDuration = $playDuration, photoType=${getPhotoTypeName()}, solutionType=${getSolutionTypeString()}"
            )
            Statistics.onNlogStatEvent(
                "HP7_009",
                "phototype", getPhotoTypeName(),
                "solutionType", getSolutionTypeString(),
                "viewingTime", playDuration
            )
        }
    }

    /**
     * Clips are compared by URL only, so one URL with a different duration still counts as
     * present.
     */
    private fun containsAudio(list: ArrayList<Audio>, audio: Audio): Boolean {
        for (item in list) {
            if (item.url == audio.url) {
                return true
            }
        }
        return false
    }

    fun updateSegmentExplain(index: Int) {
        val segmentSize = replyData?.list?.size ?: 0
        // Indexes at or past the list size do nothing. For example, size 3 with index 3 returns.
        if (segmentSize <= index) return
        replyData?.list?.getOrNull(index)?.let { item ->
            var audioDuration = 0f
            // Durations of 2.5 and 3.0 sum to 5.5. The item's page, not the index, is sent as the
            // segment.
            item.audioList.forEach { audioDuration += it.duration }
            updateExplain(3, item.text ?: "", replyData?.viewText ?: "", audioDuration, item.page)
        }
    }

    /**
     * Queues every clip in list order, the placeholder included, then tells the player whether
     * more may follow. An empty or missing list queues nothing.
     */
    fun addAudioToPlayer() {
        Log.e(tag, "addAudioToPlayer replyData=$replyData")
        replyData?.list?.takeIf { replyData?.list?.isNotEmpty() ?: false }?.let {
            it.forEach { item ->
                item.audioList.forEach { audio ->
                    AudioPlayerManager.getInstance().addAudio(audio.url)
                }
            }
            AudioPlayerManager.getInstance().setComplete(replyData?.finished ?: false)
        }
    }

    private fun isReplyEmpty(): Boolean {
        return replyData?.list?.isEmpty() ?: true
    }

    fun seekPlayer(continuePlay: Boolean = false, index: Int = 0) {
        AudioPlayerManager.getInstance().seekTo(index)
    }

    /**
     * Looks the page up in the current list. The createItem fallback returns an item that is not
     * added to the list.
     */
    private fun findOrCreateItem(
        page: Int,
        notification: VideoAnsNotify
    ): VideoReplyItem {
        if (replyData != null) {
            for (item in replyData?.list!!) {
                if (page == item.page) {
                    return item
                }
            }
        }
        return createItem(notification)
    }

    private fun createItem(notify: VideoAnsNotify): VideoReplyItem {
        return VideoReplyItem(notify.segment, notify.page, notify.text, notify.audioList)
    }

    private fun addReplyItem(item: VideoReplyItem) {
        replyData?.list?.add(item)
        Log.e("BaseChatViewModel", "addItemToReply size=${replyData?.list?.size}")
    }

    /**
     * Matches on item.page, not on the segment field, despite the parameter name.
     */
    private fun hasSegment(segment: Int): Boolean {
        if (replyData != null) {
            for (item in replyData?.list!!) {
                if (segment == item.page) {
                    return true
                }
            }
        }
        return false
    }

    // 列表首位插入默认音频作为占位，page 为 -2
    private fun addDefaultAudioItem(data: VideoReplyData?) {
        // Uses page and segment -2 so that isVideoReady and skipPlaceholderSegment can tell the
        // placeholder from real pages.
        data?.list?.add(0, VideoReplyItem(-2, -2, "", arrayListOf<Audio>().apply {
            add(Audio(defaultAudioUrl, defaultAudioDuration))
        }))
    }

    fun cancelEventSource() {
        eventSource?.cancel()
    }

    fun requestVideoAnswer() {
        Log.e(tag, "videoAnswerRequest, askMsgId=$askMsgId, replyMsgId=$replyMsgId")
        // Runs on the IO dispatcher, so listener callbacks may start before this function's caller
        // continues.
        viewModelScope.launch(Dispatchers.IO) {
            startSseRequest()
        }
    }

    fun getPhotoType(): Int {
        return photoType
    }

    fun getReplyMsgId(): String = replyMsgId

    fun isReplyFinished(): Boolean = replyData?.finished ?: false

    fun isSseError(): Boolean = sseError

    /**
     * Only 102 and 103 have names. Every other type yields an empty string.
     */
    fun getPhotoTypeName(): String {
        return when (photoType) {
            102 -> {
                "mathsingle"
            }

            103 -> {
                "generalsingle"
            }

            else -> {
                ""
            }
        }
    }

    fun getSolutionTypeString(): String {
        return solutionType.toString()
    }

    /**
     * Maps a flat clip position in the player queue to the list index that holds it. With clip
     * counts [1,2,1], positions 0,1,2,3 give 0,1,1,2. Items without clips are never matched, and a
     * position past the end gives 0.
     */
    fun getPageForPosition(position: Int): Int {
        val list = replyData?.list
        if (list.isNullOrEmpty()) return 0
        var count = 0
        for (i in list.indices) {
            for (j in 0 until list[i].audioList.size) {
                if (count == position) {
                    return i
                }
                count++
            }
        }
        return 0
    }

    /**
     * Returns the flat position of the first clip of list index page, which is not item.page. With
     * clip counts [1,2,1], page 2 gives 3. An index that is out of range or has no clips gives 0.
     */
    fun getPositionForPage(page: Int): Int {
        val list = replyData?.list
        if (list.isNullOrEmpty()) return 0
        var count = 0
        for (i in list.indices) {
            for (j in 0 until list[i].audioList.size) {
                if (i == page) {
                    return count
                }
                count++
            }
        }
        return 0
    }

    // 首项为默认音频占位时，下标后移一位
    fun skipPlaceholderSegment(segment: Int): Int {
        val list = replyData?.list
        if (list.isNullOrEmpty()) return segment
        val firstItem = list[0]
        // For example, with the placeholder first, segment 0 becomes index 1.
        return if (firstItem.page == -2) {
            segment + 1
        } else {
            segment
        }
    }

    fun getSolutionType(): Int {
        return solutionType
    }

    companion object
}
