package com.quadalio.aihomework.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import app.login.LoginClickListener
import app.login.LoginFailureSuspendLambda
import app.login.LoginFragmentArgs
import app.login.LoginResultSuspendLambda
import app.login.LoginViewModel
import app.login.TermsClickableSpan
import app.login.emailCodeCoroutine
import app.login.loginEmailCoroutine
import app.login.performGoogleLogin
import app.user.UserManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.BindingRvAdapter
import com.quadalio.aihomework.databinding.FragmentLoginBinding
import com.quadalio.aihomework.databinding.ViewStubEmailLoginBinding
import com.quadalio.aihomework.utils.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

/**
 * The login page: what signing in gives, then Google or email sign-in. The email page is a stub inflated on the
 * first tap; it sends the code and logs in through the view model. A finished login hands the
 * user back to the page that asked for a result ([returnResult]) and leaves.
 */
class LoginFragment : BaseBindingFragment<FragmentLoginBinding>() {

    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this, ServiceLocator.VMFactory)[LoginViewModel::class.java]
    }

    lateinit var args: LoginFragmentArgs

    /** The page that opened login asked for the user back. */
    @JvmField
    var returnResult = false

    var isGoogleLoggingIn = false

    /** The page that asked for the user back, and whether the login went through. */
    private var callerEntry: NavBackStackEntry? = null
    private var succeeded = false
    var mGoogleSignInClient: GoogleSignInClient? = null

    var emailLoginBinding: ViewStubEmailLoginBinding? = null
    var isEmailPageInflating = false
    var isEmailLoginInitComplete = false

    /** Puts the cursor in the email input and shows the keyboard. */
    val showKeyboardRunnable = Runnable {
        emailLoginBinding?.emailInput?.let { KeyboardUtils.showSoftInput(it) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun getViewModel(): LoginViewModel = loginViewModel

    /** The page's navigations go through its view model. */
    fun getNavigator(): LoginViewModel = loginViewModel

    fun showToast(resId: Int) = ToastUtil.show(resId, 17)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments ?: Bundle()
        args = LoginFragmentArgs(bundle.getBoolean("needResult"), bundle.getString("from"))
        returnResult = args.needResult
        callerEntry = NavHostFragment.findNavController(this).previousBackStackEntry
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(),
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
        binding.rvLoginAccess.layoutManager = LinearLayoutManager(requireContext())
        binding.rvLoginAccess.adapter = BindingRvAdapter().apply { setItems(loginViewModel.options, null) }
        binding.tvGoogleLogin.setOnClickListener(LoginClickListener(this, 0))
        binding.tvEmailLogin.setOnClickListener(LoginClickListener(this, 1))
        val terms = getString(R.string.login_terms_of_use)
        val privacy = getString(R.string.login_privacy_policy)
        val text = SpannableString(getString(R.string.login_terms, terms, privacy))
        text.setSpan(TermsClickableSpan(this, TERMS_URL), text.indexOf(terms), text.indexOf(terms) + terms.length, 0)
        text.setSpan(TermsClickableSpan(this, PRIVACY_URL), text.lastIndexOf(privacy), text.lastIndexOf(privacy) + privacy.length, 0)
        binding.tvLoginTerms.text = text
        binding.tvLoginTerms.movementMethod = LinkMovementMethod.getInstance()
        loginViewModel.loginState.observe(viewLifecycleOwner) { shown ->
            val page = emailLoginBinding
            if (shown != true || page == null) return@observe
            isEmailPageInflating = false
            page.clEmailLogin.visibility = View.VISIBLE
            binding.clLogin.visibility = View.GONE
            if (!isEmailLoginInitComplete) {
                page.tvSendCode.setOnClickListener {
                    loginViewModel.sendJob = loginViewModel.viewModelScope.launch { loginViewModel.emailCodeCoroutine() }
                }
                page.tvEmailLoginConfirm.setOnClickListener {
                    loginViewModel.loginJob = loginViewModel.viewModelScope.launch { loginViewModel.loginEmailCoroutine() }
                }
                isEmailLoginInitComplete = true
            }
        }
    }

    /** Google's sign-in (request code 3000) handed back an account: its token logs in on the server. */
    @Deprecated("the sign-in is started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != 3000) return
        val account = runCatching { GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java) }.getOrNull()
        val token = account?.idToken
        if (token.isNullOrEmpty()) {
            isGoogleLoggingIn = false
            loginViewModel.uiEvents.dismissWaitingDialog()
            showToast(R.string.option_google_login_failed)
            return
        }
        lifecycleScope.launch { performGoogleLogin(token) }
    }

    /** A login for a result that is left without signing in answers the page that asked with a failure, so a new one can start. */
    override fun onDestroy() {
        super.onDestroy()
        if (returnResult && !succeeded && isRemoving) callerEntry?.savedStateHandle?.set("LOGIN_NAV_RESULT_KEY", Intent())
    }

    /** Shows the sign-in choices again, fading them in when [show] is set. */
    fun startBottomPicAnim(show: Boolean) {
        binding.clLogin.alpha = if (show) 0f else 1f
        binding.clLogin.animate().alpha(1f).setDuration(300L).start()
    }

    fun stopHomeBtnShineAnim() {
        binding.clLogin.animate().cancel()
        binding.clLogin.alpha = 1f
    }

    /** The login went through: hands the user back if asked and leaves the page. */
    fun onLoginSucceeded() {
        succeeded = true
        lifecycleScope.launch(block = LoginResultSuspendLambda(this, null) as suspend CoroutineScope.() -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        /** A login opened for a result is running; a second request then gets code 3. */
        @JvmField
        var isLoggingIn = false

        /** The terms of use and the privacy policy that the page links. */
        const val TERMS_URL = "https://www.app-site.example/useTerm"
        const val PRIVACY_URL = "https://www.app-site.example/privacy-policy"

        /** Logs in on the app's server with the token a sign-in [platform] handed back. */
        suspend fun platformLogin(fragment: LoginFragment, token: String, platform: String) {
            val (code, msg) = UserManager.loginWithOauth(token, platform)
            withContext(Dispatchers.Main) {
                fragment.isGoogleLoggingIn = false
                fragment.loginViewModel.uiEvents.dismissWaitingDialog()
                if (code == 0) {
                    fragment.onLoginSucceeded()
                } else {
                    (LoginFailureSuspendLambda(fragment.loginViewModel, code, msg ?: "", null) as suspend CoroutineScope.() -> Unit)
                        .invoke(this)
                }
            }
        }
    }
}
