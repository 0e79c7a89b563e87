package com.quadalio.aihomework.views

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.core.ServiceLocator
import app.hotupdate.FePage
import app.hotupdate.FeRouterHelper
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.MessageListChangedEvent
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.syronix.action.HybridActionManager
import density.DensityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The floating capture's result sheet, a window over other apps: a bar (title, close) above the
 * chat page, in which the cropped picture is asked in the capture's own chat (scene 91) and the
 * answer streams in; the page's bridge actions act on that chat.
 */
@SuppressLint("ViewConstructor")
class CaptureResultBottomSheet(context: Context) : FrameLayout(context) {

    @JvmField val webView = HybridWebView(context)
    @JvmField val closeView = TextView(context)
    private val barView = LinearLayout(context)
    @JvmField var mMessageManager: MessageManager? = null
    @JvmField var onFishboneHidden: (() -> Unit)? = null
    private var listener: CaptureResultCallback? = null
    private var initFinishCallback: (() -> Any?)? = null
    var imagePath: String = ""
    var originImagePath: String? = null
    private val scope: CoroutineScope get() = ServiceLocator.getSessionManager()
    private val messageListener: suspend (MessageListChangedEvent) -> Unit = { withContext(Dispatchers.Main) { showMessages(it) } }

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(Color.WHITE)
        barView.orientation = LinearLayout.HORIZONTAL
        barView.gravity = Gravity.CENTER_VERTICAL
        val padding = DensityUtils.dp2px(12f)
        val title = TextView(context)
        title.setText(R.string.capture_result_title)
        title.setTextColor(Color.BLACK)
        title.setPadding(padding, padding, padding, padding)
        barView.addView(title, LinearLayout.LayoutParams(0, -2, 1f))
        closeView.setText(R.string.capture_result_close)
        closeView.setTextColor(Color.BLACK)
        closeView.setPadding(padding, padding, padding, padding)
        closeView.setOnClickListener { listener?.onCloseClick() }
        barView.addView(closeView)
        column.addView(barView, LinearLayout.LayoutParams(-1, -2))
        column.addView(webView, LinearLayout.LayoutParams(-1, 0, 1f))
        addView(column, LayoutParams(-1, -1))
        webView.setAllowFileSchema(true)
        webView.addActionListener { action, params, returnCallback ->
            scope.launch(Dispatchers.IO, block = handleBridgeAction(action, { onUnhandledAction(action, params, returnCallback) }, params, returnCallback, this))
        }
        webView.loadUrl(FeRouterHelper.buildPageUrl(FePage.CHAT, mapOf("chatPageFrom" to "capture")))
    }

    fun setOnButtonClickListener(listener: CaptureResultCallback) {
        this.listener = listener
    }

    /** Told once the chat page has set itself up (core_pageInitiated). */
    fun setInitFinishCallback(callback: () -> Any?) {
        initFinishCallback = callback
    }

    /** Asks the cropped picture at [path] in the capture's chat; its answer streams into the page. */
    fun setImagePath(path: String, originPath: String?) {
        imagePath = path
        originImagePath = originPath
        val manager = mMessageManager ?: return
        manager.subscribeMessageListChangedEvent(messageListener)
        scope.launch(Dispatchers.Main, block = ReadyToTransferCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        scope.launch(Dispatchers.IO) {
            manager.sendImgMessage(path, null, 0, null, false) { _, event ->
                scope.launch { SendFinishedCollector(this@CaptureResultBottomSheet)(event as MessengerEvent) }
            }
        }
    }

    /** Taken off the screen (closed): the capture's chat no longer tells this sheet of its messages. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mMessageManager?.unsubscribeMessageListChangedEvent(messageListener)
    }

    private fun showMessages(event: MessageListChangedEvent) {
        val (name, data) = when (event) {
            is MessageListChangedEvent.Added -> "addMessages" to JSONObject().put("messages", messagesJson(event.insertList))
                .put("index", event.position).put("scrollToBottom", if (event.scrollToBottom) "smooth" else "")
            is MessageListChangedEvent.Updated -> "updateMessage" to JSONObject().put("message", JSONObject(event.message.also { it.sceneId = SCENE_ID }.toString()))
            is MessageListChangedEvent.Replaced -> "replaceMessages" to JSONObject().put("messages", messagesJson(event.newList))
            is MessageListChangedEvent.Removed -> "deleteMessage" to JSONObject().put("localId", event.message.localId)
        }
        evaluateJs("window.$name && window.$name($data)")
    }

    private fun messagesJson(list: List<Message>) = JSONArray(ServiceLocator.gson().toJson(list.onEach { it.sceneId = SCENE_ID }))

    fun evaluateJs(script: String) {
        scope.launch(Dispatchers.Main, block = CaptureResultEvaluateScript(this, script, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Before the page hides its waiting fishbone: the answer is in, so the page keeps its full height. */
    fun prepareHide() {
        initFinishCallback?.invoke()
    }

    fun getBottomSheetNativeHeight(): Int = barView.height

    fun setWebViewHeight(height: Int) {
        val params = webView.layoutParams as LinearLayout.LayoutParams
        params.height = if (height > 0) height else 0
        params.weight = if (height > 0) 0f else 1f
        webView.layoutParams = params
    }

    private fun onUnhandledAction(action: String, params: JSONObject, returnCallback: JsCallback) {
        val activity = app.launch.ActivityTracker.getCurrentActivity() ?: return
        HybridActionManager.getInstance().getWebAction(webView, action)?.onAction(activity, params, returnCallback)
    }

    private fun message(params: JSONObject) = mMessageManager?.findMessageByLocalId(params.optString("localId"))

    suspend fun pageInitiated(): JSONObject {
        withContext(Dispatchers.Main) { initFinishCallback?.invoke() }
        return JSONObject().put("messages", messagesJson(mMessageManager?.getMessageList().orEmpty()))
    }

    /** One picture is one question here: there is no other tab to switch to. */
    fun changeQuestionTab(params: JSONObject): JSONObject? = null

    fun getExplanationContent(params: JSONObject, regenerate: Boolean): JSONObject? {
        val (expanded, errMsg) = mMessageManager?.getFasterAnswerExplanation(params.optString("localId"), !regenerate) ?: return null
        return JSONObject().put("isExpand", if (expanded) 1 else 0).put("errMsg", errMsg)
    }

    suspend fun reanswer(params: JSONObject, isTrans: Boolean, current: Any?): JSONObject? {
        val manager = mMessageManager ?: return null
        manager.reAnswerReply(params.optString("localId"), params.optInt("resendType"), params.optInt("reanswerType"), isTrans, params, mMessageManager?.findMessageByLocalId(params.optString("replyMessageLocalId"))) {}
        return JSONObject()
    }

    suspend fun reGenerate(params: JSONObject): JSONObject? {
        val manager = mMessageManager ?: return null
        manager.reGenerateReply(params.optString("localId"), params.optInt("resendType"), params.optInt("targetModel", -1), false, false) {}
        return JSONObject()
    }

    suspend fun reSend(params: JSONObject): JSONObject? {
        mMessageManager?.reSend(params.optString("localId")) {} ?: return null
        return JSONObject()
    }

    suspend fun sendChaseMessage(params: JSONObject): JSONObject? {
        val manager = mMessageManager ?: return null
        val reply = message(params)
        manager.sendTextChaseMessage(params.optString("ask"), params.optString("chaseMsgId"), params.optInt("category"),
            params.optInt("chaseType"), false, reply?.svrId.orEmpty()) {}
        return JSONObject()
    }

    suspend fun renderMessageFinished(params: JSONObject): JSONObject {
        mMessageManager?.updateMessageRenderType(params.optString("localId"), 1)
        return JSONObject()
    }

    suspend fun renderMessageExplanationFinished(params: JSONObject): JSONObject {
        val msg = message(params) ?: return JSONObject()
        val card = msg.content as? MessageContent.AICard.FasterAnswerCard ?: return JSONObject()
        card.explanationRenderFinished = 1
        mMessageManager?.updateMessageContent(msg, card, true)
        return JSONObject()
    }

    suspend fun stopReply(params: JSONObject): JSONObject {
        mMessageManager?.stopReceiveReply(params.optString("localId"), params.optInt("segment"), params.optInt("offset"),
            params.optString("text"), params.optString("explanation"), params.optString("answer"), emptyList())
        return JSONObject()
    }

    suspend fun stopExplanationReply(params: JSONObject): JSONObject = stopReply(params)

    suspend fun praiseMessage(params: JSONObject): JSONObject {
        mMessageManager?.updateMessagePraise(params.optString("localId"), params.optInt("like"))
        return JSONObject()
    }

    fun copyMessageContent(params: JSONObject): JSONObject {
        val text = (message(params)?.content as? MessageContent.TextMessageContent)?.text ?: return JSONObject()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("answer", text))
        return JSONObject()
    }

    companion object {
        const val SCENE_ID = 91
        @JvmField val STATIC_INIT = 0

        @JvmStatic fun getMessageManager(sheet: CaptureResultBottomSheet): MessageManager? = sheet.mMessageManager

        @JvmStatic fun getWebView(sheet: CaptureResultBottomSheet): HybridWebView = sheet.webView
    }
}

/** Hands a bridge action's result to the page; an action the sheet does not take goes to [unhandled]. */
fun dispatchBridgeResult(action: String, json: JSONObject?, jsCallback: JsCallback, unhandled: (JSONObject?) -> Unit) {
    if (json != null) jsCallback.call(json) else unhandled(null)
}
