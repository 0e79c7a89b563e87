package com.quadalio.aihomework.ui.chat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import app.chat.PhotoSummaryChatFragmentArgs
import app.chat.PhotoSummaryChatViewModel
import app.chat.SummaryTextSender
import app.core.ServiceLocator
import app.fragment.BaseViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.SummaryChatPageDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.databinding.FragmentMultiImagesSummaryChatBinding
import com.quadalio.aihomework.views.webview.NestedHybridWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

/**
 * The photo summary, which the camera's reading-task panel opens on the pages taken in its summary mode:
 * the photos are uploaded, the summary card follows the upload and the summary, and questions typed
 * below ask about the summarised pages.
 */
class PhotoSummaryChatFragment : BaseChatFragment<FragmentMultiImagesSummaryChatBinding>() {

    override val logTag = "PhotoSummaryChatFragment"
    override fun getLayoutId() = R.layout.fragment_multi_images_summary_chat
    override fun getTopOffset() = 0

    val viewModel: PhotoSummaryChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[PhotoSummaryChatViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel
    override fun getChatPageFrom(): String = viewModel.getChatPageFrom()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = PhotoSummaryChatFragmentArgs(requireArguments().getSerializable("summaryChatPageDirectionArgs") as SummaryChatPageDirectionArgs)
        // The task id names the summary's chat session; the photos are what is uploaded.
        viewModel.taskId = args.summaryChatPageDirectionArgs.taskId
        viewModel.chatSessionId = args.summaryChatPageDirectionArgs.taskId
        viewModel.images = args.summaryChatPageDirectionArgs.images
        viewModel.sceneId = "100"
    }

    /** The chat page's web view goes into the page's web container, where the several-photo chats put theirs. */
    override fun afterBindingInit() {
        val webView = NestedHybridWebView(requireActivity()).apply { id = R.id.web_native_view }
        binding.flWebContainer.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChatPage()
        binding.summarySendEdit.onSend(this) { text ->
            withContext(Dispatchers.Main) { sendInput(binding.summarySendEdit.sendMessageInput, text) }
        }
    }

    /** A question typed below goes out once the summary is in, through the summary's text sender. */
    fun sendInput(input: EditText, text: String) {
        if (!canSend()) return
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SummaryTextSender(this@PhotoSummaryChatFragment, text, input).send()
        }
    }

    /** A question waits until the summary is in (a toast says so); a failed summary takes none. */
    fun canSend(): Boolean {
        val status = (viewModel.summaryMessage?.content as? MessageContent.SummaryDetailCard)?.summaryStatus
        when (status) {
            null, 0, 1 -> ToastUtil.showToast(R.string.need_until_finishing)
            3, 4, 5 -> ToastUtil.showToast(R.string.content_empty_tip)
            else -> return true
        }
        return false
    }
}
