package com.quadalio.aihomework.ui.chat

import android.graphics.Bitmap
import android.view.ViewGroup
import app.core.ServiceLocator
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import com.quadalio.aihomework.core.message.messenger.BaseMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SingleQuestionChatFragmentTest {

    private fun photo(): PhotoChatAskArgs.Img {
        val file = File.createTempFile("crop", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return PhotoChatAskArgs.Img(askCategory = 0, imgPath = file.path, fromCamera = true)
    }

    /** Opens the single question chat as the camera does and waits until [done] holds for its messages. */
    private fun open(launch: PhoneLaunch, fromHistory: Boolean, ask: PhotoChatAskArgs?, done: (List<Message>) -> Boolean): SingleQuestionChatFragment {
        val activity = launch.top as MainActivity
        activity.navigate(MainDirections.actionSingleQuestionChatFragment("sq-1", -22000, fromHistory, ask))
        launch.settle()
        val chat = activity.currentFragment() as SingleQuestionChatFragment
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && !done(chat.getViewModel().messageManager.getMessageList())) {
            launch.settle()
            Thread.sleep(50)
        }
        return chat
    }

    private fun answered(list: List<Message>) = list.any { it.isMine == 0 && (it.segment == -1 || it.error != 0) }

    @Test
    fun aCroppedPhotoSentToTheSingleQuestionChatIsAskedAndItsAnswerStored() {
        val launch = PhoneLaunch().run()
        val vm = open(launch, false, photo(), ::answered).getViewModel()

        assertEquals(1, launch.server.received.count { it.path == "/mathai/chat/askstream" })
        val messages = vm.messageManager.getMessageList()
        assertEquals(MessageContent.ImageMessageContent::class.java, messages.first { it.isMine == 1 }.content.javaClass)
        val answer = messages.last { it.isMine == 0 }
        assertTrue((answer.content as MessageContent.TextMessageContent).text.startsWith("Here is a worked answer"))
        val stored = runBlocking { ServiceLocator.repository.messageDao.queryMessageByLocalId(answer.localId) }
        assertEquals(answer.content, stored!!.content)
        launch.close()
    }

    @Test
    fun aSessionLeftThroughTheTitleBarCloseAndOpenedFromHistoryReloadsItsStoredMessagesWithoutAskingAgain() {
        val launch = PhoneLaunch().run()
        val chat = open(launch, false, photo(), ::answered)
        val first = chat.getViewModel().messageManager.getMessageList().map { it.localId }
        // left through the title bar's close
        (chat.binding.ivWandBubble.parent as ViewGroup).getChildAt(1).performClick()
        launch.settle()
        assertFalse((launch.top as MainActivity).currentFragment() is SingleQuestionChatFragment)

        val again = open(launch, true, null) { it.size >= first.size }.getViewModel().messageManager.getMessageList()

        assertEquals(first, again.map { it.localId })
        assertEquals(1, launch.server.received.count { it.path == "/mathai/chat/askstream" })
        launch.close()
    }

    @Test
    fun aFailedStreamHandsThePageTheAnswerFailedWithItsError() {
        val launch = PhoneLaunch().run()
        launch.server.streamError = 7
        // the messages the page is handed as they are added
        fun handed() = ShadowLog.getLogsForTag("SingleQuestionChatFragment").map { it.msg }
            .filter { it.startsWith("onEvalJavascript.start: window.addMessages") }
            .flatMap { line ->
                val list = JSONArray(JSONObject(line.substringAfter("window.addMessages(").dropLast(1)).getString("messages"))
                (0 until list.length()).map { list.getJSONObject(it) }
            }
            .lastOrNull { it.getInt("isMine") == 0 }
        open(launch, false, photo()) { handed() != null }

        assertEquals(7, handed()!!.getInt("error"))
        assertEquals(BaseMessenger.STATUS_FAILED, handed()!!.getInt("status"))
        launch.close()
    }

    @Test
    fun theChatsCameraButtonGoesBackToTheCameraTab() {
        val launch = PhoneLaunch().run()
        val chat = open(launch, false, photo(), ::answered)

        chat.binding.photoChatSendInput.cameraButton.performClick()
        launch.settleUntil("the camera tab") { launch.visibleFragments().any { it is app.camera5.MainCameraFragment } }
        assertTrue((launch.top as MainActivity).currentFragment() is com.quadalio.aihomework.ui.home.HomeFragment)
        launch.close()
    }
}
