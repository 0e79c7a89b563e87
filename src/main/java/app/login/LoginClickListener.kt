/*
 * Handles the login buttons of LoginFragment, with clickType choosing the branch: 0 starts Google
 * sign-in, and any other value opens email login. The Google branch is guarded by
 * isGoogleLoggingIn. It sets that flag, and the waiting dialog's cancel callback clears it. The
 * email branch inflates the email page stub once, guarded by isEmailPageInflating. Later clicks
 * set the view model's loginState and show the keyboard after a delay.
 */
package app.login

import android.view.View
import app.analytics.AnalyticsTracker
import app.chat.LogUtil2
import callbacks.DialogCancelCallback
import app.camera5.ViewStubInflater
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentLoginBinding
import com.quadalio.aihomework.ui.login.LoginFragment
import com.quadalio.aihomework.utils.MainThreadUtil as MainThreadPoster
import com.dradenor.nlog.statistics.Statistics

class LoginClickListener(
    private val fragment: LoginFragment,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> { // Google Login
                // A missing activity or an ongoing Google login makes the click do nothing, so
                // repeated taps start only one flow.
                if (fragment.getNavigationActivity() == null || fragment.isGoogleLoggingIn) {
                    return
                }

                fragment.isGoogleLoggingIn = true
                LogUtil2.log("LoginFragment", "userLoginGoogleArea")
                Statistics.onNlogStatEvent(
                    "GUH_002",
                    "platform", "google"
                )
                // Resets view model state before the cancelable waiting dialog appears for the new
                // attempt.
                fragment.getViewModel().reset()
                val dialogUtil = fragment.getViewModel().uiEvents
                val activity = fragment.getNavigationActivity()!!
                dialogUtil.showCancelableWaitingDialog(
                    activity,
                    activity.getString(R.string.connecting_google),
                    true,
                    DialogCancelCallback { fragment.isGoogleLoggingIn = false }
                )

                val signInIntent = fragment.mGoogleSignInClient?.signInIntent
                if (signInIntent != null) {
                    // Request code 3000 identifies this sign-in result when it returns to the
                    // fragment.
                    fragment.startActivityForResult(signInIntent, 3000)
                } else {
                    fragment.showToast(R.string.option_google_login_failed)
                    AnalyticsTracker.logEvent("LOGIN_GOOGLE_PLAY_ERROR", "reason", "mGoogleSignInClient is null")
                }
            }
            else -> { // Email
                if (fragment.emailLoginBinding == null) {
                    if (fragment.isEmailPageInflating) {
                        return
                    }
                    fragment.isEmailPageInflating = true
                    val stub = (fragment.getBinding() as FragmentLoginBinding).vsEmailLoginPage.viewStub
                    if (stub != null) {
                        // ViewStubInflater with type 3 receives the inflate event. The layout is
                        // set before inflate() so that the stub inflates the email page; a null
                        // stub skips inflation.
                        val callback = ViewStubInflater(fragment, 3)
                        stub.setOnInflateListener(callback)
                        stub.setLayoutResource(R.layout.fragment_email_login_page_layout)
                        stub.inflate()
                    }
                } else {
                    fragment.getViewModel().loginState.value = true
                    fragment.emailLoginBinding?.let {
                        MainThreadPoster.postDelayed(300L, fragment.showKeyboardRunnable)
                    }
                    AnalyticsTracker.logNlogEvent("H35_003")
                }
                // The first email click and later ones both log GUH_002 with platform email.
                Statistics.onNlogStatEvent(
                    "GUH_002",
                    "platform", "email"
                )
                AnalyticsTracker.logNlogEvent("H35_002")
            }
        }
    }
}
