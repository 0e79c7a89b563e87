/*
 * Signs in with an email address and a verification code. It checks the address pattern, then that
 * the code is all digits, then the network, and needs a current activity to show a cancelable
 * waiting dialog. The login result is handled on the main dispatcher, going to onLoginSuccess on
 * success or to onLoginFail when a message came back.
 */
package app.login

import app.analytics.AnalyticsTracker
import app.chat.LogUtil2
import app.launch.ActivityTracker
import globals.AppGlobals as AppContext
import com.dradenor.nlog.utils.NetUtils
import toast.ToastUtil
import app.user.UserManager
import com.quadalio.aihomework.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.loginEmailCoroutine() {
    val emailValue = email.get() ?: ""
    if (!emailValue.matches(Regex("\\S+@\\S+\\.\\S+"))) {
        emailInvalid.set(true)
        return
    }
    val codeValue = verificationCode.get() ?: ""
    // Only one or more digits pass, so an empty code sets codeInvalid.
    if (!codeValue.matches(Regex("^\\d+$"))) {
        codeInvalid.set(true)
        return
    }

    if (NetUtils.isNetworkConnected(AppContext.application) == false) {
        ToastUtil.show(R.string.login_internal_error, 17, 0L)
        return
    }

    val activity = ActivityTracker.getCurrentActivity() ?: return
    AnalyticsTracker.logNlogEvent("H35_007")
    // Cancelling the dialog calls cancelSendJob, which cancels whatever job is stored in sendJob.
    uiEvents.showCancelableWaitingDialog(activity, activity.getString(R.string.loading), true) {
        cancelSendJob()
    }

    val email = this.email.get() ?: ""
    val emailCode = verificationCode.get() ?: ""
    val (code, msg) = UserManager.loginWithEmail(email, emailCode)
    LogUtil2.log("LoginViewModel", "requestEmailLogin. code=$code. msg=$msg")
    withContext(Dispatchers.Main) {
        if (SignInStatusCode.isSuccess(code)) {
            isBusy.set(false)
            onLoginSuccess()
        } else if (!msg.isNullOrEmpty()) {
            isBusy.set(false)
            onLoginFail(code, msg)
        }
    }
}
