package app.tutor

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import com.quadalio.aihomework.utils.KeyboardLogUtil
import toast.ToastUtil
import app.chat.LogUtil2

internal suspend fun TutorVideoFragmentNew.tutorVideoPrev() {
    when {
        getViewModel().loadingState.get() -> {
            context?.let { context ->
                ToastUtil.showToast(context.getString(2131952181))
            }
            return
        }
        isDebounced() -> return
        getViewModel().status == 2 -> {
            LogUtil2.log("TutorVideoFragmentNew", "prev loading")
            return
        }
        else -> {
            // At the first item prev does nothing; otherwise finished and blocked flags reset
            // before stepping back.
            if (getViewModel().isPrevDisabled()) return
            isSegmentFinished = false
            getViewModel().ttsEnded = false
            // Decrements segmentIndex in place, so the stored index and the played index stay
            // equal.
            val newIndex = --getViewModel().segmentIndex
            BaseTutorViewModel.replayAudio(getViewModel(), newIndex)
            playLoading()
            BaseTutorViewModel.updatePlayButton(getViewModel())
            // Clears the free seconds left, so a later resume starts no countdown of them.
            freeWatchSeconds = 0
            pausedByUser = false
            KeyboardLogUtil.log("prev index=", newIndex, "TutorVideoFragmentNew")
        }
    }
}
