package com.quadalio.aihomework.ui.chat

import android.graphics.Bitmap
import com.baidu.homework.common.ui.widget.JsCallback
import app.navigation.action.ReadingTaskChatActionArgs
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import java.io.File
import org.json.JSONObject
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

    /** A page that could not be uploaded marks the card failed (3); the card's retry uploads it again and the summary comes. */
    @Test
    fun aFailedUploadIsRetried() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val page = File(File.createTempFile("pages", "").apply { delete(); mkdirs() }, "page.jpg")
        val taskId = "retry" + System.currentTimeMillis()
        activity.navigate(ReadingTaskChatActionArgs(MultipleImagesChatDirectionArgs(taskId, mutableListOf(CaptureImage(page.path, 0)))))
        val chat = { activity.currentFragment() as? ReadingTaskChatFragment }
        fun card() = chat()?.viewModel?.currentMessage?.content as? MessageContent.MultiImagesSummaryCard
        launch.settleUntil("the failed upload on the card") { card()?.summaryStatus == 3 }

        page.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        chat()!!.handleJsAction("core_readingTaskRetry", JSONObject(), JsCallback(null, "onRetry"))
        launch.settleUntil("the summary on the card") { card()?.summaryStatus == 2 }
        assertEquals("Summary of $taskId.", card()!!.summaryContent)
        launch.close()
    }
}
