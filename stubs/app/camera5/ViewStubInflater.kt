// Smallest version of the camera part's ViewStubInflater (src/main/java/app/camera5/ViewStubInflater.kt):
// only its login kind, the email page of the login screen, as that file writes it; its other kinds wire
// the secondary camera's and the chat screens' stubs, which are not built. Goes when that file builds.
package app.camera5

import android.view.View
import android.view.ViewStub
import app.analytics.AnalyticsTracker
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import com.quadalio.aihomework.databinding.ViewStubEmailLoginBinding
import com.quadalio.aihomework.ui.login.LoginFragment
import com.quadalio.aihomework.utils.MainThreadUtil
import statusbar.StatusBarUtils

class ViewStubInflater(
    private val host: BaseBindingFragment<*>,
    private val type: Int
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View) {
        val fragment = host as LoginFragment
        fragment.isEmailLoginInitComplete = false
        val emailLoginBinding = ViewStubEmailLoginBinding.bind(inflated)
        emailLoginBinding.setVariable(25, fragment.viewModel)
        emailLoginBinding.clEmailLogin.setPadding(
            emailLoginBinding.clEmailLogin.paddingLeft,
            StatusBarUtils.getStatusBarHeight(ServiceLocator.getAppContext()),
            emailLoginBinding.clEmailLogin.paddingRight,
            emailLoginBinding.clEmailLogin.paddingBottom
        )
        emailLoginBinding.ivEmailLoginBack.setOnClickListener {
            fragment.binding.clLogin.visibility = View.VISIBLE
            fragment.startBottomPicAnim(true)
            fragment.binding.vStarGuide.visibility = View.GONE
            fragment.stopHomeBtnShineAnim()
            emailLoginBinding.viewModel!!.reset()
            emailLoginBinding.clEmailLogin.visibility = View.GONE
        }
        fragment.emailLoginBinding = emailLoginBinding
        fragment.viewModel.loginState.value = true
        fragment.emailLoginBinding?.let {
            MainThreadUtil.postDelayed(300L, fragment.showKeyboardRunnable)
        }
        AnalyticsTracker.logNlogEvent("H35_003")
    }
}
