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
        val refreshed = UserManager.fetchUser()
        // If the fetch returns null, a guest user built from default values is serialised instead,
        // so the page always receives a user object.
        val user = refreshed ?: User("", 0L, "guest", null, null, 0, 0L, 0, 0, false, 0L, 0L, 0, false, true, 0)
        val userJson = ServiceLocator.getGson().toJson(user)
        // The Gson output is re-parsed as a JSONObject for the hybrid callback.
        val userObj = JSONObject(userJson)
        withContext(Dispatchers.Main) {
            RefreshUserInfoLambda(action, userObj).run()
        }
    }
}
