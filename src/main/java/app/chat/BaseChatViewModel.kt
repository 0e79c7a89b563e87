/*
 * Backs a chat screen whose messages are drawn by a web page. It keeps one MessageManager per chat
 * session and turns that manager's list changes into script calls ("addMessages", "updateMessage",
 * "replaceMessages", "deleteMessage"), which are dispatched on the main thread. It also answers
 * the page's bridge calls for sending, chasing, regenerating, stopping, praising and bookmarking,
 * and most of these return an empty JSONObject. The manager is lateinit, so setChatSession or
 * initialize must run before any handler touches it. Most sends first go through
 * LimitChecker.check: when it holds a send back, its callback sends later; otherwise the send
 * happens at once, then ChatRequestState.pending is set and ReplyPoller polls for the reply.
 */
package app.chat

import analytics.EventReporter
import android.graphics.Rect
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.fragment.BaseViewModel
import chatlist.ChatRequestState
import com.google.gson.reflect.TypeToken
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessageListChangedEvent
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.core.message.MessageManager
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.ModelScene
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import com.quadalio.aihomework.utils.ConfigHelper
import com.quadalio.aihomework.utils.CuuidHelper
import com.quadalio.aihomework.utils.LimitChecker
import com.quadalio.aihomework.utils.LocationUtil
import app.log.Logger2
import com.quadalio.aihomework.utils.MainThreadUtil as MainThread
import com.quadalio.aihomework.utils.QuestionCounter
import com.quadalio.aihomework.utils.ReplyGuard
import com.quadalio.aihomework.utils.ReplyPoller
import toast.ToastUtil
import com.quadalio.aihomework.views.ModelSelectPopup
import com.quadalio.aihomework.views.ModelSceneItem
import com.syronix.common.SafeWebViewDelegate
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.gson.GsonUtils
import com.dradenor.nlog.statistics.Statistics
import app.launch.ActivityTracker
import app.launch.AppPreferences
import density.DensityUtils as DensityUtil
import events.ActionEvent
import app.command.SendButtonStateAction
import app.command.ScriptCallAction as WebCallEvent
import floatsearch.FloatSearchConfig
import history.HistorySessionStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.quadalio.aihomework.utils.ResultListener
import kotlinx.coroutines.withContext
import nav.Directions
import org.json.JSONArray
import org.json.JSONObject
import pages.ChatPage
import pages.SolveChatPage
import app.limit.RatingUsDialogUtils
import app.core.ServiceLocator
import source.PageSource
import app.user.UserManager
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Subclasses supply the log tag, the page-from name and the optional hooks. The shared state is
 * the session ids, the manager and the history session, and the handlers below read and change it.
 */
abstract class BaseChatViewModel : BaseViewModel() {
    companion object {
        /**
         * Lives in the companion object, so it is shared by every chat model in the process:
         * handleFirstEnter reports GUB_030 at most once until the process ends.
         */
        @JvmField
        var gub030Reported = false
    }
    /**
     * Both ids are kept as strings, but sceneId is parsed with toInt() when messages are added or
     * updated, so by then it must hold a number or that parse throws.
     */
    var chatSessionId: String = ""
    var sceneId: String = ""
    /**
     * Set during construction to the logged-in uid, or to the ad id when no one is logged in;
     * refreshUserId sets it again before each new manager is made.
     */
    var userId: String = refreshUserId()
    /**
     * Replaced every time setChatSession runs; any handler called before the first setChatSession
     * fails because the property has not been set yet.
     */
    lateinit var messageManager: MessageManager
    var historySession: HistorySession? = null
    /**
     * Read only in setChatSession: when true, the new manager is asked to restore this session's
     * stored messages in the background.
     */
    var needsRestore = false
    var isCompareMode = false
    /** Set once the session is ready to transfer: the page may then ask for its message area's height. */
    var compareEnabled = false
    /**
     * Completed once, at the end of initialize; later awaits return at once.
     */
    private val ready = CompletableDeferred<Unit>()

    /** Waits until the session has started: asks handed to a chat that is still opening go out then. */
    suspend fun awaitReady() = ready.await()

    /**
     * Runs on the main thread before anything else in initialize, so a subclass can set up state
     * before the old manager is torn down.
     */
    protected open fun onInitialized() {}

    abstract fun getLogTag(): String
    abstract fun getChatPageFrom(): String

    /**
     * The subscription is made before the restore is launched, so messages brought back by restore
     * come through handleMessageListChanged like any other change. Each call makes a fresh manager
     * through the factory with 25000L as its last argument.
     */
    fun setChatSession(chatSessionId: String, sceneId: String) {
        this.chatSessionId = chatSessionId
        this.sceneId = sceneId
        messageManager = MessageManageFactory.createMessageManager(chatSessionId, sceneId, userId, 25000L)
        messageManager.subscribeMessageListChangedEvent {
            handleMessageListChanged(it)
        }
        if (needsRestore) {
            viewModelScope.launch { messageManager.restore(chatSessionId) }
        }
    }

    /**
     * Both stores and returns the id, so callers can use the result or read userId afterwards.
     */
    fun refreshUserId(): String {
        val id = if (UserManager.isLogin()) {
            UserManager.getUidString()
        } else {
            CuuidHelper.getAdId()
        }
        userId = id
        return id
    }

    /**
     * Tears down whatever manager the factory holds for the given session id; initialize calls it
     * on the IO dispatcher.
     */
    suspend fun destroyMessageManager(chatSessionId: String) {
        Logger2.info(getLogTag(), "destroyMessageManager")
        MessageManageFactory.destroyMessageManager(chatSessionId)
    }

