package com.quadalio.aihomework.ui.mine

import android.view.View
import android.widget.TextView
import app.dialogs.HighlightedMessageDialog
import app.dialogs.SceneIconDialog
import app.mine.SubscribeItem
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.user.UserManager
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MineFragment4PointsTest {

    @After
    fun signOut() {
        UserManager.setUser(null)
        UserManager.getUserLiveData().value = null
    }

    @Test
    fun thePointsTabShowsTheUserAndRedeemsACodeOrShowsWhyNot() {
        val launch = PhoneLaunch().run()
        val sent = runBlocking { ServiceLocator.apiServices.sendEmailCode("pupil@example.com")!! }
        val code = (sent.data as RequestEmailVerificationCodeResponse).code
        val login = CoroutineScope(Dispatchers.Main).async { UserManager.loginWithEmail("pupil@example.com", code) }
        while (!login.isCompleted) launch.settle()

        val mine = MineFragment4Points()
        (launch.top as MainActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, mine).commitNow()
        launch.settle()
        assertEquals("user${UserManager.getUser()!!.uid}", mine.binding.tv.text.toString())

        AppPreferences.getNetworkState().value = true
        launch.server.received.clear()
        mine.codeInput!!.setText("SPRING")
        // the app drops a tap within 500 ms of the last one it took, an earlier test's included
        Thread.sleep(600)
        mine.submitButton!!.performClick()
        val end = System.currentTimeMillis() + 30_000
        while (launch.server.received.none { it.path == "/mathai/redeem/fillcode" } && System.currentTimeMillis() < end) Thread.sleep(50)
        assertEquals("SPRING", launch.server.received.last { it.path == "/mathai/redeem/fillcode" }.fields["redeemCode"])
        launch.settleUntil("the server's answer shown") { mine.tipView!!.text.toString() == "invalid code" }
        assertEquals(View.VISIBLE, mine.tipView!!.visibility)

        // a code the server issued: its message shows, the input is cleared and the user is a member
        launch.server.redeemCodes["SPRING"] = 7
        mine.codeInput!!.setText("SPRING")
        Thread.sleep(600)
        launch.server.received.clear()
        mine.submitButton!!.performClick()
        // the user is fetched again once the code is redeemed
        val until = System.currentTimeMillis() + 30_000
        while (launch.server.received.none { it.path == "/mathai/user/info" } && System.currentTimeMillis() < until) Thread.sleep(50)
        fun dialogs() = (launch.top as MainActivity).supportFragmentManager.fragments.filterIsInstance<HighlightedMessageDialog>()
        launch.settleUntil("the redeemed message") { dialogs().isNotEmpty() }
        val dialog = dialogs().single()
        assertEquals("You got 7 days of membership", dialog.requireView().findViewById<TextView>(R.id.message)!!.text.toString())
        assertEquals("", mine.codeInput!!.text.toString())
        assertTrue(UserManager.getUser()!!.uid in launch.server.subscribers)
    }

    @Test
    fun aSubscriberTappingSubscribeGetsTheSceneIconDialog() {
        val launch = PhoneLaunch().run()
        // a subscriber this phone knows, with no session the tab's refresh could replace it from
        UserManager.setUss("")
        UserManager.setUser(User(uid = 7, uname = "pupil", vipStatus = 1, subStatus = 1))
        val activity = launch.top as MainActivity
        val mine = MineFragment4Points()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        launch.settle()

        mine.getViewModel().bindTarget(View(activity), SubscribeItem) {}
        launch.settleUntil("the scene icon dialog") {
            activity.supportFragmentManager.fragments.any { it is SceneIconDialog }
        }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SceneIconDialog>().single()
        dialog.requireView().findViewById<View>(R.id.firstClick)!!.performClick()
        launch.settle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is SceneIconDialog })
    }
}
