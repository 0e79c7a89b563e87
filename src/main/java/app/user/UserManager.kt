package app.user

import androidx.lifecycle.MutableLiveData
import app.analytics.AdReporter
import app.analytics.AfLoginEvent
import app.analytics.AnalyticsTracker
import app.analytics.CompleteRegistrationEvent
import app.chat.LogUtil2
import app.core.ServiceLocator
import app.home.screenshot.WholePageViewModel
import app.launch.AppPreferences
import app.prefs.PreferenceReader
import app.subscribe.SubscribeManager
import app.subscribe.SubscribeManager2
import app.util.TimeUtil
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.core.user.UserInfoPreference
import com.quadalio.aihomework.data.network.model.EmailLoginRequest
import com.quadalio.aihomework.data.network.model.LoginResponse
import com.quadalio.aihomework.data.network.model.OauthLoginRequest
import com.quadalio.aihomework.data.network.model.OauthLogoutRequest
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.utils.AppLaunchTracker
import h7.LoginInfoHolder
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Singleton for login state: the session string (USS) and the User object live in preferences and
 * are mirrored into a lazily created LiveData. Login and refresh write both stores, then update
 * LoginInfoHolder, and login or logout notifies the listeners.
 */
object UserManager {

    // 用户相关信息
    private val userLiveData = lazy { MutableLiveData(getUser()) }
    /**
     * The first access creates the LiveData, seeded from getUser(). Later reads through it see the
     * in-memory copy, not preferences.
     */
    fun getUserLiveData() = userLiveData.value

    fun getUss(): String? {
        val begin = System.currentTimeMillis()
        // Any read exception becomes "", so callers see an empty session instead of an exception.
        val uss = runCatching {
            PreferenceReader.getString(UserInfoPreference.KEY_PASSPORT_USS)
        }.getOrDefault("")
        // The elapsed time is recorded on every call, not only during launch.
        AppLaunchTracker.recordInitializerOperationCost(System.currentTimeMillis() - begin, "UserManager:getUSS")
        return uss
    }

    /**
     * Returns false only when the write throws; the exception message is logged.
     */
    fun setUss(value: String): Boolean {
        return runCatching {
            PreferenceReader.putString(UserInfoPreference.KEY_PASSPORT_USS, value)
            true
        }.getOrElse {
            LogUtil2.log("UserManager", "setUSS.error, ${it.message}")
            false
        }
    }

    // 用户id
    fun getUidString(): String {
        // The !! relies on isLogin() having just confirmed a stored user with uid > 0; getUser()
        // reads preferences again here.
        return if (isLogin()) getUser()!!.uid.toString() else ""
    }

    // 用户基本信息
    fun getUser(): User? {
        val begin = System.currentTimeMillis()
        // Any read or parse failure is logged and treated as no user.
        val user = runCatching {
            PreferenceReader.getObject(UserInfoPreference.KEY_USER_INFO, User::class.java)
        }.getOrElse {
            LogUtil2.log("UserManager", "${it.message}\n${it.printStackTrace()}")
            null
        }
        AppLaunchTracker.recordInitializerOperationCost(System.currentTimeMillis() - begin, "UserManager:getUser")
        return user
    }

    /**
     * A null value is written as-is; cleanLocalUserInfo uses this to clear the stored user.
     */
    fun setUser(value: User?): Boolean {
        return runCatching {
            PreferenceReader.putObject(UserInfoPreference.KEY_USER_INFO, value)
            true
        }.getOrElse {
            LogUtil2.log("UserManager", "setUser.error, ${it.message}")
            false
        }
    }

    // 判断用户是否登陆
    fun isLogin(): Boolean {
        // Both conditions must hold: a non-blank stored session and a stored user with uid > 0.
        // For example, USS "abc" with uid 0 gives false.
        return !(getUss() ?: "").isBlank() && (getUser()?.let { it.uid > 0 } ?: false)
    }

    /** Only subscribers choose the model that answers. */
    fun canSelectModel(): Boolean = isVip()

    fun isVip(): Boolean {
        // Reads the LiveData copy, not preferences; only vipStatus 1 counts, and no user gives
        // false.
        val user = getUserLiveData().value
        return user != null && user.vipStatus == 1
    }

    /**
     * 邮箱登录
     */
    suspend fun loginWithEmail(
        email: String,
        code: String
    ): Pair<Int, String?> {
        val request = EmailLoginRequest(email = email, code = code)
        // A null response is passed on, and handleLoginResponse reports it as a failure.
        val loginResponse = ServiceLocator.getApiServices().emailLogin(request) as Response<LoginResponse>?
        return handleLoginResponse("email", loginResponse)
    }

