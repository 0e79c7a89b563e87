package com.quadalio.aihomework.ui.tutor

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.ServiceLocator
import app.hotupdate.FeRouterHelper
import app.task.TaskRunnable
import app.tutor.BaseTutorFragment
import app.tutor.BaseTutorViewModel
import app.tutor.TutorBridgeAction
import app.tutor.TutorVideoCallbackLambda
import app.tutor.TutorVideoComeBack
import app.tutor.TutorVideoFePageLambda
import app.tutor.TutorVideoPauseLambda
import app.tutor.TutorVideoReportStatsLambda
import app.tutor.TutorVideoRestartTask
import app.tutor.TutorVideoReplayTask
import app.tutor.TutorVideoVipCheck
import app.tutor.TutorVideoViewModel
import app.tutor.nextTutorCoroutine
import app.tutor.tutorReplyInit
import app.tutor.tutorVideoPlay
import app.tutor.tutorVideoPrev
import app.tutor.tutorVideoRefresh
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.TutorArgs
import com.quadalio.aihomework.databinding.FragmentTutorVideoNewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import tutor.audio.PAUSED
import tutor.audio.TutorAudioPlayer

/**
 * The tutor video: an answer explained step by step, each step's clip spoken while its page (the
 * front-end "explain-video" page) shows the step. The answer streams from the server into
 * [TutorVideoViewModel], [TutorAudioPlayer] speaks its clips, and the page's calls come back
 * through [TutorBridgeAction].
 */
class TutorVideoFragmentNew : BaseTutorFragment<FragmentTutorVideoNewBinding>() {

