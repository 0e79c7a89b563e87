/*
 * Handles a play tap in the video fragment by checking guards in order: loading shows a toast, a
 * debounced tap is dropped, ended TTS shows a toast and calls handleBlocked(40), and status 2 only
 * logs. Otherwise it clears pausedByUser and resumes the front track or replays from segment 0.
 */
package app.tutor

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import toast.ToastUtil
import app.chat.LogUtil2
import tutor.audio.TutorAudioPlayer

internal suspend fun TutorVideoFragmentNew.tutorVideoPlay() {
    when {
        getViewModel().loadingState.get() -> {
            context?.let { context ->
                ToastUtil.showToast(context.getString(2131952181))
            }
            return
        }
        // Checked after loading, so rapid taps still get the loading toast.
        isDebounced() -> return
        getViewModel().ttsEnded -> {
            context?.let { context ->
                ToastUtil.showToast(context.getString(2131951937))
            }
            handleBlocked(40)
            return
        }
        getViewModel().status == 2 -> {
            LogUtil2.log("TutorVideoFragmentNew", "play loading")
            return
        }
        else -> {
            pausedByUser = false
            val audioPlayer = TutorAudioPlayer.lazyPlayer

            when {
                // Track state 4 resumes in place, and the free watch goes on with the seconds it
                // had left.
                audioPlayer.frontPlayer?.state == 4 -> {
                    audioPlayer.resume()
                    // With zero seconds left, as after tutorVideoPrev, no timer starts.
                    if (freeWatchSeconds > 0) {
                        startWatchTimer(freeWatchSeconds, 2)
                    }
                    BaseTutorViewModel.updatePlayButton(getViewModel())
                    LogUtil2.log("TutorVideoFragmentNew", "play 2")
                }

                // Any other track state matches neither branch, so the tap only clears
                // pausedByUser.
                audioPlayer.frontPlayer?.state == 5 || audioPlayer.isPlaybackCompleted() -> {
                    BaseTutorViewModel.replayAudio(getViewModel(), 0)
                    LogUtil2.log("TutorVideoFragmentNew", "play 3")
                }
            }
        }
    }
}
