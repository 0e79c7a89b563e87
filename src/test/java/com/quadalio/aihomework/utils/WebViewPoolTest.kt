package com.quadalio.aihomework.utils

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import app.webcache.CacheHybridWebView2
import com.baidu.homework.common.ui.widget.JsBridgeHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.common.jsbridge.BridgeJavaScriptInterfaceImpl
import com.syronix.common.jsbridge.IBridgeJavaScriptInterface
import com.syronix.widget.CacheHybridWebView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WebViewPoolTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun emptyPool() {
        WebViewPool.cachedViews.clear()
        WebViewPool.busyViews.clear()
    }

    @Test
    fun anActionCalledByThePageReachesItsListenerAndAnswersThePage() {
        val webView = WebViewPool.obtain(activity)
        var received: Pair<String, JSONObject>? = null
        webView.addActionListener(JsBridgeHandler { action, params, callback ->
            received = action to params
            callback.call(JSONObject().put("ok", 1))
        })

        val bridge = shadowOf(webView.systemWebView)
            .getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl
        bridge.call("copyText", "{\"text\":\"x+1\"}", "onCopied")
        ShadowLooper.idleMainLooper()

        assertEquals("copyText", received!!.first)
        assertEquals("x+1", received!!.second.getString("text"))
        assertEquals("onCopied({\"ok\":1});void(0);", shadowOf(webView.systemWebView).lastEvaluatedJavascript)
    }

    @Test
    fun aRecycledViewIsLentAgainButOneAboveTheKeepSizeIsDropped() {
        val first = WebViewPool.obtain(activity)
        WebViewPool.recycle(first)
        assertSame(first, WebViewPool.obtain(activity))

        val second = WebViewPool.obtain(activity)
        assertNotSame(first, second)
        WebViewPool.recycle(second)
        assertEquals(0, WebViewPool.cachedViews.size)
        assertEquals(listOf(first), WebViewPool.busyViews.toList())
    }

    @Test
    fun onlyAFaviconIsAnsweredFromTheCacheClient() {
        val webView = CacheHybridWebView(activity)
        val client = CacheHybridWebView2(webView)

        assertNotNull(client.interceptRequest(webView, request("https://h5.example.test/favicon.ico?v=2")))
        assertNull(client.interceptRequest(webView, request("https://h5.example.test/page/index.html")))
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
}
