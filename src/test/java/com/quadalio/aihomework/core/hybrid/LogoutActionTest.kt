package com.quadalio.aihomework.core.hybrid

import android.app.Activity
import android.os.Looper
import app.core.ServiceLocator
import app.user.UserManager
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import com.quadalio.aihomework.standin.StandInServerRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogoutActionTest {

    @get:Rule
    val standIn = StandInServerRule()

    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun thePagesLogoutEndsTheSessionOnTheServerAndClearsTheUser() {
        val code = (runBlocking { ServiceLocator.apiServices.sendEmailCode("pupil@example.com")!! }.data
            as RequestEmailVerificationCodeResponse).code
        val login = CoroutineScope(Dispatchers.Main).async { UserManager.loginWithEmail("pupil@example.com", code) }
        awaitMain { login.isCompleted }
        val session = UserManager.getUss()!!
        assertTrue(standIn.server.sessions.containsKey(session))

        var answer: JSONObject? = null
        val page = object : JsCallback(null, "onLogout") {
            override fun call(jsonObject: JSONObject?) {
                answer = jsonObject
            }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LogoutAction().onAction(activity, JSONObject().put("msg", "Signed out"), page)
        awaitMain { answer != null }

        assertEquals(0, answer!!.getInt("errNo"))
        assertFalse(UserManager.isLogin())
        assertNull(UserManager.getUser())
        assertEquals("", UserManager.getUss())
        assertFalse(standIn.server.sessions.containsKey(session))
    }
}
