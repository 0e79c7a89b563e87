/*
 * Hosts a full-screen, landscape answer in which an audio player plays clips while a local web
 * page shows the matching pages, and both report back through the callbacks implemented here. The
 * web view is taken from a pool in afterBindingInit, loaded in onViewCreated with a query string
 * built from the view model, and returned to the pool in onDestroy. Player events move the view
 * model through numeric status codes, feed play-duration tracking and start one of three
 * countdowns. Only one ParseTimer runs at a time, and remainingSeconds carries a trial's time
 * across pauses and clips.
 */
package com.quadalio.aihomework.ui.videoanswer

import app.user.UserManager
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import player.AudioPlayerManager as VideoAnswerAudioPlayer
import audioplayer.VideoPlayCallback
import globals.AppGlobals as AppHolder
import com.quadalio.aihomework.R
import app.fragment.BaseBindingFragment
import app.fragment.BaseViewModel
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.databinding.FragmentVideoAnswerBinding
import com.quadalio.aihomework.utils.CoroutineCountDownTimer as CountDownTimer
import com.quadalio.aihomework.utils.DarkModeUtils
import com.quadalio.aihomework.utils.ScreenUtils
import com.quadalio.aihomework.utils.WebViewPool
import com.tencent.mars.xlog.Log
import com.syronix.widget.CacheHybridWebView
import com.dradenor.nlog.statistics.Statistics
import event.VideoAnswerHost
import app.launch.AppPreferences
import globals.AppGlobals as ContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.ServiceLocator
import org.json.JSONObject
import statusbar.StatusBarUtils as StatusBarUtil
import videoanswer.JsActionListener
import app.cachepolicy.CachePolicy

/**
 * Acts as the player's callback and the web page's host at once, so player events and page events
 * meet in the same view model and timers.
 */
class VideoAnswerFragment : BaseBindingFragment<FragmentVideoAnswerBinding>(), VideoPlayCallback, VideoAnswerHost {