    /**
     * The order matters: the factory's old manager for this id is destroyed first, so the fresh
     * one made by setChatSession is the one it holds. The user id is refreshed before the new
     * manager is made, so that manager gets the current user. The ready signal is completed only
     * after setReadyToTransfer, so callers waiting in awaitReady (such as sendImageMessage) reach
     * a manager that is already ready.
     */
    suspend fun initialize() {
        withContext(Dispatchers.Main) { onInitialized() }
        withContext(Dispatchers.IO) { destroyMessageManager(chatSessionId) }
        refreshUserId()
        setChatSession(chatSessionId, sceneId)
        compareEnabled = true
        messageManager.setReadyToTransfer()
        ready.complete(Unit)
        // Runs in the caller's coroutine, after ready has been completed.
        onChatReady()
    }

    open fun onChatReady() {}

    /**
     * The job of the latest start, kept so that a start still running is not begun a second time.
     */
    private var starting: kotlinx.coroutines.Job? = null

    /**
     * Starts the session the first time; later (the user may have changed) it starts again only for another user.
     * A start still under way takes the newest user itself, so a second one is not begun beside it. A started session
     * whose manager was destroyed while its view was away (the reading task's reset) takes that manager up again.
     */
    open fun launchInitialization() {
        // putIfAbsent returns null only when the factory had no manager under this id. Only then
        // is the current manager put back and subscribed again, so a manager that is still
        // registered does not get a second subscription. Example: after the factory destroyed the
        // session, the entry is missing, so the manager is re-registered and re-subscribed.
        if (compareEnabled && MessageManageFactory.managerCollection.putIfAbsent(chatSessionId, messageManager) == null) {
            messageManager.subscribeMessageListChangedEvent { handleMessageListChanged(it) }
        }
        // The guard applies only before the first start completes; once compareEnabled is set,
        // every call launches the change-user path.
        if (!compareEnabled && starting?.isActive == true) return
        starting = viewModelScope.launch {
            if (!compareEnabled) initialize() else HandleChangeUserContinuation(this@BaseChatViewModel).invoke()
        }
    }

    /**
     * The script call is built first; for Added and Replaced this suspends while the manager is
     * asked whether older messages exist. The result is always dispatched on the main thread.
     */
    private suspend fun handleMessageListChanged(event: MessageListChangedEvent) {
        val baseEvent = when (event) {
            is MessageListChangedEvent.Added -> {
                buildMessagesAddedEvent(event)
            }

            is MessageListChangedEvent.Updated -> {
                buildMessageUpdatedEvent(event)
            }

            is MessageListChangedEvent.Replaced -> {
                handleMessageReplaced(event)
            }

            is MessageListChangedEvent.Removed -> {
                buildDeletedEvent(event)
            }
        }
        // A segment of -1 marks a finished message
        if (event is MessageListChangedEvent.Updated && event.message.segment == -1) {
            // Only finished messages with isMine 0 update the history session; finished messages
            // of either kind wait 100 ms before they are dispatched.
            if (event.message.isMine == 0) {
                updateHistorySession(event.message)
            }
            delay(100)
        }
        withContext(Dispatchers.Main) {
            dispatch(baseEvent)
        }
    }

    /**
     * pullMore comes from hasMoreMessage(false) and loadMore from hasMoreMessage(true).
     * scrollToBottom is always the empty string here, unlike the "smooth" value used for added
     * messages.
     */
    suspend fun handleMessageReplaced(event: MessageListChangedEvent.Replaced): WebCallEvent {
        val pullMore = messageManager.hasMoreMessage(false)
        val loadMore = messageManager.hasMoreMessage(true)
        Logger2.info(getLogTag(), "handleMessageReplaced time: ${System.currentTimeMillis()}, messages: ${event.newList}")
        return WebCallEvent("replaceMessages", JSONObject().apply {
            put("messages", event.newList)
            put("scrollToBottom", "")
            put("pullMore", pullMore)
            put("loadMore", loadMore)
        })
    }

    /**
     * The scene id is written into the message before it is put into the JSON, and the
     * onMessageUpdated hook runs before the event is returned.
     */
    open fun buildMessageUpdatedEvent(event: MessageListChangedEvent.Updated): WebCallEvent {
        Logger2.info(getLogTag(), "handleMessageUpdated time: ${System.currentTimeMillis()}, message: ${event.message}")
        event.message.sceneId = sceneId.toInt()
        onMessageUpdated()
        return WebCallEvent("updateMessage", JSONObject().apply {
            put("message", event.message)
        })
    }

    open fun onMessageUpdated() {}

    /**
     * Only the local id is sent; the page finds the message to drop by that id.
     */
    fun buildDeletedEvent(event: MessageListChangedEvent.Removed): WebCallEvent {
        return WebCallEvent("deleteMessage", JSONObject().apply {
            put("localId", event.message.localId)
        })
    }

    /**
     * Every inserted message gets the scene id, even one that is then filtered out. The index is
     * event.position as given and is not shifted for dropped messages. loadMore is always false.
     * Example: insertList with categories [202, -202] at position 5 sends only the 202 message,
     * with index 5.
     */
    open suspend fun buildMessagesAddedEvent(event: MessageListChangedEvent.Added): WebCallEvent {
        val pullMore = messageManager.hasMoreMessage(false)
        Logger2.info(getLogTag(), "handleMessageAdded time: ${System.currentTimeMillis()}, message: ${event.insertList}, index: ${event.position}")
        // Categories left out of the list handed to the web page
        val excludedCategories = arrayListOf(
            -202,
            -203,
            -212,
            -213,
            -214,
            -207,
            -208,
            -206,
            -209,
            212,
            -215,
            -216,
            120,
        )
        // Builds a new list, so the event's own insertList keeps every message.
        val filteredList = ArrayList<Message>()
        for (msg in event.insertList) {
            msg.sceneId = sceneId.toInt()
            if (msg.category !in excludedCategories) {
                filteredList.add(msg)
            }
        }
        return WebCallEvent("addMessages", JSONObject().apply {
            put("messages", filteredList)
            put("index", event.position)
            put("scrollToBottom", if (event.scrollToBottom) "smooth" else "")
            put("pullMore", pullMore)
            put("loadMore", false)
        })
    }

