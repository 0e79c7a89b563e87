package com.quadalio.aihomework.ui.chat

import android.graphics.Bitmap
import app.navigation.action.ReadingTaskChatActionArgs
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingTaskChatFragmentTest {

    /**
     * The reading-task panel's pages open the reading task: each photo goes up to
     * /mathai/summarize/uploadimg, and the card shows the summary the server made of the task.
     */
    @Test
    fun aReadingTaskSummarisesItsPages() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val pages = (1..2).map { i ->
            File.createTempFile("page$i", ".jpg").apply {
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
        }
        val taskId = "task" + System.currentTimeMillis()
        activity.navigate(ReadingTaskChatActionArgs(MultipleImagesChatDirectionArgs(taskId, pages.map { CaptureImage(it.path, 0) }.toMutableList())))
        fun card() = ((activity.currentFragment() as? ReadingTaskChatFragment)?.viewModel?.currentMessage?.content as? MessageContent.MultiImagesSummaryCard)
        launch.settleUntil("the summary on the card") { card()?.summaryStatus == 2 }

        assertEquals(2, launch.server.received.count { it.path == "/mathai/summarize/uploadimg" && it.fields["taskId"] == taskId })
        assertEquals(2, card()!!.summaryStatus)
        assertEquals(taskId, card()!!.docId)
        assertEquals("Summary of $taskId.", card()!!.summaryContent)
        launch.close()
    }
}
