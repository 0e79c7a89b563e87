package com.quadalio.aihomework.start

import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.lib_homework.tasks.StatisticsManagerInitializer
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.home.HomeFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launcherEndsOnMainActivityWithTheHomeScreen() {
        val launch = PhoneLaunch().run()
        assertTrue(launch.top is MainActivity)
        assertTrue((launch.top as MainActivity).currentFragment() is HomeFragment)
    }

    /**
     * Once the main screen's thread is first idle, the first launch time is stamped and the advertising id
     * is read off the main thread; where Play services cannot give it, the one known before reaches the
     * statistics and the requests.
     */
    @Test
    fun theFirstIdlePassStampsTheFirstLaunchAndHandsOnTheAdvertisingId() {
        AppPreferences.firstLaunchTime = 0L
        AppPreferences.gaid = "known-ad-id"
        StatisticsManagerInitializer.gaid = ""
        val launch = PhoneLaunch().run()
        try {
            launch.settleUntil("the advertising id handed on") { StatisticsManagerInitializer.gaid == "known-ad-id" }
            assertTrue(AppPreferences.firstLaunchTime > 0L)
        } finally {
            launch.close()
            launch.server.stop()
            AppPreferences.firstLaunchTime = 0L
            AppPreferences.gaid = ""
            StatisticsManagerInitializer.gaid = ""
        }
    }

    /**
     * A payment the server had not yet granted, reported within the day: when the user comes back still
     * without the subscription, the app asks the server again; for a subscriber it does not.
     */
    @Test
    fun aPaymentNotGrantedWithinTheDayIsAskedAgainWhenTheUserIsBack() {
        AppPreferences.vipInfoUid = 42L
        AppPreferences.vipInfoTimestamp = System.currentTimeMillis() - 60_000L
        val launch = PhoneLaunch().run()
        try {
            SubscribeManager.pendingLiveData.value = User(uid = 42L, vipStatus = 1)
            assertNull(SubscribeManager.subscribeStateLoop)
            SubscribeManager.pendingLiveData.value = User(uid = 42L, vipStatus = 0)
            assertNotNull(SubscribeManager.subscribeStateLoop)
        } finally {
            SubscribeManager.stopSubscribeStateLoop()
            SubscribeManager.pendingLiveData.value = null
            AppPreferences.vipInfoUid = -1L
            AppPreferences.vipInfoTimestamp = 0L
            launch.close()
            launch.server.stop()
        }
    }
}
