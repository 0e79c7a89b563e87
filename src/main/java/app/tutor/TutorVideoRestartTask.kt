/*
 * Restarts the answer after the network and debounce checks: a finished reply is replayed from its
 * list, otherwise the stream is requested again starting from the welcome item, and the play
 * button is refreshed after either path.
 */
package app.tutor

import tutor.audio.TutorAudioPlayer
import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import toast.ToastUtil

class TutorVideoRestartTask(val fragment: TutorVideoFragmentNew) {
    suspend fun execute() {
        val viewModel = fragment.getViewModel()

        // 网络不可用时提示
        if (viewModel.loadingState.get()) {
            fragment.context?.let {
                ToastUtil.showToast(it.getString(2131952181))
            }
            return
        }

        if (fragment.isDebounced()) {
            return
        }

        viewModel.autoPlayPending = false
        if (!viewModel.isReplyFinished()) {
            fragment.playLoading()
        }
        // Clearing the flag stops isErrorState from reporting the earlier failure.
        viewModel.sseErrored = false
        TutorAudioPlayer.lazyPlayer.reset()

        if (viewModel.isReplyFinished()) {
            viewModel.updateState(3)
            viewModel.onReplyEnd()
        } else {
            viewModel.eventSource?.cancel()
            viewModel.resetReplyList()
            viewModel.requestTutor()
        }
        BaseTutorViewModel.updatePlayButton(viewModel)
    }
}
