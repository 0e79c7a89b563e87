package com.quadalio.aihomework.ui.chat

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import app.chat.BookSummaryChatViewModel
import app.chat.sendSummaryContinuation
import app.core.ServiceLocator
import app.fragment.BaseViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.BookSummaryDirectionArgs
import com.quadalio.aihomework.databinding.FragmentBookSummaryChatBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A book's chat, which a book page's core_openBookChat opens: the book's card on the chat page, and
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
        binding.clSummaryIntro.tvTitle.text = viewModel.args.bookName
        binding.clSummaryIntro.root.isVisible = true
        val input = binding.summarySendEdit.sendMessageInput
        input.doAfterTextChanged {
            binding.summarySendEdit.sendButton.setImageResource(
                if (it.isNullOrBlank()) R.drawable.icon_input_send_unable else R.drawable.icon_input_send_enable
            )
        }
        binding.summarySendEdit.sendButton.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isBlank()) return@setOnClickListener
            lifecycleScope.launch(Dispatchers.IO) { sendSummaryContinuation(this@BookSummaryChatFragment, text, input) }
        }
    }
}
