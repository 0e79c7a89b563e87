package com.syronix.baseutil

import app.launch.AppPreferences
import app.user.UserManager
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.data.network.model.UserSubscribeEntity
import com.tencent.mmkv.MMKV
import globals.AppGlobals
import hostconfig.HostProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseUtilConfigTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aFileMd5KeepsItsLeadingZeros() {
        val file = folder.newFile("page.txt").apply { writeText("page112") }
        assertEquals("00111487b408fb451aed1b080eaedbab", BaseUtilConfig.getFileMd5(file))
        assertEquals(null, BaseUtilConfig.getFileMd5(java.io.File(folder.root, "missing")))
    }

    @Test
    fun theSubscribePortalShowsOnlyWithATitleAndTheSwitchOn() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val user = User(uid = 7, canSubscribe = true, subscribePortal = UserSubscribeEntity(" ", ""))
        UserManager.setUser(user)
        AppPreferences.initConfig = InitConfigResponse(subscribePortalSwitch = 1)
        assertFalse(BaseUtilConfig.canShowSubscribePortal())

        UserManager.setUser(user.copy(subscribePortal = UserSubscribeEntity("Go Pro", "https://example.test/pro")))
        assertTrue(BaseUtilConfig.canShowSubscribePortal())

        AppPreferences.initConfig = InitConfigResponse(subscribePortalSwitch = 0)
        assertFalse(BaseUtilConfig.canShowSubscribePortal())
    }

    @Test
    fun aTestEnvironmentMapsANamedHostOntoItsOwnSuffix() {
        AppGlobals.init(RuntimeEnvironment.getApplication())
        MMKV.initialize(RuntimeEnvironment.getApplication())
        HostProviderImpl.hostMap["chat"] = "https://chat.main.example"
        AppPreferences.currentBusinessDomain = "https://www-test-env.example"
        assertEquals("https://chat-test-env.example", BaseUtilConfig.getApiHost("chat"))
        assertEquals("https://www-test-env.example", BaseUtilConfig.getApiHost("other"))

        AppPreferences.currentBusinessDomain = "https://www.main.example"
        assertEquals("https://chat.main.example", BaseUtilConfig.getApiHost("chat"))
    }
}
