package com.quadalio.aihomework.ui.chat

import chat.PlaceholderKind
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import app.chat.PdfSummaryChatFragmentArgs
import android.view.Gravity
import app.chat.PdfSummaryChatViewModel
import app.chat.PdfSummaryClickListener
import app.chat.SummaryTextSubmitHandler
import app.chat.WebSummaryImgData
import com.quadalio.aihomework.data.database.MessageContent
import toast.ToastUtil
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

    /** The input bar's state: FIRST without text, SECOND with text to send, THIRD while an answer streams (its stop button shows). */
    var inputState = PlaceholderKind.FIRST
        set(value) {
            field = value
            binding.summarySendEdit.showInputState(value)
        }

    /** The user left for the PDF itself from the intro bar. */
    var navigated = false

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
        // a picture the camera took for a question comes back from the crop and is asked
        PdfSummaryChatViewModel.pendingImgData.observe(this) { img ->
            SummaryTextSubmitHandler(this).invoke(img)
            if (img.localUrl.isNotBlank()) PdfSummaryChatViewModel.pendingImgData.value = WebSummaryImgData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChatPage()
        binding.clSummaryIntro.tvTitle.text = File(viewModel.filePath).name
        binding.clSummaryIntro.ivIcon.setImageResource(R.drawable.selector_pdf_summary_intro)
        binding.clSummaryIntro.root.isVisible = true
        binding.clSummaryIntro.root.setOnClickListener(PdfSummaryClickListener(this, 2))
        binding.summarySendEdit.onInput(this) { hasText ->
            if (inputState != PlaceholderKind.THIRD) inputState = if (hasText) PlaceholderKind.SECOND else PlaceholderKind.FIRST
        }
        binding.summarySendEdit.sendButton.setOnClickListener(PdfSummaryClickListener(this, 0))
        binding.summarySendEdit.cameraButton.isVisible = true
        binding.summarySendEdit.cameraButton.setOnClickListener(PdfSummaryClickListener(this, 1))
    }

    /** Questions about the PDF are taken once its summary has been made. */
    fun canSendSummary(): Boolean {
        val ready = (viewModel.currentMessage?.content as? MessageContent.PdfSummaryCard)?.summaryStatus == -1
        if (!ready) ToastUtil.showToast(R.string.summary_unready_hint, Gravity.CENTER, 0L)
        return ready
    }

}
