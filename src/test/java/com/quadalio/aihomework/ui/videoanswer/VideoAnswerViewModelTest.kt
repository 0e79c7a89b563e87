package com.quadalio.aihomework.ui.videoanswer

import android.os.Looper
import com.quadalio.aihomework.standin.StandInServerRule
import org.junit.Assert.assertEquals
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
        val until = System.currentTimeMillis() + 10_000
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
}