    override fun getLayoutId(): Int = R.layout.fragment_video_answer

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Created on first access with ServiceLocator.VMFactory under the key "sessionId".
     */
    private val viewModel: VideoAnswerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory).get("sessionId", VideoAnswerViewModel::class.java)
            ?: ViewModelProvider(this, ServiceLocator.VMFactory).get(VideoAnswerViewModel::class.java)
    }

    /**
     * Obtained from WebViewPool in afterBindingInit only when the host is a NavigationActivity,
     * and handed back in onDestroy. Otherwise it stays null, and because every call on it is
     * null-safe, setup, loading and script evaluation are then skipped.
     */
    private var webView: CacheHybridWebView? = null

    //播放倒计时
    private var countdownTimer: ParseTimer? = null
    /**
     * Seconds left of the trial for users whose vipStatus is 0. It is set when a trial countdown
     * starts, lowered by one on each of its ticks and cleared when the trial ends, so a resumed or
     * next clip continues from it instead of the full free duration.
     */
    private var remainingSeconds: Int = 0
    /**
     * Type of the countdown last started, or 0 after a pause or hide. onPlayStart reads it so that
     * only a pending loading timeout is cancelled there.
     */
    private var countdownType: Int = 0
    private var lastTimestamp: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is set before start so that events raised while starting already reach this
        // fragment.
        VideoAnswerAudioPlayer.getInstance().setCallback(this)
        VideoAnswerAudioPlayer.getInstance().start()

        viewModel.initFromArgs(VideoAnswerFragmentArgs.fromBundle(requireArguments()))

        // If the player is not playing right after start, a 20-second loading timeout begins.
        // onPlayStart cancels it when a clip starts; otherwise its onFinish moves the status to 4
        // or 5.
        if (!VideoAnswerAudioPlayer.getInstance().isPlaying()) {
            startCountdown(DEFAULT_LOADING_TIMEOUT, COUNTDOWN_TYPE_LOADING)
        }
        enterFullscreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the FLAG_FULLSCREEN set in onViewCreated. The web view goes back to the pool, the
        // player is released and the event source is cancelled, so none of them outlive the
        // fragment.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        webView?.let { WebViewPool.recycle(it) }
        VideoAnswerAudioPlayer.getInstance().release()
        viewModel.cancelEventSource()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("VideoAnswerFragment", "onHiddenChanged hidden=$hidden")
        // Hiding pauses the player, stops the countdown and folds the elapsed time into the play
        // duration. Showing again restores landscape and lets continuePlay resume a paused player
        // together with any remaining trial countdown.
        if (!hidden) {
            enterFullscreen()
            lifecycleScope.launch { continuePlay() }
        } else {
            VideoAnswerAudioPlayer.getInstance().pause()
            countdownType = 0
            countdownTimer?.cancel()
            viewModel.updatePlayDuration()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("VideoAnswerFragment", "onPause")
        // Same teardown as hiding: the countdown is cancelled and countdownType zeroed, while
        // remainingSeconds keeps its value for continuePlay.
        VideoAnswerAudioPlayer.getInstance().pause()
        countdownType = 0
        countdownTimer?.cancel()
        viewModel.updatePlayDuration()
    }

    override fun onResume() {
        super.onResume()
        val name = "VideoAnswerFragment"
        Log.e(name, "onResume")
        // Playback resumes only when this fragment is the activity's current one, compared by
        // simple class name. If the activity is not a NavigationActivity the name is empty and
        // nothing resumes.
        val topFragName = (activity as? NavigationActivity)?.getCurFragment()?.javaClass?.simpleName.orEmpty()
        if (name == topFragName) {
            enterFullscreen()
            lifecycleScope.launch { continuePlay() }
        }
    }

    override fun onStart() {
        super.onStart()
        Log.e("VideoAnswerFragment", "onStart disableContinue=${viewModel.disableContinue}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //初始化webView
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Posted so it runs on a later main-thread pass, after the view has been attached.
        view.post { enterFullscreen() }
        val context = ContextHolder.context
        if (context != null) {
            webView?.setBackgroundColor(context.getColor(R.color.common_color_FFFFFFFF))
        }
        webView?.setAllowFileSchema(true)
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView?.setCacheStrategy(CachePolicy.NO_CACHE)
        var statusBarWidth: Int = StatusBarUtil.statusBarHeight
        // When no height is cached yet, the platform's status_bar_height dimension is read and
        // stored in StatusBarUtil. If that resource is missing, the cached value stays zero or
        // below and is passed on unchanged.
        if (statusBarWidth <= 0) {
            val resources: Resources = AppHolder.application.resources
            val identifier: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (identifier > 0) {
                StatusBarUtil.statusBarHeight = resources.getDimensionPixelSize(identifier)
            }
            statusBarWidth = StatusBarUtil.statusBarHeight
        }
        // The page gets "dark" in night mode and an empty theme otherwise.
        val theme: String = if (DarkModeUtils.isUseNightStyle()) "dark" else ""
        // Everything the page needs arrives in the query string: language, theme, reply message
        // id, photo type, solution type, page origin and the status bar height in pixels.
        val url = "file:///android_asset/chat/explain-video/index.html?ZybHideTitle=1&appLanguageCode=${AppPreferences.appLanguageCode}" +
                "&theme=${theme}" +
                "&appBuss0220=1&messageId=${viewModel.getReplyMsgId()}&category=${viewModel.getPhotoType()}&pvalLabel=${viewModel.getSolutionType()}" +
                "&chatPageFrom=${viewModel.getChatPageFrom()}&statusBarWidth=${statusBarWidth}" +
                "&appUsStructNew=3"
        webView?.loadUrl(url)
        webView?.addActionListener(JsActionListener(this))
    }

    override fun afterBindingInit() {
        val context = activity as? NavigationActivity
        if (context != null) {
            Log.e("VideoAnswerFragment", "afterBindingInit addWebView")
            webView = WebViewPool.obtain(context)
            // The values -1, -1 are MATCH_PARENT, so the web view fills flWebContainer; it also
            // gets a fixed id.
            val layoutParams = FrameLayout.LayoutParams(-1, -1)
            webView?.id = R.id.id_chat_webview_solution
            binding.flWebContainer.addView(webView, layoutParams)
        }
    }

    // The answer's first data came: its clips go to the player, and the new pages follow as they come.
    override fun onWebViewInit() {
        viewModel.playingLiveData.value = true
        viewModel.addAudioToPlayer()
    }

    override fun onReplyStateChanged() {
        Log.e("VideoAnswerFragment", "onReplyStateChanged finished=${viewModel.isReplyFinished()}")
    }

    override fun isContinueEnabled(): Boolean {
        // disableContinue is set by goSubscribe and by the end of the trial, and cleared by
        // openVip.
        return !viewModel.disableContinue
    }

    override fun isVideoReady(): Boolean = viewModel.isVideoReady

    override fun onPlayLoading() {
        Log.e("VideoAnswerFragment", "playLoading")
        startCountdown(DEFAULT_LOADING_TIMEOUT, COUNTDOWN_TYPE_LOADING)

        // A status of 4, which the loading timeout sets from 1, goes back to 1; any other status
        // becomes 2.
        viewModel.updateState(if (viewModel.status == 4) 1 else 2)
    }

    override fun onPlayStart(index: Int) {
        // The time since the last playStartTime is folded into the play duration before the clock
        // restarts for this clip.
        viewModel.updatePlayDuration()
        viewModel.playStartTime = System.currentTimeMillis()
        val groupIndex = viewModel.getPageForPosition(index)
        Log.e("VideoAnswerFragment", "playStart childIndex=$index, groupIndex=$groupIndex, freeCountdownNum=$remainingSeconds")

        // Only a loading timeout is cancelled here. A running trial countdown keeps going unless
        // the user's vipStatus is 0, in which case startCountdown below replaces it.
        if (countdownType == COUNTDOWN_TYPE_LOADING) {
            countdownType = 0
            countdownTimer?.cancel()
        }
        val user = UserManager.getUser()
        if (user != null && user.vipStatus == 0) {
            // The trial continues from remainingSeconds when it is set, else from the reply's
            // freeDuration, else from 30. With freeDuration 60 the first clip starts a 60-second
            // countdown, and a clip starting with 45 seconds left restarts it at 45.
            val countdown = remainingSeconds.takeIf { it != 0 } ?: viewModel.replyData?.freeDuration ?: 30
            startCountdown(countdown, COUNTDOWN_TYPE_VIP)
        }
        viewModel.updateState(3)

        // Explain text is sent only when playback enters a new page group, not for every clip
        // inside one.
        if (viewModel.segmentIndex == groupIndex) return
        viewModel.segmentIndex = groupIndex
        val groupCount = viewModel.replyData?.list?.size ?: 0
        // The size check stops a group index past the end of the list from reaching get.
        if (groupCount > groupIndex) viewModel.replyData?.list?.get(groupIndex)?.let { vo ->
            //播放语音组的总时长
            var costTime = 0f
            // The group's length is the sum of its clips' durations: 2.5 and 3.0 give 5.5.
            vo.audioList.forEach {
                costTime += it.duration
            }
            viewModel.updateExplain(
                3,
                vo.text ?: "",
                viewModel.replyData?.viewText ?: "",
                costTime,
                vo.page
            )
        }
    }

    override fun onPlayError() {
        Log.e("VideoAnswerFragment", "playError")
        // Status 7, plus an error event with type "5"; loading timeouts report type "1" instead.
        viewModel.updateState(7)
        Statistics.onNlogStatEvent(
            "tutorial_video_error",
            "type", "5"
        )
    }

    override fun onPlayComplete(index: Int) {
        Log.e("VideoAnswerFragment", "playComplete index=$index")
    }

    override fun onAllPlayComplete(index: Int) {
        Log.e("VideoAnswerFragment", "allPlayComplete index=$index")
        val user = UserManager.getUser()
        // vipStatus 1 ends in status 0. Any other user, including a missing one, ends in status 8,
        // the same status the trial end sets.
        if (user != null && user.vipStatus == 1) {
            viewModel.updateState(0)
        } else {
            viewModel.updateState(8)
        }
        //播放完成埋点
        Statistics.onNlogStatEvent(
            "HP7_012",
            "phototype", viewModel.getPhotoTypeName(),
            "solutionType", viewModel.getSolutionTypeString(),
            "messageId", viewModel.getReplyMsgId()
        )
    }

    //客户端JS触发android代码
    suspend fun goBack(): JSONObject {
        Log.e("VideoAnswerFragment", "goBack")
        // withContext moves the activity call onto the main dispatcher; the empty JSONObject is
        // the reply.
        withContext(Dispatchers.Main) { activity?.onBackPressed() }
        return JSONObject()
    }

    suspend fun goSubscribe(params: JSONObject?): JSONObject {
        // With null params prosource is 3; with params lacking the key, optInt gives 0. Only 25
        // selects HP7_008, and any other value selects HP7_010.
        val prosource = params?.optInt("prosource") ?: 3
        withContext(Dispatchers.Main) { exitFullscreen() }
        // Continuing stays blocked until openVip clears the flag. The duration is folded before
        // its seconds are read for the event.
        viewModel.disableContinue = true
        viewModel.updatePlayDuration()
        val playDuration = viewModel.getPlayDurationSeconds()
        Log.e("VideoAnswerFragment", "goSubscribe playDuration=${playDuration}, photoType=${viewModel.getPhotoType()}, solutionType=${viewModel.getSolutionType()}")
        Statistics.onNlogStatEvent(
            if (prosource == 25) "HP7_008" else "HP7_010",
            "phototype", viewModel.getPhotoTypeName(),
            "solutionType", viewModel.getSolutionTypeString(),
            "viewingTime", playDuration.toString()
        )
        return JSONObject()
    }

    suspend fun exitPage(): JSONObject {
        withContext(Dispatchers.Main) { activity?.onBackPressed() }
        return JSONObject()
    }

    fun openVip() {
        // Resets playback on both the view model and the player so it can start over, then reopens
        // the continuing that goSubscribe or the trial end had blocked.
        viewModel.updateState(2)
        viewModel.resetPlayback()
        VideoAnswerAudioPlayer.getInstance().reset()
        viewModel.onOpenVip()
        //是否可以继续播放
        viewModel.disableContinue = false
    }

    fun continuePlay() {
        // A paused player resumes with a fresh playStartTime and, when trial seconds remain, a new
        // trial countdown. A stopped or finished player instead gets a 5-second wait in which
        // checkContinuePlay retries on each tick.
        if (VideoAnswerAudioPlayer.getInstance().isPaused()) {
            VideoAnswerAudioPlayer.getInstance().resume()
            viewModel.playStartTime = System.currentTimeMillis()
            val seconds = remainingSeconds
            if (seconds > 0) {
                startCountdown(seconds, COUNTDOWN_TYPE_VIP)
            }
        } else if (VideoAnswerAudioPlayer.getInstance().isStopped() || VideoAnswerAudioPlayer.getInstance().isCompleted()) {
            Log.e("VideoAnswerFragment", "continuePlay stopped | completion")
            startCountdown(5, COUNTDOWN_TYPE_FREE)
        }
    }

    override fun onBackPressed(): Boolean {
        exitFullscreen()
        // The duration is folded before it is read, so viewingTime includes the clip in progress;
        // the current status is sent as videoStatus.
        viewModel.updatePlayDuration()
        val playDuration = viewModel.getPlayDurationSeconds()
        Log.e("VideoAnswerFragment", "onBackPressed playDuration=${playDuration}, photoType=${viewModel.getPhotoType()}, solutionType=${viewModel.getSolutionType()}")
        Statistics.onNlogStatEvent(
            "HP7_011",
            "phototype", viewModel.getPhotoTypeName(),
            "solutionType", viewModel.getSolutionTypeString(),
            "videoStatus", viewModel.status.toString(),
            "viewingTime", playDuration.toString(),
        )
        return super.onBackPressed()
    }

    override fun onEvalJavascript(script: String) {
        super.onEvalJavascript(script)
        Log.e("VideoAnswerFragment", "onEvalJavascript $script")
        // The script's result is ignored, and without a web view the script is dropped.
        webView?.evaluateJavascript(script) { }
    }

    //停止或播完后的等待倒计时中检查能否继续播放
    private fun checkContinuePlay() {
        // Runs on lifecycleScope, so the retry stops once the lifecycle is destroyed.
        lifecycleScope.launch {
            val player = VideoAnswerAudioPlayer.getInstance()
            if (player.isPaused()) {
                player.resume()
            }
        }
    }

    private fun startCountdown(countdown: Int, type: Int) {
        // Only the trial type records its length in remainingSeconds. The earlier timer is
        // cancelled first, so one countdown runs at a time. For example, 20 seconds becomes a
        // 20000 ms timer ticking every 1000 ms.
        if (type == COUNTDOWN_TYPE_VIP) {
            remainingSeconds = countdown
        }
        countdownType = type
        countdownTimer?.cancel()
        val timer = ParseTimer((countdown * 1000).toLong(), type)
        timer.start()
        countdownTimer = timer
    }

    private fun enterFullscreen() {
        // Landscape is requested only from portrait; exitFullscreen does the reverse.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        ScreenUtils.setFullScreen(false)
    }

    private fun exitFullscreen() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        ScreenUtils.setFullScreen(false)
    }

    /**
     * An inner class so it can reach the fragment's viewModel and remainingSeconds. Its own
     * countdownType, fixed at construction, shadows the fragment's field inside onFinish and
     * onTick, so a finished timer acts on the type it was started with.
     */
    inner class ParseTimer(millisInFuture: Long, private val countdownType: Int) :
        CountDownTimer(millisInFuture, COUNTDOWN_INTERVAL_MILLIS, lifecycleScope) {
        override fun onFinish() {
            Log.e("VideoAnswerFragment", "timer onFinish, countdownType=$countdownType")
            when (countdownType) {
                COUNTDOWN_TYPE_LOADING -> {
                    // Status 1 becomes 4 and any other status 5, and an error event with type "1"
                    // is logged.
                    lifecycleScope.launch(Dispatchers.Main) {
                        viewModel.updateState(if (viewModel.status == 1) 4 else 5)
                        Statistics.onNlogStatEvent(
                            "tutorial_video_error",
                            "type", "1"
                        )
                    }
                }
                COUNTDOWN_TYPE_VIP -> {
                    val user = UserManager.getUser()
                    // Only vipStatus 1 counts as a member. For anyone else the trial ends: status
                    // 8, the event source is cancelled, continuing is blocked, the player stops,
                    // remainingSeconds is zeroed and the duration is folded.
                    val vipState = user != null && user.vipStatus == 1
                    Log.e("VideoAnswerFragment", "canContinuePlay result=$vipState, index=-1")
                    if (!vipState) {
                        viewModel.updateState(8)
                        viewModel.cancelEventSource()
                        viewModel.disableContinue = true
                    }
                    if (!vipState) {
                        Log.e("VideoAnswerFragment", "timer onFinish no vip")
                        VideoAnswerAudioPlayer.getInstance().stop(true)
                        remainingSeconds = 0
                        viewModel.updatePlayDuration()
                    }
                }
                COUNTDOWN_TYPE_FREE -> {
                    checkContinuePlay()
                }
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            Log.e("VideoAnswerFragment", "timer onTick $millisUntilFinished, countdownType=$countdownType")
            if (countdownType == COUNTDOWN_TYPE_VIP) {
                // Takes one second off the trial for each tick at the 1000 ms interval.
                remainingSeconds -= 1
            }
            // During the wait after a stop, the paused-check runs on every tick as well as at the
            // end.
            if (countdownType == COUNTDOWN_TYPE_FREE) {
                checkContinuePlay()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val COUNTDOWN_INTERVAL_MILLIS = 1000L

        /**
         * In seconds, since startCountdown multiplies it by 1000.
         */
        private const val DEFAULT_LOADING_TIMEOUT = 20
        //加载超时倒计时
        private const val COUNTDOWN_TYPE_LOADING = 1
        //非会员试看倒计时
        private const val COUNTDOWN_TYPE_VIP = 2
        //停止或播完后的等待倒计时
        private const val COUNTDOWN_TYPE_FREE = 3
    }
}
