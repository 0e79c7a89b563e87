package app.chat

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.appinfo.AppGlobals
import app.camera5.DirectionArgsParser
import app.camera5.FunctionObserver
import chat.PlaceholderKind as InputStates
import app.display.StatusBarCache
import toast.ToastUtil
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.databinding.FragmentMultiImagesSummaryChatBinding
import com.quadalio.aihomework.utils.KeyboardUtils
import com.quadalio.aihomework.utils.Logs
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.WebViewPool
import com.quadalio.aihomework.views.EditMsgView
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Base fragment for multi-image summary chats; the WebView is borrowed from WebViewPool and kept
 * when the view is destroyed.
 */
abstract class MultiImagesSummaryChatBaseFragment :
    BaseChatFragment<FragmentMultiImagesSummaryChatBinding>() {

    private val statusBarHeight: Int

    /**
     * Falls back to the system status_bar_height dimen only when the cache holds no positive
     * value, then stores it so later instances skip the lookup. If the resource is missing, the
     * cached value is used as is.
     */
    init {
        // 获取状态栏高度
        var dimenHeight = StatusBarCache.height
        if (dimenHeight <= 0) {
            val resources: Resources = AppGlobals.application.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                StatusBarCache.height = resources.getDimensionPixelSize(resourceId)
            }
            dimenHeight = StatusBarCache.height
        }
        statusBarHeight = dimenHeight
    }

    abstract val viewModel: MultiImageSummaryTask

    abstract fun getTitleResId(): Int

    /**
     * Posting with a zero delay runs the update after the current frame's work, so the icon
     * reflects the latest state once views are laid out.
     */
    fun refreshInputState() {
        MainThreadUtil.postDelayed(0L) { setInputState(inputState) }
    }

    /**
     * The pooled WebView is added only when a navigation activity exists; without one the
     * container stays empty.
     */
    override fun afterBindingInit() {
        val activity = navigationActivity
        if (activity != null) {
            Logs.logger.debug(logTag, "afterBindingInit addWebView")
            val view = WebViewPool.obtain(activity)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The id lets code that looks up R.id.web_view find the pooled view.
            view.id = R.id.web_view
            binding.flWebContainer.addView(view, params)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_multi_images_summary_chat

    override fun getTopOffset(): Int {
        return statusBarHeight
    }

    /**
     * When not opened from history, back emits a move to the home fragment and consumes the press
     * instead of popping normally.
     */
    override fun onBackPressed(): Boolean {
        Statistics.onNlogStatEvent("HK7_003", "chatPageFrom", chatPageFrom)
        if (viewModel.fromHistory) {
            return super.onBackPressed()
        }
        viewModel.emitIndexed(R.id.homeFragment, false)
        return true
    }

    /**
     * Returning false keeps the pooled WebView alive across view destruction.
     */
    override fun shouldReleaseWebView(): Boolean {
        return false
    }

    /**
     * Switching single-line mode resets the cursor, so the selection end is saved first and
     * restored after. Before any progress the field shows one line; after, up to five.
     */
    override fun onPageProgress(progress: Int) {
        // 记录光标
        val selectionCnt = binding.summarySendEdit.sendMessageInput.selectionEnd
        binding.summarySendEdit.sendMessageInput.setSingleLine(progress <= 0)
        binding.summarySendEdit.sendMessageInput.maxLines = if (progress > 0) 5 else 1
        binding.summarySendEdit.sendMessageInput.setSelection(selectionCnt)
        // 没有键盘的情况下不获取焦点
        if (!keepScreenOn) {
            binding.summarySendEdit.sendMessageInput.clearFocus()
        }
    }

    override fun handleJsAction(
        action: String,
        params: JSONObject,
        returnCallback: JsCallback
    ): Boolean {
        // A retry while loading only shows a toast. Otherwise a blank docId resets status to 0 and
        // a present one to 1, then the card is updated off the main thread.
        if (action == "core_readingTaskRetry") {
            val chatViewModel = viewModel
            if (chatViewModel.loadingState.isLoading) {
                ToastUtil.showToast(R.string.task_on_extract, Gravity.CENTER, 0L)
            } else {
                val currentMessage = chatViewModel.currentMessage
                val content = currentMessage?.content
                if (content is MessageContent.MultiImagesSummaryCard) {
                    val isNotReady = content.docId.isBlank()
                    content.summaryStatus = if (isNotReady) 0 else 1
                    chatViewModel.viewModelScope.launch(Dispatchers.IO) {
                        updateSummaryCard(chatViewModel, content, isNotReady)
                    }
                }
            }
            return true
        }
        // Only closes this page when asked; returns false so other handlers still see the action.
        if(action == "core_openCameraPage"){
            val closePage = params.optBoolean("closePage", false)
            if(closePage) {
                lifecycleScope.launch { finishSelf() }
            }
        }
        return false
    }

    open fun onBindingReady() {}

    private var inputState: InputStates = InputStates.FIRST

    /**
     * FIRST hides the send icon, SECOND shows it disabled, THIRD shows it available. Other values
     * leave the icon unchanged.
     */
    fun setInputState(value: InputStates) {
        inputState = value
        val ivSend = binding.summarySendEdit.root.findViewById<ImageView>(R.id.iv_send)
        if (inputState == InputStates.FIRST) {
            ivSend?.visibility = View.GONE
        } else if (inputState == InputStates.SECOND) {
            ivSend?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.chat_send_disable,
                    null
                )
            )
            ivSend?.visibility = View.VISIBLE
        } else if (inputState == InputStates.THIRD) {
            ivSend?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.chat_send_available,
                    null
                )
            )
            ivSend?.visibility = View.VISIBLE
        }
    }

    /**
     * Status null, 0 or 1 counts as not ready; 3, 4 or 5 shows the error tip. Any other value
     * allows sending.
     */
    fun canSendSummary(): Boolean {
        val currentMessage = viewModel.currentMessage
        val summaryStatus = (currentMessage?.content as? MessageContent.MultiImagesSummaryCard)?.summaryStatus
        return when {
            summaryStatus == null || summaryStatus == 0 || summaryStatus == 1 -> {
                ToastUtil.showToast(R.string.summary_unready_hint, Gravity.CENTER, 0L)
                false
            }

            summaryStatus == 3 || summaryStatus == 4 || summaryStatus == 5 -> {
                ToastUtil.showToast(R.string.cheat_error_tips, Gravity.CENTER, 0L)
                false
            }

            else -> true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.initData(DirectionArgsParser.parse(requireArguments()))
    }

    /**
     * The view model is reset with the view, so its data is rebuilt on the next onCreate.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar icons are shown after the container's first layout pass.
        binding.summaryContainer.post {
            binding.toolbarLayout.showLeftIcon(true)
            binding.toolbarLayout.showTitle(true)
        }
        loadChatPage()
        onBindingReady()
        val editText = binding.summarySendEdit.root.findViewById<EditText>(R.id.send_message_input)
        editText.addTextChangedListener {
            // Text only toggles between FIRST and SECOND; THIRD is set elsewhere.
            setInputState(if (it.isNullOrBlank()) InputStates.FIRST else InputStates.SECOND)
        }

        editText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                val card = viewModel.currentMessage?.content as? MessageContent.MultiImagesSummaryCard
                // A blank docId means the summary is still being produced, so focusing the field
                // only shows a hint.
                if(card != null && card.docId.isBlank()){
                    ToastUtil.showToast(R.string.multi_image_summary_summarying, Gravity.CENTER, 0L)
                }
            }
        }

        val ivInputButton = binding.summarySendEdit.ivInputButton
        ivInputButton.setOnClickListener(SummaryChatClickListener(this, 0))
        binding.summarySendEdit.cameraButton.setOnClickListener(SummaryChatClickListener(this, 1))

        MultiImageSummaryTask.summaryLiveData().observe(viewLifecycleOwner, FunctionObserver(4, object :
            Function1<List<WebViewImgData>?, Unit> {
            override fun invoke(list: List<WebViewImgData>?) {
                // A null list sends nothing; each image goes out as its own message.
                list?.forEach {
                    MessageSendHelper.sendImageMessage(viewModel.chatSession, it.localUrl, false, null, it.cameraPicFilePath)
                }
            }
        }))

        MultiImageSummaryTask.defaultDirectionArgsHolder.observe(viewLifecycleOwner, FunctionObserver<ChatDirectionArgs?>(4, object : (ChatDirectionArgs?) -> Unit {
            override fun invoke(arg: ChatDirectionArgs?) {
                KeyboardUtils.hideSoftInput(activity)
                // A null argument navigates with an empty task id.
                navigate(MultiAnswersActionArgs(arg?.taskId ?: ""))
            }
        }))

        EditMsgView.E.observe(viewLifecycleOwner, FunctionObserver<EditMsgFragment.BookSummaryEditData?>(
            4,
            object : (EditMsgFragment.BookSummaryEditData?) -> Unit {
                override fun invoke(t: EditMsgFragment.BookSummaryEditData?) {
                    val str = t?.msg
                    // Blank or missing edit text is ignored.
                    if (!str.isNullOrBlank()) {
                        viewModel.sendSummaryText(str)
                    }
                }
            }
        ))

    }

}
