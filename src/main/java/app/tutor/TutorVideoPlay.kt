package app.tutor

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import app.chat.LogUtil2
import ixmerio.AudioPlayerManager

/**
 * Guards run in order: offline toast, blocked playback, block toast plus handleBlocked, then still
 * loading (state 2); only past all of them is playback touched.
 */
internal suspend fun TutorVideoFragmentNew.tutorVideoPlay() {
    when {
        getViewModel().networkMonitor.isUnavailable -> {
            context?.let { context ->
                AdsInteractionGuideHelper.showToast(context.getString(2131952181))
            }
            return
        }
        isPlaybackBlocked() -> return
        getViewModel().isBlocked -> {
            context?.let { context ->
                AdsInteractionGuideHelper.showToast(context.getString(2131951937))
            }
            handleBlocked(40)
            return
        }
        getViewModel().playerState == 2 -> {
            LogUtil2.log("TutorVideoFragmentNew", "play loading")
            return
        }
        else -> {
            // Cleared before the track checks, so a tap counts as an intent to play even if no
            // branch below matches.
            pausedByUser = false
            val audioPlayer = AudioPlayerManager.getInstance()

            when {
                // Track state 4 resumes in place and seeks back to the saved position when one
                // exists.
                audioPlayer.currentTrack?.state == 4 -> {
                    audioPlayer.resume()
                    if (pausedPosition > 0) {
                        resumeAt(pausedPosition, 2)
                    }
                    TutorPlaybackHelper.startPlayback(getViewModel())
                    LogUtil2.log("TutorVideoFragmentNew", "play 2")
                }

                // A finished track restarts from index 0; any other state does nothing.
                audioPlayer.currentTrack?.state == 5 || audioPlayer.isCompleted() -> {
                    TutorPlaybackHelper.playAt(getViewModel(), 0)
                    LogUtil2.log("TutorVideoFragmentNew", "play 3")
                }
            }
        }
    }
}
