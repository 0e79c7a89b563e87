package com.quadalio.aihomework.ui.videoanswer

import android.os.Looper
import com.quadalio.aihomework.standin.StandInServerRule
import app.command.ScriptCallAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoAnswerViewModelTest {
    @get:Rule
    val rule = StandInServerRule()

    private val args = VideoAnswerFragmentArgs("ask-1", "reply-1", 102, 0, "2x = 8", "chat")

    private fun videoRequests() = rule.server.received.count { it.path == "/mathai/chat/tutorialvideo" }

    @Test
    fun videoAnswerStreamsItsPagesAndIsKeptForReplay() {
        val vm = VideoAnswerViewModel()
        vm.initFromArgs(args)
        val until = System.currentTimeMillis() + 30_000
        while (!vm.isReplyFinished() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }

        assertTrue(vm.isReplyFinished())
        // the welcome clip first, then one page a line of the answer
        val pages = vm.replyData!!.list
        assertEquals(-2, pages[0].page)
        assertEquals(rule.server.replyTo("").lines().filter { it.isNotBlank() }, pages.drop(1).map { it.text })
        assertEquals(30, vm.replyData!!.freeDuration)

        // a finished answer is replayed from what was kept, with no new request
        val again = VideoAnswerViewModel()
        again.initFromArgs(args)
        assertTrue(again.isReplyFinished())
        assertEquals(pages.size, again.replyData!!.list.size)
        assertEquals(1, videoRequests())
    }

    /** A stream that fails shows its error on the page and is not kept: opening the answer again asks anew. */
    @Test
    fun aFailedVideoAnswerShowsItsErrorAndIsNotKept() {
        rule.server.streamError = 5000
        val vm = VideoAnswerViewModel()
        vm.initFromArgs(args)
        // what the page is told
        val shown = ArrayList<ScriptCallAction>()
        val until = System.currentTimeMillis() + 30_000
        while (shown.none { it.params.getInt("status") == 5 } && System.currentTimeMillis() < until) {
            shown += vm.takeActions().filterIsInstance<ScriptCallAction>()
            Thread.sleep(10)
        }

        assertTrue(vm.isSseError())
        assertFalse(vm.isReplyFinished())
        assertEquals("updateExplain" to 5, shown.last().functionName to shown.last().params.getInt("status"))

        VideoAnswerViewModel().initFromArgs(args)
        val again = System.currentTimeMillis() + 30_000
        while (videoRequests() < 2 && System.currentTimeMillis() < again) Thread.sleep(10)
        assertEquals(2, videoRequests())
    }
}
