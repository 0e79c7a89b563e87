/*
 * Refreshes the user's info whenever the tutor video page comes back. If the spoken answer has
 * ended, a user with vipStatus 1 gets TutorFragmentReloadLambda on the main thread, and any other
 * or null user gets TutorFragmentResetLambda. Otherwise playback resumes on the main thread unless
 * an auto-play is still pending.
 */
package app.tutor

import app.user.UserManager
import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import app.chat.LogUtil2 as LogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TutorVideoComeBack(private val fragment: TutorVideoFragmentNew) {
    suspend fun run() {
        // The refresh must come first so that both vipStatus reads below see current data.
        UserManager.refreshUserInfo()
        if (fragment.getViewModel().ttsEnded) {
            LogUtil.log(
                "TutorVideoFragmentNew",
                "comeBack 1 vipStatus=${UserManager.getUser()?.vipStatus}"
            )
            if (UserManager.getUser()?.vipStatus == 1) {
                withContext(Dispatchers.Main, TutorFragmentReloadLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
            } else {
                withContext(Dispatchers.Main, TutorFragmentResetLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
            }
            return
        }
        if (!fragment.getViewModel().autoPlayPending) {
            LogUtil.log("TutorVideoFragmentNew", "comeBack 2")
            withContext(Dispatchers.Main) { TutorVideoFragmentNew.resumeVideo(fragment) }
        }
    }
}
