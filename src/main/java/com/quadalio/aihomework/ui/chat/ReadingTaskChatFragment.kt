package com.quadalio.aihomework.ui.chat

import chat.PlaceholderKind
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import app.chat.MultiImageSummaryTask
import app.chat.MultiImagesSummaryUpdater
import androidx.lifecycle.viewModelScope
import com.baidu.homework.common.ui.widget.JsCallback
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.chat.MultiplePageChatViewModel
import app.chat.ReadingTaskChatViewModel
import app.core.ServiceLocator
import app.fragment.BaseViewModel
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.databinding.FragmentMultiImagesSummaryChatBinding
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtil

/**
 * A chat on several photos, which the camera's reading-task panel opens on the pages taken: the photos
 * are uploaded, the summary card follows the upload and the summary into the chat page, and questions
 * typed below ask about the summarised pages.
 */
abstract class MultiImagesSummaryPage<VM : MultiImageSummaryTask>(private val viewModelClass: Class<VM>) :
    BaseChatFragment<FragmentMultiImagesSummaryChatBinding>() {

    override fun getLayoutId() = R.layout.fragment_multi_images_summary_chat
    override fun getTopOffset() = 0

    val viewModel: VM by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[viewModelClass]
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel
    override fun getChatPageFrom(): String = viewModel.getChatPageFrom()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initData(requireArguments().getSerializable("readingTaskChatDirectionArgs") as MultipleImagesChatDirectionArgs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChatPage()
        binding.summarySendEdit.onSend(this) { text ->
            if (withContext(Dispatchers.Main) { canSendSummary() }) {
                viewModel.messageManager.sendSummaryText(text) { event ->
                    // the input is emptied once the question is taken; a refused one stays to be edited
                    if (event is MessengerEvent.CheckSendableResEvent && event.checkRes == CallSendMessageRsp.Success) {
                        withContext(Dispatchers.Main) { binding.summarySendEdit.sendMessageInput.setText("") }
                    }
                }
            }
        }
    }

    /**
     * The card's retry: while loading only a toast; otherwise a card with no document yet uploads its
     * photos again (status 0), one with a document polls its summary again (status 1).
     */
    override fun handleJsAction(action: String, params: JSONObject, returnCallback: JsCallback): Boolean {
        if (action != "core_readingTaskRetry") return false
        val content = viewModel.currentMessage?.content
        if (viewModel.loadingState.get()) {
            ToastUtil.showToast(R.string.task_on_extract, Gravity.CENTER, 0L)
        } else if (content is MessageContent.MultiImagesSummaryCard) {
            val isNotReady = content.docId.isBlank()
            content.summaryStatus = if (isNotReady) 0 else 1
            viewModel.confirmSummaryCardJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                MultiImagesSummaryUpdater(viewModel, content, isNotReady).update()
            }
        }
        return true
    }

    /**
     * Status null, 0 or 1 counts as not ready; 3, 4 or 5 shows the error tip. Any other value
     * allows sending.
     */
    fun canSendSummary(): Boolean {
        val summaryStatus = (viewModel.currentMessage?.content as? MessageContent.MultiImagesSummaryCard)?.summaryStatus
        return when (summaryStatus) {
            null, 0, 1 -> {
                ToastUtil.showToast(R.string.summary_unready_hint, Gravity.CENTER, 0L)
                false
            }
            3, 4, 5 -> {
                ToastUtil.showToast(R.string.cheat_error_tips, Gravity.CENTER, 0L)
                false
            }
            else -> true
        }
    }

    /** The view model is reset with the view, so its data is rebuilt on the next onCreate. */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.reset()
    }

    /** The input bar as an answer streams (THIRD) or not (SECOND with text, FIRST without). */
    fun setInputState(state: PlaceholderKind) = binding.summarySendEdit.showInputState(state)
}

/** The reading task: the pages' summary, then a guide card to the reading tab. */
class ReadingTaskChatFragment : MultiImagesSummaryPage<ReadingTaskChatViewModel>(ReadingTaskChatViewModel::class.java)

/** The multiple-page summary. */
class MultiplePageChatFragment : MultiImagesSummaryPage<MultiplePageChatViewModel>(MultiplePageChatViewModel::class.java)
