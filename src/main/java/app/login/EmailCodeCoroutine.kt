/*
 * Requests an emailed verification code for the address held in the view model, after a chain of
 * early returns. It stops on a blank address, a send already in flight, a running countdown, no
 * network or a malformed address. A reply with errNo 0 shows a success toast and starts the
 * countdown timer. Other error numbers either flag the address or pick a failure toast.
 */
package app.login

import app.analytics.AnalyticsTracker
import app.chat.LogUtil2
import app.chat.MultiTypeCountDownTimer
import globals.AppGlobals as AppContext
import com.dradenor.nlog.utils.NetUtils
import toast.ToastUtil
import com.quadalio.aihomework.R
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.ToastResRunnable

suspend fun LoginViewModel.emailCodeCoroutine() {
    val email = this.email.get() ?: return
    if (email.isBlank() || isSending)
        return
    // A null countdown counts as -1; any value of 0 or more means a timer is still running, so a
    // second send is refused.
    if ((countdownSeconds.get() ?: -1) > -1)
        return
    if (NetUtils.isNetworkConnected(AppContext.application) == false) {
        ToastUtil.show(R.string.login_internal_error, 17, 0L)
        return
    }

    AnalyticsTracker.logNlogEvent("H35_005")
    LogUtil2.log("LoginViewModel", "requestEmailVerificationCode email: $email")
    val emailValue = this.email.get() ?: ""
    if (!emailValue.matches(Regex("\\S+@\\S+\\.\\S+"))) {
        LogUtil2.log("LoginViewModel", "email invalid")
        emailInvalid.set(true)
        return
    }
    // Set before the suspending call, so a call made while this one waits returns at the isSending
    // guard above.
    isSending = true
    val response = networkSvc.sendEmailCode(email)
    if (response != null) {
        LogUtil2.log("LoginViewModel", "email error. code=${response.errNo}. msg=${response.errMsg}")
        when (response.errNo) {
            0 -> {
                MainThreadUtil.postDelayedOnMainThread(0L, ToastResRunnable(R.string.login_sms_code_send_success, 17))
                countdownTimer = MultiTypeCountDownTimer(this).also { it.start() }
            }
            // 1102 marks the address field invalid instead of showing a toast.
            1102 -> emailInvalid.set(true)
            2013, 22006 ->
                ToastUtil.show(R.string.login_sms_code_send_fail_0, 17, 0L)
            else -> ToastUtil.show(R.string.login_sms_code_send_fail_1, 17, 0L)
        }
    } else {
        ToastUtil.show(R.string.login_internal_error, 17, 0L)
    }
    isSending = false
}
