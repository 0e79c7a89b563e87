/*
 * Wraps sign-out as a suspend (CoroutineScope) -> Unit whose scope argument is never used; after a
 * successful logout the user-activity reload is started on ServiceLocator.sessionManager instead,
 * so it is not awaited before the result is delivered.
 */
package app.hybrid

import com.quadalio.aihomework.core.hybrid.DelAccount
import com.quadalio.aihomework.utils.AttributionAndReferrerListener
import com.quadalio.aihomework.utils.UserActivityLoadCoroutine
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Signs out; on success reloads user activity data, then reports the result
// to [account] on the main thread.
class DelAccountTask(private val account: DelAccount) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val success = UserManager.logout()
        if (success) {
            LogUtil2.log("UserActivityUtil", "getAllUserActivity refresh====")
            // The cached activity is dropped before the loader is launched, so the previous user's
            // value does not outlive the sign-out.
            AttributionAndReferrerListener.userActivity = null
            ServiceLocator.sessionManager.launch(block = UserActivityLoadCoroutine())
        }
        withContext(Dispatchers.Main) {
            account.execute(success)
        }
    }
}
