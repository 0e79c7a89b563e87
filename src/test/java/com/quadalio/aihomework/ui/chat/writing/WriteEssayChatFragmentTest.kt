package com.quadalio.aihomework.ui.chat.writing

import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.hybrid.OpenAmericaWriteChatPage
import com.syronix.action.HybridActionManager
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WriteEssayChatFragmentTest {

    /**
     * An essay page's core_createWriting opens the essay chat; the requirement is asked as an essay
     * and the essay streams into the chat.
     */
    @Test
    fun anEssayRequestStreamsAnEssay() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        launch.settle()
        val requirement = "an essay about the sea"
        OpenAmericaWriteChatPage().onAction(activity, JSONObject().put("type", "essay").put("requirement", requirement), JsCallback(null, "onOpen"))
        launch.settle()
        val chat = activity.currentFragment() as WriteEssayChatFragment
        val essay = launch.server.replyTo(requirement)
        fun texts(page: WriteEssayChatFragment = chat) = if (!page.viewModel.compareEnabled) emptyList()
            else page.viewModel.messageManager.getMessageList().filter { it.segment == -1 }.mapNotNull { (it.content as? MessageContent.TextMessageContent)?.text }
        launch.settleUntil("the essay in the chat") { essay in texts() }

        val ask = launch.server.received.single { it.path == "/mathai/chat/askstream" }
        assertEquals(requirement, ask.fields["content"])
        assertEquals("essay", ask.fields["writingType"])
        assertEquals(essay, texts().last())

        // the page's core_showWritingDetail opens the writing again with its essay
        val sessionId = chat.viewModel.chatSessionId
        activity.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        HybridActionManager.getInstance().getWebAction(null, "core_showWritingDetail")!!
            .onAction(activity, JSONObject().put("localId", sessionId).put("type", "essay"), JsCallback(null, "onDetail"))
        launch.settle()
        val again = activity.currentFragment() as WriteEssayChatFragment
        assertEquals(sessionId, again.viewModel.chatSessionId)
        launch.settleUntil("the essay again") { essay in texts(again) }
        assertEquals(1, launch.server.received.count { it.path == "/mathai/chat/askstream" })
        launch.close()
    }
}
