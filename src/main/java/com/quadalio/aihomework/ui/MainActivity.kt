package com.quadalio.aihomework.ui

import com.quadalio.aihomework.MainDirections
import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.lifecycle.withResumed
import android.os.Bundle
import android.os.Looper
import app.launch2.MainIdleHandler
import app.launch2.IdleHandlerTask
import app.launch2.MainActivityLaunchTask
import app.subscribe.SubscribeStateSuspend
import app.capture.LaunchCheckCoroutine
import kotlinx.coroutines.coroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import app.dialogs.CollectAction
import app.dialogs.DialogButtonBinding
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import app.dialogs.ResPosDialog
import app.dialogs.SubscribeDialogUtil
import app.launch2.AdTimeoutHandler
import app.launch2.DpSdkInitTask
import app.launch2.MainViewModel
import app.launch2.ResPosDialogHandler
import app.util.isResPosShowing
import app.launch2.MultiWindowStatTask
import app.launch2.SplashAdStepRunner
import app.launch2.TabSelectRunner
import app.task.TaskRunnable
import app.launch2.intentRouting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.launch2.MainActivityIntents
import com.quadalio.aihomework.R
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.data.network.model.ResPosDialogBean
import com.quadalio.aihomework.ui.home.HomeFragment
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.quadalio.aihomework.utils.CaptureResultCallback
import com.quadalio.aihomework.utils.LocationPermissionCallback
import com.quadalio.aihomework.utils.LocationUtil
import com.quadalio.aihomework.utils.ResPosUtils
import com.quadalio.aihomework.utils.StuckPointUtils
import com.quadalio.aihomework.views.EditMsgView

/**
 * The app's one screen host after the splash: every page is a fragment in the main NavHost, whose
 * start destination is the home screen with its tabs. It takes the launch intent from the
 * launcher (or from a push or deep link while running) and routes it once the splash step ends.
 */
class MainActivity : NavigationActivity() {

