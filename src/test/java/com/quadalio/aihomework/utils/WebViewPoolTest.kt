package com.quadalio.aihomework.utils

import android.app.Activity
import android.net.Uri
import android.webkit.WebResourceRequest
import app.webcache.CacheHybridWebViewClient
import com.syronix.widget.CacheHybridWebView
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebViewPoolTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Before
    fun emptyPool() {
        WebViewPool.cachedViews.clear()
        WebViewPool.busyViews.clear()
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
        val client = CacheHybridWebViewClient(webView)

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
