// Smallest version of the camera part's ViewStubInflater (src/main/java/app/camera5/ViewStubInflater.kt):
// only its secondary camera kind (0, the top row) and its login kind (the email page of the login screen),
// as that file writes them; its kinds 1 and 2 wire the single question and text chats' title bars, through
// members those screens do not have (penetratePanelContainer, ivWandBubble, setReadBubbleAi). Goes when
// that file builds.
package app.camera5

import android.view.View
import android.view.ViewStub
import app.analytics.AnalyticsTracker
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import com.quadalio.aihomework.databinding.ViewSecondaryCameraTopLayoutBinding
import com.quadalio.aihomework.databinding.ViewStubEmailLoginBinding
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.login.LoginFragment
import com.quadalio.aihomework.utils.MainThreadUtil
import statusbar.StatusBarUtils

class ViewStubInflater(
    private val host: BaseBindingFragment<*>,
    private val type: Int
) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View) {
        if (type == 0) {
            val fragment = host as SecondaryCameraFragment
            val binding = ViewSecondaryCameraTopLayoutBinding.bind(inflated)
            fragment.topBinding = binding
            binding.setVariable(25, fragment.viewModel)
            return
        }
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
