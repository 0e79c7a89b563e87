package com.quadalio.aihomework.ui.chat

import android.graphics.Bitmap
import com.baidu.homework.common.ui.widget.JsCallback
import android.view.View
import app.launch3.InitConfigStore
import app.navigation.action.ReadingTaskChatActionArgs
import app.camera5.MainCameraFragment
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReadingTaskChatFragmentTest {
    @After
    fun tearDown() {
        System.clearProperty("camera.picture")
    }


    /**
     * A page taken in the camera's reading-task mode and handed on with the panel's done opens the
     * reading task: the page goes up to /mathai/summarize/uploadimg, and the card shows the summary
     * the server made of the task.
     */
    @Test
    fun aReadingTaskSummarisesThePagesTakenForIt() {
        PhoneLaunch.plainPicture(400, 300)
        InitConfigStore.initConfigData = ""
        val launch = PhoneLaunch().apply { server.initConfig["readingTaskSwitch"] = 1 }.run()
        val activity = launch.top as MainActivity
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = ArrayList<View>()
        camera.binding.cameraTypeContainer.findViewsWithText(tabs, "Reading", View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        launch.settle()
        val panel = camera.readingTaskManager!!
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()
        launch.settleUntil("the page in the panel") { panel.imageList.size == 1 }
        panel.binding.includeReadingTask.tvComplete.performClick()
        fun card() = ((activity.currentFragment() as? ReadingTaskChatFragment)?.viewModel?.currentMessage?.content as? MessageContent.MultiImagesSummaryCard)
        launch.settleUntil("the summary on the card") { card()?.summaryStatus == 2 }

        val taskId = card()!!.taskId
        assertEquals(1, launch.server.received.count { it.path == "/mathai/summarize/uploadimg" && it.fields["taskId"] == taskId })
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
        fun waitFor(status: Int) {
            val end = System.currentTimeMillis() + 30_000
            while (card()?.summaryStatus != status && System.currentTimeMillis() < end) {
                launch.settle()
                Thread.sleep(50)
            }
        }
        waitFor(3)
        assertEquals(3, card()!!.summaryStatus)

        page.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        chat()!!.handleJsAction("core_readingTaskRetry", JSONObject(), JsCallback(null, "onRetry"))
        waitFor(2)
        assertEquals("Summary of $taskId.", card()!!.summaryContent)
        launch.close()
    }
}
