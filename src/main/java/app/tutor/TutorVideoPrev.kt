package app.tutor

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import com.quadalio.aihomework.utils.AdsInteractionGuideHelper
import app.chat.LogUtil2
import outline.LogConcat

internal suspend fun TutorVideoFragmentNew.tutorVideoPrev() {
    when {
        getViewModel().networkMonitor.isUnavailable -> {
            context?.let { context ->
                AdsInteractionGuideHelper.showToast(context.getString(2131952181))
            }
            return
        }
        isPlaybackBlocked() -> return
        getViewModel().playerState == 2 -> {
            LogUtil2.log("TutorVideoFragmentNew", "prev loading")
            return
        }
        else -> {
            // At the first item prev does nothing; otherwise finished and blocked flags reset
            // before stepping back.
            if (getViewModel().isAtFirst()) return
            getViewModel().isFinished = false
            getViewModel().isBlocked = false
            // Decrements currentIndex in place, so the stored index and the played index stay
            // equal.
            val newIndex = --getViewModel().currentIndex
            TutorPlaybackHelper.playAt(getViewModel(), newIndex)
            resetDisplay()
            refreshControls()
            // Clears the saved position so a later resume does not seek into the previous item.
            pausedPosition = 0
            pausedByUser = false
            LogConcat.logWithInt("prev index=", newIndex, "TutorVideoFragmentNew")
        }
    }
}
