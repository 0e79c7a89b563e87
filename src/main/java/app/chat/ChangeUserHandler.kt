package app.chat

import app.core.ServiceLocator
import com.quadalio.aihomework.core.user.User
import kotlinx.coroutines.launch

/**
 * Logs the changed user and restarts the chat session initialization.
 */
internal fun BaseChatFragment.changeUserHandler(): (Any?) -> Unit = { o ->
    val user = o as User
    LogUtil2.log(logTag, "handleChangeUser. $user")
    chatSession.launchInitialization()
}

/**
 * Starts the follow-up work in the application scope once the flag becomes true.
 */
internal fun BaseChatFragment.enabledFlagHandler(): (Any?) -> Unit = { o ->
    val enabled = o as Boolean
    if (enabled) {
        // The application scope keeps the work running after the fragment goes away.
        ServiceLocator.appScope().launch {
            onFlagEnabledCoroutine()
        }
    }
}
