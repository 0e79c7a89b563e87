package com.quadalio.aihomework.ui.subscribe

import app.launch.AppPreferences
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.quadalio.aihomework.core.user.User
import com.quadalio.aihomework.data.network.model.FasterAnswerConfig
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.home.HomeFragment
import com.syronix.common.jsbridge.BridgeJavaScriptInterfaceImpl
import com.syronix.common.jsbridge.IBridgeJavaScriptInterface
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscribeFragmentTest {

    private val launch = PhoneLaunch().run()
    private val activity = launch.top as MainActivity

    @After
    fun stopServer() = launch.server.stop()

    /**
     * The subscribe page opens over home with its url; the page's purchase call reaches the app's
     * purchase, which answers the page a failure and grants nothing; its close goes back.
     */
    @Test
    fun theSubscribePageRunsItsPurchaseCallAndClosesBack() {
        SubscribeManager.goSubscribe(12)
        launch.settle()
        val page = activity.currentFragment() as SubscribeFragment
        val web = page.binding.subscribeWebView
        assertTrue(shadowOf(web.systemWebView).lastLoadedUrl.contains("from=12"))

        val bridge = shadowOf(web.systemWebView).getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl
        bridge.call("core_FIRE_Android", "{\"goodsId\":\"vip_month\"}", "onPay")
        val end = System.currentTimeMillis() + 30_000
        var script: String? = null
        while (script?.startsWith("onPay(") != true && System.currentTimeMillis() < end) {
            launch.settle()
            script = shadowOf(web.systemWebView).lastEvaluatedJavascript
        }
        assertNotEquals(0, JSONObject(script!!.removePrefix("onPay(").removeSuffix(");void(0);")).getInt("status"))
        assertFalse(UserManager.isVip())

        bridge.call("core_aihomework_subscribe_close", "{}", "onClose")
        launch.settle()
        assertTrue(activity.currentFragment() is HomeFragment)
    }

    /** Closing the subscribe page unsubscribed turns faster answers off once their free uses are gone. */
    @Test
    fun closingThePageUnsubscribedTurnsFasterAnswersOffPastTheirFreeUses() {
        AppPreferences.initConfig!!.fasterAnswerConfig = FasterAnswerConfig(fasterAnswerSwitch = 2, freeTimes = 0)
        AppPreferences.isFasterAnswersSwitch = true
        SubscribeManager.goSubscribe(56)
        launch.settle()
        val web = (activity.currentFragment() as SubscribeFragment).binding.subscribeWebView
        val bridge = shadowOf(web.systemWebView).getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl

        bridge.call("core_aihomework_subscribe_close", "{}", "onClose")
        launch.settle()
        assertFalse(AppPreferences.isFasterAnswersSwitch)
    }

    /**
     * A page opened for a choice waits for its own close: the result an earlier page left on the same screen,
     * subscribed then, is not taken for it.
     */
    @Test
    fun aFullPageOpenedAgainWaitsForItsOwnCloseNotAnEarlierPagesResult() {
        val users = UserManager.getUserLiveData()
        val before = users.value
        users.value = User(uid = 7, vipStatus = 1)
        SubscribeManager.goSubscribe(12)
        launch.settle()
        fun close() {
            val web = (activity.currentFragment() as SubscribeFragment).binding.subscribeWebView
            val bridge = shadowOf(web.systemWebView).getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl
            bridge.call("core_aihomework_subscribe_close", "{}", "onClose")
            launch.settle()
        }
        close()
        users.value = before
        var chosen = false
        SubscribeManager.openSubscribeFullPage(86) { chosen = true }
        launch.settle()
        assertFalse(chosen)
        close()
        assertFalse(chosen)
    }
}