    /**
     * The hook runs on the main thread, and the empty object is returned only after it finishes.
     */
    suspend fun handlePageInitiated(): JSONObject {
        Logger2.info(getLogTag(), "handlePageInitiated")
        withContext(Dispatchers.Main) {
            onPageInitiated()
        }
        return JSONObject()
    }

    protected open suspend fun onPageInitiated() {}

    /**
     * Asks the manager for 10 more messages with false as its first argument; the reply to the
     * page is always empty.
     */
    suspend fun loadMoreMessages(): JSONObject {
        messageManager.loadMoreMessages(false, 10)
        return JSONObject()
    }

    /**
     * The config helper is reset before it is refreshed, so the refresh starts from nothing.
     */
    fun shouldLoadConfig(): JSONObject {
        ConfigHelper.reset()
        ConfigHelper.refresh()
        return JSONObject()
    }

    /**
     * An unknown localId returns before anything is sent. The callback passed to the send removes
     * the message that carried the grade choice.
     */
    suspend fun handleDidSelectGrade(params: JSONObject): JSONObject {
        val id = params.optInt("id", 0)
        val name = params.optString("name", "")
        val localId = params.optString("localId", "")
        val msg = messageManager.findMessageByLocalId(localId) ?: return JSONObject()
        Logger2.info(getLogTag(), "handleDidSelectGrade. localId: $localId")
        messageManager.sendSelectGradeMessage(id, name) { messageManager.removeMessage(msg) }
        return JSONObject()
    }

    /**
     * While the total switch is off, nothing is reported or opened. The page's "from" is converted
     * before it is reported and handed to floatSearchInner on the main thread.
     */
    suspend fun handleFloatSearch(params: JSONObject): JSONObject {
        val openSwitch = FloatSearchConfig.isTotalSwitchOpen()
        if (!openSwitch) {
            Logger2.info(getLogTag(), "isFloatSearchTotalSwitchOpen false")
            return JSONObject()
        }
        val origin = params.optInt("from", 0)
        val from = MessageContent.FloatCaptureCard.convertFrom(origin)
        EventReporter.report("GUB_133", "triggerMet", from.toString())
        withContext(Dispatchers.Main) {
            floatSearchInner(from)
        }
        return JSONObject()
    }

    open fun floatSearchInner(from: Int) {}

    /**
     * Dispatches an action with an empty body and reports the clear with clearfrom "2"; all the
     * work lies with whoever handles that action.
     */
    fun handleClearChat(): JSONObject {
        dispatch(ActionEvent { })
        Statistics.onNlogStatEvent("GUF_019", "clearfrom", "2")
        return JSONObject()
    }

    /**
     * Runs the chat page's bridge call [action] in this model's scope; [onSupport] is told on the
     * main thread whether the page got an answer.
     */
    fun handleFEAction(action: String, params: JSONObject, returnCallback: JsCallback, onSupport: (Boolean) -> Unit) {
        // The call returns at once; the handler object is built and invoked inside the coroutine,
        // so it is cancelled if viewModelScope is.
        viewModelScope.launch { JsMessageHandler(action, this@BaseChatViewModel, params, returnCallback, onSupport)() }
    }

    /** The page asks for the answer again ("core_reanswer", "core_notSnapped"). */
    suspend fun handleSendFollowUp(params: JSONObject): JSONObject {
        processJsonMessage(params)
        return JSONObject()
    }

    /**
     * The onBackClick call runs before the empty reply is returned.
     */
    fun handleBack(): JSONObject {
        onBackClick()
        return JSONObject()
    }

    /**
     * Calculator questions go out as a shortcut with id 27 and no translation target.
     * LimitChecker.check returning true means the send was held back; the callback then sends it
     * once the limit lets it through.
     */
    suspend fun handleSendCalculatorMessage(params: JSONObject): JSONObject {
        Logger2.info("BaseChatViewModel", "handleSendCalculatorMessage# accept -> params:$params")
        val ask = params.optString("text", "")
        if (LimitChecker.check(callback = { viewModelScope.launch { sendShortcut(27, ask, "") } })) {
            return JSONObject()
        }
        sendShortcut(27, ask, "")
        return JSONObject()
    }

    /**
     * The check gets no callback, so a held-back regenerate is dropped instead of being retried.
     * The fake chase message with tips goes in before the regenerate. targetModel is added only
     * when the user may pick models and one is picked.
     */
    suspend fun checkAndRegenerate(params: JSONObject, tips: String) {
        val stopCheck = LimitChecker.check(callback = null)
        if (stopCheck) return
        val lastMsg = messageManager.getLastMessage()
        messageManager.sendFakeChaseMessage(tips, lastMsg)
        if (UserManager.canSelectModel()) {
            if (ModelSelectPopup.getSelectedModel() != null) {
                params.put("targetModel", ModelSelectPopup.getSelectedModel()?.enumFiled)
            }
        }
        Logger2.debug("mydata", "checkCountAndRegen ....$params,last = $lastMsg")
        return reGenerate(params, false)
    }

    /**
     * Same limit pattern as the other sends: if held back, the callback sends the chase later;
     * otherwise it is sent now.
     */
    suspend fun handleChaseSend(params: JSONObject): JSONObject {
        if (LimitChecker.check(callback = { viewModelScope.launch { sendChaseMessage(params) } })) {
            return JSONObject()
        }
        sendChaseMessage(params)
        return JSONObject()
    }

