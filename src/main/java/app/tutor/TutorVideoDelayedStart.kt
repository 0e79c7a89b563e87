/*
 * Waits 50 ms, then runs TutorVideoPlaybackStateLambda on the main dispatcher; cancelling the
 * caller during the wait skips it.
 */
package app.tutor

import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun TutorVideoFragmentNew.tutorVideoDelayedStart() {
    delay(50L)
    withContext(Dispatchers.Main, TutorVideoPlaybackStateLambda(this, null) as suspend CoroutineScope.() -> Unit)
}
