package com.quadalio.aihomework.ui.chat

import chat.PlaceholderKind
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import android.view.Gravity
import androidx.core.view.isVisible
import app.chat.BookSummaryChatViewModel
import app.chat.BookSummaryClickListener
import app.chat.BookSummaryToastHandler
import app.chat.WebSummaryImgData
import toast.ToastUtil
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

    /** The input bar's state: FIRST without text, SECOND with text to send, THIRD while an answer streams. */
    var sendState = PlaceholderKind.FIRST

    var isKeyboardShowing = false

    override fun onKeyboardHeight(height: Int) {
        isKeyboardShowing = height > 0
    }

    /** A question is taken once the chat page is ready and no answer streams. */
    fun checkCanOperate(): Boolean {
        val message = when {
            !viewModel.compareEnabled -> R.string.chat_page_loading
            !viewModel.messageManager.sendFinished() -> R.string.chat_wait_for_answering
            else -> return true
        }
        ToastUtil.show(message, Gravity.CENTER, 0L)
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments().getSerializable("bookInfo") as BookSummaryDirectionArgs
        // The book names its chat session; its card is looked up and its questions are sent under it.
        viewModel.args = args
        viewModel.sessionId = args.bookId
        viewModel.lastText = args.bookId
        viewModel.chatSessionId = args.bookId
        viewModel.sceneId = "-10000"
        // a picture the camera took for a question comes back from the crop and is asked
        BookSummaryChatViewModel.pendingImgData.observe(this) { img ->
            BookSummaryToastHandler(this).invoke(img)
            if (img.localUrl.isNotBlank()) BookSummaryChatViewModel.pendingImgData.value = WebSummaryImgData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChatPage()
        binding.summarySendEdit.onInput(this) { hasText ->
            if (sendState != PlaceholderKind.THIRD) sendState = if (hasText) PlaceholderKind.SECOND else PlaceholderKind.FIRST
        }
        binding.summarySendEdit.sendButton.setOnClickListener(BookSummaryClickListener(this, 0))
        binding.summarySendEdit.cameraButton.isVisible = true
        binding.summarySendEdit.cameraButton.setOnClickListener(BookSummaryClickListener(this, 1))
    }

    /** The input bar as an answer streams (THIRD) or not (SECOND with text, FIRST without). */
    fun setInputState(state: PlaceholderKind) {
        sendState = state
        binding.summarySendEdit.showInputState(state)
    }

    /** The intro bar shows the card's book: the screen no longer loads. */
    fun onSummaryIntroShown() {
        viewModel.loading.set(false)
    }
}
