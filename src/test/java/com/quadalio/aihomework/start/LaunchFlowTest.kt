package com.quadalio.aihomework.start

import app.launch.AppPreferences
import app.launch3.InitConfigStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {

    @Test
    fun launchWithNoCachedConfigFetchesInitConfigFromTheServerAndAppliesIt() {
        InitConfigStore.initConfigData = ""
        AppPreferences.setInitConfig(null)
        val launch = PhoneLaunch().run()
        // The request runs on a background thread: give it the time a phone would.
        val end = System.currentTimeMillis() + 30_000
        while (launch.server.received.none { it.path == "/mathai/app/initconfig" } && System.currentTimeMillis() < end) {
            launch.settle()
        }
        assertTrue(launch.server.received.any { it.path == "/mathai/app/initconfig" })
        assertEquals("US", AppPreferences.getInitConfig()?.countryCode)
        assertTrue(InitConfigStore.initConfigData.contains("US"))
    }
}
