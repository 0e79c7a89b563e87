/*
 * Wraps a logout flow as a suspend (CoroutineScope) -> Unit whose scope argument goes unused.
 * After a successful logout the toast is shown from the invoking context, and two jobs are started
 * on ServiceLocator.sessionManager: user-activity loading and a LoadPackageAction with a
 * GradeFetchCallback. Neither job is awaited before the result is delivered.
 */
package app.hybrid

import com.quadalio.aihomework.core.hybrid.LogoutAction
import com.quadalio.aihomework.utils.AttributionAndReferrerListener
import com.quadalio.aihomework.utils.UserActivityLoadCoroutine
import app.chat.LogUtil2
import app.dialogs.GradeFetchCallback
import app.dialogs.LoadPackageAction
import app.user.UserManager
import app.core.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import toast.ToastUtil

// Signs out; on success shows [message], reloads user activity and grade data,
// then reports the result to [action] on the main thread.
class LogoutRefreshTask(
    private val message: String,
    private val action: LogoutAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val success = UserManager.logout()
        if (success) {
            // Shown from the invoking coroutine's context, not from the main-dispatcher block
            // below.
            ToastUtil.show(message, 17)
            LogUtil2.log("UserActivityUtil", "getAllUserActivity refresh====")
            // Cleared before the loader is launched, so the signed-out state does not keep the old
            // activity value.
            AttributionAndReferrerListener.userActivity = null
            ServiceLocator.sessionManager.launch(block = UserActivityLoadCoroutine())
            val gradeCallback = GradeFetchCallback(false)
            ServiceLocator.sessionManager.launch(block = LoadPackageAction(false, gradeCallback))
        }
        withContext(Dispatchers.Main) {
            action.execute(success)
        }
    }
}
