/*
 * Refreshes the current user, falling back to a guest User when the refresh returns null. It
 * converts the user to a JSONObject through Gson and passes it to RefreshUserInfoLambda on the
 * main dispatcher.
 */
package app.hybrid

import app.core.ServiceLocator
import app.user.UserManager
import com.quadalio.aihomework.core.hybrid.RefreshUserInfoAction
import com.quadalio.aihomework.core.user.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class UserInfoRefresher(
    private val action: RefreshUserInfoAction,
) {
    suspend fun refresh() {
        val refreshed = UserManager.refreshUserInfo()
        val user = refreshed ?: User(uname = "guest")
        val userJson = ServiceLocator.getGson().toJson(user)
        val userObj = JSONObject(userJson)
        withContext(Dispatchers.Main) {
            RefreshUserInfoLambda(action, userObj, null).invokeSuspend(Unit)
        }
    }
}
