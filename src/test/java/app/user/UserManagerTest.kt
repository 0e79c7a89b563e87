package app.user

import com.quadalio.aihomework.standin.StandInServerRule
import org.junit.Rule
import android.os.Looper
import app.core.ServiceLocator
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.data.network.model.RequestEmailVerificationCodeResponse
import h7.LoginInfoHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    @get:Rule
    val standIn = StandInServerRule()
    private val server get() = standIn.server

    @Before
    fun setUp() {
        UserManager.setUser(null)
        UserManager.setUss("")
    }

    /** Runs block on the main thread, as the screens call login, and turns the main looper until it ends. */
    private fun <T> withMainLooper(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.Main).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { result.await() }
    }

    @Test
    fun emailLoginStoresTheUserAndLogoutClearsIt() {
        val sent = runBlocking { ServiceLocator.apiServices.sendEmailCode("pupil@example.com")!! }
        val code = (sent.data as RequestEmailVerificationCodeResponse).code

        val result = withMainLooper { UserManager.loginWithEmail("pupil@example.com", code) }

        assertEquals(0, result.first)
        assertTrue(UserManager.isLogin())
        val user = UserManager.getUser()!!
        assertEquals("user${user.uid}", user.uname)
        assertEquals(UserManager.getUss(), user.uss)
        assertEquals(user.uid.toString(), LoginInfoHolder.uid)
        assertTrue(server.sessions.containsKey(UserManager.getUss()))

        val session = UserManager.getUss()!!
        assertTrue(withMainLooper { UserManager.logout() })
        assertFalse(UserManager.isLogin())
        assertFalse(server.sessions.containsKey(session))
    }

    @Test
    fun aWrongEmailCodeSignsNoOneIn() {
        runBlocking { ServiceLocator.apiServices.sendEmailCode("pupil@example.com") }
        val result = withMainLooper { UserManager.loginWithEmail("pupil@example.com", "000000") }

        assertEquals(1105, result.first)
        assertFalse(UserManager.isLogin())
        assertEquals("", UserManager.getUss())
    }

    @Test
    fun signedInNeedsBothTheSessionAndAStoredUser() {
        UserManager.setUss("session-1")
        assertFalse(UserManager.isLogin())

        UserManager.setUser(User(uid = 7, uname = "pupil"))
        assertTrue(UserManager.isLogin())
        assertEquals("7", UserManager.getUidString())
        assertEquals("pupil", UserManager.getUser()?.uname)

        UserManager.setUser(User(uid = 0))
        assertFalse(UserManager.isLogin())
    }

    @Test
    fun logoutWithNoSessionIsDoneWithoutTheServer() = runBlocking {
        UserManager.setUser(User(uid = 7))
        assertTrue(UserManager.logout())
        // Nothing was revoked, so the stored user stays.
        assertEquals(7L, UserManager.getUser()?.uid)
    }
}
