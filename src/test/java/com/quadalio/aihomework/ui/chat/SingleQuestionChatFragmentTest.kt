package com.quadalio.aihomework.ui.chat

import android.graphics.Bitmap
import app.core.ServiceLocator
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.chat.independent.SingleQuestionChatFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SingleQuestionChatFragmentTest {

    @Test
    fun aCroppedPhotoSentToTheSingleQuestionChatIsAskedAndItsAnswerStored() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val photo = File.createTempFile("crop", ".png").apply {
            outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val ask = PhotoChatAskArgs.Img(askCategory = 0, imgPath = photo.path, fromCamera = true)

        activity.navigate(MainDirections.actionSingleQuestionChatFragment("sq-1", -22000, false, ask))
        launch.settle()
        val chat = activity.currentFragment() as SingleQuestionChatFragment
        val vm = chat.getViewModel()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && vm.messageManager.getMessageList().none { it.isMine == 0 && it.segment == -1 }) {
            launch.settle()
            Thread.sleep(50)
        }

        assertEquals(1, launch.server.received.count { it.path == "/mathai/chat/askstream" })
        val messages = vm.messageManager.getMessageList()
        assertEquals(MessageContent.ImageMessageContent::class.java, messages.first { it.isMine == 1 }.content.javaClass)
        val answer = messages.last { it.isMine == 0 }
        assertTrue((answer.content as MessageContent.TextMessageContent).text.startsWith("Here is a worked answer"))
        val stored = runBlocking { ServiceLocator.repository.messageDao.queryMessageByLocalId(answer.localId) }
        assertEquals(answer.content, stored!!.content)
        launch.close()
    }
}
