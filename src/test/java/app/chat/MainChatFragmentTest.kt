package app.chat

import app.core.ServiceLocator
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainChatFragmentTest {

    @Test
    fun aQuestionTypedInTheChatTabIsSentStoredAndItsStreamedAnswerGoesToThePage() {
        val launch = PhoneLaunch().run()
        val home = (launch.top as MainActivity).homeFragment()!!
        home.binding.bottomView.getChildAt(1).performClick()
        launch.settle()
        val chat = home.getCurrentFragment() as MainChatFragment
        val vm = chat.getChatSession()
        // the session gets ready to send once its stored messages are loaded
        val ready = System.currentTimeMillis() + 20_000
        while (!vm.compareEnabled && System.currentTimeMillis() < ready) launch.settle()

        chat.binding.sendMessageInput.setText("solve 2x = 8")
        chat.binding.sendMessageButton.performClick()
        val answer = launch.server.replyTo("solve 2x = 8")
        // the page is handed each change; the last one carries the whole answer, marked finished (segment -1)
        fun pageAnswer(): JSONObject? = ShadowLog.getLogsForTag("MainChatFragment").map { it.msg }
            .filter { it.startsWith("onEvalJavascript.start: window.updateMessage") }
            .map { JSONObject(JSONObject(it.substringAfter("window.updateMessage(").dropLast(1)).getString("message")) }
            .lastOrNull { it.getInt("segment") == -1 && it.getInt("isMine") == 0 }
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && pageAnswer() == null) {
            launch.settle()
            Thread.sleep(50)
        }

        assertEquals(listOf("solve 2x = 8"), launch.server.received.filter { it.path == "/mathai/chat/askstream" }.map { it.fields["content"] })
        assertEquals(answer, pageAnswer()!!.getJSONObject("content").getString("text"))
        val stored = runBlocking {
            ServiceLocator.repository.messageDao.queryMessagesBetweenUsersBelowTimestamp(vm.userId, "91", Long.MAX_VALUE, 10)
        }.map { it.content }
        assertTrue(stored.containsAll(listOf(MessageContent.TextMessageContent("solve 2x = 8"), MessageContent.TextMessageContent(answer))))
        assertEquals("", chat.binding.sendMessageInput.text.toString())
        launch.close()
    }
}
