package com.baidu.homework.common.ui.widget

import android.app.Activity
import android.view.View
import android.webkit.WebChromeClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HybridWebViewTest {

    @Test
    fun aFullScreenVideoCoversTheActivityUntilThePageHidesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = HybridWebView(activity)
        val chromeClient = shadowOf(webView.systemWebView).webChromeClient!!
        val video = View(activity)
        var hidden = 0

        chromeClient.onShowCustomView(video, WebChromeClient.CustomViewCallback { hidden++ })
        ShadowLooper.idleMainLooper()
        val container = HybridWebView.getCustomViewContainer(webView)!!
        assertSame(activity.window.decorView, container.parent)
        assertSame(container, video.parent)

        chromeClient.onHideCustomView()
        assertNull(container.parent)
        assertNull(HybridWebView.getCustomViewContainer(webView))
        assertEquals(1, hidden)
    }
}
