package com.quadalio.aihomework.ui.chat

import android.graphics.Bitmap
import com.baidu.homework.common.ui.widget.JsCallback
import app.navigation.action.ReadingTaskChatActionArgs
import com.quadalio.aihomework.data.common.CaptureImage
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.R
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.subscribe.SubscribeFragment
import app.core.ServiceLocator
import app.launch.AppPreferences
import com.quadalio.aihomework.data.network.model.ChatLimitConfig
import com.quadalio.aihomework.utils.StuckLimitData
import com.quadalio.aihomework.utils.StuckPointUtils
import java.util.Calendar
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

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

    /**
     * Once the pages are summarised, the bar's camera takes a picture, which the crop hands back to the reading task and
     * is asked there; its answer streams into the chat page.
     */
    @Test
    fun aPictureTakenWithTheReadingTasksCameraIsAskedInIt() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val page = File.createTempFile("page", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        activity.navigate(ReadingTaskChatActionArgs(MultipleImagesChatDirectionArgs("camera" + System.currentTimeMillis(), mutableListOf(CaptureImage(page.path, 0)))))
        launch.settleUntil("the summary on the card") {
            ((activity.currentFragment() as? ReadingTaskChatFragment)?.viewModel?.currentMessage?.content as? MessageContent.MultiImagesSummaryCard)?.summaryStatus == 2
        }
        val chat = activity.currentFragment() as ReadingTaskChatFragment

        PhoneLaunch.plainPicture(400, 300)
        chat.binding.summarySendEdit.cameraButton.performClick()
        launch.settle()
        launch.visibleFragments().filterIsInstance<SecondaryCameraFragment>().single().binding.cameraTypeContainer.getTakePicView()!!.performClick()
        fun crop() = launch.visibleFragments().filterIsInstance<PhotoCropFragment>().firstOrNull()?.takeIf { it.photoBitmap != null }
        launch.settleUntil("the crop with its picture") { crop() != null }
        assertEquals(-2007, crop()!!.searchType)
        crop()!!.binding.photoCropConfirm.performClick()

        launch.settleUntil("the picture asked in the reading task") {
            activity.currentFragment() === chat && chat.viewModel.messageManager.getMessageList().any { it.content is MessageContent.ImageMessageContent }
        }
        assertEquals(R.id.reading_task_chat_fragment, activity.navController?.currentDestination?.id)
        // the picture's answer, once finished, is the page's too
        fun answer() = chat.viewModel.messageManager.getMessageList().dropWhile { it.content !is MessageContent.ImageMessageContent }
            .lastOrNull { it.isMine == 0 && it.segment == -1 }
        fun onPage(localId: String) = ShadowLog.getLogsForTag(chat.logTag).any {
            it.msg.startsWith("onEvalJavascript.start: window.updateMessage") && it.msg.contains(localId) && it.msg.contains("\\\"segment\\\":-1")
        }
        launch.settleUntil("the picture's answer on the chat page") { answer()?.let { onPage(it.localId) } == true }
        System.clearProperty("camera.picture")
        launch.close()
    }

    /** A question typed below the summary is asked about the task and the bar empties; one past the day's limit is held back and the subscribe page opens. */
    @Test
    fun aQuestionTypedBelowTheSummaryIsAskedWithinTheDaysLimit() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val page = File.createTempFile("page", ".jpg").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val taskId = "ask" + System.currentTimeMillis()
        activity.navigate(ReadingTaskChatActionArgs(MultipleImagesChatDirectionArgs(taskId, mutableListOf(CaptureImage(page.path, 0)))))
        launch.settleUntil("the summary on the card") {
            ((activity.currentFragment() as? ReadingTaskChatFragment)?.viewModel?.currentMessage?.content as? MessageContent.MultiImagesSummaryCard)?.summaryStatus == 2
        }
        val bar = (activity.currentFragment() as ReadingTaskChatFragment).binding.summarySendEdit
        AppPreferences.initConfig!!.apply {
            chatLimitConfig = ChatLimitConfig(chatLimitSwitch = 1, chatLimitType = 3, chatLimitCount = 1)
            subscribePortalSwitch = 1
        }
        AppPreferences.stuckPointChatLimitData = ServiceLocator.gson.toJson(StuckLimitData(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), 0))
        try {
            bar.sendMessageInput.setText("what is the text about")
            bar.sendButton.performClick()
            launch.settleUntil("the question asked") { bar.sendMessageInput.text.isEmpty() && launch.server.received.any { it.path == "/mathai/chat/askstream" } }
            assertEquals(taskId, launch.server.received.single { it.path == "/mathai/chat/askstream" }.fields["docId"])

            bar.sendMessageInput.setText("one more question")
            bar.sendButton.performClick()
            launch.settleUntil("the subscribe page") { activity.currentFragment() is SubscribeFragment }
            assertEquals(1, launch.server.received.count { it.path == "/mathai/chat/askstream" })
            assertEquals("one more question", bar.sendMessageInput.text.toString())
        } finally {
            AppPreferences.stuckPointChatLimitData = ""
            StuckPointUtils.callback = null
        }
        launch.close()
    }
}