    /**
     * 三方登录
     * @param token 登录凭证
     * @param platform 渠道类型
     * @return Pair<错误码,错误原因>
     */
    suspend fun loginWithOauth(
        token: String,
        platform: String
    ): Pair<Int, String?> {
        val request = OauthLoginRequest(
            oauthToken = token,
            oauthPlatform = platform,
            traceId = ""
        )
        val loginResponse = ServiceLocator.getApiServices().oauthLogin(request) as Response<LoginResponse>?
        return handleLoginResponse(platform, loginResponse)
    }

    // 判断登陆注册
    private suspend fun handleLoginResponse(
        loginType: String,
        loginResponse: Response<LoginResponse>?
    ): Pair<Int, String?> {
        // On failure, errNo is returned unless it is 0: a missing response gives -1, and
        // success=false with errNo 0 gives -2. This keeps 0 meaning success for callers.
        if (loginResponse == null || !loginResponse.success || loginResponse.data == null || loginResponse.data!!.session.isBlank()) {
            AnalyticsTracker.reportNlogError("LOGIN_OAUTH_ERROR")
            return Pair(
                (loginResponse?.errNo ?: -1).takeIf { it != 0 } ?: -2,
                loginResponse?.errMsg ?: "login error"
            )
        }
        // The session is stored before the profile is fetched. Each later failure resets it to "",
        // so isLogin() stays false after a partial login.
        if (!setUss(loginResponse.data!!.session)) {
            AnalyticsTracker.reportNlogError("LOGIN_SET_USS_ERROR")
            return Pair(loginResponse.errNo, loginResponse.errMsg)
        }
        // A missing init config sends 0.
        val subscribeSwitch = AppPreferences.initConfig?.subscribePortalSwitch ?: 0
        val userInfoResponse =
            ServiceLocator.getApiServices().getUserInfo(1, subscribeSwitch, 0) as Response<User>?
        if (userInfoResponse == null || !userInfoResponse.success) {
            AnalyticsTracker.reportNlogError("LOGIN_GET_USER_INFO_ERROR")
            // 登录失败，清除本地USS
            setUss("")
            return Pair(
                userInfoResponse?.errNo ?: -2,
                userInfoResponse?.errMsg ?: "get user info error"
            )
        }

        // A successful response is assumed to carry data; !! throws otherwise.
        val userInfo = userInfoResponse.data!!
        // The stored User gets the login session so that User.uss matches the stored USS.
        userInfo.uss = loginResponse.data!!.session

        if (!setUser(userInfo)) {
            AnalyticsTracker.reportNlogError("LOGIN_SET_USER_INFO_ERROR")
            // 登录失败，清除本地USS
            setUss("")
            return Pair(-3, "set user error")
        }

        // The previous in-memory user is read before it is replaced below. A first login (no old
        // user) or a changed subscribeType resets the SubscribeManager2 count.
        val oldUser = getUserLiveData().value
        if (oldUser == null || userInfo.subscribeType != oldUser.subscribeType) {
            SubscribeManager2.resetCountTime()
        }
        updateUserInfo(
            loginResponse.data!!.session, userInfoResponse.data!!.uid.toString(),
            userInfoResponse.data!!.uname
        )
        // LiveData.setValue must run on the main thread, so this function has to be called from a
        // main-thread coroutine; only the listener call is wrapped in withContext.
        SubscribeManager.pendingLiveData.value = userInfo
        WholePageViewModel.pageIndex.value = 1
        getUserLiveData().value = userInfo

        withContext(Dispatchers.Main) {
            notifyListeners(true)
        }

        // The registration event is sent only for new users and is tagged with loginType, which is
        // "email" or the OAuth platform. The login event is sent for every successful login.
        if (loginResponse.data!!.isNewUser) {
            val values = JSONObject()
            values.put("af_registration_method", loginType)
            AdReporter.trackEvent(CompleteRegistrationEvent.INSTANCE, values)
        }
        AdReporter.trackEvent(AfLoginEvent.INSTANCE, null)

        // 0 is the success code callers check for.
        return Pair(0, "success")
    }