    /**
     * A blank chaseMsgId returns before anything is sent or polled.
     */
    suspend fun sendChaseMessage(params: JSONObject) {
        Logger2.info("BaseChatViewModel", "sendChaseMessage# params:$params")
        val chaseType = params.optInt("chaseType", 0)
        val ask = params.optString("ask", "")
        val replyMsgLocalId = params.optString("localId", "")
        val chaseMsgId = params.optString("chaseMsgId", "")
        val category = params.optInt("category", 0)
        if (chaseMsgId.isBlank()) return
        val askMessage = messageManager.findAskMessageByReplyMessageLocalId(replyMsgLocalId)
        val replyMessage = messageManager.getMessageList().findLast { it.localId == replyMsgLocalId }
        val absType = abs(chaseType)
        // The text path needs a non-blank ask and a positive category; chase type 4 in either sign
        // never takes it. A NotLogin reply ends the method with no stats and no polling.
        if (absType != 4 && ask.isNotBlank() && category > 0) {
            val rsp = sendChaseText(ask, chaseMsgId, category, chaseType, replyMessage?.svrId ?: "")
            if (rsp == CallSendMessageRsp.NotLogin) return
            // Example: chaseType -1 with an ask message of type 13 gives 1; types 12 or 20 give 0;
            // any other type, or no ask message, gives 2. Any chase type other than ±1 gives 2.
            val explainSource = if (absType == 1) {
                when (askMessage?.type) {
                    13 -> 1
                    12, 20 -> 0
                    else -> 2
                }
            } else {
                2
            }
            Statistics.onNlogStatEvent(
                "GUB_012",
                "askmoretype", chaseType.toString(),
                "explainsource", explainSource.toString(),
                "chatPageFrom", getChatPageFrom()
            )
        }
        // Type 4 sends the chase again from the message that carries the chase id
        if (absType == 4) {
            // Looks up the message whose server id equals the chase id. If there is none, nothing
            // is resent, but polling below still runs.
            val chaseMessage = messageManager.getMessageList().findLast { it.svrId == chaseMsgId }
            if (chaseMessage != null) {
                // A type 2 message is resent as an image from its local URL; its content is cast
                // to ImageMessageContent. Every other type is resent as text with an empty server
                // id.
                if (chaseMessage.type == 2) {
                    val localUrl = (chaseMessage.content as MessageContent.ImageMessageContent).localUrl
                    messageManager.sendImgChaseMessage(localUrl, chaseMsgId, category, chaseType, true) { }
                } else {
                    sendChaseText(ask, chaseMsgId, category, chaseType, "")
                }
            }
        }
        // Every path that gets past the blank-id check marks a request as pending and polls for
        // the reply with the page's localId.
        ChatRequestState.pending = true
        ReplyPoller.poll(messageManager, replyMsgLocalId)
    }

    /**
     * Open so a subclass can change how chase text goes out; the default always passes true and
     * the reply's server id.
     */
    open suspend fun sendChaseText(
        ask: String,
        chaseMsgId: String,
        category: Int,
        chaseType: Int,
        svrId: String
    ): CallSendMessageRsp {
        return messageManager.sendTextChaseMessage(ask, chaseMsgId, category, chaseType, true, svrId) { }
    }

    /**
     * The limit is checked only when there is a translation target and the scene is "91"; every
     * other shortcut is sent at once.
     */
    suspend fun handleShortcutSend(params: JSONObject): JSONObject {
        val ask = params.optString("ask", "")
        val shortcutId = params.optInt("shortcutId", 0)
        val shortcutTransTo = params.optString("transTo", "")
        if (shortcutTransTo.isNotEmpty() && sceneId == "91" &&
            LimitChecker.check(callback = { viewModelScope.launch { sendShortcut(shortcutId, ask, shortcutTransTo) } })
        ) {
            return JSONObject()
        }
        sendShortcut(shortcutId, ask, shortcutTransTo)
        return JSONObject()
    }

    /**
     * The message is sent only when the ask is non-blank and the id is positive. The translation
     * stat is reported whenever there is a target, even if nothing was sent.
     */
    suspend fun sendShortcut(shortcutId: Int, ask: String, shortcutTransTo: String) {
        if (ask.isNotBlank() && shortcutId > 0) {
            messageManager.sendShortcutMessage(ask, shortcutId, shortcutTransTo) { }
        }
        if (!shortcutTransTo.isNullOrEmpty()) {
            Statistics.onNlogStatEvent("GUB_028", "language type", shortcutTransTo)
        }
    }

    /**
     * Posting with zero delay lets the bridge reply return before the hook runs on the main
     * thread.
     */
    fun handlePostAction(params: JSONObject): JSONObject {
        MainThread.postDelayed(0L) { onPostAction(params) }
        return JSONObject()
    }

    protected open fun onPostAction(params: JSONObject) {}

    /**
     * A blank localId skips the hook; otherwise the hook is posted the same way as in
     * handlePostAction.
     */
    fun handleMessageLocalAction(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        if (localId.isBlank()) {
            return JSONObject()
        }
        MainThread.postDelayed(0L) { onMessageLocalAction(localId) }
        return JSONObject()
    }

    protected open fun onMessageLocalAction(localId: String) {}

    /**
     * Typed input is sent with isTrans true and no current message.
     */
    open suspend fun handleSendInputText(params: JSONObject): JSONObject {
        return sendMessage(params, true, null)
    }

    /** The daily limit's go-on for a question about the summary it held back: once the user may go on, [text] is sent. */
    protected fun sendSummaryTextOnGoOn(text: String) =
        ResultListener { if (it) viewModelScope.launch { messageManager.sendSummaryText(text) {} } }

