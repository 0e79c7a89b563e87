package com.quadalio.aihomework.ui.chat

import chat.PlaceholderKind
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import app.chat.BookSummaryChatViewModel
import app.chat.sendSummaryContinuation
import app.core.ServiceLocator
import app.fragment.BaseViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.BookSummaryDirectionArgs
import com.quadalio.aihomework.databinding.FragmentBookSummaryChatBinding

/**
 * A book's chat, which a book page's core_openBookChat opens: the book's card on the chat page, its cover, title and
 * author in the intro bar once the card is there, and
 * questions typed below it asked about the book.
 */
class BookSummaryChatFragment : BaseChatFragment<FragmentBookSummaryChatBinding>() {

    override val logTag = "BookSummaryChatFragment"
    override fun getLayoutId() = R.layout.fragment_book_summary_chat
    override fun getTopOffset() = 0

    val viewModel: BookSummaryChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[BookSummaryChatViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel
    override fun getChatPageFrom(): String = viewModel.getChatPageFrom()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments().getSerializable("bookInfo") as BookSummaryDirectionArgs
        // The book names its chat session; its card is looked up and its questions are sent under it.
        viewModel.args = args
        viewModel.sessionId = args.bookId
        viewModel.lastText = args.bookId
        viewModel.chatSessionId = args.bookId
        viewModel.sceneId = "-10000"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChatPage()
        val input = binding.summarySendEdit.sendMessageInput
        binding.summarySendEdit.onSend(this) { sendSummaryContinuation(this@BookSummaryChatFragment, it, input) }
    }

    /** The input bar as an answer streams (THIRD) or not (SECOND with text, FIRST without). */
    fun setInputState(state: PlaceholderKind) = binding.summarySendEdit.showInputState(state)

    /** The intro bar shows the card's book: the screen no longer loads. */
    fun onSummaryIntroShown() {
        viewModel.loading.set(false)
    }
}
