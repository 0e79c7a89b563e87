/*
 * Runs a tutoring animation page inside a web container and keeps its player and animation in
 * step. JS actions from the page go through handleJsAction, which launches an IO coroutine; each
 * suspend handler switches to Main to run a base-class task and returns an empty JSONObject to the
 * callback. Player callbacks (onPlayStart, onPlayComplete, onAllPlayComplete, onPlayError) update
 * the shared ViewModelTutorAnim from PlayController.instance: current slice and segment, frames,
 * audio text, stop flag and saved state. For users with vipStatus 0, onPlayStart sums audio
 * durations against a free duration to start a countdown, and onAllPlayComplete compares show
 * counts against a limit before finishing. Back navigation, subscription and the final finish each
 * send statistics events.
 */
package com.quadalio.aihomework.ui.tutor

import account.UserManager
import app.fragment.BaseViewModel
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.AppContext
import app.navargs.SafeArgsHelper
import com.baidu.homework.common.ui.widget.ICallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentTutorVideoNewBinding
import com.quadalio.aihomework.utils.SafeHandler
import toast.ToastUtil
import com.tencent.mars.xlog.Log
import com.dradenor.nlog.statistics.Statistics
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkReceiver
import org.json.JSONObject
import player.PlayController
import tutor.TutorBaseFragment
import tutor.ViewModelTutorAnim
import web.AppPage
import web.PageDataUtil
import kotlin.math.ceil