    /**
     * While ReplyGuard is busy the whole call is skipped, including the stat and the polling.
     * sendFake defaults to 1, so the fake message is sent unless the page passes another value.
     * targetModel defaults to -1.
     */
    suspend fun reGenerate(params: JSONObject, isChaseAnswer: Boolean?) {
        if (ReplyGuard.isBusy()) return
        val askMessageLocalId = params.optString("localId", "")
        val replyMessageLocalId = params.optString("replyMessageLocalId", "")
        val resendType = params.optInt("resendType", 0)
        val sendFake = params.optInt("sendFake", 1) == 1
        val type = params.optInt("type", 1)
        val targetModel = params.optInt("targetModel", -1)
        Logger2.info(getLogTag(), "reGenerate# params:$params")
        if (askMessageLocalId.isNotBlank()) {
            val lastMessage = messageManager.getLastMessage()
            if (resendType == 1 && sendFake) {
                // Only resendType 1 with sendFake adds the fake chase message before the
                // regenerate.
                val tips = ServiceLocator.appContext.getString(2131952866)
                messageManager.sendFakeChaseMessage(tips, lastMessage)
            }
            // Example: resendType 1 gives true; resendType 0 gives true only when isChaseAnswer is
            // true in the solve scene; resendType 0 with isChaseAnswer null gives false.
            val needTrans = if (resendType != 1) {
                isChaseAnswer == true && sceneId == SolveChatPage.sceneId
            } else {
                true
            }
            messageManager.reGenerateReply(askMessageLocalId, resendType, targetModel, needTrans, isChaseAnswer) { }
        }
        // Runs even when the ask id was blank and nothing was regenerated, so polling can start
        // with an empty reply id.
        Statistics.onNlogStatEvent("GUB_008")
        ChatRequestState.pending = true
        ReplyPoller.poll(messageManager, replyMessageLocalId)
    }

    /**
     * A message that cannot be found by its localId ends the call.
     */
    suspend fun handleReSend(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        val message = messageManager.findLastMessageSafely { it.localId == localId } ?: return JSONObject()
        if (localId.isNotBlank()) {
            // A message of category -1112 whose text content holds non-empty params is sent again
            // from those params, read as JSON. Any other message is passed to the manager's
            // reSend.
            if (message.category == -1112 && message.content is MessageContent.TextMessageContent) {
                if ((message.content as MessageContent.TextMessageContent).params.length > 0) {
                    val resendParams = JSONObject((message.content as MessageContent.TextMessageContent).params)
                    // If the message is the last one it stays in place; otherwise it is removed
                    // first. The same flag is then passed to sendMessage as isTrans.
                    val isRemoved = if (message == messageManager.getLastMessage()) {
                        Log.e(
                            "BaseChatViewModel",
                            "handleReSend: ========= reSend \u6700\u540e\u4e00\u6761\u6d88\u606f\u65f6\uff0c\u53ea\u66f4\u65b0\u6d88\u606f\u72b6\u6001 \u4e0d\u5220\u9664"
                        )
                        false
                    } else {
                        messageManager.removeMessage(message)
                        true
                    }
                    sendMessage(resendParams, isRemoved, message)
                    return JSONObject()
                }
            }
            messageManager.reSend(localId) { }
        }
        return JSONObject()
    }

    /**
     * The busy check comes first, so a busy guard skips sending, the stat and the polling alike.
     */
    suspend fun sendInputTextInner(params: JSONObject, isTrans: Boolean, curMessage: Message?) {
        if (ReplyGuard.isBusy()) return
        val askMessageLocalId = params.optString("localId", "")
        val replyMessageLocalId = params.optString("replyMessageLocalId", "")
        val reanswerType = params.optInt("reanswerType", 0)
        val resendType = params.optInt("resendType", 0)
        Logger2.info(getLogTag(), "reGenerate# params:$params")
        // A present ask id reanswers that ask with the given resend and reanswer types and the
        // current message; otherwise the params are sent as new text.
        if (askMessageLocalId.isNotBlank()) {
            messageManager.reAnswerReply(askMessageLocalId, resendType, reanswerType, isTrans, params, curMessage) { }
        } else sendInputText(params)
        Statistics.onNlogStatEvent("GUB_008")
        ChatRequestState.pending = true
        ReplyPoller.poll(messageManager, replyMessageLocalId)
    }

    /**
     * Blank text sends nothing; isFeedbackMsg defaults to 0. The returned object is always empty.
     */
    open suspend fun sendInputText(params: JSONObject): JSONObject {
        val text = params.optString("text")
        val isFeedbackMsg = params.optInt("isFeedbackMsg", 0)
        if (text.isNotBlank()) {
            messageManager.sendInputTextMessage(text, isFeedbackMsg = isFeedbackMsg) { }
        }
        return JSONObject()
    }

    /**
     * Adds the picked model the same way as checkAndRegenerate, but a held-back regenerate is
     * retried through the callback.
     */
    suspend fun handleSendWithModel(params: JSONObject): JSONObject {
        if (UserManager.canSelectModel()) {
            if (ModelSelectPopup.getSelectedModel() != null) {
                params.put("targetModel", ModelSelectPopup.getSelectedModel()?.enumFiled)
            }
        }
        if (LimitChecker.check(callback = { viewModelScope.launch { reGenerate(params, false) } })) {
            return JSONObject()
        }
        reGenerate(params, false)
        return JSONObject()
    }

    /**
     * The new model is written into the last message's content in memory before the fake notice
     * goes in. The notice formats str_update_model with the model's display name, or an empty
     * string when it has none. The regenerate counts as a chase answer, so outside resendType 1 it
     * needs translation only in the solve scene.
     */
    suspend fun sendModelChaseMessage(selectModel: ModelScene, params: JSONObject) {
        val lastMsg = messageManager.getLastMessage()
        lastMsg?.content?.chatModel = selectModel.enumFiled
        val modelName = selectModel.displayName.orEmpty()
        val str = String.format(
            ServiceLocator.appContext.getString(R.string.str_update_model),
            modelName
        )
        messageManager.sendFakeChaseMessage(str, lastMsg)
        params.put("targetModel", selectModel.enumFiled)
        reGenerate(params, true)
    }

    /**
     * The deferred send passes null instead of curMessage, so only a send made at once carries the
     * current message on to reAnswerReply.
     */
    suspend fun sendMessage(params: JSONObject, isTrans: Boolean, curMessage: Message?): JSONObject {
        if (LimitChecker.check(callback = { viewModelScope.launch { sendInputTextInner(params, isTrans, null) } })) {
            return JSONObject()
        }
        sendInputTextInner(params, isTrans, curMessage)
        return JSONObject()
    }