    /**
     * 更新用户信息
     * @param sid 用户sid
     * @param uid 用户的uid
     * @param uname 用户名字
     */
    private fun updateUserInfo(sid: String?, uid: String?, uname: String?) {
        val begin = System.currentTimeMillis()

        // Null or blank values are stored as "".
        LoginInfoHolder.session = if (sid.isNullOrBlank()) "" else sid
        LoginInfoHolder.uid = if (uid.isNullOrBlank()) "" else uid
        LoginInfoHolder.uname = if (uname.isNullOrBlank()) "" else uname

        val end = System.currentTimeMillis()
        AppLaunchTracker.recordInitializerOperationCost(end - begin, "HomeworkModule:updateUserInfo")
    }


    /**
     * 退出登录
     */
    suspend fun logout(): Boolean {
        val uss = getUss() ?: ""
        // With no stored session there is nothing to end remotely, so this counts as success
        // without a network call.
        if (uss.isEmpty()) {
            return true
        }

        val appid = AppPreferences.appId
        val request = OauthLogoutRequest(session = uss, appId = appid, country = AppPreferences.initConfig?.countryCode ?: "")
        val response = ServiceLocator.getApiServices().oauthLogout(request)
        // Local data is cleared only when the server confirms. On failure the user stays logged in
        // locally and false is returned.
        val result = response != null && response.success
        if (result) {
            cleanLocalUserInfo()
            withContext(Dispatchers.Main) {
                notifyListeners(false)
            }
        }
        return result
    }


    /**
     * 刷新用户信息
     */
    suspend fun refreshUserInfo(): User? {
        return fetchUserInfo(0)
    }

    suspend fun fetchUserInfo(f: Int): User? {
        LogUtil2.log("UserManager", "refreshUserInfo")
        val subscribeSwitch = AppPreferences.initConfig?.subscribePortalSwitch ?: 0
        // The caller's f is passed as the third argument, and the first argument is 0 here, unlike
        // the login fetch.
        val response = ServiceLocator.getApiServices().getUserInfo(0, subscribeSwitch, f) as Response<User>?
        if (response == null || !response.success) {
            AnalyticsTracker.logNlogParams("REFRESH_USER_INFO_ERROR1", "errNo", response?.errNo.toString())
            LogUtil2.log("UserManager", "REFRESH_USER_INFO_ERROR1. errNo: ${response?.errNo}")
            // On failure the cached LiveData user is returned, possibly null, so the return value
            // alone does not show that the refresh failed.
            return getUserLiveData().value
        }

        val userInfo = response.data!!
        // The session comes from the cached user; without one, "" is stored.
        userInfo.uss = getUserLiveData().value?.uss ?: ""

        val oldUser = getUserLiveData().value
        if (oldUser == null || userInfo.subscribeType != oldUser.subscribeType) {
            SubscribeManager2.resetCountTime()
        }

        // In-memory state and LoginInfoHolder change only if the user was persisted. Otherwise an
        // error is reported and the old cached user is returned.
        if (setUser(userInfo)) {
            updateUserInfo(
                getUserLiveData().value?.uss ?: "", response.data!!.uid.toString(),
                response.data!!.uname
            )
            SubscribeManager.pendingLiveData.value = userInfo
            getUserLiveData().value = userInfo

            LogUtil2.log("UserManager", "refreshUserInfo success user=$userInfo")

            return userInfo
        } else {
            AnalyticsTracker.reportNlogError("REFRESH_USER_INFO_ERROR2")
        }

        return getUserLiveData().value
    }

    /**
     * Clears preferences, the LiveData and LoginInfoHolder, then starts a refresh in the session
     * manager's scope. Listeners are not notified here; logout does that.
     */
    fun cleanLocalUserInfo() {
        LogUtil2.log("UserManager", "cleanLocalUserInfo")
        setUser(null)
        setUss("")
        getUserLiveData().value = null

        updateUserInfo("", "", "")

        ServiceLocator.getSessionManager().launch {
            refreshUserInfo()
        }
    }


    // 用户是否是首次注册
    fun isRegisteredRecently(): Boolean {
        val user = getUser()
        // registerTime is in seconds and is multiplied by 1000 to get milliseconds. A missing time
        // uses 0, which is not today, so the result is false.
        return TimeUtil.isSameDay(user?.registerTime?.times(1000) ?: 0, System.currentTimeMillis())
    }

    // 登陆状态监听
    val listeners = Collections.synchronizedList(mutableListOf<(LoginStateChangedEvent) -> Unit>())
    fun notifyListeners(isLogin: Boolean) {
        // Each listener gets its own event with its own timestamp. An exception from one listener
        // is swallowed and skips the remaining listeners.
        runCatching {
            listeners.forEach {
                it.invoke(LoginStateChangedEvent(System.currentTimeMillis(), isLogin))
            }
        }
    }
}
