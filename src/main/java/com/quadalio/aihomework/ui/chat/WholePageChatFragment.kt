/*
 * Hosts one chat page inside a set of whole-page chats, identified by its index and chat session
 * id. The secondary constructor stores the index, session id, cropped image path and whole-page
 * card message id, and onCreateView pushes the image path and session into the view model before
 * the view is built. The owning screen registers callbacks, and web view bridge actions and
 * fishbone state changes reach them tagged with this page's index. A new crop goes to the view
 * model and is also written back into the stored whole-page message's question region. When the
 * fragment is destroyed, the session is closed on the application scope.
 */
package com.quadalio.aihomework.ui.chat

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.utils.MainThreadUtil as MainThreadRunner
import com.baidu.homework.common.ui.widget.HybridWebView
import com.blankj.utilcode.util.ScreenUtils
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.databinding.FragmentWholePageChatBinding
import app.core.ServiceLocator
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class WholePageChatFragment() : BaseChatFragment<FragmentWholePageChatBinding>() {
    /**
     * The primary constructor runs first and leaves these fields at their defaults, so this body
     * then overwrites them.
     */
    constructor(
        index: Int, chatSessionId: String, normalImgLocalUrl: String,
        wholePageCardMessageLocalId: String
    ) : this() {
        this.index = index
        this.chatSessionId = chatSessionId
        this.cropImgPath = normalImgLocalUrl
        this.wholePageCardMessageLocalId = wholePageCardMessageLocalId
    }

    override var logTag = "WholePageChatFragment"

    override val layoutId = R.layout.fragment_whole_page_chat
    val containerView: ViewGroup
        get() = binding.clContainer

    /**
     * The provider is scoped to this fragment, so the empty key only has to be unique within it.
     * NONE mode does no locking, so the first access must not race across threads.
     */
    override val viewModel: WholePageChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ServiceLocator.VMFactory).get("", WholePageChatViewModel::class.java)
    }

    override val baseViewModel: BaseChatViewModel
        get() = viewModel
    override var bottomInset = 0
    override var pageType = "fullPage"
    private var index = 0
    /**
     * Any value other than 1 or 2 counts as supported in isPageModeSupported, including this
     * default of 6.
     */
    private var pageMode: Int = 6
    private var chatSessionId = ""
    private var cropImgPath= ""
    private var wholePageCardMessageLocalId = ""

    /**
     * The owner sets these callbacks; while one is null, its event is silently skipped.
     */
    private var onViewCreatedCallback: ((View?) -> Unit)? = null
    private var onCheckedCallback: ((Int, Boolean) -> Unit)? = null
    private var onRecallCropCallback: ((Int) -> Unit)? = null
    private var onScrollXCallback: ((Int, String) -> Unit)? = null

    init {
        Log.e(
            logTag,
            "index: $index, chatSessionId: $chatSessionId, normalImgLocalUrl: " +
                    "$cropImgPath" +
                    "wholePageCardMessageLocalId: $wholePageCardMessageLocalId"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These run before the base inflates the view, so the view model already knows the image
        // and session when the chat view is built.
        viewModel.setImgLocalUrl(cropImgPath)
        viewModel.initSession(chatSessionId, "96")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        if (viewModel.currentSessionId().isNotBlank()) {
            // The app scope is used because viewModelScope is cancelled when the view model is
            // cleared, which could cut the close request short.
            ServiceLocator.appScope().launch {
                viewModel.closeSession(viewModel.currentSessionId())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreatedCallback?.invoke(view)
        observeShowFishbone()
    }

    override fun isPageModeSupported(): Boolean {
        return pageMode != 1
                && pageMode != 2
    }

    fun sendNewCropImg(imgLocalUrl: String, c: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle) {
        Log.e(logTag, "sendNewCropImg, chatSessionId: $chatSessionId, imgLocalUrl: $imgLocalUrl")
        viewModel.sendNewCropImg(imgLocalUrl, c)
        // The database update runs in a coroutine that is not awaited, after the crop has already
        // been handed to the view model.
        viewModel.viewModelScope.launch {
            ServiceLocator.summaryDbRepository().getMessageByLocalId(wholePageCardMessageLocalId)?.let { message ->
                // Only whole-page messages carry the OCR question regions
                if (message.type == 11) {
                    val content = message.content as MessageContent.WholePageContent
                    // The region id is the part of the session id before the first underscore
                    val currentRegionId = chatSessionId.split("_", limit = 2).firstOrNull().orEmpty()
                    // For example, the session id "12_a_b" gives "12". Only the first matching
                    // region is changed; if none matches, the content is saved unchanged.
                    content.pageOcrInfo.question_region.firstOrNull {
                        it.sessionId == currentRegionId
                    }?.pos_rectangle = c
                    // The content object is changed in place and then persisted. If there is no
                    // main manager, nothing is saved.
                    MessageManageFactory.getMainChatMessageManager()
                        ?.updateMessageContent(message, content)
                }
            }
        }
    }

    fun sendText(text: String, onSendFinished: (Boolean)->Unit) {
        Log.e(logTag, "sendText, chatSessionId: $chatSessionId, text: $text")
        viewModel.sendText(text, onSendFinished)
    }

    fun setOnViewCreatedCallback(onViewCreatedCallback:(View?)->Unit) {
        this.onViewCreatedCallback = onViewCreatedCallback
    }

    fun setOnRecallCropCallback(onRecallCropCallback:(Int)->Unit) {
        this.onRecallCropCallback = onRecallCropCallback
    }

    fun setOnScrollXCallback(onScrollXCallback:(Int, String)->Unit) {
        this.onScrollXCallback = onScrollXCallback
    }

    @Throws(JSONException::class)
    override fun handleBridgeAction(
        action: String,
        params: JSONObject,
        returnCallback: HybridWebView.ReturnCallback
    ): Boolean {
        if (action == "core_aihomework_touchstart") {
            // This notifies the owner but does not consume the action, so the method still returns
            // false.
            onRecallCropCallback?.invoke(index)
        }
        if (action == "core_scrollX") {
            // getString throws JSONException when "direction" is missing, and the exception
            // propagates to the caller.
            onScrollXCallback?.invoke(index, params.getString("direction"))
            return true
        }

        return false
    }

    fun applyBottomInsetDelayed(verticalOffset: Int, pageMode: Int) {
        // The inset is the screen height minus the offset; for example 2000 and 300 give
        // 1700.
        bottomInset = ScreenUtils.getScreenHeight() - verticalOffset
        // The inset takes effect at once, but the new page mode only applies 500 ms later, so
        // isPageModeSupported sees the old mode until then.
        MainThreadRunner.runDelayed(500L) {
            this.pageMode = pageMode
        }
    }

    fun initView() {
        Log.e(logTag, "initView, chatSessionId: $chatSessionId, cropImgPath: $cropImgPath")
        // The flag lives in the view model, so initChat runs once; repeated calls only rerun the
        // script.
        if (!viewModel.isChatInitialized()) {
            viewModel.setChatInitialized(true)
            initChat()
        }
        runCatching {
            // The script sets a body transform and clears it 300 ms later, nudging the page to
            // render again. runCatching swallows any failure, such as the web view not being
            // available yet.
            webView().evaluateJavascript(
                "document.body.style.transform = 'translateZ(1px)'; setTimeout(() => { document.body.style.transform = '' }, 300)"
            ) {
                ignoreJsResult(it)
            }
        }
    }

    private fun observeShowFishbone() {
        // Binding to viewLifecycleOwner removes this observer when the view is destroyed, and each
        // new view registers a fresh one.
        viewModel.showFishbone().observe(viewLifecycleOwner, FishboneObserver())
    }

    private inner class FishboneObserver : Observer<Boolean> {
        override fun onChanged(showFishbone: Boolean) {
            // The page's fishbone is hidden on every change, whatever the new value is.
            webView().evaluateJavascript("window.handleShowFishbone({show:0})") {
                ignoreJsResult(it)
            }
            if (!showFishbone) {
                viewModel.viewModelScope.launch {
                    // Two or fewer messages count as checked, so 2 gives true and 3 gives false.
                    val checked = viewModel.chatData().messageList.size <= 2
                    onCheckedCallback?.invoke(index, checked)
                }
            }
        }
    }

    // The script results are not needed
    private fun ignoreJsResult(result: String?) {

    }

}
