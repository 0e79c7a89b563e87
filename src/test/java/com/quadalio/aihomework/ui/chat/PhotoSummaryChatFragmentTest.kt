package com.quadalio.aihomework.ui.chat

import android.graphics.Bitmap
import app.navigation.action.SummaryChatActionArgs
import app.util.StorageDirs
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.common.SummaryChatPageDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoSummaryChatFragmentTest {

    /**
     * The panel's pages in the summary mode open the photo summary: each camera photo is copied into
     * the app's images, goes up to /mathai/summarize/uploadimg, and the card shows the summary the server made.
     */
    @Test
    fun aPhotoSummarySummarisesItsPages() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val page = File(StorageDirs.getDir(StorageDirs.PHOTO), "page.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val taskId = "photo" + System.currentTimeMillis()
        activity.navigate(SummaryChatActionArgs(SummaryChatPageDirectionArgs(taskId, listOf(CaptureImage(page.path, 0)))))
        fun card() = ((activity.currentFragment() as? PhotoSummaryChatFragment)?.viewModel?.summaryMessage?.content as? MessageContent.SummaryDetailCard)
        launch.settleUntil("the summary on the card") { card()?.summaryStatus == 2 }

        assertEquals(1, launch.server.received.count { it.path == "/mathai/summarize/uploadimg" && it.fields["taskId"] == taskId })
        assertEquals("Summary of $taskId.", card()!!.summaryContent)
        launch.close()
    }

    /** A question typed below the summary is asked (SummaryTextSender), and the input bar is emptied. */
    @Test
    fun aQuestionTypedBelowTheSummaryIsAsked() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val page = File(StorageDirs.getDir(StorageDirs.PHOTO), "page.jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        activity.navigate(SummaryChatActionArgs(SummaryChatPageDirectionArgs("photo" + System.currentTimeMillis(), listOf(CaptureImage(page.path, 0)))))
        launch.settleUntil("the summary page") { activity.currentFragment() is PhotoSummaryChatFragment }
        val summary = activity.currentFragment() as PhotoSummaryChatFragment
        launch.settleUntil("the summary on the card") { (summary.viewModel.summaryMessage?.content as? MessageContent.SummaryDetailCard)?.summaryStatus == 2 }

        val input = summary.binding.summarySendEdit.sendMessageInput
        input.setText("what is on page one")
        summary.binding.summarySendEdit.sendButton.performClick()
        launch.settleUntil("the question asked") { launch.server.received.any { it.path == "/mathai/chat/askstream" } && input.text.isEmpty() }

        assertEquals("what is on page one", launch.server.received.single { it.path == "/mathai/chat/askstream" }.fields["content"])
        launch.close()
    }
}
