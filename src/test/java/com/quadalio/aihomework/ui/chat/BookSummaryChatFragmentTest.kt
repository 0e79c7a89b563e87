package com.quadalio.aihomework.ui.chat

import android.widget.EditText
import androidx.core.view.isVisible
import app.launch.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.core.hybrid.OpenBookChat
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookSummaryChatFragmentTest {

    /**
     * A book page's core_openBookChat opens the book's chat with the book's card, the book in its intro bar; a question typed
     * there is asked about the book (its id as the document) and the answer streams into the chat.
     */
    @Test
    fun aQuestionAboutABookIsAnswered() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val networkState = AppPreferences.networkState
        launch.settle()
        networkState.value = true
        OpenBookChat().onAction(activity, JSONObject().put("bookId", "101").put("bookName", "Pride and Prejudice").put("author", "Jane Austen").put("date", "1813")
            .put("fromHistory", false),
            JsCallback(null, "onOpen"))
        launch.settle()
        val chat = activity.currentFragment() as BookSummaryChatFragment
        val messages = { chat.viewModel.messageManager.getMessageList() }
        // the book's card is on the page and questions now carry the book's id
        launch.settleUntil("the book's card") { chat.viewModel.compareEnabled && messages().isNotEmpty() && chat.viewModel.messageManager.extraParams["docId"] != null }
        assertEquals("Pride and Prejudice", (messages().first().content as MessageContent.BookSummaryCard).bookName)
        // the intro bar shows the card's book
        launch.settleUntil("the book's intro") { chat.binding.clSummaryIntro.isVisible }
        assertEquals("Pride and Prejudice(1813)", chat.binding.tvBookTitle.text.toString())
        assertEquals("Jane Austen", chat.binding.tvBookAuthor.text.toString())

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
}
