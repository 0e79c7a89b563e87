package app.tutor

import app.user.UserManager
import com.quadalio.aihomework.ui.tutor.TutorVideoFragmentNew
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TutorVideoVipCheck(private val fragment: TutorVideoFragmentNew) {
    suspend fun run() {
        // A nonzero refreshState skips the user refresh and goes straight to the error state, so
        // the VIP path (the answer asked again) is reached only when refreshState is 0.
        if (fragment.refreshState != 0) {
            withContext(Dispatchers.Main, TutorFragmentStateLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
        } else {
            UserManager.refreshUserInfo()
            val user = UserManager.getUser()
            // A null user is treated the same as a non-VIP user and falls through to the error
            // state below.
            if (user != null && user.vipStatus == 1) {
                withContext(Dispatchers.Main, TutorFragmentReloadLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
                Statistics.onNlogStatEvent("IBF_010", "type", "1")
                return
            }
            withContext(Dispatchers.Main, TutorFragmentStateLambda(fragment, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
