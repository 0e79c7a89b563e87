package com.quadalio.aihomework.ui.chat

import android.widget.EditText
import androidx.core.view.isVisible
import app.chat.ChatWebActionListener
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.hybrid.OpenBookChat
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class BookSummaryChatFragmentTest {

    /** Opens a book's chat as a book page's core_openBookChat does, once its card is on the page. */
    private fun openBookChat(launch: PhoneLaunch): BookSummaryChatFragment {
        val activity = launch.top as MainActivity
        launch.settle()
        OpenBookChat().onAction(activity, JSONObject().put("bookId", "101").put("bookName", "Pride and Prejudice").put("author", "Jane Austen").put("date", "1813")
            .put("fromHistory", false),
            JsCallback(null, "onOpen"))
        launch.settle()
        val chat = activity.currentFragment() as BookSummaryChatFragment
        // the book's card is on the page and questions now carry the book's id
        launch.settleUntil("the book's card") {
            chat.viewModel.compareEnabled && chat.viewModel.messageManager.getMessageList().isNotEmpty() && chat.viewModel.messageManager.extraParams["docId"] != null
        }
        return chat
    }

    /**
     * A book page's core_openBookChat opens the book's chat with the book's card, the book in its intro bar; a question typed
     * there is asked about the book (its id as the document) and the answer streams into the chat.
     */
    @Test
    fun aQuestionAboutABookIsAnswered() {
        val launch = PhoneLaunch().run()
        val chat = openBookChat(launch)
        val messages = { chat.viewModel.messageManager.getMessageList() }
        assertEquals("Pride and Prejudice", (messages().first().content as MessageContent.BookSummaryCard).bookName)
        // the intro bar shows the card's book
        launch.settleUntil("the book's intro") { chat.binding.clSummaryIntro.isVisible }
        assertEquals("Pride and Prejudice(1813)", chat.binding.tvBookTitle.text.toString())
        assertEquals("Jane Austen", chat.binding.tvBookAuthor.text.toString())
        // the page's loading skeleton went once the card was on it
        assertTrue(ShadowLog.getLogsForTag("BookSummaryChatFragment").any { it.msg.contains("window.handleShowFishbone") && it.msg.contains("\"show\":0") })

        chat.binding.summarySendEdit.sendMessageInput.setText("who is Mr Darcy")
        chat.binding.summarySendEdit.sendButton.performClick()
        val answer = launch.server.replyTo("who is Mr Darcy")
        launch.settleUntil("the answer in the chat") { messages().any { (it.content as? MessageContent.TextMessageContent)?.text == answer && it.segment == -1 } }

        val ask = launch.server.received.single { it.path == "/mathai/chat/askstream" }
        assertEquals("who is Mr Darcy", ask.fields["content"])
        assertEquals("101", ask.fields["docId"])
        assertEquals(answer, messages().mapNotNull { (it.content as? MessageContent.TextMessageContent)?.text }.last())
        assertEquals("", chat.binding.summarySendEdit.sendMessageInput.text.toString())
        launch.close()
    }

    /** While the page streams an answer (core_switchStopBtn) the bar's stop button stands in the send button's place and stops it. */
    @Test
    fun whileAnAnswerStreamsTheStopButtonStopsIt() {
        val launch = PhoneLaunch().run()
        val chat = openBookChat(launch)
        val bar = chat.binding.summarySendEdit
        val bridge = ChatWebActionListener(chat)

        bridge.handle("core_switchStopBtn", JSONObject().put("show", 1), JsCallback(chat.webView!!, "cb"))
        launch.settleUntil("the stop button") { bar.stopButton.isVisible && !bar.sendButton.isVisible }
        bar.stopButton.performClick()
        assertEquals("window.stopReply && window.stopReply()", Shadows.shadowOf(chat.webView!!.systemWebView).lastEvaluatedJavascript)

        bridge.handle("core_switchStopBtn", JSONObject().put("show", 0), JsCallback(chat.webView!!, "cb"))
        launch.settleUntil("the send button") { bar.sendButton.isVisible && !bar.stopButton.isVisible }
        launch.close()
    }
}
