/*
 * Hosts a pooled hybrid WebView for the tutor page and sends every page action to the subclass
 * through handleJsCall. onViewCreated loads the page, building its query from the user's VIP
 * expiry, the init config and the tutor view model. A single WatchTimer counts down in
 * lifecycleScope. Pause, resume and visibility changes drive it through the subclass's timer
 * hooks, and when it finishes it calls a bridge function on the page. The shared audio player is
 * wired to this fragment in onCreate and released in onDestroy. showFeedbackDialog keeps JSON
 * lists in AppPreferences so the feedback state is set at most once per message and once per day.
 */
package app.tutor

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.common.ui.widget.JsCallback
import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.CoroutineCountDownTimer
import com.quadalio.aihomework.utils.KeyboardUtils
import app.chat.LogUtil2 as LogUtil
import com.quadalio.aihomework.utils.PaddingInsetsListener
import com.quadalio.aihomework.utils.WebViewPool
import com.syronix.widget.CacheHybridWebView
import statusbar.StatusBarUtils
import globals.AppGlobals
import app.fragment.BaseBindingFragment
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.core.ServiceLocator
import app.cachepolicy.CachePolicy
import app.subscribe.SubscribeManager
import app.user.UserManager
import app.util.TimeUtil
import app.task.TaskRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import org.json.JSONObject
import tutor.audio.AudioPlayerCallback
import tutor.audio.TutorAudioPlayer

/**
 * Shared base for the tutor video and animation fragments: WebView bridge,
 * watch timer, subscription reporting, feedback dialog and audio player connection.
 */