    companion object {
        @JvmField
        val intents = MainActivityIntents()

        /** True while a MainActivity exists. */
        @JvmField
        @Volatile
        var isCreated = false

        /** Set once the cold launch (splash step and launch intent) has been handled. */
        @Volatile
        @JvmStatic
        var launchCompleted = false
            private set

        @JvmStatic
        fun setLaunchCompleted(completed: Boolean) {
            launchCompleted = completed
        }

        /** The launch check run once the main thread is first idle: the floating capture's guides are fetched ahead. */
        @JvmStatic
        suspend fun runIdleTasks(activity: MainActivity) {
            coroutineScope(LaunchCheckCoroutine(activity, null) as suspend CoroutineScope.() -> Any?)
        }

        @JvmStatic
        fun createRecreateIntent(context: Context, reason: String): Intent =
            intents.createRecreateIntent(context, reason)

        /** Hands an intent to the activity's router; a null intent is ignored. */
        @JvmStatic
        fun routeIntent(activity: MainActivity, intent: Intent?) {
            if (intent == null) return
            activity.handleIntent(intent)
        }

        /**
         * Shows the resource-position dialog of [bean] over the activity; nothing when it has no
         * activity config or another one is showing. The bean is taken, so it shows once.
         */
        @JvmStatic
        fun showResPosDialog(activity: MainActivity, bean: ResPosDialogBean?) {
            val response = bean?.response ?: return
            if (isResPosShowing || activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
            activity.resPosDialogBean = null
            isResPosShowing = true
            ResPosDialog(response).show(activity.supportFragmentManager, "ResPosDialog")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_main

    override val navHostId: Int = R.id.main_nav_fragment

    /** The intent the activity was started with, kept until the splash step has ended. */
    var launchIntent: Intent? = null

    /** A later intent (onNewIntent) saved for routing by the start-up task. */
    var savedIntent: Intent? = null

    var splashAdShowing = false

    /** The resource-position dialog to show, kept while the splash ad is on screen. */
    var resPosDialogBean: ResPosDialogBean? = null

    /** The activity's view model (the store keeps one instance). */
    fun getMainViewModel(): MainViewModel = ViewModelProvider(this)[MainViewModel::class.java]

    var pendingDialog: Dialog? = null
    var activeDialog: Dialog? = null
    var popupDialog: Dialog? = null
    var overlayDialog: Dialog? = null

    /** The reward video offer over the screen, until it closes. */
    var rewardVideoDialog: com.quadalio.aihomework.views.dialog.RewardVideoDialog? = null

    /** The message editor shown over the chat page (EditMessageDialogTask), until it is dismissed. */
    var editMsgView: EditMsgView? = null

    /** True while the splash is drawn over the home screen. */
    var splashVisible = false
        private set

    private var splashHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreated = true
        if (savedInstanceState == null) {
            // The host is added here rather than in the layout.
            val host = NavHostFragment.create(R.navigation.main_nav)
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_nav_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
        // Starts the anti-crawling SDK, whose ticket the request signing adds.
        lifecycleScope.launch(Dispatchers.IO, block = DpSdkInitTask(2, null) as suspend CoroutineScope.() -> Unit)
        // Split-screen use is recorded, and the window height kept for the dialogs that size to it.
        lifecycleScope.launch(block = MultiWindowStatTask(this, null) as suspend CoroutineScope.() -> Unit)
        // The resource-position dialog shows when its activity is picked (or after the splash ad), and
        // the stored init config is applied when an ad start asks for it.
        val resPosHandler = ResPosDialogHandler(this, 0)
        ResPosUtils.resPosLiveData.observe(this) { resPosHandler(it) }
        val configHandler = ResPosDialogHandler(this, 1)
        MainViewModel.adTriggerTime.observe(this) { configHandler(it) }
        // The system's answers to the location ask and to the floating capture's screen capture consent.
        LocationUtil.locationPermissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { result ->
            val denied = result.filterValues { !it }.keys.toList()
            LocationPermissionCallback(this, if (denied.isEmpty()) 1 else 0).onAction(denied)
        }
        LocationUtil.captureServiceLauncher = registerForActivityResult(StartActivityForResult(), CaptureResultCallback(this, 1))
        // Deferred start work once the main thread is idle: the launch count, the ad preloads, the grade.
        for (type in 0..2) Looper.myQueue().addIdleHandler(MainIdleHandler(type))
        // Then the deferred initializers and the launch check, the launch cost report, the location and the
        // first launch time, and the config refresh.
        for (mode in 0..2) Looper.myQueue().addIdleHandler(IdleHandlerTask(this, mode))
        // The subscribe switch kept from the last config, and the payment poll restarted for a user whose
        // subscription had not come through within the day.
        lifecycleScope.launch(block = SubscribeStateSuspend(2, null) as suspend CoroutineScope.() -> Unit)
        launchIntent = intent
        if (intent.getBooleanExtra("EXTRA_LAUNCH_PREPARED", false)) {
            // The launcher has run the cold splash step, so the launch intent is routed at once.
            onSplashHandled()
            handleIntent(launchIntent)
            onSplashFinished(false)
        } else {
            // A start that did not come through the launcher runs the cold splash step here; a
            // splash ad shown ends the step when it closes.
            val shownAt = System.currentTimeMillis()
            SplashAdStepRunner(this, 0).invoke()
            if (splashAdShowing) {
                val onAdEnd = AdTimeoutHandler(shownAt, this)
                MainViewModel.splashTimestamp.observe(this) { onAdEnd(it) }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        savedIntent = intent
        if (launchCompleted) {
            lifecycleScope.launch { intentRouting() }
        }
    }

    override fun onDestroy() {
        isCreated = false
        super.onDestroy()
    }

    fun onSplashHandled() {
        splashHandled = true
    }

    /** Ends the splash step; [withAd] tells whether a splash ad was shown. */
    fun onSplashFinished(withAd: Boolean) {
        setSplashVisible(false)
        setLaunchCompleted(true)
    }

    fun setSplashVisible(visible: Boolean) {
        splashVisible = visible
    }

    /** Routes an intent this activity was given; one with no route keeps the home screen. */
    fun handleIntent(intent: Intent?) {
        if (intent == null) return
        launchIntent = null
        // A push's or a link's address opens the page it names, as a push's tap does, once this screen is
        // in front.
        val link = intent.dataString ?: return
        lifecycleScope.launch {
            withResumed {}
            val openLink = MainActivityLaunchTask(this@MainActivity, link, null) as suspend CoroutineScope.() -> Unit
            openLink()
        }
    }

    fun homeFragment(): HomeFragment? = currentFragment() as? HomeFragment

    fun selectTab(index: Int) {
        homeFragment()?.let { HomeFragment.selectTab(it, index) }
    }

    /**
     * After [delayMs], the half-page subscribe offer with its reward video for the chat limit last reached;
     * [listener] hears how the video ended.
     */
    fun postDelayedTask(delayMs: Long, listener: CollectAction) {
        window.decorView.postDelayed({
            if (!isFinishing) {
                SubscribeDialogUtil.showDialogWithParams(
                    this, StuckPointUtils.getStuckFeatureId(StuckPointUtils.stuckState), 2, "0", "", -1, 2, 0, listener
                ) {}
            }
        }, delayMs)
    }

    /**
     * The login page that `BootLoginManager.tryShowLoginPage` asks for after launches or photo searches (from "0");
     * `TaskRunnable` kind 10 opens it and marks the day's record shown.
     */
    fun bootLoginTask() = TaskRunnable(this, 10).run()

    /**
     * The sheet a disliked answer (its [localId] in [messageManager]) opens: what was wrong with it, picked and told in
     * words; [onSubmit] hears both once the user submits.
     */
    fun submitMessage(localId: String, messageManager: MessageManager, onSubmit: (String, String) -> Unit) {
        if (messageManager.findMessageByLocalId(localId) == null) return
        val view = layoutInflater.inflate(R.layout.dialog_dislike_feedback, null)
        val reasons = view.findViewById<RadioGroup>(R.id.rg_dislike_reasons)!!
        QuestionAiBaseDialog(this).apply {
            setTitle(R.string.dislike_feedback_title)
            setCustomView(view)
            setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) { button ->
                (button as DialogButtonBinding).setText(R.string.dislike_feedback_submit)
                button.onClickListener = {
                    val reason = view.findViewById<RadioButton>(reasons.checkedRadioButtonId)?.text?.toString().orEmpty()
                    onSubmit(reason, view.findViewById<EditText>(R.id.et_dislike_content)!!.text.toString().trim())
                }
            }
            show()
        }
    }

    /** Selects the tab once the current frame is done, as a tap on the tools page asks. */
    fun showTab(index: Int) {
        window.decorView.post { TabSelectRunner(this, index).invoke() }
    }
}