    /**
     * Sends the ask as typed text tagged with guideMsgId, which defaults to 0; a blank ask sends
     * nothing.
     */
    suspend fun handleExampleMultiSubject(params: JSONObject): JSONObject {
        Logger2.info("BaseChatViewModel", "sendExampleMessageMultiSubject# params:$params")
        val ask = params.optString("ask", "")
        val guideMsgId = params.optInt("guideMsgId", 0)
        if (!ask.isNullOrBlank()) {
            messageManager.sendInputTextMessage(ask, guideMsgId = guideMsgId) { }
        }
        return JSONObject()
    }

    /**
     * With no current activity nothing happens, not even a toast.
     */
    fun handleEditMessage(params: JSONObject): JSONObject {
        Logger2.info("BaseChatViewModel", "handleEditMessage# params:$params")
        ActivityTracker.getCurrentActivity()?.let { activity ->
            val category = params.optInt("category")
            val content = params.optString("content")
            val msgType = params.optInt("msgType")
            val replyMessageId = params.optString("replyMessageId")
            val graphDesc = params.optString("graphDesc")
            val isReeditReply = params.optInt("isReeditReply")
            // The editor opens only when the current activity is MainActivity, the content is
            // non-blank and the category is positive; every other case shows the edit-failed
            // toast.
            if (content.isNotBlank() && activity is MainActivity && category > 0) {
                viewModelScope.launch(Dispatchers.Main) {
                    activity.launchEditMessage(content, graphDesc, isReeditReply, replyMessageId, category, msgType)
                }
            } else {
                ToastUtil.show(R.string.parent_chat_edit_failed)
            }
        }
        return JSONObject()
    }

    /**
     * Opens the model picker next to the tapped button. The show value is read but not used.
     */
    suspend fun handleResultTap(param: JSONObject, htmlContainer: SafeWebViewDelegate): JSONObject {
        val show = param.optInt("show")
        val localId = param.optString("localId")
        val anchorId = param.optInt("callFrom")
        val domRect = param.optJSONObject("buttonDomRect")
        // x, y, width and height are read but not used below. top, left, right and bottom are
        // converted from dp to px.
        val x = domRect?.optDouble("x")?.roundToInt()
        val y = domRect?.optDouble("y")?.roundToInt()
        val width = domRect?.optDouble("width")?.roundToInt()
        val height = domRect?.optDouble("height")?.roundToInt()
        val top = domRect?.optDouble("top")?.toInt() ?: 0
        val right = domRect?.optDouble("right")?.toInt() ?: 0
        val bottom = domRect?.optDouble("bottom")?.toInt() ?: 0
        val left = domRect?.optDouble("left")?.toInt() ?: 0
        val buttonPosInfo = Rect(
            DensityUtil.dp2px(left, ServiceLocator.appContext),
            DensityUtil.dp2px(top, ServiceLocator.appContext),
            DensityUtil.dp2px(right, ServiceLocator.appContext),
            DensityUtil.dp2px(bottom, ServiceLocator.appContext)
        )
        // The page's rectangle is relative to the web view, so it is shifted down by the view's
        // screen y. Example: a converted top of 200 px in a view whose top is at screen y 150
        // becomes 350.
        val xy = IntArray(2)
        htmlContainer.getLocationOnScreen(xy)
        buttonPosInfo.offset(0, xy[1])
        // Only the chat page and the solve page have model lists. Any other page, or an empty
        // list, returns before the popup is shown.
        val models = when {
            getChatPageFrom() == ChatPage.pageFrom -> AppPreferences.initConfig?.multiModelConf?.sceneChat
            getChatPageFrom() == SolveChatPage.pageFrom -> AppPreferences.initConfig?.multiModelConf?.sceneQuestion
            else -> null
        }
        if (models.isNullOrEmpty()) return JSONObject()
        val sceneList = ModelSelectPopup.buildSceneList(models, true)
        val message = messageManager.getMessageList().findLast {
            it.localId == localId
        }
        // The message's current model marks the picked row; -1 when the message or its model is
        // missing.
        val model = message?.content?.chatModel ?: -1
        withContext(Dispatchers.Main) {
            // A tapped scene goes to SceneClickListener together with the page's original params.
            ModelSelectPopup.show(htmlContainer, buttonPosInfo, sceneList, model) { scene ->
                SceneClickListener(this@BaseChatViewModel, param).onItemClick(htmlContainer, ModelSceneItem(scene))
            }
        }
        return JSONObject()
    }

    /**
     * Gives the page the whole multi-model config, serialized through Gson, under "data", with
     * errNo 0 and an empty errMsg.
     */
    fun getMultiModelConf(): JSONObject {
        return JSONObject().apply {
            put("data", JSONObject(GsonUtils.toJsonSafe(AppPreferences.initConfig?.multiModelConf)))
            put("errNo", 0)
            put("errMsg", "")
        }
    }

    /**
     * Only a FasterAnswerCard is marked as rendered (explanationRenderFinished set to 1) and
     * refreshed; other contents and unknown ids are left alone.
     */
    suspend fun handleFasterAnswerRendered(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        val msg = messageManager.findMessageByLocalId(localId)
        if (msg != null) {
            val card = msg.content as? MessageContent.AICard.FasterAnswerCard
            if (card != null) {
                card.explanationRenderFinished = 1
                messageManager.updateMessageContent(msg, card, refresh = true)
            }
        }
        return JSONObject()
    }

    /**
     * Turns the manager's pair into isExpand 1 or 0 and its error message.
     */
    fun getFasterAnswerExplanation(params: JSONObject, isExpand: Boolean): JSONObject {
        val localId = params.optString("localId", "")
        val (expanded, errMsg) = messageManager.getFasterAnswerExplanation(localId, isExpand)
        return JSONObject().apply {
            put("isExpand", if (expanded) 1 else 0)
            put("errMsg", errMsg)
        }
    }

