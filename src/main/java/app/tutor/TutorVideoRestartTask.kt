package app.tutor

import tutor.audio.TutorAudioPlayer
import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper

/**
 * Restarts playback: replays locally when the reply is finished, otherwise requests a fresh reply.
 */
class TutorVideoRestartTask(val fragment: TutorVideoFragmentNew) {
    suspend fun execute() {
        val viewModel = fragment.viewModel

        // 网络不可用时提示
        if (viewModel.loadingState.get()) {
            fragment.context?.let {
                AdsInteractionGuideHelper.showMessageToast(it.getString(2131952181))
            }
            return
        }

        if (fragment.isUnavailable()) {
            return
        }

        // Cleared first so a pending autoplay cannot fire during the restart.
        viewModel.autoPlayPending = false
        if (!viewModel.isReplyFinished()) {
            fragment.refreshView()
        }
        viewModel.sseErrored = false
        TutorAudioPlayer.get().reset()

        // A finished reply is replayed from memory without a new request; an unfinished one is
        // cancelled, cleared and requested again.
        if (viewModel.isReplyFinished()) {
            viewModel.updateState(3)
            viewModel.onReplyEnd()
        } else {
            viewModel.eventSource?.cancel()
            viewModel.resetReplyList()
            viewModel.requestTutor()
        }
        // Runs on both paths so the play button matches the player after reset.
        BaseTutorViewModel.updatePlayButton(viewModel)
    }
}
