package com.quadalio.aihomework.ui.chat

import android.widget.EditText
import android.widget.ImageView
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.hybrid.OpenWriteChatPage
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WriteChatFragmentTest {

    /**
     * A page's core_goToAiWritingChat opens the writing chat, which greets with its prompts; a
     * writing request typed and sent goes to the server, and the text it writes streams into the page.
     */
    @Test
    fun aWritingRequestStreamsItsText() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        launch.settle()
        OpenWriteChatPage().onAction(activity, JSONObject(), JsCallback(null, "onOpen"))
        launch.settle()
        val chat = activity.currentFragment() as WriteChatFragment
        val vm = chat.getChatSession()
        val ready = System.currentTimeMillis() + 30_000
        while (!(vm.compareEnabled && vm.messageManager.getMessageList().size == 2) && System.currentTimeMillis() < ready) launch.settle()
        assertEquals(listOf(R.string.casual_writing_chat_prompt_1, R.string.casual_writing_chat_prompt_2).map { activity.getString(it) },
            vm.messageManager.getMessageList().map { (it.content as com.quadalio.aihomework.data.database.MessageContent.TextMessageContent).text })

        val bar = chat.binding.writeChatSendEdit.root
        bar.findViewById<EditText>(R.id.edit_text)!!.setText("an essay on the sea")
        bar.findViewById<ImageView>(R.id.send_button)!!.performClick()
        val essay = launch.server.replyTo("an essay on the sea")
        fun pageAnswer(): JSONObject? = ShadowLog.getLogsForTag("WriteChatFragment").map { it.msg }
            .filter { it.startsWith("onEvalJavascript.start: window.updateMessage") }
            .map { JSONObject(JSONObject(it.substringAfter("window.updateMessage(").dropLast(1)).getString("message")) }
            .lastOrNull { it.getInt("segment") == -1 && it.getInt("isMine") == 0 }
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end && pageAnswer() == null) {
            launch.settle()
            Thread.sleep(50)
        }

        assertEquals(listOf("an essay on the sea"), launch.server.received.filter { it.path == "/mathai/chat/askstream" }.map { it.fields["content"] })
        assertEquals(essay, pageAnswer()!!.getJSONObject("content").getString("text"))
        assertEquals("", bar.findViewById<EditText>(R.id.edit_text)!!.text.toString())
        launch.close()
    }
}
