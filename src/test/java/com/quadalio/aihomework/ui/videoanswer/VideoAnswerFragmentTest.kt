package com.quadalio.aihomework.ui.videoanswer

import android.os.Looper
import app.launch.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.hybrid.OpenVideoAnswerFragmentAction
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class VideoAnswerFragmentTest {

    /**
     * An answer card's video answer (the page's core_openExplainVideo) opens the video answer screen,
     * whose player speaks the welcome clip and then each step as the stream brings it; the page is
     * told each step as it starts, and the end.
     */
    @Test
    fun aVideoAnswerPlaysItsSteps() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        // the phone is online: after the network watcher's first look, the system reports a network
        val networkState = AppPreferences.networkState
        launch.settle()
        networkState.value = true
        val manager = MessageManageFactory.createMessageManager("s1", "91", "pupil", 5_000L).apply { setReadyToTransfer() }
        runBlocking { manager.sendInputTextMessage("2x + 1 = 9") {} }
        val reply = manager.getLastMessage()!!

        OpenVideoAnswerFragmentAction().onAction(activity, JSONObject().put("localId", reply.localId).put("chatPageFrom", "chat"),
            JsCallback(null, "onOpen"))
        launch.settle()
        val fragment = activity.currentFragment() as VideoAnswerFragment

        fun updates() = ShadowLog.getLogsForTag("VideoAnswerFragment").map { it.msg }
            .filter { it.startsWith("onEvalJavascript window.updateExplain") }
            .map { JSONObject(it.substringAfter("window.updateExplain(").removeSuffix(")")) }
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && updates().none { it.getInt("status") == 8 }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        // the welcome clip (segment -2), then each step in order
        val played = updates().filter { it.getInt("status") == 3 && it.has("segment") }
        assertEquals(-2, played.first().getInt("segment"))
        val steps = played.drop(1).map { it.getString("text") }
        assertEquals(launch.server.replyTo("2x + 1 = 9").lines().filter { it.isNotBlank() }, steps)
        assertEquals("2x + 1 = 9", updates().last { it.has("segment") }.getString("ocrText"))
        assertTrue((fragment.getViewModel() as VideoAnswerViewModel).isReplyFinished())
        // the end: no subscriber, so the page offers to subscribe
        assertEquals(8, updates().last().getInt("status"))
        launch.server.stop()
    }
}
