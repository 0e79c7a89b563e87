package com.quadalio.aihomework.ui.similar

import androidx.core.os.bundleOf
import com.quadalio.aihomework.R
import com.quadalio.aihomework.standin.StandInServer
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.syronix.common.jsbridge.BridgeJavaScriptInterfaceImpl
import com.syronix.common.jsbridge.IBridgeJavaScriptInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SimilarFragmentTest {

    /** The screen loads its bundled page; when the page is ready its questions come from the server into the page. */
    @Test
    fun theSimilarScreenLoadsItsPageAndHandsItTheQuestions() {
        val launch = PhoneLaunch().run()
        launch.server.chats["s1"] = mutableListOf(
            StandInServer.ChatMessage("a1", "", "s1", 0, "What is 2 + 2?\r\n"),
            StandInServer.ChatMessage("m42", "a1", "s1", 0, "4"),
        )
        val activity = launch.top as MainActivity
        activity.navController!!.navigate(R.id.similar_fragment, bundleOf("msgSvrId" to "m42"))
        launch.settle()

        val fragment = activity.currentFragment() as SimilarFragment
        val web = shadowOf(fragment.binding.similarWebView.systemWebView)
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith("file:///android_asset/chat/index.html#similar?appLanguageCode="))
        assertEquals("S similar page title", fragment.binding.title.text.toString())

        val bridge = web.getJavascriptInterface(IBridgeJavaScriptInterface.JS_BRIDGE) as BridgeJavaScriptInterfaceImpl
        bridge.call("core_pageInitiated", "{}", "onReady")
        val end = System.currentTimeMillis() + 30_000
        fun scripts() = ShadowLog.getLogsForTag("SimilarFragment").map { it.msg }.filter { it.startsWith("onEvalJavascript.start") }
        while (System.currentTimeMillis() < end && scripts().isEmpty()) {
            launch.settle()
        }

        assertEquals("m42", launch.server.received.last { it.path == "/mathai/chat/similar" }.fields["msgSvrId"])
        // the question's text comes to the page with its line break dropped
        val questions = """[{\"text\":\"A question like: What is 2 + 2?\"}]"""
        assertEquals(listOf("onEvalJavascript.start, script: window.addQuestions && window.addQuestions({\"questions\":\"$questions\"})"), scripts())
        launch.settle()
        assertEquals("onReady({});void(0);", web.lastEvaluatedJavascript)

        // the back arrow leaves the screen
        fragment.binding.backIcon.performClick()
        launch.settle()
        assertFalse(activity.currentFragment() is SimilarFragment)
        launch.server.stop()
    }
}
