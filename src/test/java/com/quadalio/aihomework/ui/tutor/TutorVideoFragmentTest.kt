package com.quadalio.aihomework.ui.tutor

import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import app.launch.AppPreferences
import app.navigation.action.TutorVideoAction
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.common.TutorArgs
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.subscribe.SubscribeFragment
import com.syronix.action.HybridActionManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/** The tutor's page as it hears the app: every script it is told, in order. */
@Implements(WebView::class)
class TutorPageWebView : ShadowWebView() {
    val scripts = mutableListOf<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script
        super.evaluateJavascript(script, callback)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TutorPageWebView::class])
class TutorVideoFragmentTest {

    private lateinit var launch: PhoneLaunch
    private lateinit var fragment: TutorVideoFragmentNew

    /** What the page was told (updateExplain), in order. */
    private val updates get() = Shadow.extract<TutorPageWebView>(fragment.webView!!.systemWebView).scripts
        .filter { it.startsWith("window.updateExplain && window.updateExplain(") }
        .map { JSONObject(it.substringAfter("window.updateExplain(").removeSuffix(")")) }

    @After
    fun close() {
        launch.close()
        launch.server.stop()
        // the answers kept for replay go with this test's server, and its configuration with its start
        fragment.getViewModel().kv.clearAll()
        AppPreferences.initConfig = null
        app.launch3.InitConfigStore.initConfigData = ""
    }

    /** Opens the graph's tutor video on the answer to [question], asked in a chat. */
    private fun openTutorOn(question: String, server: (PhoneLaunch) -> Unit = {}) {
        // each clip is ready a moment after it is asked for, and lasts 2 s
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 100) }
        launch = PhoneLaunch().also(server).run()
        val activity = launch.top as MainActivity
        launch.settle()
        val manager = MessageManageFactory.createMessageManager("s1", "91", "pupil", 5_000L).apply { setReadyToTransfer() }
        runBlocking { manager.sendInputTextMessage(question) {} }
        val reply = manager.getLastMessage()!!
        val ask = manager.findAskMessageByReplyMessageLocalId(reply.localId)!!
        activity.navigate(TutorVideoAction(TutorArgs(ask.svrId, reply.svrId, questionText = question, chatPageFrom = "chat")))
        launch.settle()
        fragment = activity.currentFragment() as TutorVideoFragmentNew
    }

    /** The tutor's page has loaded, and tells the app so. */
    private fun pageLoads() = fragment.webView!!.onJsAction("core_explainVideoInitiated", "{}", "cb")

    /** Runs the app until the page has been told what [done] waits for. */
    private fun playUntil(done: (JSONObject) -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && updates.none(done)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * The graph's tutor video opens on an answer; once its page has loaded (core_explainVideoInitiated)
     * the answer streams from the server and its clips are spoken one after another, the page shown
     * each step as its clip starts; at the end a user who is no subscriber is offered to subscribe.
     */
    @Test
    fun theTutorVideoTellsTheStreamedAnswerStepByStep() {
        openTutorOn("2x + 1 = 9")
        pageLoads()
        playUntil { it.getInt("status") == 8 }

        assertTrue(launch.server.received.any { it.path == "/mathai/chat/tutorialvideov2" && it.fields["replyMsgId"] == fragment.getViewModel().replyMsgId })
        // the welcome clip, then each step in order
        val steps = updates.filter { it.getInt("status") == 3 }
        assertEquals("welcome", steps.first().getString("titleText"))
        assertEquals(launch.server.replyTo("2x + 1 = 9").lines().filter { it.isNotBlank() }, steps.drop(1).map { it.getString("text") })
        assertEquals("2x + 1 = 9", steps.last().getString("ocrText"))
        // the end: no subscriber, so the page offers to subscribe
        assertEquals(8, updates.last().getInt("status"))
    }

    /** The page's address names the question as its label, whole: its plus sign stays a plus. */
    @Test
    fun thePageIsGivenTheQuestionAsItsLabel() {
        openTutorOn("2x + 1 = 9")
        val url = Shadow.extract<TutorPageWebView>(fragment.webView!!.systemWebView).lastLoadedUrl
        assertEquals("2x + 1 = 9", Uri.parse(url).getQueryParameter("label"))
    }

    /** A stream that fails its check (errNo 5000) ends the answer: the page shows the error and no clip is told. */
    @Test
    fun aFailedStreamShowsTheError() {
        openTutorOn("2x + 1 = 9") { it.server.streamError = 5000 }
        launch.settleUntil("the page told the stream failed") { updates.any { it.getInt("status") == 5 } }
        pageLoads()
        playUntil { it.getInt("status") == 4 }

        assertEquals(4, updates.last().getInt("status"))
        assertTrue(updates.none { it.getInt("status") == 3 })
        assertEquals(listOf("welcome"), fragment.getViewModel().replyData!!.list.map { it.titleText })
    }

    /**
     * Where the tutorial is limited, a user who is no subscriber may go on to the next step only within
     * the free time: past it the answer stops and the subscribe page opens.
     */
    @Test
    fun nextPastTheFreeTimeOpensTheSubscribePage() {
        // the first step takes longer to say than the free time left after the welcome clip
        openTutorOn((1..60).joinToString(" ") { "x$it" }) {
            // no configuration kept from an earlier start: the limit comes from this one
            app.launch3.InitConfigStore.initConfigData = ""
            it.server.initConfig["tutorialSwitch"] = "2"
        }
        pageLoads()
        playUntil { it.getInt("status") == 3 && it.optInt("segment", -1) == 0 }

        fragment.webView!!.onJsAction("core_explainVideoNext", "{}", "cb")
        launch.settleUntil("the subscribe page opened") { (launch.top as MainActivity).currentFragment() is SubscribeFragment }
        assertTrue(fragment.getViewModel().ttsEnded)
        assertEquals(8, fragment.getViewModel().status)
    }

    /** An answer card's core_openExplainVideo, served as the app registers its bridge, opens the tutor video on that answer. */
    @Test
    fun thePagesExplainVideoCallOpensTheTutorOnTheAnswer() {
        launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        launch.settle()
        val manager = MessageManageFactory.createMessageManager("s1", "91", "pupil", 5_000L).apply { setReadyToTransfer() }
        runBlocking { manager.sendInputTextMessage("2x + 1 = 9") {} }
        val reply = manager.getLastMessage()!!

        HybridActionManager.getInstance().getWebAction(null, "core_openExplainVideo")!!
            .onAction(activity, JSONObject().put("localId", reply.localId).put("chatPageFrom", "chat"), JsCallback(null, "onOpen"))
        launch.settle()
        fragment = activity.currentFragment() as TutorVideoFragmentNew
        assertEquals(reply.svrId, fragment.getViewModel().replyMsgId)
        assertEquals(manager.findAskMessageByReplyMessageLocalId(reply.localId)!!.svrId, fragment.getViewModel().askMsgId)
    }
}