    /**
     * A blank localId returns before the stat. Otherwise the stat is reported even when no message
     * matches, with a null message id. index defaults to 0.
     */
    suspend fun handleResultSwitch(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        if (localId.isBlank()) {
            return JSONObject()
        }
        val index = params.optInt("index")
        val message = messageManager.getMessageList().findLast { it.localId == localId }
        Statistics.onNlogStatEvent("GUB_073", "resulttap", index.toString(), "messageID", message?.svrId)
        if (message != null) {
            // Type 18 is read as a calculator card; every other type is cast to a question bank
            // card. The chosen index is stored and the content is updated.
            if (message.type == 18) {
                val card = message.content as MessageContent.AICard.CalculatorCard
                card.index = index
                messageManager.updateMessageContent(message, card)
            } else {
                val card = message.content as MessageContent.QuestionBankCard
                card.index = index
                messageManager.updateMessageContent(message, card)
            }
        }
        return JSONObject()
    }

    /**
     * Only show 1 turns the button on; a missing value counts as 0, which hides it.
     */
    suspend fun handleStopBtn(params: JSONObject): JSONObject {
        val show = params.optInt("show", 0)
        Logger2.info("handleStopBtn", "show = $show")

        val isShow = show == 1
        dispatch(SendButtonStateAction(isShow, 1))
        return JSONObject()
    }

    /**
     * Both ask and reply are needed; if either is blank nothing is sent.
     */
    suspend fun handleSendExample(params: JSONObject): JSONObject {
        val ask = params.optString("ask", "")
        val reply = params.optString("reply", "")

        if (ask.isNullOrBlank() || reply.isNullOrBlank()) return JSONObject()

        messageManager.sendExampleMessage(ask, reply) { }
        return JSONObject()
    }

    /**
     * Missing steps parse as an empty list. The stop reaches the manager only with a non-blank
     * localId, but the stat and both stop counters go up on every call.
     */
    suspend fun handleStopReply(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        val segment = params.optInt("segment", 0)
        val offset = params.optInt("offset", 0)
        val text = params.optString("text", "")
        val explanation = params.optString("explanation", "")
        val answer = params.optString("answer", "")
        val stepArray = params.optJSONArray("steps") ?: JSONArray()
        val steps: List<MessageContent.AICard.CalculatorCard.Step> = ServiceLocator.gson.fromJson(
            stepArray.toString(),
            object : TypeToken<List<MessageContent.AICard.CalculatorCard.Step>>() {}.type
        )

        if (localId.isNotBlank()) {
            messageManager.stopReceiveReply(localId, segment, offset, text, explanation, answer, steps)
        }
        Statistics.onNlogStatEvent("GUB_010", "stop from", "chat", "chatPageFrom", getChatPageFrom())
        AppPreferences.stopReplyCount = AppPreferences.stopReplyCount + 1
        AppPreferences.stopReplyTotalCount = AppPreferences.stopReplyTotalCount + 1
        return JSONObject()
    }

    /**
     * pvalLabel is read only from a CommonQuestionCard and is 0 for any other content.
     */
    suspend fun handlePraiseMessage(params: JSONObject): JSONObject {
        Logger2.debug("BaseChatViewModel", "handlePraiseMessage params :$params")
        val localMsgId = params.optString("localId", "")
        val like = params.optInt("like", 0)
        val praiseMsg = messageManager.findLastMessageSafely { it.localId == localMsgId }
        val pvalLabel = (praiseMsg?.content as? MessageContent.CommonQuestionCard)?.pvalLabel ?: 0
        if (localMsgId.isNotBlank()) {
            messageManager.updateMessagePraise(localMsgId, like)
        }
        // like 1 gives "0" and like 2 gives "1". Any other value reads the stored praise, which
        // was already updated just above: stored 1 gives "2", stored 2 gives "3", and anything
        // else gives "".
        var from = when (like) {
            1 -> "0"
            2 -> "1"
            else -> {
                val praiseType = messageManager.getMessageList().find { it.localId == localMsgId }?.praise ?: 0
                when (praiseType) {
                    1 -> "2"
                    2 -> "3"
                    else -> ""
                }
            }
        }
        // A dislike marks a request as pending and polls on the praised message's id; the feedback
        // sheet opens on the main thread only when shouldShowFeedView allows it.
        if (like == 2) {
            ChatRequestState.pending = true
            ReplyPoller.poll(messageManager, localMsgId)
            if (shouldShowFeedView(praiseMsg)) {
                viewModelScope.launch(Dispatchers.Main) { showFeedView(praiseMsg) }
            }
        }
        // This local params hides the method's parameter from here to the end.
        val params = arrayOf("click2from", from, "solutionType", "$pvalLabel", "messageId", praiseMsg?.svrId ?: "")
        Statistics.onNlogStatEvent("GUB_006", *params)
        if (like == 1) {//点赞
            RatingUsDialogUtils.instance.onPraiseClick()
        }
        return JSONObject()
    }

    /**
     * Example: in scene "96", a last message of category 202 that is not a compare message gives
     * true; category 123, an earlier message, or a compare message gives false. A null message
     * passes the category test and is then judged by the other conditions.
     */
    fun shouldShowFeedView(msg: Message?): Boolean {
        val matchScene = sceneId == "96" || sceneId == SolveChatPage.sceneId
        Logger2.debug(getLogTag(), "checkShowFeedView :: matchScene=$matchScene")
        val matchMsgCategory = !(msg != null && msg.category == 123)
        val isLast = messageManager.getLastMessage()?.localId == msg?.localId
        val isCompare = msg?.content?.isCompare ?: false
        Logger2.debug(
            getLogTag(),
            "checkShowFeedView :: matchMsgCategory=$matchMsgCategory\uff0c message?.category=${msg?.category},isLast=$isLast,isCompare = $isCompare"
        )
        return matchScene && matchMsgCategory && isLast && !isCompare
    }

    /** A disliked last answer: the sheet asks what was wrong, and its question is asked again with that. */
    open fun showFeedView(msg: Message?) {
        // The sheet opens only when the disliked reply has an ask message.
        val ask = msg?.let { messageManager.findAskMessageByReplyMessageLocalId(it.localId) } ?: return
        MainActivityMessageAction(ask.localId, this, msg).run()
    }

