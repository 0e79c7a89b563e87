/*
 * Adapts the base tutor view model to video answers. It builds the request form, queues each
 * reply's audio URLs in the shared TutorAudioPlayer, and allows the answer to continue only for
 * vipStatus 1. Once continuing is refused, the answer is ended and state 8 is entered. Handling
 * state 8 in updateState sends the viewing time in whole seconds. Prev and next availability
 * compare segmentIndex against the total audio count across all reply items.
 */
package app.tutor

import app.launch.AppPreferences
import tutor.audio.TutorAudioPlayer
import app.user.UserManager
import app.chat.LogUtil2 as LogUtil
import com.dradenor.nlog.statistics.Statistics
import okhttp3.FormBody
import app.command.FragmentActionRouter

class TutorVideoViewModel : BaseTutorViewModel() {

    var currentText: String = ""

    override fun getLogTag(): String = "TutorVideoViewModelNew"
    private val emptyText: String = ""

    private val pendingAudioQueue = mutableListOf<String>()
    private var currentAudioIndex = -1

    /**
     * A null user counts as not allowed to continue, so the answer is ended exactly as it is for a
     * non-VIP user.
     */
    override fun isCompleted(): Boolean {
        val apiCanContinue = UserManager.getUser()?.vipStatus == 1

        LogUtil.log(getLogTag(), "canContinuePlay result=$apiCanContinue, index=-1")
        // 如果不能继续播放，需要对视频回答做终止处理
        if (!apiCanContinue) {
            TutorAudioPlayer.lazyPlayer.stop(true)
            eventSource?.cancel()
            // TutorVideoComeBack reads this flag to choose reload or reset. It also makes
            // isLoadingDone false unless status is 11.
            ttsEnded = true
            accumulatePlayDuration()
            emitState(FragmentActionRouter(0))
            updateState(8)
        }
        return apiCanContinue
    }

    override fun isLoadingDone(): Boolean {
        return if (status == 11) {
            true
        } else {
            !ttsEnded
        }
    }

    override fun buildRequestBody(): FormBody {
        val body = FormBody.Builder().apply {
            add("askMsgId", askMsgId)
            add("replyMsgId", replyMsgId)
            // A missing user is sent as vipStatus 0.
            val vipStatus = UserManager.getUser()?.vipStatus ?: 0
            add("vipStatus", "$vipStatus")
            add("offset", "0")
            add("version", "1")
            // This is "1" whenever aiTutorSwitch is anything but "1", including when the config is
            // null.
            add("useFreeChance", if (AppPreferences.initConfig?.aiTutorConfig?.aiTutorSwitch != "1") "1" else "0") //免费次数消耗
        }.build()
        return body
    }

    override fun onReplyStart() {
        // Not used in video mode
    }

    override fun onReplyEnd() {
        LogUtil.log(getLogTag(), "handleData replyData=$replyData")
        // After an SSE error this reply queues no audio and leaves listMode untouched.
        if (sseErrored) {
            LogUtil.log(getLogTag(), "handleData sseError")
            return
        } else {
            if (replyData?.list != null && replyData?.list!!.size > 0) {
                val list = replyData?.list!!
                for (replyItem in list) {
                    for (audioNew in replyItem.audioList) {
                        // URLs are queued by reply item first, then in each item's audioList
                        // order.
                        TutorAudioPlayer.lazyPlayer.addUrl(audioNew.url)
                    }
                }
                // A null replyFinished leaves listMode false.
                TutorAudioPlayer.lazyPlayer.listMode = replyData?.replyFinished ?: false
            }
        }
    }

    override fun isNextDisabled(): Boolean {
        // With no list, next is disabled. An empty list gives a total of 0, so any segmentIndex of
        // -1 or more disables it too.
        if (replyData?.list == null) return true
        var totalAudioCount = 0
        for (i in 0 until replyData?.list!!.size) {
            for (j in 0 until replyData?.list!![i].audioList.size) {
                totalAudioCount++
            }
        }
        // For example, items with 2 and 3 audios give a total of 5, so next is disabled from
        // segmentIndex 4 on.
        return segmentIndex >= totalAudioCount - 1
    }

    override fun isPrevDisabled(): Boolean = segmentIndex == 0

    override fun resetState() {
        super.resetState()
        TutorAudioPlayer.lazyPlayer.reset()
        currentAudioIndex = -1
        pendingAudioQueue.clear()
    }

    override fun reportError(errorType: String) {
        Statistics.onNlogStatEvent(
            "tutorial_video_error",
            "type", errorType
        )
    }

    override fun updateState(status: Int) {
        super.updateState(status)
        LogUtil.log(getLogTag(), "updateState status=$status")
        when (status) {
            8 -> {
                accumulatePlayDuration()
                // The division truncates, so 2500 reports "2".
                val playDurationInSeconds = (playDuration / 1000).toInt().toString()
                LogUtil.log(
                    getLogTag(),
                    "onNlogStatEvent playDuration = $playDurationInSeconds, photoType=${getSubjectName()}, solutionType=$solutionType"
                )
                Statistics.onNlogStatEvent(
                    "HP7_009",
                    "phototype",
                    getSubjectName(),
                    "solutionType",
                    solutionType.toString(),
                    "viewingTime",
                    playDurationInSeconds,
                    "type",
                    "0"
                )
            }

            else -> {
                // ignore other states
            }
        }
    }

    override fun getChatPageFrom(): String {
        // Returns currentText, which stays empty until something assigns it.
        return currentText
    }

    companion object {
        /** The state a tutor answer starts in, before its page has shown a step. */
        const val STATUS_INIT = -1
    }

}
