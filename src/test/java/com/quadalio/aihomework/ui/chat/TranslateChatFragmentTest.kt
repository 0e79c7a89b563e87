package com.quadalio.aihomework.ui.chat

import app.navigation.action.ActionTranslateChatFragmentArgs
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.chat.independent.TranslateChatFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslateChatFragmentTest {

    @Test
    fun theTextReadFromAPhotoIsSentToBeTranslatedWhenTheChatOpens() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val read = PhotoChatAskArgs.OcrContent(askCategory = 0, imgPath = "", text = "bonjour le monde", ocrId = "ocr-7", fromCamera = true)
        activity.navigate(ActionTranslateChatFragmentArgs("tr-1", false, read))
        launch.settle()
        val chat = activity.currentFragment() as TranslateChatFragment
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && chat.getViewModel().messageManager.getMessageList().none { it.isMine == 0 && it.segment == -1 }) {
            launch.settle()
            Thread.sleep(50)
        }

        val asked = launch.server.received.single { it.path == "/mathai/chat/askstream" }.fields
        assertEquals("bonjour le monde", asked["transOcrRes"])
        assertEquals("ocr-7", asked["ocrId"])
        launch.close()
    }
}
