/*
 * Runs a login request and reports the outcome through a callback that takes a status code and an
 * optional Intent. A logged-in user gets status 1 at once, and a login already under way gets 3.
 * Otherwise it sets LoginFragment.isLoggingIn, hides the keyboard and navigates to the login
 * screen. It watches the back-stack entry's saved-state key, and ActivityResultCallback forwards
 * the result. Each path that reports 2 clears isLoggingIn first.
 */
package app.login

import android.content.Intent
import androidx.lifecycle.Observer
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.ui.login.LoginFragment
import com.quadalio.aihomework.utils.KeyboardUtils
import app.subscribe.ActivityResultCallback
import app.navigation.action.LoginAction
import app.launch.ActivityTracker
import app.user.UserManager

class LoginCallbackRunnable(
    private val callback: (Int, Intent?) -> Unit,
    private val loginFrom: String
) : Runnable {

    override fun run() {
        if (UserManager.isLogin()) {
            // 已登录，直接返回成功
            val user = UserManager.getUser()
            val intent = Intent().apply {
                // A missing user or field becomes an empty string, so callers always find all
                // three extras.
                putExtra("uid", user?.uid ?: "")
                putExtra("uname", user?.uname ?: "")
                putExtra("uss", user?.uss ?: "")
            }
            callback(1, intent) // 1 = success
            return
        }

        if (LoginFragment.isLoggingIn) {
            // 已经在登录流程中
            callback(3, null) // 3 = in progress
            return
        }

        // Set before navigating, so a second request during this flow gets status 3 instead of
        // opening another login screen.
        LoginFragment.isLoggingIn = true
        ActivityTracker.getMainActivity()?.let { KeyboardUtils.hideSoftInput(it) }

        val activity = ActivityTracker.getCurrentActivity() as? NavigationActivity
        if (activity?.currentFragment() == null) {
            LoginFragment.isLoggingIn = false
            callback(2, null) // 2 = failed
            return
        }
        val navController = activity.navController()
        val savedStateHandle = navController?.currentBackStackEntry?.savedStateHandle
        val resultLiveData = savedStateHandle?.getLiveData<Any?>("LOGIN_NAV_RESULT_KEY")
        if (resultLiveData != null) {
            // Drops observers left on this key by earlier requests from the same fragment, so one
            // result does not reach several callbacks.
            resultLiveData.removeObservers(activity.currentFragment()!!)
            resultLiveData.observe(
                activity.currentFragment()!!,
                // The key holds null until the login screen sets its result, and again once the
                // result has been taken, so only a set result reaches the callback.
                ActivityResultCallback(callback, activity, 1).let { resultObserver ->
                    Observer<Any?> { value -> if (value != null) resultObserver.onChanged(value) }
                }
            )
            activity.navigate(LoginAction(true, loginFrom))
        } else {
            LoginFragment.isLoggingIn = false
            callback(2, null)
        }
    }
}
