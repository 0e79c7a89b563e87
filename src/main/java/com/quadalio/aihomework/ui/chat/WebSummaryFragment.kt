package com.quadalio.aihomework.ui.chat

import android.os.Bundle
import android.view.View
import android.view.Gravity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chat.BaseChatFragment
import app.chat.BaseChatViewModel
import app.chat.WebSummaryClickListener
import app.chat.SendSummaryTextCoroutine
import app.chat.WebSummaryFragmentArgs
import app.chat.WebSummaryImgData
import app.chat.WebSummaryViewModel
import app.chat.webSendableCheckContinuation
import app.core.ServiceLocator
import chat.PlaceholderKind
import app.fragment.BaseViewModel
import app.hotupdate.FeRouterHelper
import com.dradenor.nlog.statistics.Statistics
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.MessageContent
import toast.ToastUtil
import com.quadalio.aihomework.data.common.WebSummaryDirectionArgs
import com.quadalio.aihomework.databinding.FragmentWebSummaryBinding
import com.quadalio.aihomework.databinding.LayoutSummarySendEditBinding
import com.quadalio.aihomework.utils.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The web summary chat, which the reading tab's website and YouTube cards open on a checked link: the
 * link's summary card streams its summary into the chat page, and questions typed below it ask about
 * the summarised page.
 */
class WebSummaryFragment : BaseChatFragment<FragmentWebSummaryBinding>() {

    override val logTag = "WebSummaryFragment"
    override fun getLayoutId() = R.layout.fragment_web_summary
    override fun getTopOffset() = 0

    val viewModel: WebSummaryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory)[WebSummaryViewModel::class.java]
    }

    override fun getViewModel(): BaseViewModel = viewModel
    override fun getChatSession(): BaseChatViewModel = viewModel
    override fun getChatPageFrom(): String = viewModel.getChatPageFrom()

    var isKeyboardShowing = false

    /** The input bar's state: FIRST without text, SECOND with text to send, THIRD while an answer streams. */
    var sendState = PlaceholderKind.FIRST

    /** The page is being closed. */
    var isClosePageStatus = false

    /** Asks for the summary again; [restart] first closes the stream that runs. */
    fun refreshSummary(restart: Boolean) {
        if (restart) viewModel.closeStream()
        viewModel.querySummaryState()
    }

    /** The user left for the summarised page from the intro bar. */
    var cardJumpFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = WebSummaryFragmentArgs(requireArguments().getSerializable("webSummaryArgs") as WebSummaryDirectionArgs)
        // The checked link's document names the summary and its chat session.
        viewModel.directionArgs = args.webSummaryArgs
        viewModel.taskId = args.webSummaryArgs.docId
        viewModel.sessionId = "webSummarize"
        viewModel.chatSessionId = args.webSummaryArgs.docId
        viewModel.sceneId = if (args.webSummaryArgs.type == 1) "-11000" else "-12000"
        // a picture the camera took for a question comes back from the crop and is asked
        WebSummaryViewModel.pendingImgData.observe(this) { img ->
            if (img.localUrl.isBlank()) return@observe
            viewModel.sendImageMessage(img.localUrl, img.cameraPicFilePath, 216)
            WebSummaryViewModel.pendingImgData.value = WebSummaryImgData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadChatPage()
        val args = viewModel.directionArgs
        binding.clSummaryIntro.tvTitle.text = args?.title
        binding.clSummaryIntro.ivIcon.setImageResource(
            if (args?.type == 1) R.drawable.selector_web_summary_intro_youtube else R.drawable.selector_web_summary_intro_website
        )
        binding.clSummaryIntro.root.isVisible = true
        binding.clSummaryIntro.root.setOnClickListener(WebSummaryClickListener(this, 0))
        binding.llEdit.onInput(this) { hasText ->
            if (sendState != PlaceholderKind.THIRD) sendState = if (hasText) PlaceholderKind.SECOND else PlaceholderKind.FIRST
        }
        binding.llEdit.sendButton.setOnClickListener(WebSummaryClickListener(this, 1))
        binding.llEdit.cameraButton.isVisible = true
        binding.llEdit.cameraButton.setOnClickListener(WebSummaryClickListener(this, 2))
    }

    /** A question typed below the summary goes out; the input empties once it may be sent. */
    fun sendText(prompt: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            SendSummaryTextCoroutine(viewModel, prompt) { webSendableCheckContinuation(it, this@WebSummaryFragment) }.send()
        }
    }

    /** Questions about the page are taken once its summary has been made. */
    fun checkCanOperate(): Boolean {
        val ready = (viewModel.message?.content as? MessageContent.WebSummaryCard)?.summaryStatus == -1
        if (!ready) ToastUtil.showToast(R.string.summary_unready_hint, Gravity.CENTER, 0L)
        return ready
    }

    override fun onKeyboardHeight(height: Int) {
        isKeyboardShowing = height > 0
    }

    /** The input bar as an answer streams (THIRD) or not (SECOND with text, FIRST without). */
    fun setInputState(state: PlaceholderKind) {
        sendState = state
        binding.llEdit.showInputState(state)
    }

    /** A question went out: the input is emptied and the keyboard goes. */
    fun ClearWebSummaryInput() {
        binding.llEdit.sendMessageInput.setText("")
        if (isKeyboardShowing) KeyboardUtils.hideSoftInput(navigationActivity)
    }
}

/**
 * A summary chat's input bar: its send button shows whether there is text, and a tap sends the text, trimmed, off the
 * main thread; the stop button, in its place while an answer streams, stops the answer.
 */
internal fun LayoutSummarySendEditBinding.onSend(fragment: BaseChatFragment<*>, send: suspend (String) -> Unit) {
    onInput(fragment)
    sendButton.setOnClickListener {
        val text = sendMessageInput.text.toString().trim()
        if (text.isBlank()) return@setOnClickListener
        fragment.lifecycleScope.launch(Dispatchers.IO) { send(text) }
    }
}

/** The bar's stop button stops the answer, and its send button and [onText] show whether there is text to send. */
internal fun LayoutSummarySendEditBinding.onInput(fragment: BaseChatFragment<*>, onText: (Boolean) -> Unit = {}) {
    stopButton.setOnClickListener { fragment.stopReply() }
    sendMessageInput.doAfterTextChanged {
        sendButton.setImageResource(if (it.isNullOrBlank()) R.drawable.icon_input_send_unable else R.drawable.icon_input_send_enable)
        onText(!it.isNullOrBlank())
    }
}

/** The bar's state (SendButtonStateAction's): while an answer streams (THIRD) the stop button shows in the send button's place. */
internal fun LayoutSummarySendEditBinding.showInputState(state: PlaceholderKind) {
    sendButton.isInvisible = state == PlaceholderKind.THIRD
    stopButton.isInvisible = state != PlaceholderKind.THIRD
}
