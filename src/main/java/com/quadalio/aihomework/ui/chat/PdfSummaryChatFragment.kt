package com.quadalio.aihomework.ui.chat

import chat.PlaceholderKind
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import app.chat.PdfSummaryChatFragmentArgs
import app.chat.PdfSummaryChatViewModel
import app.chat.PdfSummarySendSuspend
import app.core.ServiceLocator
import app.fragment.BaseViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.PdfSummaryDirectionArgs
import com.quadalio.aihomework.databinding.FragmentPdfSummaryChatBinding
import java.io.File

/**
 * The PDF summary chat, which the reading tab's PDF card opens on a picked file: the file is uploaded,
 * its summary card streams the summary into the chat page, and questions typed below ask about the PDF.
 */
class PdfSummaryChatFragment : BaseChatFragment<FragmentPdfSummaryChatBinding>() {

    override val logTag = "PdfSummaryChatFragment"
    override fun getLayoutId() = R.layout.fragment_pdf_summary_chat
    override fun getTopOffset() = 0

    val viewModel: PdfSummaryChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[PdfSummaryChatViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel
    override fun getChatPageFrom(): String = viewModel.getChatPageFrom()
    val pageFrom: String get() = getChatPageFrom()

    /** The page is being closed. */
    var isClosePageStatus = false

    /** Asks for the summary again; [restart] first closes the stream that runs. */
    fun refreshSummary(restart: Boolean) {
        if (restart) viewModel.closeStream()
        viewModel.requestSummaryStream()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = PdfSummaryChatFragmentArgs(requireArguments().getSerializable("pdfSummaryDirectionArgs") as PdfSummaryDirectionArgs)
        // The task id names the summary's chat session; the file is what is uploaded.
        viewModel.filePath = args.pdfSummaryDirectionArgs.pdfPath
        viewModel.chatSessionId = args.pdfSummaryDirectionArgs.taskId
        viewModel.sceneId = "-13000"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChatPage()
        binding.clSummaryIntro.tvTitle.text = File(viewModel.filePath).name
        binding.clSummaryIntro.ivIcon.setImageResource(R.drawable.selector_pdf_summary_intro)
        binding.clSummaryIntro.root.isVisible = true
        val input = binding.summarySendEdit.sendMessageInput
        binding.summarySendEdit.onSend(this) { PdfSummarySendSuspend(this@PdfSummaryChatFragment, it, input).send() }
    }

    /** The input bar as an answer streams (THIRD) or not (SECOND with text, FIRST without). */
    fun setInputState(state: PlaceholderKind) = binding.summarySendEdit.showInputState(state)
}