    /**
     * Marks the message as rendered with type 1 when a localId is given, then counts a question
     * and asks for a location update.
     */
    open suspend fun handleMessageRenderFinished(params: JSONObject): JSONObject {
        Logger2.debug("BaseChatViewModel", "handleMessageRenderFinished params :$params")
        val localId = params.optString("localId", "")
        if (localId.isNotBlank()) {
            messageManager.updateMessageRenderType(localId, 1)
        }
        RatingUsDialogUtils.instance.onMessageRenderFinished()
        val messageList = messageManager.getMessageList()
        // A question is counted when the second-to-last message is in an answer category, the page
        // is not "fullPage" and the last message has error 0. Example: categories [..., 202, X]
        // with error 0 on X adds one; fewer than two messages adds none.
        if (messageList.size >= 2) {
            val answerCategories = arrayOf(202, 203, 205, 210)
            val aiCategory = messageList[messageList.size - 2].category
            if (aiCategory in answerCategories && getChatPageFrom() != "fullPage") {
                Logger2.debug("BaseChatViewModel", "messageManager.getLastMessage()?.error :${messageManager.getLastMessage()?.error}")
                val lastMsg = messageManager.getLastMessage()
                if (lastMsg != null && lastMsg.error == 0) {
                    QuestionCounter.questionCount = QuestionCounter.questionCount + 1
                }
            }
        }
        // The location request is made only while some activity is current.
        val activity = ActivityTracker.getCurrentActivity()
        if (activity != null) {
            LocationUtil.requestLocationInBackground(activity)
        }
        return JSONObject()
    }

    fun handleFirstEnter(): JSONObject {
        if (!gub030Reported) {
            gub030Reported = true
            Statistics.onNlogStatEvent("GUB_030")
        }
        return JSONObject()
    }

    /**
     * A guest is sent to login with source "3" and gets succeed false, and nothing is stored.
     */
    suspend fun updateBookmark(params: JSONObject): JSONObject {
        val isLogin = UserManager.isLogin()
        if (!isLogin) {
            navigate(Directions.login("3"))
            return JSONObject().put("succeed", false)
        }
        val localId = params.optString("localId", "")
        val markTimestamp = params.optLong("markTimestamp", 0L)
        if (localId.isNotBlank()) {
            messageManager.updateMessageMark(localId, markTimestamp)
        }
        // A positive timestamp is reported as bookmarktype "1" and any other value as "0", even
        // when localId was blank and nothing was stored.
        Statistics.onNlogStatEvent("GUB_032", "bookmarktype", if (markTimestamp > 0L) "1" else "0")
        return JSONObject().put("succeed", true)
    }

    /**
     * Only a message with WholePageContent opens the whole-page screen, using its origin URL, its
     * content, its localId and a 0 argument; anything else returns an empty object.
     */
    fun openIxmeRio(params: JSONObject): JSONObject {
        val localId = params.optString("localId", "")
        if (localId.isNotBlank()) {
            val msg = messageManager.getMessageList().findLast {
                it.localId == localId
            }
            if (msg == null) {
                return JSONObject()
            }
            val content = msg.content as? MessageContent.WholePageContent ?: return JSONObject()
            val origin = content.originUrl
            val args = WholePageDirectionArgs(origin, content, msg.localId, 0)
            navigate(Directions.wholePage(args, PageSource.chat()))
        }
        return JSONObject()
    }

    /**
     * Runs on the IO dispatcher and waits for awaitReady, so an image given to a chat that is
     * still opening is sent once the session has started.
     */
    fun sendImageMessage(
        imgLocalUrl: String,
        path: CameraPicFilePath?,
        from: Int,
        rectangle: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle? = null,
        isRetake: Boolean = false,
        callback: Function2<Any?, Any?, Unit>? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            awaitReady()
            messageManager.sendImgMessage(imgLocalUrl, path, from, rectangle, isRetake, callback)
        }
    }

    /**
     * The default gives no session, so no history is saved unless a subclass overrides it.
     */
    open fun createHistorySession(): HistorySession? {
        return null
    }

    /**
     * Skipped when the init config is missing or homepageType is 0, and for messages with status
     * 2.
     */
    fun updateHistorySession(message: Message) {
        val config = AppPreferences.initConfig
        if (config == null || config.homepageType == 0) {
            return
        }
        // Status 2 messages do not touch the history session
        if (message.status == 2) {
            return
        }
        // The first qualifying message creates and keeps the session without calling
        // onHistorySessionUpdate; later ones update the kept session through that hook. Each time
        // the session is saved in viewModelScope.
        val current = historySession
        val session = if (current == null) {
            createHistorySession().also { historySession = it }
        } else {
            onHistorySessionUpdate(current, message)
            historySession
        }
        if (session == null) {
            return
        }
        viewModelScope.launch { HistorySessionStore.save(session) }
    }

    /**
     * The default only moves the update time to now.
     */
    open fun onHistorySessionUpdate(historySession: HistorySession, message: Message) {
        historySession.updateTimestamp = System.currentTimeMillis()
    }

    /**
     * Example: in the solve scene, the last message with category 110 gives true. A null message
     * never matches a category, so it gives false.
     */
    fun shouldShowNewMessage(msg: Message?): Boolean {
        val matchScene = sceneId == "96" || sceneId == SolveChatPage.sceneId
        Logger2.debug(getLogTag(), "checkNew :: matchScene=$matchScene")
        val matchMsgCategory = msg?.category == 102 || msg?.category == 103 ||
            msg?.category == 110 || msg?.category == 123
        val isLast = messageManager.getLastMessage()?.localId == msg?.localId
        Logger2.debug(
            getLogTag(),
            "checkNew :: matchMsgCategory=$matchMsgCategory\uff0c message?.category=${msg?.category},isLast=$isLast"
        )
        return matchScene && matchMsgCategory && isLast
    }
}