class TutorAnimFragmentNew : TutorBaseFragment<FragmentTutorVideoNewBinding>() {
    /**
     * Created on first access and fetched from this fragment's ViewModelProvider under the key
     * "sessionId", so every access returns the same instance; LazyThreadSafetyMode.NONE adds no
     * locking to that first access.
     */
    private val viewModel: ViewModelTutorAnim by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)["sessionId", ViewModelTutorAnim::class.java]
    }

    companion object {
        const val INITIAL_FLAG = 0
    }

    override fun getWebContainer(): FrameLayout {
        return binding.flWebContainer
    }

    override fun getLayoutId(): Int = R.layout.fragment_tutor_video_new
    override fun getContainer(): ViewGroup {
        return binding.container
    }

    override fun getPages(): String {
        // Builds the page data for the tutor page from the fixed flag map below; the base class
        // loads it into the container from getWebContainer.
        return PageDataUtil.getPagesData(
            AppPage.TUTOR_VIDEO_NEW,
            mapOf("ZybHideTitle" to 0, "ZybScreenFull" to 1, "back" to 1, "CustomAppBar" to 1)
        )
    }
    override fun handleJsAction(
        action: String,
        params: JSONObject,
        returnCallback: ICallback
    ) {
        // Each handler switches to Main itself, so the IO dispatcher only hosts the dispatch; an
        // unknown action still answers with an empty JSONObject, and the callback is invoked from
        // this coroutine, which ends if lifecycleScope is cancelled first.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = when (action) {
                "goSubscribe" -> goSubscribe(params)
                "resume" -> resume()
                "play" -> play()
                "prev" -> playPrevious()
                "refresh" -> refresh()
                "reportProgress" -> reportProgress(params)
                "next" -> playNext(true)
                "pause" -> pauseAll(true)
                else -> JSONObject()
            }
            returnCallback.call(result)
        }
    }

    /**
     * When true, continuePlay returns at once, so a "resume" action from the page has no effect.
     */
    var manualPause: Boolean = false

    override fun getViewModel(): ViewModelTutorAnim = viewModel

    override fun initData() {
        // Launched in the app-wide scope, not lifecycleScope, so this first progress report with
        // null params is not tied to this fragment's lifecycle.
        AppContext.getAppScope().launch(Dispatchers.Main) {
            reportProgress(null)
        }
    }

    override fun onPlayStart(sliceIndex: Int) {
        Log.e("TutorAnimFragmentNew", "playStart sliceIndex=${sliceIndex}, currentPlayIndex=${viewModel.currentPlayIndex}")
        val index = viewModel.getSegmentIndex(sliceIndex)
        // Slices that getSegmentIndex maps to -1 are ignored, so none of the state below changes
        // for them.
        if (index == -1) {
            return
        }
        viewModel.stopFlag = false
        viewModel.currentPlayIndex = sliceIndex
        viewModel.resetState()
        viewModel.lastPlayTime = System.currentTimeMillis()
        Log.e("TutorAnimFragmentNew", "playStart sliceIndex=${sliceIndex}, segmentIndex=${index}, freeCountdownNum=$freeCountdownNum")
        if (autoPlay == 1) {
            stopFreeTimer()
        }
        val user = UserManager.getUser()
        // 非会员：累计已播放音频时长，超出免费时长时按剩余时长开始倒计时
        if (user != null && user.vipStatus == 0) {
            // sum is the total duration of audio clips already played; audioIndex counts clips
            // across all segments in order and is compared with sliceIndex, so each slice index
            // matches one clip in this flattened list.
            var sum = 0F
            var audioIndex = 0
            outer@ for (s in viewModel.replyData?.list?.indices!!) {
                val audioList = viewModel.replyData?.list!![s].audioList
                for (j in 0 until audioList.size) {
                    val d = audioList[j]
                    Log.e("TutorAnimFragmentNew", "startFreeWatchTimer# durationSum=$sum, audioDuration=${d.duration}, sum=${d.duration + sum}")
                    // Example with freeDuration 30 and clip durations 12, 10, 15 at sliceIndex 2:
                    // sum goes 0 to 12 to 22; the third clip gives 37 > 30, so countNum = 8. At
                    // sliceIndex 1 the loop stops after sum 22 and no countdown starts. 30 is used
                    // when replyData or its freeDuration is null.
                    if (d.duration + sum > (viewModel.replyData?.freeDuration ?: 30)) {
                        val countNum = (viewModel.replyData?.freeDuration ?: 30) - sum
                        Log.e("TutorAnimFragmentNew", "startFreeWatchTimer# sliceIndex=$sliceIndex, index=$audioIndex, durationSum=$sum, audioDuration=${d.duration}, sum=${d.duration + sum}, countNum=$countNum")
                        // ceil rounds a fractional remainder up, so 7.2 seconds becomes 8; the
                        // second argument 2 is the same one continuePlay passes when it restarts
                        // the countdown from freeCountdownNum.
                        startPlay(ceil(countNum).toInt(), 2)
                        break@outer
                    }
                    sum += d.duration
                    if (audioIndex == sliceIndex) {
                        break@outer
                    }
                    audioIndex++
                }
            }
        }
        Log.e(viewModel.tag, "updateAudioText segmentIndex=$index, sliceIndex=$sliceIndex")
        // The audio text and saved state are updated for every accepted slice, while the frames
        // below change only on a segment change.
        viewModel.updateAudioText(index, sliceIndex, "")
        viewModel.save()
        // Frames are redrawn only when the previous slice maps to a different segment, so slices
        // inside one segment keep the frames already shown.
        if (index != viewModel.getSegmentIndex(sliceIndex - 1)) {
            // 更新当前播放下标
            viewModel.currentSegmentIndex = index
            // 更新图片
            Log.e(viewModel.tag, "updateFrame from playStart, sliceIndex=$sliceIndex")
            // Bounds check on currentSegmentIndex before reading its frames from the list.
            if (viewModel.replyData?.list != null && viewModel.replyData?.list!!.size > viewModel.currentSegmentIndex) {
                for (frame in viewModel.replyData?.list!![viewModel.currentSegmentIndex].frames) {
                    viewModel.updateFrame(viewModel.currentSegmentIndex, sliceIndex, frame)
                }
            }
        }
        // Set once, at the first slice that starts; onBackPressed uses it for LOAD_DURATION and
        // sends PLAY_VIDEO as 1 only when it is non-zero.
        if (loadEndTime == 0L) {
            loadEndTime = System.currentTimeMillis()
        }
    }

    /**
     * Returns false for the last slice and at a segment boundary when the animation is finished,
     * in which case playNext is launched; it returns true when the next slice is in the same
     * segment, or at a boundary while the animation is still running.
     */
    override fun onPlayComplete(index: Int): Boolean {
        Log.e("TutorAnimFragmentNew", "playComplete index=${index} size=${PlayController.instance.sliceList.size}")
        if (index == PlayController.instance.sliceList.size - 1) {
            return false
        }
        if (!viewModel.animDone) {
            // An unfinished animation is restarted with argument 1 before the segment check.
            viewModel.startAnim(1)
        }
        val currentSegmentIndex = viewModel.getSegmentIndex(index)
        val nextChildSegmentIndex = viewModel.getSegmentIndex(index + 1)
        Log.e("TutorAnimFragmentNew", "playComplete currentSegmentIndex=${currentSegmentIndex} nextChildSegmentIndex=${nextChildSegmentIndex} viewModel.animDone=${viewModel.animDone}")
        if (currentSegmentIndex != nextChildSegmentIndex) {
            // Marks the segment end; onPlayStart sets stopFlag back to false when the next slice
            // begins.
            viewModel.stopFlag = true
            if (viewModel.animDone) {
                lifecycleScope.launch {
                    playNext(true)
                }
                return false
            }
        }
        return true
    }

    /**
     * Pauses the player only if it is playing and was not paused by hand; a stopped or completed
     * player with an unfinished animation gets startAnim(0) instead. onComeBack later clears
     * inBackground and runs getContainerTask(0).
     */
    override fun toBackground() {
        Log.e("TutorAnimFragmentNew", "toBackground# lastVipState=0")
        viewModel.inBackground = true
        val p = PlayController.instance
        if (!p.manualPause && p.isPlaying) {
            Log.e("TutorAnimFragmentNew", "toBackground# player pause")
            p.pause()
        } else if (p.isStopped || p.isCompleted) {
            if (!viewModel.animDone) {
                Log.e("TutorAnimFragmentNew", "toBackground# anim pause")
                viewModel.startAnim(0)
            }
        }
        stopFreeTimer()
        viewModel.resetState()
    }

    override fun onPlayError() {
        Log.e("TutorAnimFragmentNew", "playError")
        // State 7 and error type "5" are used here; onVideoError sends type "1".
        viewModel.setState(7)
        Statistics.onNlogStatEvent(
            "tutorial_video_error", "type", "5"
        )
    }

    override fun onAllPlayComplete(index: Int) {
        Log.e("TutorAnimFragmentNew", "allPlayComplete index=$index, animDone=${viewModel.animDone}")
        // Set before the animation check, so it is true even when this call returns early to let
        // the animation run.
        viewModel.allComplete = true
        if (!viewModel.animDone) {
            viewModel.startAnim(1)
            return
        }
        val user = UserManager.getUser()
        // Only users with vipStatus 0 reach the limit check; a null user or a VIP user goes
        // straight to finishAllPlay with no toast.
        if (user != null && user.vipStatus == 0) {
            // 展示次数未超出上限时不提示
            if (NetworkReceiver.isExtraShowEnabled()) {
                AppConfig.getTutorialShowCount()
                NetworkReceiver.getExtraShowCount()
                val vipPlayCount = AppConfig.getTutorialShowCount()
                val showLimit = AppConfig.initConfig?.tutorialShowLimit ?: 1
                // The limit is tutorialShowLimit (1 when no config) plus the extra show count, so
                // with a limit of 1 and an extra count of 2 the page finishes quietly in state 8
                // while the show count is below 3.
                if (vipPlayCount < NetworkReceiver.getExtraShowCount() + showLimit) {
                    viewModel.setState(8)
                    finishAllPlay()
                    return
                }
            } else {
                if (AppConfig.getTutorialShowCount() < (AppConfig.initConfig?.tutorialShowLimit
                        ?: 1)
                ) {
                    viewModel.setState(8)
                    finishAllPlay()
                    return
                }
            }
            // Reached only when the show count has reached the limit: a text toast plus
            // showToast(40), then the normal finish.
            getSafeContext()?.let { ToastUtil.show(it.getString(R.string.app_tutorialVideo_toast4)) }
            this.showToast(40)
        }
        finishAllPlay()
    }

    /**
     * The posted onVideoError runs 100 ms later on the main handler, after the countdown is
     * cleared, isPlayed is set and startState(2) has run, so every finish also sends a type "1"
     * error event.
     */
    private fun finishAllPlay() {
        viewModel.save()
        SafeHandler.mainHandler.postDelayed({
            onVideoError()
        }, 100)
        stopFreeTimer()
        freeCountdownNum = 0
        isPlayed = true
        startState(2)
        Statistics.onNlogStatEvent(
            "HP7_012",
            "phototype",
            viewModel.getPhotoType(),
            "solutionType",
            viewModel.solutionType.toString(),
            "messageId",
            viewModel.messageId,
            "type",
            "2",
            "label",
            viewModel.label
        )
    }

    /**
     * Resets to segment 0 in state 2, cancels the event source and frees playback; disableContinue
     * is cleared here after goSubscribe set it.
     */
    override fun onOpenVipRequest() {
        viewModel.currentSegmentIndex = 0
        viewModel.setState(2)
        viewModel.stopAnim()
        Log.e(viewModel.logTag(), "openVipRequest")
        viewModel.eventSource?.cancel()
        viewModel.pauseAll()
        viewModel.release()
        viewModel.disableContinue = false
    }

    override fun onVideoError() {
        super.onVideoError()
        Statistics.onNlogStatEvent(
            "tutorial_video_error", "type", "1"
        )
    }

    /**
     * If startState(1) returns true the back press is consumed and no exit events are sent.
     */
    override fun onBackPressed(): Boolean {
        if (startState(1)) {
            return true
        }
        val playDuration = viewModel.getPlayDuration().toString()
        val photoType = viewModel.getPhotoType()
        val solutionType = viewModel.solutionType.toString()
        Log.e("TutorAnimFragmentNew", "onBackPressed playDuration=${playDuration}, photoType=${photoType}, solutionType=${solutionType}")
        Statistics.onNlogStatEvent(
            "HP7_011",
            "phototype",
            viewModel.getPhotoType(),
            "solutionType",
            viewModel.solutionType.toString(),
            "videoStatus",
            viewModel.videoStatus.toString(),
            "viewingTime",
            playDuration,
            "type",
            "2",
            "label",
            viewModel.label
        )
        // Whole seconds by integer division: 12,900 ms gives "12". When no slice ever started,
        // loadEndTime is 0 and PLAY_VIDEO is sent as "0".
        val statDuration = ((System.currentTimeMillis() - startTime) / 1000).toString()
        val loadDuration = ((loadEndTime - startTime) / 1000).toString()
        Log.e("TutorAnimFragmentNew", "exit# statDuration=$statDuration, loadDuration=$loadDuration")
        Statistics.onNlogStatEvent(
            "VIDEO_ANSWER_EXIT",
            "type",
            "0",
            "PLAY_VIDEO",
            if (loadEndTime > 0) "1" else "0",
            "STAY_DURATION",
            statDuration,
            "LOAD_DURATION",
            loadDuration,
            "SHOW_ERROR",
            if (isVideoError()) "1" else "0"
        )
        return super.onBackPressed()
    }

    override fun onComeBack() {
        Log.e("TutorAnimFragmentNew", "comeBack# lastVipState=0")
        viewModel.inBackground = false
        // getContainerTask runs on Main with argument 0, while goSubscribe passes its prosource
        // value.
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                getContainerTask(0)
            }
        }
    }

    override fun isInBackground(): Boolean {
        return viewModel.inBackground
    }

    override fun isAnimating(): Boolean {
        return viewModel.isAnimating()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the video args from the fragment's arguments, which requireArguments demands, and
        // creates the ViewModel here before any view exists.
        viewModel.setSessionId(
            SafeArgsHelper.parseVideoArgs(requireArguments()).videoArgs
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    override fun sessionId(): BaseViewModel {
        return viewModel
    }

    /**
     * Called from JS ("next" and "play") and from onPlayComplete; playNextTask runs on Main and
     * the result is always an empty JSONObject.
     */
    suspend fun playNext(manual: Boolean): JSONObject {
        Log.e("TutorAnimFragmentNew", "next currentSegmentIndex=${viewModel.currentSegmentIndex}, disableContinue=${viewModel.disableContinue}, playNextEnable=${viewModel.isPlayNextEnable()}")
        withContext(Dispatchers.Main) {
            playNextTask(manual)
        }
        return JSONObject()
    }

    suspend fun pauseAll(manual: Boolean): JSONObject {
        Log.e("TutorAnimFragmentNew", "pause 1")
        withContext(Dispatchers.Main) {
            pauseAllTask(manual)
        }
        return JSONObject()
    }

    /**
     * The fragment is passed in explicitly; resume passes this. Branches are tried in order: a
     * paused player resumes and restarts any remaining countdown; a stopped or completed player
     * with disableContinue set calls startPlay(5, 3); one with an unfinished animation restarts
     * it; otherwise play starts only if frontPrepared is set.
     */
    fun continuePlay(ttb: TutorAnimFragmentNew) {
        Log.e("TutorAnimFragmentNew", "continuePlay manualPause=${ttb.manualPause}")
        if (ttb.manualPause) {
            return
        }
        val p = PlayController.instance
        if (p.isPaused) {
            Log.e("TutorAnimFragmentNew", "continuePlay paused")
            p.resume()
            ttb.viewModel.lastPlayTime = System.currentTimeMillis()
            val s = ttb.freeCountdownNum
            if (s > 0) {
                ttb.startPlay(s, 2)
            }
            ttb.viewModel.disableContinue = false
            ttb.viewModel.save()
        } else if ((p.isStopped || p.isCompleted) && ttb.viewModel.disableContinue) {
            Log.e("TutorAnimFragmentNew", "continuePlay stopped | completion")
            ttb.startPlay(5, 3)
        } else if ((p.isStopped || p.isCompleted) && !ttb.viewModel.animDone) {
            Log.e("TutorAnimFragmentNew", "continuePlay play anim")
            ttb.viewModel.startAnim(1)
        } else {
            if (p.frontPrepared) {
                Log.e("TutorAnimFragmentNew", "continuePlay frontPrepared")
                p.play()
                ttb.viewModel.save()
                return
            }
        }
    }

    private suspend fun goSubscribe(params: JSONObject?): JSONObject {
        // 57 is used only when params is null; a missing key makes optInt return 0.
        val prosource = params?.optInt("prosource") ?: 57
        withContext(Dispatchers.Main) {
            getContainerTask(prosource)
        }
        // Set after the container task; while it stays true, a resume on a stopped or completed
        // player takes the startPlay(5, 3) branch in continuePlay.
        viewModel.disableContinue = true
        val playDuration = viewModel.getPlayDuration().toString()
        val photoType = viewModel.getPhotoType()
        val solutionType = viewModel.solutionType.toString()
        Log.e("TutorAnimFragmentNew", "goSubscribe playDuration=${playDuration}, photoType=${photoType}, solutionType=${solutionType}")
        val user = UserManager.getUser()
        Statistics.onNlogStatEvent(
            "HP7_008",
            "phototype",
            viewModel.getPhotoType(),
            "solutionType",
            viewModel.solutionType.toString(),
            "viewingTime",
            playDuration,
            "messageId",
            viewModel.messageId,
            "type",
            "2",
            "label",
            viewModel.label,
            "subscribeStage",
            if (user != null && user.subStatus == 0 && UserManager.getUser()?.vipStatus == 1) "1" else "0"
        )
        return JSONObject()
    }

    private suspend fun resume(): JSONObject {
        withContext(Dispatchers.Main) {
            continuePlay(this@TutorAnimFragmentNew)
        }
        return JSONObject()
    }

    private suspend fun playPrevious(): JSONObject {
        Log.e("TutorAnimFragmentNew", "prev currentSegmentIndex=${viewModel.currentSegmentIndex}")
        withContext(Dispatchers.Main) {
            playPreviousTask()
        }
        return JSONObject()
    }

    private suspend fun play(): JSONObject {
        Log.e("TutorAnimFragmentNew", "play 1")
        withContext(Dispatchers.Main) {
            // "play" follows the same manual path as "next".
            playNext(manual = true)
        }
        return JSONObject()
    }

    private suspend fun refresh(): JSONObject {
        Log.e("TutorAnimFragmentNew", "refresh")
        withContext(Dispatchers.Main) {
            refreshTask()
        }
        return JSONObject()
    }

    /**
     * params is null when called from initData, and otherwise holds the JSON sent with the
     * "reportProgress" action.
     */
    private suspend fun reportProgress(params: JSONObject?): JSONObject {
        withContext(Dispatchers.Main) {
            reportProgressTask(params)
        }
        return JSONObject()
    }
}