abstract class BaseTutorFragment<B : ViewDataBinding> : BaseBindingFragment<B>(),
    AudioPlayerCallback {

    /**
     * Taken from WebViewPool in onViewBound and handed back in onDestroy; it stays null if no
     * navigation activity was present, so every use goes through a null-safe call.
     */
    var webView: CacheHybridWebView? = null
    /**
     * Only read here: while true, showFeedbackDialog never picks the non-VIP feedback case
     * (finishAction 1).
     */
    var useUpFreeDuration = false
    /**
     * Wall-clock millis of the last click that isDebounced accepted; debounceInterval is the
     * window in millis.
     */
    var lastClickTime = 0L
    val debounceInterval = 1000

    /**
     * At most one timer runs, because startWatchTimer cancels the previous one before creating the
     * next.
     */
    var watchTimer: WatchTimer? = null
    /**
     * Seconds for the type 1 timer that onCreate and playLoading start, 20 s here.
     */
    val slice_duration = 20
    /**
     * Type of the most recently started timer; stopWatchTimer sets it to 0.
     */
    var timerType = 0
    /**
     * Seconds left of the free watch: set by a type 2 start and lowered by one on each tick, so a
     * cancelled timer leaves the remainder here.
     */
    var freeWatchSeconds: Int = 0

    var pauseStartTime: Long = 0
    /**
     * Set to wall-clock millis in onCreate.
     */
    var resumeTime: Long = 0

    companion object {
        const val ZERO = 0
    }

    /**
     * Fills the subclass's container with the pooled WebView at MATCH_PARENT size; nothing is
     * added when getNavigationActivity returns null.
     */
    final override fun onViewBound() {
        getNavigationActivity()?.let {
            LogUtil.d("BaseTutorFragment", "afterBindingInit addWebView")
            webView = WebViewPool.obtain(it)
            val flp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webView?.id = R.id.layout_touch_id
            getWebContainer().addView(webView, flp)
        }
    }

    /**
     * The result callback is empty, so whatever the script returns is dropped; with no WebView
     * nothing runs.
     */
    final override fun runScript(script: String) {
        webView?.evaluateJavascript(script) {
        }
    }

    abstract fun getTutorData(): BaseTutorViewModel

    abstract fun getBaseUrl(): String?

    abstract fun getWebContainer(): FrameLayout

    abstract fun getContainerView(): ViewGroup

    abstract fun pauseWatchTimer()
    abstract fun resetWatchTimerPlaceholder()
    abstract fun onTutorReset()
    abstract fun resumeWatchTimer()
    /**
     * Receives every action the page sends, together with its params and the callback for the
     * reply, through the listener set in onViewCreated.
     */
    abstract fun handleJsCall(actionType: String, jsonObject: JSONObject?, callback: JsCallback?)

    /** The answer's first data came before its page was ready: its clips go to the player once the page is. */
    abstract fun monitorWebInit()

    /** The loading wait ran out: what the answer's state is now decides what the page shows. */
    abstract fun launchStatusCheck()

    /** The user became a subscriber while the free part was used up: the whole answer may play. */
    abstract fun onTutorEnd()

    /**
     * Pops the parent back stack on the main thread only while the fragment is added, and
     * runCatching swallows any failure. An empty JSONObject is returned in every case.
     */
    @Suppress("unused")
    suspend fun goBack(): JSONObject? {
        LogUtil.d("BaseTutorFragment", "goBack")
        withContext(Dispatchers.Main) {
            runCatching {
                if(isAdded) {
                    getParentFragmentManager().popBackStack()
                }
            }
        }

        return JSONObject()
    }

    /**
     * The base version launches an empty coroutine on the main dispatcher; subclasses override it
     * to add work.
     */
    open fun launchMainJob() {
        lifecycleScope.launch(Dispatchers.Main) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getNavigationActivity()?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        // The callback is set before prepare, so player events from then on reach this fragment.
        TutorAudioPlayer.lazyPlayer.callback = this
        TutorAudioPlayer.lazyPlayer.prepare()
        // A 20-second type 1 timer starts only when the view model is not already in its loading
        // state.
        if (!getTutorData().loadingState.get()) {
            startWatchTimer(slice_duration, 1)
        }

        resumeTime = System.currentTimeMillis()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Turns off keep-screen-on, returns the WebView to the pool, releases the player and resets
     * the view model. It unregisters the keyboard listener with the same identityHashCode key used
     * to register it.
     */
    override fun onDestroy() {
        super.onDestroy()
        getNavigationActivity()?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        webView?.let { WebViewPool.recycle(it) }
        TutorAudioPlayer.lazyPlayer.release()
        getTutorData().resetState()
        getNavigationActivity()?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it.window, System.identityHashCode(this))
        }
    }

    /**
     * Returns true for a click that lands within 1000 ms of the last accepted one. Rejected clicks
     * do not move lastClickTime. Example: clicks at 0, 600 and 1100 ms give false, true, false,
     * because 1100 - 0 ≥ 1000.
     */
    fun isDebounced(): Boolean {
        val currentTime = System.currentTimeMillis()
        val b = currentTime - lastClickTime < debounceInterval
        if (!b) {
            lastClickTime = currentTime
        }
        return b
    }

    /**
     * Showing the fragment resumes the watch timer and hiding it pauses it, both through the
     * subclass.
     */
    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtil.d("BaseTutorFragment", "onHiddenChanged hidden=$hidden")
        if (!hidden) {
            resumeWatchTimer()
        } else {
            pauseWatchTimer()
        }
    }

    final override fun onPause() {
        super.onPause()
        LogUtil.d("BaseTutorFragment", "onPause")
        pauseWatchTimer()
    }

    /**
     * Resumes the timer only when the activity's current fragment has one of the two simple class
     * names. Otherwise the pause from onPause stays in effect.
     */
    final override fun onResume() {
        super.onResume()
        LogUtil.d("BaseTutorFragment", "onResume")
        val activity = getNavigationActivity()
        val page = activity?.currentFragment()
        val cls = if (activity != null && page != null) page::class.java.simpleName else null
        if (cls == "TutorVideoFragmentNew" || cls == "TutorAnimFragmentNew") {
            resumeWatchTimer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The runnable is posted, so it runs after this view is attached and laid out.
        view.post(TaskRunnable(this, 8))
        val act = ActivityTracker.getResumedActivity()
        act?.let { activity ->
            webView?.setBackgroundColor(activity.getColor(R.color.base_transparent))
        }

        // Allows file-scheme URLs, blocks mixed content and turns caching off before the page is
        // loaded below.
        webView?.setAllowFileSchema(true)
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView?.setCacheStrategy(CachePolicy.NO_CACHE)

        webView?.let {

            val statusBarHeight = StatusBarUtils.getStatusBarHeight(AppGlobals.application)
            val statusBarHeightPx = statusBarHeight
            // Converts pixels to dp and truncates; for example 72 px at density 3.0 gives 24 dp.
            val statusBarHeightDp =
                (statusBarHeightPx / AppGlobals.application.resources.displayMetrics.density).toInt()
            LogUtil.d("BaseTutorFragment", "initWebView statusBarHeight=$statusBarHeightDp")

            val baseUrl = getBaseUrl()

            // Whole days of VIP left, not below -1
            val user = UserManager.getUser()
            // Seconds left until expiry, divided by 86400 with truncation toward zero. Example:
            // 1.5 days left gives 1. A missing user counts as expiry 0, which clamps to -1.
            var vipSinceDay =
                ((user?.vipExpireAt ?: 0L) - System.currentTimeMillis() / 1000) / 24 / 60 / 60
            if (vipSinceDay < -1) {
                vipSinceDay = -1
            }

            // A 0 means less than a whole day on either side of expiry. If the expiry (seconds ×
            // 1000 to millis) does not fall on the current day, 1 is sent instead; for example, 10
            // hours left with expiry after midnight gives 1.
            if (vipSinceDay == 0L && !TimeUtil.isSameDay(
                    (UserManager.getUser()?.vipExpireAt ?: 0L) * 1000,
                    System.currentTimeMillis()
                )
            ) {
                vipSinceDay = 1
            }

            // Every value except label is interpolated raw. The query text in label is URL encoded
            // and placed last. A null config prints as the literal "null". The base URL must already
            // contain a '?', because the string begins with '&'.
            val loadUrl =
                "$baseUrl&appBuss0220=${AppPreferences.initConfig?.appBuss0220}&messageId=${getTutorData().replyMsgId}&category=${getTutorData().subjectType}&pvalLabel=${getTutorData().solutionType}&chatPageFrom=${getTutorData().getChatPageFrom()}&showSubscribeGuide=${getTutorData().replyIndex}&statusBarWidth=$statusBarHeightDp&isStepsVideo=0&aiTutorSwitch=${AppPreferences.initConfig?.aiTutorConfig?.aiTutorSwitch}&vipSinceDay=$vipSinceDay&label=${Uri.encode(getTutorData().questionText)}"


            // Any earlier page in the pooled WebView is replaced by this load.
            it.loadUrl(loadUrl)
        }

        webView?.addActionListener { action, params, returnCallback ->
            handleJsCall(action, params, returnCallback)
        }

        // Padding is read before the listener is set, so the listener gets the view's own start,
        // end and bottom padding. requestApplyInsets then forces a first dispatch.
        val contentView = getContainerView()
        val paddingBottom = contentView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(
            contentView,
            PaddingInsetsListener(
                ViewCompat.getPaddingStart(contentView),
                ViewCompat.getPaddingEnd(contentView),
                paddingBottom
            ) { }
        )
        ViewCompat.requestApplyInsets(contentView)
        // When the reported keyboard height drops to 0 while the fragment is added, the activity's
        // focused view loses focus.
        getNavigationActivity()?.let {
            KeyboardUtils.registerSoftInputChangedListener(
                it.window,
                System.identityHashCode(this)
            ) { height ->
                if (height == 0 && isAdded) {
                    it.currentFocus?.clearFocus()
                }
            }
        }
    }


    /**
     * Always passes the message id and solution type. The reward fields are added only when a
     * reward is available, and each missing config value is sent as "0". It then hands
     * finishAction and the params to goSubscribe.
     */
    fun reportTutorStats(finishAction: Int) {
        //上报一些专属数据
        var eventParams = hashMapOf<String, String>()
        eventParams["messageId"] = getTutorData().replyMsgId
        eventParams["solutionType"] = getTutorData().solutionType.toString()

        if (SubscribeManager.isRewardAvailable()) {
            eventParams["showWidgetType"] = "6"
            eventParams["app300AdIncentive"] =
                (AppPreferences.initConfig?.appAdsConf?.freeChanceReward?.rewardedSwitch
                    ?: 0).toString()
            eventParams["widgetTypeCloseNumber"] =
                (AppPreferences.initConfig?.appAdsConf?.freeChanceReward?.tutorialVideoStartCnt
                    ?: 0).toString()
            eventParams["widgetTypeEntryNumber"] =
                SubscribeManager.fromTutorialVideoCount.toString()
            eventParams["widgetTypeRewardNumber"] =
                (AppPreferences.initConfig?.appAdsConf?.freeChanceReward?.tutorialVideoRewardAmount
                    ?: 0).toString()
            // Uses the same "6" as showWidgetType above.
            SubscribeManager.updateFromCountWhenOpenSubscribe("6")
        }

        SubscribeManager.goSubscribe(finishAction, 0, eventParams)
    }


    /**
     * Restarts the 20-second type 1 timer and sets view-model state 2, or 1 when status is 4.
     */
    fun playLoading() {
        LogUtil.d("BaseTutorFragment", "playLoading")

        startWatchTimer(slice_duration, 1)
        getTutorData().updateState(if (getTutorData().status != 4) 2 else 1)
    }

    /**
     * Finish action 1 for a non-VIP user (vipStatus 0) who has free time left uses the feedback
     * records under key 0. Finish action 2 for a VIP user (vipStatus 1) uses the appraise records
     * under key 1. With no user, vipStatus is null and neither case matches. Returns true only
     * when both the message id and the day are new.
     */
    fun showFeedbackDialog(finishAction: Int): Boolean {
        val vipStatus = UserManager.getUser()?.vipStatus
        LogUtil.d(
            "TutorVideoFragmentNew",
            "showFeedbackDialog vipStatus=${vipStatus}, useUpFreeDuration=${useUpFreeDuration}"
        )
        var showDialog = false
        var recordKey = ""
        var recordDateKey = ""
        var finishActionKey = 0

        if (finishAction == 1 && UserManager.getUser()?.vipStatus == 0 && !useUpFreeDuration) {
            showDialog = true
            recordKey = AppPreferences.tutorVideoFeedbackRecord
            recordDateKey = AppPreferences.tutorVideoFeedbackDateRecord
            finishActionKey = 0
        } else if (finishAction == 2 && UserManager.getUser()?.vipStatus == 1) {
            showDialog = true
            recordKey = AppPreferences.tutorVideoAppraiseRecord
            recordDateKey = AppPreferences.tutorVideoAppraiseDateRecord
            finishActionKey = 1
        }
        var recordList: ArrayList<String> = ArrayList()
        var dataList: Boolean = false
        var recordDateMap: HashMap<Int, Int> = HashMap()
        var dataMap: Boolean = false
        if (showDialog) {
            // recordKey holds the stored JSON text itself, not a preference name; a blank value
            // means nothing is stored yet.
            if (!recordKey.isBlank()) {
                //已经有填写记录
                recordList =
                    ServiceLocator.gson
                        .fromJson(recordKey, object :
                            TypeToken<ArrayList<String>>() {}.type)
                //有本次messageId？
                if (!recordList.contains(this.getTutorData().replyMsgId)) {
                    recordList.add(this.getTutorData().replyMsgId)
                    dataList = true
                }
            } else {
                recordList = ArrayList()
                recordList.add(this.getTutorData().replyMsgId)
                dataList = true
            }
            if (dataList) {
                //一天弹框一次
                val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                if (!recordDateKey.isBlank()) {
                    recordDateMap =
                        ServiceLocator.gson
                            .fromJson(recordDateKey, object : TypeToken<HashMap<Int, Int>>() {}.type)
                    // When today is already stored for this key, dataMap stays false and neither
                    // record is persisted.
                    if (recordDateMap.containsKey(finishActionKey) && recordDateMap[finishActionKey] == day) {
                        dataMap = false
                    } else {
                        recordDateMap[finishActionKey] = day
                        dataMap = true
                    }
                } else {
                    recordDateMap = hashMapOf()
                    recordDateMap[finishActionKey] = day
                    dataMap = true
                }
            }
            if (dataList && dataMap) {
                // State 13 when the config's videoFeedbackType is 1; otherwise, including a
                // missing config, 10.
                val finishState =
                    if (AppPreferences.initConfig?.appSwitchConfig?.videoFeedbackType == 1) 13 else 10
                this.getTutorData().updateState(finishState)
                val repository = ServiceLocator.getSessionManager()
                // The launched block is empty.
                repository.launch(Dispatchers.Main) {
                }
                // Persisting happens inside runCatching, so a failed write is ignored. The state
                // has already been updated and the method still returns true.
                runCatching {
                    when (finishActionKey) {
                        0 -> {
                            val recordJe = ServiceLocator.gson.toJson(recordList)
                            AppPreferences.tutorVideoFeedbackRecord = recordJe
                            if (recordDateMap.isNotEmpty()) {
                                AppPreferences.tutorVideoFeedbackDateRecord =
                                    ServiceLocator.gson.toJson(recordDateMap)
                            }
                        }

                        1 -> {
                            val recordJe = ServiceLocator.gson.toJson(recordList)
                            AppPreferences.tutorVideoAppraiseRecord = recordJe
                            if (recordDateMap.isNotEmpty()) {
                                AppPreferences.tutorVideoAppraiseDateRecord =
                                    ServiceLocator.gson.toJson(recordDateMap)
                            }
                        }
                    }
                }
            }
        }
        return (dataList && dataMap)
    }

    /**
     * As an inner class, its ticks update this fragment's freeWatchSeconds. It ticks every 1000 ms
     * in lifecycleScope and takes its duration in millis.
     */
    inner class WatchTimer constructor(milli: Int, val type: Int) :
        CoroutineCountDownTimer(milli.toLong(), 1000L, lifecycleScope) {

        /** One free second is used up per tick of the free watch (type 2), so a pause keeps what is left. */
        override fun onTick(millisUntilFinished: Long) {
            if (type == 2) {
                freeWatchSeconds--
            }
        }

        /**
         * Either timer type, when it runs out, calls the page's timerPlaceHolderClicked bridge
         * function.
         */
        override fun onFinish() {
            LogUtil.d("BaseTutorAnim", "WatchTimer onFinish")
            runScript("JSBridge.timerPlaceHolderClicked();")
        }
    }

    /**
     * time is in seconds and is converted to millis. For example, (20, 1) runs a 20000 ms timer
     * and leaves freeWatchSeconds unchanged, while (30, 2) also sets freeWatchSeconds to 30.
     */
    fun startWatchTimer(time: Int, type: Int) {
        LogUtil.d(
            "BaseTutorFragment",
            "startWatchTimer type=$type, sliceIndex=${
                this.getTutorData().segmentIndex
            }, time=${time}, freeDuration=${this.getTutorData().replyData?.freeDuration}"
        )
        if (type == 2) {
            freeWatchSeconds = time
        }
        timerType = type
        watchTimer?.cancel()
        watchTimer = WatchTimer(time * 1000, type)
        watchTimer?.start()
    }

    /**
     * Only cancels; the timer object stays in watchTimer.
     */
    fun stopWatchTimer() {
        timerType = 0
        watchTimer?.cancel()
    }

    /**
     * Audio callbacks do nothing here; subclasses may override them.
     */
    override fun onPlaybackStart() {
    }

    override fun onPlaybackStop(position: Int) {
    }


    override fun onTrackStarted(index: Int) {
    }

    override fun onTrackCompleted(index: Int) {
    }


    /**
     * The video counts as available once the view model reports that loading is done.
     */
    override fun isVideoAvailable(): Boolean {
        return getTutorData().isLoadingDone()
    }
}
