package com.quadalio.aihomework.ui.web

import android.os.Bundle
import android.view.ViewGroup
import app.hotupdate.FeRouterHelper
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.debug.DebugFragment
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.WebViewPool
import com.syronix.action.HybridActionManager
import com.syronix.action.core.CoreExitWebAction
import com.syronix.common.jsbridge.BridgeJavaScriptInterfaceImpl
import com.syronix.common.jsbridge.IBridgeJavaScriptInterface
import com.syronix.widget.CacheHybridWebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {

    private val launch = PhoneLaunch().run()
    private val activity = launch.top as MainActivity

    @After
    fun stopServerAndEmptyPool() {
        launch.server.stop()
        WebViewPool.cachedViews.clear()
        WebViewPool.busyViews.clear()
    }

    private fun openPage(url: String): CacheHybridWebView {
        FeRouterHelper.openWebFragment(Bundle(), url)
        launch.settle()
        val fragment = activity.currentFragment() as WebFragment
        assertEquals(url, fragment.webUrl)
        return (fragment.requireView() as ViewGroup).getChildAt(0) as CacheHybridWebView
    }

    @Test
    fun openWebFragmentShowsTheWebScreenWithItsUrl() {
        val url = "file:///android_asset/chat/feedback/index.html?back=1"
        val web = openPage(url)
        assertEquals(url, shadowOf(web.systemWebView).lastLoadedUrl)

        // back goes through the page's history before it closes the page
        shadowOf(web.systemWebView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        assertEquals(1, shadowOf(web.systemWebView).goBackInvocations)
        assertTrue(activity.currentFragment() is WebFragment)
        shadowOf(web.systemWebView).setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        assertFalse(activity.currentFragment() is WebFragment)
    }

    /**
     * The page's core_openDebugPage opens the debug panel through the action finder's name; back on
     * the page, its core_exit reaches the action registered for it, which closes the page.
     */
    @Test
    fun bridgeCallsReachTheirActions() {
        fun bridge(web: CacheHybridWebView) = shadowOf(web.systemWebView).getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl
        bridge(openPage("file:///android_asset/chat/help/index.html")).call("core_openDebugPage", "{}", "onOpen")
        launch.settle()
        assertTrue(activity.currentFragment() is DebugFragment)

        activity.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        val page = activity.currentFragment() as WebFragment
        bridge((page.requireView() as ViewGroup).getChildAt(0) as CacheHybridWebView).call("core_exit", "{\"backWindow\":1}", "onExit")
        launch.settle()
        assertFalse(activity.currentFragment() is WebFragment)
    }

    /** A name is served by its registered class; a finder name whose class the app lacks, or an unknown name, by none. */
    @Test
    fun onlyANameWithAClassInTheAppGivesAnAction() {
        val web = openPage("file:///android_asset/chat/help/index.html")
        val manager = HybridActionManager.getInstance()
        assertTrue(manager.getWebAction(web, "core_exit") is CoreExitWebAction)
        assertNull(manager.getWebAction(web, "core_toast"))
        assertNull(manager.getWebAction(web, "no_such_action"))
    }
}
