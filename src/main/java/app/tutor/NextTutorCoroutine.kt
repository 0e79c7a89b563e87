package app.tutor

import app.launch.AppPreferences
import app.user.UserManager
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import com.quadalio.aihomework.utils.KeyboardLogUtil
import toast.ToastUtil
import tutor.audio.TutorAudioPlayer

/**
 * Handles the "next" button of the tutor video page.
 *
 *  - network unavailable → toast and return.
 *  - `isReying` → silent return.
 *  - `status == 2` → log "next loading" and return.
 *  - users without VIP, when the tutor switches are on, add up the audio durations up to
 *    the current segment; once the free duration is used up the free-watch limit is shown.
 *  - otherwise the next segment is played.
 */
suspend fun TutorVideoFragmentNew.nextTutorCoroutine() {
    when {
        getViewModel().loadingState.get() -> {
            context?.getString(2131952181)?.let {
                ToastUtil.showToast(it)
            }
            return
        }
        isDebounced() -> return
        getViewModel().status == 2 -> {
            KeyboardLogUtil.d("TutorVideoFragmentNew", "next loading")
            return
        }
    }

    if (!getViewModel().ttsEnded) {
        val viewModel = getViewModel()
        val u = UserManager.getUser()
        // A missing user counts as non-VIP, so the free-watch gate also applies when nobody is
        // logged in.
        val needsFreeWatchGate = u == null || u.vipStatus != 1
        var freeLimitReached = false

        if (needsFreeWatchGate) {
            val tutorSwitch = AppPreferences.initConfig?.aiTutorConfig?.aiTutorSwitch
            if (tutorSwitch == "1" ||
                AppPreferences.initConfig?.tutorialSwitch == "2" ||
                AppPreferences.initConfig?.tutorialSwitch == "3"
            ) {
                val currentIndex = viewModel.segmentIndex
                var totalSoFar = 0.0f
                // counts audio clips across all reply items
                var audioIndex = 0
                // replyData is asserted non-null here, so this path throws if the reply has not
                // been loaded while the gate applies.
                val range = viewModel.replyData!!.list.indices
                outer@ for (index in range) {
                    val audioList = viewModel.replyData!!.list[index].audioList
                    // audioIndex keeps counting across list items, so segmentIndex is matched
                    // against the flattened sequence of all clips, not a per-item position.
                    for (j in 0 until audioList.size) {
                        totalSoFar += audioList[j].duration
                        if (audioIndex == currentIndex) {
                            KeyboardLogUtil.d(
                                viewModel.getLogTag(),
                                "startFreeWatchTimer currentIndex=$currentIndex, index=$audioIndex, durationSum=$totalSoFar"
                            )
                            // The limit is checked only when the running clip index equals
                            // segmentIndex, so the sum covers every clip up to and including the
                            // current one; a missing freeDuration falls back to 30.
                            freeLimitReached = totalSoFar >= (viewModel.replyData?.freeDuration ?: 30)
                            break@outer
                        }
                        audioIndex++
                    }
                }
            }
        }

        if (!freeLimitReached) {
            if (getViewModel().isNextDisabled()) {
                BaseTutorViewModel.updatePlayButton(getViewModel())
                return
            }

            // The index is advanced before playNext so the player and the later log see the new
            // segment.
            getViewModel().segmentIndex++
            val player = TutorAudioPlayer.lazyPlayer
            player.stop(false)
            player.playNext()
            isSegmentFinished = false
            KeyboardLogUtil.d("TutorVideoFragmentNew", "next index=${getViewModel().segmentIndex}")
            return
        }
    }

    // Reached either when TTS has already ended or when the free duration is used up; ttsEnded is
    // set so later taps skip the segment walk.
    hasStarted = true
    getViewModel().ttsEnded = true
    getViewModel().isCompleted()
    context?.getString(R.string.app_aiTutor_toast2)?.let {
        ToastUtil.showToast(it)
    }
    handleBlocked(40)
}
