/*
 * Passes a result Intent to a stored callback whose shape depends on kind, then clears the
 * matching saved-state key on the current back stack entry. Kind 0 treats the callback as taking a
 * Boolean status. Any other kind treats it as taking an Int result code plus the Intent, and also
 * resets LoginFragment.isLoggingIn.
 */
package app.subscribe

import android.content.Intent
import androidx.lifecycle.Observer
import com.quadalio.aihomework.arch.NavigationActivity
import com.quadalio.aihomework.ui.login.LoginFragment

class ActivityResultCallback(
    private val callback: Function<*>,
    private val activity: NavigationActivity,
    private val kind: Int
) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
            0-> {
                val function1 = callback as Function1<Boolean, Unit>
                // A null value reports false without reading the status extra, so the callback
                // runs whether or not an Intent arrived.
                val intent = value as Intent?
                if (intent == null) {
                    function1.invoke(false)
                } else {
                    function1.invoke(intent.getBooleanExtra("status", false))
                }

                val navBackStackEntry = activity.navController?.currentBackStackEntry
                navBackStackEntry?.savedStateHandle?.set("subscribe_status", null)
            }
            else-> {
                val function2 = callback as Function2<Int, Intent?, Unit>
                val intent = value as Intent?
                if (intent == null) {
                    function2.invoke(2, null)
                } else {
                    intent.let {
                        // The login page hands the uid back as a Long (an empty string with no user).
                        val uid = it.extras?.get("uid")?.toString() ?: ""
                        val uss = it.getStringExtra("uss") ?: ""
                        // Code 1 needs both uid and uss to be non-blank. For example, uid 42 with
                        // an empty uss yields 2, the same code a null Intent gives.
                        val loginSuccess = !uid.isBlank() && !uss.isBlank()
                        function2.invoke(if (loginSuccess) 1 else 2, it)
                    }
                }

                // The login result key and the in-progress flag are cleared after the callback
                // runs, whatever code it received.
                val navBackStackEntry = activity.navController?.currentBackStackEntry
                navBackStackEntry?.savedStateHandle?.set("LOGIN_NAV_RESULT_KEY", null)
                LoginFragment.isLoggingIn = false
            }
        }

    }
}
