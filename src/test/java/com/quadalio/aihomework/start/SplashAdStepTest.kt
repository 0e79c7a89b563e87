package com.quadalio.aihomework.start

import android.content.Intent
import android.os.Looper
import ad.interstitial.SingleQuestionChatNativeAdManager
import app.adinit.AdLauncher
import app.adinit.AdTimeState
import app.launch.AppPreferences
import app.launch3.InitConfigStore
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.preference.NewUserGuideSP
import com.quadalio.aihomework.ui.AdActivity
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.ad.AdsManager
import com.quadalio.aihomework.ui.adNew.manager.BaseAdManager
import com.quadalio.aihomework.ui.adNew.bean.AdMode
import com.quadalio.aihomework.ui.adNew.manager.ColdSplashAdManager
import com.quadalio.aihomework.ui.adNew.manager.HotSplashAdManager
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashAdStepTest {

    /**
     * A user who has seen the new-user guide (a new user gets no ad at start), with TopOn started
     * and a splash ad loaded, as happens when the app last went to the background.
     */
    private fun splashAdLoaded() {
        NewUserGuideSP.hasShowNewUserGuide = true
        // no splash was banned by an earlier leave of the app, a photo or a reward video in this process
        AdsManager.banSplash(false)
        ColdSplashAdManager.instance.banned = false
        HotSplashAdManager.instance.banned = false
        val app = RuntimeEnvironment.getApplication()
        var started = false
        AdStateManager.initTopOn(app) {
            AdLauncher.preloadHotLaunchAd(app)
            started = true
        }
        val end = System.currentTimeMillis() + 30_000
        while (!started && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("TopOn started", started)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun launcherShowsTheLoadedSplashAdAndGoesHomeWhenItCloses() {
        splashAdLoaded()
        val launch = PhoneLaunch().run()
        // the splash ad screen opened over the launch, showed its ad and left
        val adScreen = launch.activities.single { it is AdActivity } as AdActivity
        assertTrue(adScreen.isAdShown)
        assertTrue(adScreen.isFinishing)
        assertTrue(AdTimeState.lastAdTimestamp.value!! > 0L)
        assertTrue(launch.top is MainActivity)
        assertTrue(launch.top.intent.getBooleanExtra("EXTRA_HAS_SHOW_COLD_SPLASH_AD", false))
        assertTrue((launch.top as MainActivity).currentFragment() is HomeFragment)
    }

    @Test
    fun aStartPastTheLauncherShowsTheColdSplashAdAndEndsTheSplashWhenItCloses() {
        splashAdLoaded()
        BaseAdManager.preload(ColdSplashAdManager.instance)
        shadowOf(Looper.getMainLooper()).idle()
        val before = AdTimeState.lastAdTimestamp.value!!
        MainActivity.setLaunchCompleted(false)
        val main = PhoneLaunch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).run().top as MainActivity
        assertTrue(AdTimeState.lastAdTimestamp.value!! > before)
        assertFalse(main.splashAdShowing)
        assertTrue(MainActivity.launchCompleted)
        assertTrue(main.currentFragment() is HomeFragment)
    }

    @Test
    fun aStartPastTheLauncherWithNoSplashAdEndsTheSplashAtOnce() {
        MainActivity.setLaunchCompleted(false)
        val before = AdTimeState.lastAdTimestamp.value
        val main = PhoneLaunch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).run().top as MainActivity
        assertEquals(before, AdTimeState.lastAdTimestamp.value)
        assertFalse(main.splashAdShowing)
        assertTrue(MainActivity.launchCompleted)
    }

    @Test
    fun aBannedSplashIsNotShownAndTheLauncherGoesStraightHome() {
        splashAdLoaded()
        // The legacy strategy bans splash through the ad manager.
        AppPreferences.setInitConfig(null)
        AdLauncher.updateSplashStrategy()
        val before = AdTimeState.lastAdTimestamp.value
        try {
            val launch = PhoneLaunch().run()
            assertEquals(before, AdTimeState.lastAdTimestamp.value)
            assertTrue(launch.top is MainActivity)
            assertFalse(launch.top.intent.getBooleanExtra("EXTRA_HAS_SHOW_COLD_SPLASH_AD", true))
        } finally {
            AdsManager.banSplash(false)
        }
    }

    @Test
    fun underTheNewStrategyTheLauncherLoadsTheConfiguredColdSplashAndGoesHomeWhenItCloses() {
        NewUserGuideSP.hasShowNewUserGuide = true
        // no splash was held back by an earlier leave of the app in this process
        ColdSplashAdManager.instance.banned = false
        // a first start: no configuration kept from an earlier one
        InitConfigStore.initConfigData = ""
        val launch = PhoneLaunch()
        launch.server.initConfig["newAdStrategy"] = 1
        launch.server.initConfig["appAdsConf"] = mapOf(
            "masterSwitch" to 1,
            "coldLaunch" to mapOf("startTimeout" to 3, "placementList" to mapOf("noBidFloorPlacements" to listOf(mapOf("id" to "cold", "price" to 0.0))))
        )
        val before = AdTimeState.lastAdTimestamp.value ?: 0L
        try {
            launch.run()
            assertTrue(AdTimeState.lastAdTimestamp.value!! > before)
            assertTrue(launch.top is MainActivity)
            assertTrue((launch.top as MainActivity).currentFragment() is HomeFragment)
        } finally {
            // the placements and the kept configuration stay in this process; the next test's start has neither
            ColdSplashAdManager.instance.configure(AdMode.ColdSplashAd.key, null, 5000)
            AppPreferences.setInitConfig(null)
            InitConfigStore.initConfigData = ""
        }
    }

    @Test
    fun theMainScreensFirstIdleLoadsTheChatNativeAdThatTheSingleQuestionChatShowsForItsShowTime() {
        NewUserGuideSP.hasShowNewUserGuide = true
        InitConfigStore.initConfigData = ""
        val launch = PhoneLaunch()
        launch.server.initConfig["appAdsConf"] = mapOf("masterSwitch" to 1, "chatNative" to mapOf("nativeSwitch" to 1, "placementId" to "chat"))
        try {
            launch.run()
            // a load asked before TopOn has started is retried 2 s later
            launch.settleUntil("the chat native ad loaded") {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
                SingleQuestionChatNativeAdManager.INSTANCE.pendingAd != null
            }
            val activity = launch.top as MainActivity
            activity.navigate(MainDirections.actionSingleQuestionChatFragment("sq-ad", -22000, true, null))
            launch.settle()
            val ad = (activity.currentFragment() as SingleQuestionChatFragment).nativeAdBinding!!.nativeAdView
            assertTrue(ad.isShown)
            // photoChatAdShowTimers, 5 s
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
            assertFalse(ad.isShown)
        } finally {
            AppPreferences.setInitConfig(null)
            InitConfigStore.initConfigData = ""
        }
    }
}
