package com.quadalio.aihomework.ui.tutor

import android.os.Looper
import app.launch.AppPreferences
import app.navigation.action.TutorVideoAction
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.common.TutorArgs
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TutorVideoFragmentTest {

    /**
     * The graph's tutor video opens on an answer; once its page has loaded (core_explainVideoInitiated)
     * the answer streams from the server and its clips are spoken one after another, the page shown
     * each step as its clip starts; at the end a user who is no subscriber is offered to subscribe.
     */
    @Test
    fun theTutorVideoTellsTheStreamedAnswerStepByStep() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 100) }
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val networkState = AppPreferences.networkState
        launch.settle()
        networkState.value = true
        val manager = MessageManageFactory.createMessageManager("s1", "91", "pupil", 5_000L).apply { setReadyToTransfer() }
        runBlocking { manager.sendInputTextMessage("2x + 1 = 9") {} }
        val reply = manager.getLastMessage()!!
        val ask = manager.findAskMessageByReplyMessageLocalId(reply.localId)!!

        activity.navigate(TutorVideoAction(TutorArgs(ask.svrId, reply.svrId, questionText = "2x + 1 = 9", chatPageFrom = "chat")))
        launch.settle()
        val fragment = activity.currentFragment() as TutorVideoFragmentNew
        fragment.webView!!.onJsAction("core_explainVideoInitiated", "{}", "cb")

        val updates = mutableListOf<JSONObject>()
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && updates.lastOrNull()?.getInt("status") != 8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val script = shadowOf(fragment.webView!!.systemWebView).lastEvaluatedJavascript.orEmpty()
            if (script.startsWith("window.updateExplain && window.updateExplain(")) {
                val update = JSONObject(script.substringAfter("window.updateExplain(").removeSuffix(")"))
                if (updates.lastOrNull()?.toString() != update.toString()) updates += update
            }
            Thread.sleep(10)
        }

        // the question went to the server, and the welcome clip, then each step in order, was told
        assertTrue(launch.server.received.any { it.path == "/mathai/chat/tutorialvideov2" && it.fields["askMsgId"] == ask.svrId })
        val steps = updates.filter { it.getInt("status") == 3 }
        assertEquals("welcome", steps.first().getString("titleText"))
        assertEquals(launch.server.replyTo("2x + 1 = 9").lines().filter { it.isNotBlank() }, steps.drop(1).map { it.getString("text") })
        assertEquals("2x + 1 = 9", steps.last().getString("ocrText"))
        // the end: no subscriber, so the page offers to subscribe
        assertEquals(8, updates.last().getInt("status"))
        launch.close()
        launch.server.stop()
    }
}
