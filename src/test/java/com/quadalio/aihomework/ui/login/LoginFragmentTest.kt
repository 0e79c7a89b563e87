package com.quadalio.aihomework.ui.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import app.core.ErrorHandler
import app.login.TermsClickableSpan
import app.core.ServiceLocator
import app.user.UserManager
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.web.WebFragment
import com.quadalio.aihomework.utils.BootLoginDayDetail
import com.quadalio.aihomework.utils.BootLoginManager
import com.quadalio.aihomework.utils.WebViewPool
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    @After
    fun signOut() {
        UserManager.setUser(null)
        UserManager.setUss("")
        UserManager.getUserLiveData().value = null
        LoginFragment.isLoggingIn = false
        WebViewPool.cachedViews.clear()
        WebViewPool.busyViews.clear()
    }

    private fun openLogin(launch: PhoneLaunch): LoginFragment {
        val main = launch.top as MainActivity
        main.navigate(MainDirections.actionGlobalLoginFragment(from = "5"))
        launch.settle()
        return main.currentFragment() as LoginFragment
    }

    /** Opens the email page, has a code sent and signs in with it. */
    private fun signInOnThePage(launch: PhoneLaunch, login: LoginFragment) {
        assertEquals(login.getViewModel().options.size, login.binding.rvLoginAccess.adapter!!.itemCount)
        login.binding.tvEmailLogin.performClick()
        launch.settle()
        val page = login.emailLoginBinding!!
        assertFalse(login.binding.clLogin.isShown)

        page.emailInput.setText("pupil@example.com")
        page.tvSendCode.performClick()
        launch.settleUntil("the code sent") {
            login.getViewModel().countdownSeconds.get()!! > -1 &&
                launch.server.received.any { it.path == "/session/submit/sendemailcode" && it.fields["email"] == "pupil@example.com" }
        }

        val code = (runBlocking { ServiceLocator.apiServices.sendEmailCode("pupil@example.com")!! }.data
            as RequestEmailVerificationCodeResponse).code
        page.codeInput.setText(code)
        page.tvEmailLoginConfirm.performClick()
    }

    @Test
    fun emailLoginOnThePageStoresTheUserAndTheSessionAndLeaves() {
        val launch = PhoneLaunch().run()
        signInOnThePage(launch, openLogin(launch))
        launch.settleUntil("the login page left") { (launch.top as MainActivity).currentFragment() !is LoginFragment }

        assertTrue(UserManager.isLogin())
        assertTrue(launch.server.sessions.containsKey(UserManager.getUss()))
        assertEquals(UserManager.getUss(), UserManager.getUser()!!.uss)
        assertEquals(R.id.home_fragment, (launch.top as MainActivity).navController!!.currentDestination!!.id)
    }

    @Test
    fun errNo6013OpensTheLoginPageForAResultThatComesBackOnLogin() {
        val launch = PhoneLaunch().run()
        assertTrue(ErrorHandler.handleErrNo(6013))
        launch.settleUntil("the login page") { (launch.top as MainActivity).currentFragment() is LoginFragment }
        val login = (launch.top as MainActivity).currentFragment() as LoginFragment
        assertEquals("server", login.args.from)
        assertTrue(login.returnResult)
        assertTrue(LoginFragment.isLoggingIn)

        signInOnThePage(launch, login)
        launch.settleUntil("the login page left") { (launch.top as MainActivity).currentFragment() !is LoginFragment }
        assertTrue(UserManager.isLogin())
        assertFalse(LoginFragment.isLoggingIn)
    }

    @Test
    fun aLoginForAResultLeftWithoutSigningInLetsTheNextOneOpen() {
        val launch = PhoneLaunch().run()
        val main = launch.top as MainActivity
        assertTrue(ErrorHandler.handleErrNo(6013))
        launch.settleUntil("the login page") { main.currentFragment() is LoginFragment }
        main.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        assertFalse(main.currentFragment() is LoginFragment)
        assertFalse(LoginFragment.isLoggingIn)

        assertTrue(ErrorHandler.handleErrNo(6013))
        launch.settleUntil("the login page again") { main.currentFragment() is LoginFragment }
    }

    /**
     * Google's sign-in is started for request 3000; backed out of, the page can be tapped again. The sign-in
     * screen the manifest names hands back an account, whose token logs in on the server as an OAuth login.
     */
    @Test
    fun googleSignInHandsBackAnAccountWhoseTokenLogsInOnTheServer() {
        val launch = PhoneLaunch().run()
        val main = launch.top as MainActivity
        val login = openLogin(launch)
        login.binding.tvGoogleLogin.performClick()
        val cancelled = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, Intent())
        launch.settle()
        assertFalse(login.isGoogleLoggingIn)

        login.binding.tvGoogleLogin.performClick()
        val signIn = shadowOf(main).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(main.packageManager.resolveActivity(signIn.intent, 0)!!.activityInfo.targetActivity) as Class<Activity>
        val chooser = Robolectric.buildActivity(screen, signIn.intent).setup().get()
        shadowOf(main).receiveResult(signIn.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        launch.settleUntil("the login page left") { main.currentFragment() !is LoginFragment }

        assertTrue(UserManager.isLogin())
        val request = launch.server.received.single { it.path == "/session/submit/oauthlogin" }
        assertEquals("google", request.fields["oauthPlatform"])
        assertTrue(request.fields["oauthToken"]!!.isNotEmpty())
    }

    @Test
    fun theTermsLinkOpensTheTermsPage() {
        val launch = PhoneLaunch().run()
        val login = openLogin(launch)
        val text = login.binding.tvLoginTerms.text as Spanned
        text.getSpans(0, text.length, TermsClickableSpan::class.java).first().onClick(login.binding.tvLoginTerms)
        launch.settleUntil("the terms page") { (launch.top as MainActivity).currentFragment() is WebFragment }
        val page = (launch.top as MainActivity).currentFragment() as WebFragment
        assertTrue(page.webUrl!!.startsWith(LoginFragment.TERMS_URL + "?"))
    }

    @Test
    fun aWrongCodeKeepsThePageAndTheUserSignedOutAndMarksTheCode() {
        val launch = PhoneLaunch().run()
        val login = openLogin(launch)
        login.binding.tvEmailLogin.performClick()
        launch.settle()
        val page = login.emailLoginBinding!!
        page.emailInput.setText("pupil@example.com")
        page.tvSendCode.performClick()
        launch.settleUntil("the countdown") { login.getViewModel().countdownSeconds.get()!! > -1 }
        page.codeInput.setText("1")
        page.tvEmailLoginConfirm.performClick()
        launch.settleUntil("the code marked") { page.tvCodeError.isShown }

        assertTrue(launch.server.received.any { it.path == "/session/submit/emaillogin" })
        assertFalse(UserManager.isLogin())
        assertTrue((launch.top as MainActivity).currentFragment() is LoginFragment)
        assertTrue(page.tvCodeError.isShown)
    }

    /** The login page asked for after launches (MainActivity.bootLoginTask) marks the day's record shown, which the daily rule reads. */
    @Test
    fun theBootLoginOpensTheLoginPageAndMarksTheDayShown() {
        val launch = PhoneLaunch().run()
        try {
            (launch.top as MainActivity).bootLoginTask()
            launch.settle()
            assertTrue((launch.top as MainActivity).currentFragment() is LoginFragment)
            assertTrue(BootLoginManager.bootLoginDayDetail.hadShow)
            assertTrue(ServiceLocator.gson.fromJson(BootLoginManager.bootLoginDetailDayCache, BootLoginDayDetail::class.java).hadShow)
        } finally {
            BootLoginManager.bootLoginDayDetail.hadShow = false
            BootLoginManager.bootLoginDetailDayCache = ""
        }
    }

    /** A sign-in counts as the day's launch login page shown (the login handler on UserManager.listeners). */
    @Test
    fun aSignInMarksTheDayShown() {
        val launch = PhoneLaunch().run()
        try {
            signInOnThePage(launch, openLogin(launch))
            launch.settleUntil("the day marked shown") { BootLoginManager.bootLoginDayDetail.hadShow }
        } finally {
            BootLoginManager.bootLoginDayDetail.hadShow = false
            BootLoginManager.bootLoginDetailDayCache = ""
        }
    }
}
