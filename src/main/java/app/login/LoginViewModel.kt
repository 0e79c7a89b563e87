/*
 * Holds the login screen's state as data-binding observables, plus the jobs and countdown timer
 * that the email code and email login coroutines use. Focus changes log analytics events. reset
 * cancels the timer and jobs and clears the fields. The login outcome goes to the fragment as a
 * posted action on success, or into a coroutine launched in viewModelScope on failure.
 */
package app.login

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.chat.MultiTypeCountDownTimer
import app.dialog.DialogManager
import app.fragment.BaseViewModel
import app.fragment.FragmentAction
import app.fragment.UiAction
import app.repository.NetworkRepository
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.login.LoginFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LoginViewModel(val networkSvc: NetworkRepository) : BaseViewModel() {

    /**
     * Cancelled and cleared by cancelSendJob, which both reset and the waiting dialog's cancel
     * callback call.
     */
    var sendJob: Job? = null
    /**
     * Assigned by emailCodeCoroutine after a send with errNo 0; reset cancels it and sets it back
     * to null.
     */
    var countdownTimer: MultiTypeCountDownTimer? = null
    var loginJob: Job? = null
    /**
     * Blocks overlapping sends in emailCodeCoroutine; reset sets it back to false.
     */
    var isSending = false

    val options: ArrayList<LayoutRvItem> = arrayListOf(
        ItemOne.INSTANCE,
        ItemTwo.INSTANCE,
        ItemThree.INSTANCE,
        ItemFour.INSTANCE
    )
    val uiEvents = DialogManager()

    /** Set true to show the email page. */
    val loginState = MutableLiveData(false)

    val isBusy = ObservableBoolean(false)
    val email = ObservableField("")
    val emailFocused = ObservableBoolean(false)
    val verificationCode = ObservableField("")
    val codeFocused = ObservableBoolean(false)
    /**
     * -1 means no countdown is running; emailCodeCoroutine refuses to send while the value is 0 or
     * more.
     */
    val countdownSeconds = ObservableField(-1)

    @JvmField
    val emailInvalid = ObservableBoolean(false)
    @JvmField
    val codeInvalid = ObservableBoolean(false)

    fun onFocusChange(view: View, hasFocus: Boolean) {
        when (view.id) {
            R.id.email_input -> {
                emailFocused.set(hasFocus)
                if (hasFocus) {
                    AnalyticsTracker.logNlogEvent("H35_004")
                }
            }
            R.id.code_input -> {
                codeFocused.set(hasFocus)
                if (hasFocus) {
                    AnalyticsTracker.logNlogEvent("H35_006")
                }
            }
        }
    }

    /**
     * Each cancel sits in its own runCatching, so an exception from one still lets the later
     * cancels and the field clearing run.
     */
    fun reset() {
        runCatching {
            countdownTimer?.cancel()
            countdownTimer = null
        }
        runCatching {
            loginJob?.cancel()
            loginJob = null
        }
        cancelSendJob()

        emailInvalid.set(false)
        codeInvalid.set(false)
        email.set("")
        verificationCode.set("")
        countdownSeconds.set(-1)
        isSending = false
    }

    fun cancelSendJob() {
        runCatching {
            sendJob?.cancel()
            sendJob = null
        }
    }

    /** The email login went through: the screen hands the user back and leaves. */
    fun onLoginSuccess() {
        uiEvents.dismissWaitingDialog()
        postAction(LoginSucceeded)
    }

    /** The email login was refused: the same result handling as the OAuth login marks the email (1102) or the code (1105). */
    @Suppress("UNCHECKED_CAST")
    fun onLoginFail(code: Int, msg: String) {
        // Launches LoginFailureSuspendLambda, built from this model, the code and the message, in
        // viewModelScope; the unchecked cast types it as the launch block.
        viewModelScope.launch(block = LoginFailureSuspendLambda(this, code, msg, null) as suspend CoroutineScope.() -> Unit)
    }

    fun navigateBack() = onBackClick()

    /**
     * Posted through postAction on success; apply casts the fragment to LoginFragment and calls
     * its onLoginSucceeded.
     */
    private object LoginSucceeded : UiAction(), FragmentAction {
        override fun apply(fragment: app.fragment.BaseBindingFragment<*>) = (fragment as LoginFragment).onLoginSucceeded()
    }

    companion object {
        /**
         * One live data value starting at 0L, shared by every instance of the class.
         */
        @JvmField
        val ZERO_VALUE = MutableLiveData(0L)
    }
}
