package app.tutor

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import com.syronix.baseutil.DelayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Waits 50 ms off the main thread, then runs the playback-state step on Main so it touches views
 * safely.
 */
internal suspend fun TutorVideoFragmentNew.tutorVideoDelayedStart() {
    DelayUtils.delay(50L)
    withContext(Dispatchers.Main) {
        this@app.tutor.TutorVideoPlaybackStateLambda()
    }
}
