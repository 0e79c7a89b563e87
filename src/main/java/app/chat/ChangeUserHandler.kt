package app.chat

import app.core.ServiceLocator
import com.quadalio.aihomework.core.user.User
import kotlinx.coroutines.launch
import app.user.UserManager

/**
 * Logs the changed user and restarts the chat session initialization.
 */
internal fun BaseChatFragment<*>.changeUserHandler(): (Any?) -> Unit = { o ->
    val user = o as User?
    LogUtil2.log(logTag, "handleChangeUser. $user")
    getChatSession().launchInitialization()
}

/**
 * Starts the follow-up work in the application scope once the flag becomes true.
 */
internal fun BaseChatFragment<*>.enabledFlagHandler(): (Any?) -> Unit = { o ->
    val enabled = o as Boolean
    if (enabled) {
        // The application scope keeps the work running after the fragment goes away.
        ServiceLocator.appScope().launch {
            onFlagEnabledCoroutine()
        }
    }
}

/** The subscribe prompt closed with the flag up: the user's state is fetched again, which the chat's user observer hands on. */
private suspend fun BaseChatFragment<*>.onFlagEnabledCoroutine() {
    LogUtil2.log(logTag, "subscribe state changed, refreshing the user")
    UserManager.refreshUserInfo()
}