    private val tutorViewModel: TutorVideoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory).get("sessionId", TutorVideoViewModel::class.java)
    }

    /** The user paused: coming back to the screen does not play on by itself. */
    var pausedByUser = false

    /** The free part of the answer began to play: its countdown goes on with the seconds left ([freeWatchSeconds]). */
    var hasStarted = false
    var isSegmentFinished = false
    var refreshState = 0

    override fun getLayoutId(): Int = R.layout.fragment_tutor_video_new

    override fun getViewModel(): TutorVideoViewModel = tutorViewModel

    override fun getTutorData(): TutorVideoViewModel = tutorViewModel

    override fun getBaseUrl(): String =
        FeRouterHelper.getOpenWebUrl("explain-video") + "?ZybHideTitle=1&ZybScreenFull=1"

    override fun getWebContainer(): FrameLayout = binding.flWebContainer

    override fun getContainerView(): ViewGroup = binding.container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the next clip is made ready while one plays, so the steps follow each other at once
        TutorAudioPlayer.lazyPlayer.preloadEnabled = true
        // Runs at once up to the stored answer's read, so the page's address has the answer's fields.
        lifecycleScope.launch {
            loadVideoData(this@TutorVideoFragmentNew, requireArguments().getSerializable("videoArgs") as TutorArgs)
        }
    }

    override fun handleJsCall(actionType: String, jsonObject: JSONObject?, callback: JsCallback?) {
        lifecycleScope.launch(Dispatchers.IO) {
            TutorBridgeAction(actionType, this@TutorVideoFragmentNew, jsonObject ?: JSONObject(), callback).run()
        }
    }

    /** The page's answer to a call: [data] when the screen answered it, else the app's web action of that name answers. */
    fun callBackWeb(callback: JsCallback?, action: String, data: JSONObject?, params: JSONObject) {
        lifecycleScope.launch(block = TutorVideoCallbackLambda(data, callback, this, action, params, null) as suspend CoroutineScope.() -> Unit)
    }

    suspend fun explainVideoInitiated(): JSONObject {
        startVideo(this)
        return JSONObject()
    }

    suspend fun pauseExplainVideo(force: Boolean): JSONObject {
        withContext(Dispatchers.Main, TutorVideoPauseLambda(this, null, force) as suspend CoroutineScope.() -> Unit)
        return JSONObject()
    }

    suspend fun playExplainVideo(): JSONObject {
        withContext(Dispatchers.Main) { tutorVideoPlay() }
        return JSONObject()
    }

    suspend fun nextExplainVideo(): JSONObject {
        withContext(Dispatchers.Main) { nextTutorCoroutine() }
        return JSONObject()
    }

    suspend fun prevExplainVideo(): JSONObject {
        withContext(Dispatchers.Main) { tutorVideoPrev() }
        return JSONObject()
    }

    suspend fun replayExplainVideo(params: JSONObject): JSONObject {
        withContext(Dispatchers.Main) { TutorVideoReplayTask(this@TutorVideoFragmentNew, params).execute() }
        return JSONObject()
    }

    suspend fun refreshExplainVideo(): JSONObject {
        withContext(Dispatchers.Main) { tutorVideoRefresh() }
        return JSONObject()
    }

    /** The page's subscribe button: the subscribe page, from the entry the page names (40, the tutorial video's, by default). */
    suspend fun openSubscribe(params: JSONObject): JSONObject {
        withContext(Dispatchers.Main) { handleBlocked(params.optInt("prosource", 40)) }
        return JSONObject()
    }

    /** The free part is used up: the subscribe page, counted for the entry [from]. */
    fun handleBlocked(from: Int) {
        lifecycleScope.launch(block = TutorVideoReportStatsLambda(this, from, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The answer from its start again; with [askAgain] a complete answer kept from before is asked again too. */
    suspend fun refreshVideo(askAgain: Boolean) {
        if (askAgain) {
            tutorViewModel.replyData?.replyFinished = false
        }
        TutorVideoRestartTask(this).execute()
    }

    override fun monitorWebInit() {
        tutorViewModel.replyFinishedLiveData.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (!value) return
                tutorViewModel.replyFinishedLiveData.removeObserver(this)
                lifecycleScope.launch { loadReplyData(this@TutorVideoFragmentNew) }
            }
        })
    }

    override fun launchStatusCheck() {
        lifecycleScope.launch(Dispatchers.IO) { TutorVideoVipCheck(this@TutorVideoFragmentNew).run() }
    }

    override fun onTutorEnd() {
        stopWatchTimer()
        tutorViewModel.reload()
    }

    /** The user came back without subscribing after the free part: the page offers it again. */
    override fun onTutorReset() {
        tutorViewModel.updateState(8)
    }

    override fun pauseWatchTimer() {
        tutorViewModel.isInBackground = true
        TutorAudioPlayer.lazyPlayer.pause()
        stopWatchTimer()
        tutorViewModel.accumulatePlayDuration()
    }

    override fun resumeWatchTimer() {
        lifecycleScope.launch(Dispatchers.IO) { TutorVideoComeBack(this@TutorVideoFragmentNew).run() }
    }

    override fun resetWatchTimerPlaceholder() {
        stopWatchTimer()
    }

    /** A clip could not be played: the page shows the error. */
    override fun onPlaybackStart() {
        tutorViewModel.updateState(7)
        tutorViewModel.reportError("5")
    }

    override fun onTrackStarted(index: Int) {
        tutorViewModel.segmentIndex = index
        lifecycleScope.launch { updateVideoProgress(this@TutorVideoFragmentNew) }
    }

    override fun onTrackCompleted(index: Int) {
        isSegmentFinished = true
        lifecycleScope.launch { syncVideoState(this@TutorVideoFragmentNew) }
    }

    /** The whole answer was told: a subscriber's page shows its end, anyone else's the offer to subscribe. */
    override fun onPlaybackStop(position: Int) {
        if (tutorViewModel.isCompleted()) {
            view?.post(TaskRunnable(this, 9))
        }
    }

    companion object {
        /** The screen's answer from [args]: the one kept from before, else asked from the server. */
        @JvmStatic
        suspend fun loadVideoData(fragment: TutorVideoFragmentNew, args: TutorArgs?) {
            val viewModel = fragment.getViewModel()
            args?.let {
                viewModel.askMsgId = it.askMsgId
                viewModel.replyMsgId = it.replyMsgId
                viewModel.subjectType = it.category
                viewModel.solutionType = it.solutionType
                viewModel.questionText = it.questionText
                viewModel.currentText = it.chatPageFrom
                viewModel.replyIndex = it.showSubscribeGuide
                // the answer is kept under its reply's id
                viewModel.welcomeImageText = it.replyMsgId
            }
            viewModel.tutorReplyInit()
        }

        /** The page is ready: it is told the state, and the clips come so far go to the player. */
        @JvmStatic
        suspend fun startVideo(fragment: TutorVideoFragmentNew) {
            withContext(Dispatchers.Main.immediate, TutorVideoFePageLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
        }

        /** The page became ready after the answer's first data: the clips come so far go to the player. */
        @JvmStatic
        suspend fun loadReplyData(fragment: TutorVideoFragmentNew) {
            withContext(Dispatchers.Main.immediate) { fragment.getViewModel().onReplyEnd() }
        }

        /**
         * A clip started: the page shows its step; for a user who is no subscriber the free part's
         * countdown starts with the first clip, and goes on with the seconds left after a wait.
         */
        @JvmStatic
        suspend fun updateVideoProgress(fragment: TutorVideoFragmentNew) {
            withContext(Dispatchers.Main.immediate) {
                val viewModel = fragment.getViewModel()
                if (fragment.timerType == 1) {
                    fragment.stopWatchTimer()
                }
                viewModel.accumulatePlayDuration()
                viewModel.playStartTime = System.currentTimeMillis()
                // the step whose clips hold the one playing (segmentIndex counts the clips of all steps)
                var clip = 0
                for (step in viewModel.replyData?.list.orEmpty()) {
                    val audio = step.audioList.getOrNull(viewModel.segmentIndex - clip)
                    if (audio != null) {
                        viewModel.updateExplain(
                            3, step.titleText, step.text, audio.ttsText, viewModel.replyData?.viewText ?: "",
                            step.frames.firstOrNull() ?: "", audio.duration, step.segment,
                            viewModel.isPrevDisabled(), viewModel.isNextDisabled(), 0
                        )
                        break
                    }
                    clip += step.audioList.size
                }
                if (!viewModel.isVip() && fragment.timerType != 2 && (!fragment.hasStarted || fragment.freeWatchSeconds > 0)) {
                    val seconds = if (fragment.hasStarted) fragment.freeWatchSeconds else viewModel.replyData?.freeDuration ?: 30
                    fragment.hasStarted = true
                    fragment.startWatchTimer(seconds, 2)
                }
            }
        }

        /** A clip ended: the page's play button follows the player. */
        @JvmStatic
        suspend fun syncVideoState(fragment: TutorVideoFragmentNew) {
            withContext(Dispatchers.Main.immediate) { BaseTutorViewModel.updatePlayButton(fragment.getViewModel()) }
        }

        /**
         * Back on the screen: a clip paused by leaving it plays on, and so does the free part's
         * countdown; a clip that got ready while the screen was away is played from its start.
         */
        @JvmStatic
        suspend fun resumeVideo(fragment: TutorVideoFragmentNew) {
            withContext(Dispatchers.Main.immediate) {
                val viewModel = fragment.getViewModel()
                viewModel.isInBackground = false
                val player = TutorAudioPlayer.lazyPlayer
                if (fragment.pausedByUser) return@withContext
                if (player.frontPlayer?.state != PAUSED) {
                    if (player.frontPrepared) player.play(player.getUrl(player.frontIndex))
                    return@withContext
                }
                player.resume()
                viewModel.playStartTime = System.currentTimeMillis()
                if (!viewModel.isVip() && fragment.freeWatchSeconds > 0) {
                    fragment.startWatchTimer(fragment.freeWatchSeconds, 2)
                }
            }
        }
    }
}
