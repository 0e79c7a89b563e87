package com.quadalio.aihomework.ui.ad

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import app.adinit.AdLauncher
import app.chat.MainChatFragment
import app.hotupdate.FeRouterHelper
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import com.quadalio.aihomework.data.network.model.Advertise
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.network.model.AdvertiseInterstitial
import com.quadalio.aihomework.data.network.model.AdvertiseNative
import com.quadalio.aihomework.data.network.model.ChatLimitConfig
import com.quadalio.aihomework.data.network.model.FreeChanceReward
import com.quadalio.aihomework.data.network.model.InitConfigResponse
import com.quadalio.aihomework.data.preference.NewUserGuideSP
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.AdActivity
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.adNew.bean.AdMode
import com.quadalio.aihomework.ui.adNew.manager.RewardAdManager
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.ui.web.WebFragment
import com.quadalio.aihomework.utils.LimitChecker
import com.quadalio.aihomework.utils.StuckPointUtils
import com.quadalio.aihomework.utils.WebViewPool
import com.quadalio.aihomework.utils.splitinstallmanager.ad.AdStateManager
import com.quadalio.aihomework.utils.splitinstallmanager.ad.IAdsManager
import com.syronix.common.jsbridge.BridgeJavaScriptInterfaceImpl
import com.syronix.common.jsbridge.IBridgeJavaScriptInterface
import com.syronix.widget.CacheHybridWebView
import com.dradenor.nlog.core.NStorage
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.anythink.rewardvideo.api.ATRewardVideoAd
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdPlacementsTest {

    /** A user past the new-user guide, so the launch starts TopOn; the ads load once it has started. */
    private val launch = run {
        NewUserGuideSP.hasShowNewUserGuide = true
        PhoneLaunch().run().apply { settleUntil("TopOn started") { AdStateManager.hasInitTopOn } }
    }
    private val activity = launch.top as MainActivity

    @After
    fun stopServerAndEmptyPool() {
        // A reward video bans the splash from its start; the config set here is not the next test's.
        AdsManager.banSplash(false)
        // A closed interstitial leaves the subscribe flag up, which a later chat page would answer with a user refresh.
        StuckPointUtils.subscribeState.value = false
        AppPreferences.setInitConfig(null)
        launch.server.stop()
        WebViewPool.cachedViews.clear()
        WebViewPool.busyViews.clear()
    }

    /** The TextView showing [text] over [on], if any. */
    private fun shown(text: String, on: Activity = activity): View? {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(on.window.decorView)
    }

    /** The statistics events [id] stored since the test began. */
    private fun events(id: String): List<JSONObject> =
        NStorage.dir().listFiles()!!.filter { it.name.startsWith("events") }.flatMap { it.readLines() }
            .map(::JSONObject).filter { it.getString("event") == id && it.getLong("time") >= began }
    private val began = System.currentTimeMillis()

    @Test
    fun aHotStartOpensTheSplashAdScreenWithTheAdLoadedWhileTheAppWasAwayUnlessHeldBackForThatReturn() {
        // Earlier tests in this process left their activities started; only this launch's one is in front.
        ActivityTracker.foregroundActCount = 1
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) continue
        // the camera's settings button holds back the splash of the return from the settings, and that one only
        AdLauncher.updateSplashStrategy()
        launch.toBackgroundAndBack()
        assertNull(app.nextStartedActivity)
        launch.toBackgroundAndBack()
        val opened = app.nextStartedActivity
        assertEquals(AdActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(AdActivity::class.java, opened).setup()
        // the ad loaded while the app was away shows at once, and the screen leaves when it closes
        launch.settleUntil("the splash ad") { shown("Ad", screen.get()) != null }
        launch.settleUntil("the splash ad screen left") { screen.get().isFinishing }
        // the ad that showed ended it, not the show timeout
        assertTrue(events("SHOW_AD_TIMEOUT").isEmpty())
        screen.pause().stop().destroy()
    }

    @Test
    fun aRewardVideoWatchedToItsEndGrantsTheWidgetTypesFreeUses() {
        AppPreferences.setInitConfig(
            InitConfigResponse(appAdsConf = Advertise(freeChanceReward = FreeChanceReward(rewardedSwitch = 1, superAIRewardAmount = 2)))
        )
        val before = SubscribeManager.superAiCount
        FeRouterHelper.openWebFragment(Bundle(), "file:///android_asset/chat/help/index.html")
        launch.settle()
        val page = activity.currentFragment() as WebFragment
        val web = (page.requireView() as ViewGroup).getChildAt(0) as CacheHybridWebView
        val bridge = shadowOf(web.systemWebView).getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl
        bridge.call("core_adPopView", "{\"showWidgetType\":\"4\"}", "onAd")
        launch.settleUntil("the reward video") { shown("×") != null }
        // played to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATRewardVideoAd.PLAY_MILLIS))
        shown("×")!!.performClick()
        assertNull(shown("×"))
        assertEquals(before + 2, SubscribeManager.superAiCount)
        // the ad source of each reward video loaded (the next one's, and the showing's own when it loads then) was
        // tried and filled
        launch.settle()
        val tried = events("HGU_002").filter { it.getString("ad_placement") == "reward_video" }
        assertTrue(tried.isNotEmpty())
        assertEquals(tried.size, events("HGU_003").count { it.getString("ad_placement") == "reward_video" })
    }

    @Test
    fun aRewardVideoClosedBeforeItsEndReportsNoRewardUnderTheNewStrategy() {
        AppPreferences.setInitConfig(InitConfigResponse(newAdStrategy = 1))
        var answered: Boolean? = null
        AdStateManager.watchRewardAd(0, object : IAdsManager.IOnWatchRewardAdCallback {
            override fun onRewardAdClose(success: Boolean) {
                answered = success
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        shown("×")!!.performClick()
        assertEquals(false, answered)
    }

    @Test
    fun aRewardVideoStillLoadingWhenItsTimeoutRunsOutIsGivenUpAndReportsNoReward() {
        AppPreferences.setInitConfig(InitConfigResponse(newAdStrategy = 1))
        var answered: Boolean? = null
        val callback = object : IAdsManager.IOnWatchRewardAdCallback {
            override fun onRewardAdClose(success: Boolean) {
                answered = success
            }
        }
        // a first video, shown and closed, leaves none loaded
        AdStateManager.watchRewardAd(0, callback)
        shadowOf(Looper.getMainLooper()).idle()
        shown("×")!!.performClick()
        answered = null
        // the stand-in's video loads on the main loop's next turn, after a timeout of 0 has run out
        RewardAdManager.instance.configure(AdMode.Reward.key, null, 0)
        AdStateManager.watchRewardAd(0, callback)
        shadowOf(Looper.getMainLooper()).idle()
        RewardAdManager.instance.configure(AdMode.Reward.key, null, 5000)
        assertEquals(false, answered)
        assertNull(shown("×"))
    }

    @Test
    fun anAllowedChatSendShowsTheInterstitialOnceOneHasLoaded() {
        AppPreferences.setInitConfig(
            InitConfigResponse(
                appAdsConf = Advertise(masterSwitch = 1, interstitial = AdvertiseInterstitial(interstitialSwitch = 1)),
                chatLimitConfig = ChatLimitConfig(chatLimitSwitch = 1),
            )
        )
        // The first send loads one, the next shows it.
        assertFalse(LimitChecker.check(null))
        launch.settle()
        assertNull(shown("×"))
        assertFalse(LimitChecker.check(null))
        launch.settleUntil("the interstitial") { shown("Ad") != null }
        StuckPointUtils.subscribeState.value = false
        shown("×")!!.performClick()
        assertNull(shown("Ad"))
        assertTrue(StuckPointUtils.subscribeState.value!!)
    }

    @Test
    fun aPhotoAskedInTheChatTabShowsTheFeedsNativeAdAndItsCloseButtonTakesItAway() {
        AppPreferences.setInitConfig(
            InitConfigResponse(appAdsConf = Advertise(masterSwitch = 1, feedNative = AdvertiseNative(nativeSwitch = 1, placementId = "feed")))
        )
        val home = activity.homeFragment()!!
        home.binding.bottomView.getChildAt(1).performClick()
        launch.settle()
        val chat = home.getCurrentFragment() as MainChatFragment
        launch.settleUntil("the chat session started") { chat.getChatSession().compareEnabled }
        val photo = File(activity.cacheDir, "question.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        fun askPhoto() {
            val asked = launch.server.received.count { it.path == "/mathai/chat/askstream" }
            val content = HomeDirectionArgs.GoToChat.Content.SingleQuestion(photo.path, CameraPicFilePath(photo.path, 2), 1)
            chat.parentFragmentManager.setFragmentResult("ARGUMENT_SEND_CONTENT", bundleOf("ARGUMENT_SEND_CONTENT" to content))
            launch.settleUntil("the photo asked and answered") {
                launch.server.received.count { it.path == "/mathai/chat/askstream" } > asked && chat.getChatSession().messageManager.sendFinished()
            }
            launch.settle()
        }
        // The first ask loads the ad, the next one shows it below the chat page.
        askPhoto()
        assertNull(shown("Ad"))
        askPhoto()
        launch.settleUntil("the feed's native ad") { shown("Ad")?.isShown == true }
        shown("×")!!.performClick()
        assertFalse(chat.nativeAdBinding!!.nativeAdView.isShown)
        // shown again, the chat page's core_closeMessageListAd takes it away
        askPhoto()
        askPhoto()
        launch.settleUntil("the feed's native ad again") { shown("Ad")?.isShown == true }
        val page = shadowOf(chat.webView!!.systemWebView).getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl
        page.call("core_closeMessageListAd", "{}", "onClose")
        launch.settleUntil("the ad closed by the page") { !chat.nativeAdBinding!!.nativeAdView.isShown }
        launch.close()
    }
}
