package app.user

import com.quadalio.aihomework.core.user.User
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        UserManager.setUser(null)
        UserManager.setUss("")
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
