/*
 * Abstract base for the multi-image summary chat screen. It hosts a pooled WebView in its layout,
 * drives the send button's look from the input text, and routes clicks, JS actions and returned
 * camera images to the shared MultiImageSummaryTask view model. Subclasses supply that view model
 * and a title. onCreate hands the navigation args to viewModel.initData, and onViewCreated loads
 * the chat page before it wires the listeners. onDestroyView resets the view model.
 */
package app.chat

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import globals.AppGlobals
import app.camera5.FunctionObserver
import chat.PlaceholderKind as InputStates
import statusbar.StatusBarUtils
import toast.ToastUtil
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.databinding.FragmentMultiImagesSummaryChatBinding
import com.quadalio.aihomework.utils.MainThreadUtil
import com.quadalio.aihomework.utils.WebViewPool
import com.dradenor.nlog.statistics.Statistics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

abstract class MultiImagesSummaryChatBaseFragment :
    BaseChatFragment<FragmentMultiImagesSummaryChatBinding>() {

    /**
     * Measured once per instance in init and returned as the page's top offset.
     */
    private val statusBarHeight: Int

    init {
        // 获取状态栏高度
        var dimenHeight = StatusBarUtils.statusBarHeight
        // A value of zero or less means the height is not known yet, so the platform dimen is read
        // and stored back in StatusBarUtils for later instances. If the resource is absent, the
        // old value, possibly 0, is kept.
        if (dimenHeight <= 0) {
            val resources: Resources = AppGlobals.application.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                StatusBarUtils.statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            dimenHeight = StatusBarUtils.statusBarHeight
        }
        statusBarHeight = dimenHeight
    }

    abstract val viewModel: MultiImageSummaryTask

    abstract fun getTitleResId(): Int

    /**
     * Re-applies the current state through a zero-delay post, so the button is redrawn after the
     * work now running on the main thread.
     */
    fun refreshInputState() {
        MainThreadUtil.postDelayed(0L) { setInputState(inputState) }
    }

    override fun afterBindingInit() {
        val activity = navigationActivity
        // The WebView is added only when the host activity exists; otherwise the container stays
        // empty.
        if (activity != null) {
            LogUtil2.log(logTag, "afterBindingInit addWebView")
            val view = WebViewPool.obtain(activity)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            // The id lets the chat base, which looks up R.id.web_native_view, find the pooled view.
            view.id = R.id.web_native_view
            binding.flWebContainer.addView(view, params)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_multi_images_summary_chat

    override fun getTopOffset(): Int {
        return statusBarHeight
    }

    /**
     * The back event is logged first. A chat opened from history takes the default back; any other
     * chat goes back to the home fragment through the view model, and the press is reported as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        Statistics.onNlogStatEvent("HK7_003", "chatPageFrom", getChatPageFrom())
        if (viewModel.fromHistory) {
            return super.onBackPressed()
        }
        viewModel.popBackStack(R.id.home_fragment, false)
        return true
    }

    /**
     * Returning false keeps the WebView added in afterBindingInit from being released by the base.
     */
    override fun shouldReleaseWebView(): Boolean {
        return false
    }

    /**
     * Progress of 0 or less makes the input one line, and anything above allows up to five lines.
     * The selection end is saved first and restored afterwards, so switching the line mode does
     * not move the cursor.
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

    /**
     * Returns true only for core_readingTaskRetry. core_openCameraPage may pop this page, but it
     * still returns false.
     */
    override fun handleJsAction(
        action: String,
        params: JSONObject,
        returnCallback: JsCallback
    ): Boolean {
        if (action == "core_readingTaskRetry") {
            val chatViewModel = viewModel
            // While loadingState is set, a retry is refused with a toast, and the action still
            // counts as handled.
            if (chatViewModel.loadingState.get()) {
                ToastUtil.showToast(R.string.task_on_extract, Gravity.CENTER, 0L)
            } else {
                val currentMessage = chatViewModel.currentMessage
                val content = currentMessage?.content
                if (content is MessageContent.MultiImagesSummaryCard) {
                    // A blank docId gives status 0 and isNotReady = true; any other docId gives
                    // status 1 and false. canSendSummary treats both 0 and 1 as not ready, so
                    // sending stays blocked until the updater changes the status.
                    val isNotReady = content.docId.isBlank()
                    content.summaryStatus = if (isNotReady) 0 else 1
                    // Kept as the card's job, so that leaving the page (reset) stops the retry's polling too.
                    chatViewModel.confirmSummaryCardJob = chatViewModel.viewModelScope.launch(Dispatchers.IO) {
                        MultiImagesSummaryUpdater(chatViewModel, content, isNotReady).update()
                    }
                }
            }
            return true
        }
        if(action == "core_openCameraPage"){
            val closePage = params.optBoolean("closePage", false)
            if(closePage) {
                // The pop is launched in lifecycleScope, so it is bound to this fragment's
                // lifecycle.
                lifecycleScope.launch { findNavController().popBackStack() }
            }
        }
        return false
    }

    open fun onBindingReady() {}

    /**
     * The current send-button mode; it changes only through setInputState.
     */
    var inputState: InputStates = InputStates.FIRST
        private set

    /**
     * Stores the state, then FIRST hides the button, SECOND shows it with the chat_send_disable
     * drawable and THIRD with chat_send_available. The safe calls skip drawing if the button is
     * null.
     */
    fun setInputState(value: InputStates) {
        inputState = value
        val ivSend: ImageView? = binding.summarySendEdit.sendButton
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
     * Gates sending on the current card's summaryStatus. A missing card, a non-summary message or
     * status 0 or 1 shows the not-ready toast; 3, 4 or 5 show the error tip. Any other value, for
     * example 2, returns true.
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
        // The arguments must hold a MultipleImagesChatDirectionArgs under this key; a missing
        // bundle or a wrong type throws.
        viewModel.initData(requireArguments().getSerializable("readingTaskChatDirectionArgs") as MultipleImagesChatDirectionArgs)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, so the view model state tied to this screen is cleared
        // each time the view goes away.
        viewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page starts loading before the subclass hook runs and before the input listeners are
        // attached.
        loadChatPage()
        onBindingReady()
        // The !! fails at once if the layout lacks send_message_input. Text changes only switch
        // between FIRST (blank) and SECOND (non-blank); THIRD is never set here.
        val editText = binding.summarySendEdit.root.findViewById<EditText>(R.id.send_message_input)!!
        editText.addTextChangedListener {
            setInputState(if (it.isNullOrBlank()) InputStates.FIRST else InputStates.SECOND)
        }

        // Focusing the input while the card has no docId yet only shows a still-summarising toast;
        // focus itself is not refused.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                val card = viewModel.currentMessage?.content as? MessageContent.MultiImagesSummaryCard
                if(card != null && card.docId.isBlank()){
                    ToastUtil.showToast(R.string.multi_image_summary_summarying, Gravity.CENTER, 0L)
                }
            }
        }

        val ivInputButton = binding.summarySendEdit.sendButton
        // Action 0 is the send button and action 1 the camera button of SummaryChatClickListener.
        ivInputButton.setOnClickListener(SummaryChatClickListener(this, 0))
        binding.summarySendEdit.cameraButton.isVisible = true
        binding.summarySendEdit.cameraButton.setOnClickListener(SummaryChatClickListener(this, 1))

        // The observer is bound to viewLifecycleOwner, so it stops with the view. Values of any
        // other type are ignored.
        MultiImageSummaryTask.pendingImgData.observe(viewLifecycleOwner, FunctionObserver(4, object :
            Function1<Any?, Unit> {
            override fun invoke(data: Any?) {
                // The blank picture the camera button posts sends nothing; a picture the crop hands
                // back goes out as its own message, once.
                val it = data as? ReadingTaskCameraImgData ?: return
                NonBlankTextAction(this@MultiImagesSummaryChatBaseFragment).invoke(it)
                if (it.localUrl.isNotBlank()) {
                    MultiImageSummaryTask.pendingImgData.value = ReadingTaskCameraImgData()
                }
            }
        }))

    }

    /**
     * Sends a question about the summarised pages; [onSent] hears on the main thread whether it was
     * taken (the input bar is emptied then; a refused question stays to be edited).
     */
    suspend fun sendSummaryText(text: String, onSent: (Boolean) -> Unit) {
        // Only CheckSendableResEvent reaches onSent, and other manager events are dropped, so
        // onSent is never called if that event does not arrive.
        viewModel.messageManager.sendSummaryText(text) { event ->
            if (event is MessengerEvent.CheckSendableResEvent) {
                // Passes true only for Success; any other check result passes false.
                withContext(Dispatchers.Main) { onSent(event.checkRes == CallSendMessageRsp.Success) }
            }
        }
    }

}
