package com.quadalio.aihomework.core.message

import app.chat.LogUtil2
import chat.WritingOption
import app.core.ServiceLocator
import app.repository.DbRepository
import com.quadalio.aihomework.core.message.messenger.BaseMessenger
import com.quadalio.aihomework.core.message.messenger.ReplyChannelData
import com.quadalio.aihomework.core.message.messenger.TextMessenger
import com.quadalio.aihomework.data.database.ChaseContent
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.ChatAskRequest
import com.quadalio.aihomework.data.network.model.ChatReGenerateRequest
import com.quadalio.aihomework.ui.camera.model.CameraPicFilePath
import com.quadalio.aihomework.ui.ixmerio.model.IxmeRioReq
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The messages of one chat session: it keeps them in order, stores them through [repository], sends
 * asks through messengers one at a time (each streams its reply) and tells its subscribers of every
 * change of the list. Sends made before [setReadyToTransfer] wait until then.
 */
class MessageManager(
    val sessionId: String,
    val sceneId: String,
    val uid: String,
    private val timeout: Long,
    private val repository: DbRepository = ServiceLocator.repository,
) {
    private val messages = CopyOnWriteArrayList<Message>()
    private val subscribers = CopyOnWriteArrayList<suspend (MessageListChangedEvent) -> Unit>()
    private val transferLock = Mutex()
    private val cacheMessengers = ArrayList<BaseMessenger>()
    private var readyToTransfer = false
    private var current: BaseMessenger? = null

    @get:JvmName("messageListValue")
    val messageList: List<Message> get() = messages

    /** Fields every summary question of this session carries (the summarised document's docId). */
    val extraParams = HashMap<String, Any>()

    fun getMessageList(): List<Message> = messages

    fun subscribeMessageListChangedEvent(action: suspend (MessageListChangedEvent) -> Unit) {
        subscribers.add(action)
    }

    fun unsubscribeMessageListChangedEvent(action: suspend (MessageListChangedEvent) -> Unit) {
        subscribers.remove(action)
    }

    private suspend fun notify(event: MessageListChangedEvent) = subscribers.forEach { it(event) }

    fun getLastMessage(): Message? = messages.lastOrNull()

    fun findMessageByLocalId(localId: String): Message? = messages.find { it.localId == localId }

    fun findLastMessageSafely(predicate: (Message) -> Boolean): Message? = messages.findLast(predicate)

    /** The ask just before the reply [localId]. */
    fun findAskMessageByReplyMessageLocalId(localId: String): Message? {
        val index = messages.indexOfFirst { it.localId == localId }
        return if (index <= 0) null else messages.subList(0, index).findLast { it.isMine == 1 }
    }

    /** The ask just before the reply whose server id is [svrId]. */
    fun findAskMessageByReplyMessageSvrId(svrId: String): Message? =
        messages.find { it.svrId == svrId }?.let { findAskMessageByReplyMessageLocalId(it.localId) }

    // ---- storing and loading

    /** Loads the latest stored messages of [sessionId] in place of the list. */
    suspend fun restore(sessionId: String) {
        val list = io { repository.messageDao.queryMessagesBetweenUsersBelowTimestamp(uid, sessionId, Long.MAX_VALUE, PAGE_SIZE) }
        messages.clear()
        messages.addAll(list.reversed())
        notify(MessageListChangedEvent.Replaced(ArrayList(messages)))
    }

    /** The latest [count] stored messages of the session, oldest first; the list on screen is left as it is. */
    suspend fun fetchMessageList(count: Int): List<Message> =
        io { repository.messageDao.queryMessagesBetweenUsersBelowTimestamp(uid, sessionId, Long.MAX_VALUE, count) }.reversed()

    /** The session's stored messages of [type], newest first. */
    fun fetchMessagesByType(type: Int): Flow<List<Message>> =
        flow { emit(repository.messageDao.queryMessagesByType(uid, sessionId, type)) }

    /**
     * Shows [list] in place of the messages on screen (already stored ones need no storing). A message sent
     * meanwhile stays, as the one its send goes on updating: [list] may hold its stored copy from before its
     * server id came, and its reply may have come after [list] was read.
     */
    suspend fun setMessages(list: List<Message>) {
        val shown = list.map { stored -> messages.find { it.localId == stored.localId } ?: stored } +
            messages.filter { sent -> list.none { it.localId == sent.localId } }
        messages.clear()
        messages.addAll(shown)
        list.filter { msg -> io { repository.messageDao.queryMessageByLocalId(msg.localId) } == null }
            .forEach { msg -> io { runCatching { repository.messageDao.insertMessage(msg) } } }
        notify(MessageListChangedEvent.Replaced(ArrayList(messages)))
    }

    /**
     * Puts [list] into the session at [position] (-1: at the end), storing each message unless [store]
     * is false; the page scrolls to the bottom when [scrollToBottom].
     */
    suspend fun addMessages(list: List<Message>, position: Int = -1, scrollToBottom: Boolean = true, store: Boolean = true) {
        if (list.isEmpty()) return
        val at = if (position < 0 || position > messages.size) messages.size else position
        messages.addAll(at, list)
        if (store) list.forEach { msg -> io { runCatching { repository.messageDao.insertMessage(msg) } } }
        notify(MessageListChangedEvent.Added(list, at, scrollToBottom))
    }

    /** Whether stored messages lie after the last ([loadMore]) or before the first (not [loadMore]) message. */
    suspend fun hasMoreMessage(loadMore: Boolean): Boolean {
        val dao = repository.messageDao
        return if (loadMore) {
            val last = messages.lastOrNull() ?: return false
            (io { dao.getMessagesCountBetweenUsersAboveTimestamp(uid, sessionId, last.timestamp) } ?: 0) > 0
        } else {
            val first = messages.firstOrNull() ?: return false
            (io { dao.getMessagesCountBetweenUsersBelowTimestamp(uid, sessionId, first.timestamp) } ?: 0) > 0
        }
    }

    /** Loads [count] stored messages after the last ([loadMore]) or before the first message. */
    suspend fun loadMoreMessages(loadMore: Boolean, count: Int) {
        val dao = repository.messageDao
        if (loadMore) {
            val from = messages.lastOrNull()?.timestamp ?: 0L
            val list = io { dao.queryMessagesBetweenUsersAboveTimestamp(uid, sessionId, from, count) }
            if (list.isEmpty()) return
            val position = messages.size
            messages.addAll(list)
            notify(MessageListChangedEvent.Added(list, position, false))
        } else {
            val from = messages.firstOrNull()?.timestamp ?: Long.MAX_VALUE
            val list = io { dao.queryMessagesBetweenUsersBelowTimestamp(uid, sessionId, from, count) }.reversed()
            if (list.isEmpty()) return
            messages.addAll(0, list)
            notify(MessageListChangedEvent.Added(list, 0, false))
        }
    }

    private suspend fun <T> io(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }

    /** Adds [msg] at the end, or updates it when it is in the list already; stored either way. */
    private suspend fun addOrUpdate(msg: Message) {
        if (messages.any { it.localId == msg.localId }) {
            io { runCatching { repository.messageDao.updateMessage(msg) } }
            notify(MessageListChangedEvent.Updated(msg))
        } else {
            messages.add(msg)
            io { runCatching { repository.messageDao.insertMessage(msg) } }
            notify(MessageListChangedEvent.Added(listOf(msg), messages.size - 1, true))
        }
    }

    suspend fun removeMessage(msg: Message) {
        if (!messages.removeIf { it.localId == msg.localId }) return
        io { repository.removeMessage(msg) }
        notify(MessageListChangedEvent.Removed(msg))
    }

    suspend fun updateMessageContent(msg: Message, content: MessageContent, refresh: Boolean = true) {
        msg.content = content
        io { runCatching { repository.messageDao.updateMessageContentByLocalId(msg.localId, content, msg.type) } }
        if (refresh) notify(MessageListChangedEvent.Updated(msg))
    }

    suspend fun updateMessagePraise(localId: String, praise: Int) {
        findMessageByLocalId(localId)?.praise = praise
        io { runCatching { repository.messageDao.updateMessagePraiseByLocalId(localId, praise) } }
    }

    suspend fun updateMessageRenderType(localId: String, renderFinished: Int) {
        findMessageByLocalId(localId)?.renderFinished = renderFinished
        io { runCatching { repository.messageDao.updateMessageRenderTypeByLocalId(localId, renderFinished) } }
    }

    suspend fun updateMessageMark(localId: String, markTimestamp: Long) {
        findMessageByLocalId(localId)?.markTimestamp = markTimestamp
        io { runCatching { repository.messageDao.updateMessageMarkByLocalId(localId, markTimestamp) } }
    }

    /** Keeps the part of reply [localId] shown so far and ends its stream. */
    suspend fun stopReceiveReply(
        localId: String, segment: Int, offset: Int, text: String, explanation: String, answer: String,
        steps: List<MessageContent.AICard.CalculatorCard.Step>
    ) {
        val msg = findMessageByLocalId(localId) ?: return
        if (current?.curReplyMsg?.localId == localId) current?.produceReplyChannelData(ReplyChannelData.PushFinished)
        when (val content = msg.content) {
            is MessageContent.TextMessageContent -> content.text = text
            is MessageContent.AICard.SubjectCard -> { content.answer = answer; content.explanation = explanation; content.steps = steps }
            is MessageContent.AICard.FasterAnswerCard -> { content.answer = answer; content.explanation = explanation }
            else -> {}
        }
        msg.segment = -1
        msg.status = BaseMessenger.STATUS_SUCCESS
        addOrUpdate(msg)
    }

    /** Whether the faster answer's explanation of [localId] may be expanded, and why not. */
    fun getFasterAnswerExplanation(localId: String, isExpand: Boolean): Pair<Boolean, String> {
        val card = findMessageByLocalId(localId)?.content as? MessageContent.AICard.FasterAnswerCard
            ?: return false to "no message"
        return (isExpand && card.explanationRenderFinished == 1) to ""
    }

    // ---- sending

    /** Empties the session on screen; the page is told when [notify]. Its stored messages are the caller's. */
    suspend fun clearAllMessages(notify: Boolean) {
        messages.clear()
        if (notify) notify(MessageListChangedEvent.Replaced(emptyList()))
    }

    /** Empties the session on screen and expires its stored messages, which then no longer load. */
    suspend fun clearCurrentSessionMessages(notify: Boolean) {
        io { repository.messageDao.expireMessagesBySessionId(sessionId) }
        clearAllMessages(notify)
    }

    /** No answer is streaming. */
    fun sendFinished(): Boolean = !transferLock.isLocked

    fun setReadyToTransfer() {
        readyToTransfer = true
        consumeCacheMessengers()
    }

    /** Sends the asks made before the manager was ready, in their order. */
    fun consumeCacheMessengers() {
        val waiting = synchronized(cacheMessengers) { ArrayList(cacheMessengers).also { cacheMessengers.clear() } }
        if (waiting.isNotEmpty()) ServiceLocator.appScope.launch(Dispatchers.IO) { waiting.forEach { run(it) } }
    }

    private suspend fun run(messenger: BaseMessenger): CallSendMessageRsp {
        transferLock.lock()
        try {
            current = messenger
            return messenger.transfer()
        } finally {
            current = null
            transferLock.unlock()
        }
    }

    /** Sends through [messenger], or keeps it until the manager is ready; another send streaming answers Transferring. */
    private suspend fun send(messenger: BaseMessenger): CallSendMessageRsp {
        if (!readyToTransfer) {
            synchronized(cacheMessengers) { cacheMessengers.add(messenger) }
            return CallSendMessageRsp.Success
        }
        if (transferLock.isLocked) return CallSendMessageRsp.Transferring
        return run(messenger)
    }

    /** A messenger whose events update the list before [action] hears of them. */
    private fun textMessenger(
        text: String, path: String, askCategory: Int, replyCategory: Int,
        action: suspend (MessengerEvent) -> Unit, isImage: Boolean = false, request: (Message?) -> HashMap<String, Any>
    ) = TextMessenger(text, path, askCategory, replyCategory, uid, sessionId, sceneId, timeout, getLastMessage(), request, isImage) { event ->
        when (event) {
            is MessengerEvent.OnSendFinished -> addOrUpdate(event.sendMessage)
            is MessengerEvent.OnReplyMessage -> addOrUpdate(event.message)
            is MessengerEvent.OnMessageException -> addOrUpdate(event.message)
            is MessengerEvent.CheckSendableResEvent -> {}
        }
        action(event)
    }

    private fun askRequest(localId: String?, category: Int, text: String) = ChatAskRequest(
        localMsgId = localId ?: UUID.randomUUID().toString(),
        msgCategory = category,
        sceneId = sceneId.toIntOrNull() ?: 0,
        sessionId = sessionId,
        content = text,
    )

    suspend fun sendInputTextMessage(
        text: String, isFeedbackMsg: Int = 0, guideMsgId: Int = 0, action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp = send(textMessenger(text, TextMessenger.ASK_PATH, ASK_CATEGORY, REPLY_CATEGORY, action) { ask ->
        askRequest(ask?.localId, ASK_CATEGORY, text).apply { this.guideMsgId = guideMsgId }.toRequestParams()
            .apply { if (isFeedbackMsg != 0) put("isFeedbackMsg", isFeedbackMsg) }
    })

    /** Asks the edited [text] of the ask [askMsgId] again, so that a new answer replaces the reply [replyMsgId]. */
    suspend fun sendEditTextMessage(
        text: String, graphDesc: String, category: Int, msgType: Int, isReeditReply: Int, askMsgId: String, replyMsgId: String,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp = send(textMessenger(text, TextMessenger.ASK_PATH, category, REPLY_CATEGORY, action) { msg ->
        askRequest(msg?.localId, category, text).apply {
            reeditMsgType = msgType
            reEditAskMsgId = askMsgId
            reEditReplyMsgId = replyMsgId
            reEditGraphDesc = graphDesc
        }.toRequestParams().apply { if (isReeditReply != 0) put("isReeditReply", isReeditReply) }
    })

    /** A question [text] with the pictures added to it ([addInfoList], uploaded). */
    suspend fun sendAddInfoInputMessage(
        text: String, addInfoList: List<MessageContent.AddInfoMessageContent.AddInfo>, action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp = send(textMessenger(text, TextMessenger.ASK_PATH, ASK_CATEGORY, REPLY_CATEGORY, action) { ask ->
        askRequest(ask?.localId, ASK_CATEGORY, text).toRequestParams().apply { put("addInfo", ServiceLocator.gson.toJson(addInfoList)) }
    })

    /**
     * A writing [requirement] asked, with the requirement picked ([writingRequirement]) and the text typed before it
     * ([originInputText]) when there are.
     */
    suspend fun sendWritingChatRequirement(
        requirement: String, writingRequirement: WritingOption?, originInputText: String?, action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp = send(textMessenger(requirement, TextMessenger.ASK_PATH, ASK_CATEGORY, REPLY_CATEGORY, action) { ask ->
        askRequest(ask?.localId, ASK_CATEGORY, requirement).toRequestParams().apply {
            writingRequirement?.let { put("writingRequirement", it.value) }
            originInputText?.let { put("originInputText", it) }
        }
    })

    /** A question about the summarised document: an ask that carries [extraParams]. */
    suspend fun sendSummaryText(text: String, action: suspend (MessengerEvent) -> Unit): CallSendMessageRsp =
        send(textMessenger(text, TextMessenger.ASK_PATH, ASK_CATEGORY, REPLY_CATEGORY, action) { ask ->
            askRequest(ask?.localId, ASK_CATEGORY, text).toRequestParams().apply { putAll(extraParams) }
        })

    /**
     * A writing request: the [requirement] for a [type] of writing ("essay", "outline"), citing sources
     * when [citation], from the message [originLocalId] and following [outlineContent].
     */
    suspend fun sendWritingCardMsg(
        type: String, requirement: String, citation: Boolean, originLocalId: String, outlineContent: String,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp = send(textMessenger(requirement, TextMessenger.ASK_PATH, ASK_CATEGORY, REPLY_CATEGORY, action) { msg ->
        askRequest(msg?.localId, ASK_CATEGORY, requirement).toRequestParams().apply {
            put("writingType", type)
            put("citation", if (citation) 1 else 0)
            put("originLocalId", originLocalId)
            put("outlineContent", outlineContent)
        }
    })

    suspend fun sendShortcutMessage(ask: String, shortcutId: Int, transTo: String, action: suspend (MessengerEvent) -> Unit) =
        send(textMessenger(ask, TextMessenger.ASK_PATH, ASK_CATEGORY, REPLY_CATEGORY, action) { msg ->
            askRequest(msg?.localId, ASK_CATEGORY, ask).copy(shortcutId = shortcutId, transTo = transTo).toRequestParams()
        })

    /** Asks the text read from a photo ([ocrId]) to be translated into [transTo]; [category] is the photo's ask kind. */
    suspend fun sendOcrTextMessage(text: String, ocrId: String, category: Int, transTo: String, action: suspend (MessengerEvent) -> Unit) =
        send(textMessenger(text, TextMessenger.ASK_PATH, ASK_CATEGORY, REPLY_CATEGORY, action) { msg ->
            askRequest(msg?.localId, ASK_CATEGORY, text).copy(ocrId = ocrId, transTo = transTo, transOcrRes = text)
                .apply { preCheckQuestionType = category }.toRequestParams()
        })

    suspend fun sendSelectGradeMessage(gradeId: Int, gradeName: String, action: suspend (MessengerEvent) -> Unit) =
        send(textMessenger(gradeName, TextMessenger.ASK_PATH, ASK_CATEGORY, REPLY_CATEGORY, action) { msg ->
            askRequest(msg?.localId, ASK_CATEGORY, gradeName).toRequestParams().apply { put("grade", gradeId) }
        })

    suspend fun sendTextChaseMessage(
        ask: String, chaseMsgId: String, category: Int, chaseType: Int, needTrans: Boolean, svrId: String,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp = send(textMessenger(ask, TextMessenger.ASK_PATH, category, REPLY_CATEGORY, action) { msg ->
        askRequest(msg?.localId, category, ask)
            .copy(chaseMsgId = chaseMsgId, chaseReplyMsgId = svrId, chaseType = chaseType).toRequestParams()
    })

    suspend fun sendImgChaseMessage(
        localUrl: String, chaseMsgId: String, category: Int, chaseType: Int, needTrans: Boolean,
        action: suspend (MessengerEvent) -> Unit
    ) = send(textMessenger(localUrl, TextMessenger.ASK_PATH, category, REPLY_CATEGORY, action, isImage = true) { msg ->
        askRequest(msg?.localId, category, "").copy(chaseMsgId = chaseMsgId, chaseType = chaseType)
            .apply { img = File(localUrl) }.toRequestParams()
    })

    /** Sends the photo [imgLocalUrl] as a question; [callback] hears each event of the send under way. */
    suspend fun sendImgMessage(
        imgLocalUrl: String, path: CameraPicFilePath?, from: Int,
        rectangle: IxmeRioReq.PageOcrInfo.QuestionRegion.PosRectangle?, isRetake: Boolean,
        callback: Function2<Any?, Any?, Unit>?
    ) {
        send(textMessenger(imgLocalUrl, TextMessenger.ASK_PATH, IMG_ASK_CATEGORY, REPLY_CATEGORY, { event ->
            callback?.invoke(CallSendMessageRsp.Success, event)
        }, isImage = true) { msg ->
            askRequest(msg?.localId, IMG_ASK_CATEGORY, "").copy(questionRegion = rectangle)
                .apply { img = File(imgLocalUrl) }.toRequestParams()
        })
    }

    /** Answers the ask [askLocalId] again. */
    suspend fun reGenerateReply(
        askLocalId: String, resendType: Int, targetModel: Int, needTrans: Boolean, isChaseAnswer: Boolean?,
        action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        val ask = findMessageByLocalId(askLocalId) ?: return CallSendMessageRsp.Offline
        return send(textMessenger("", TextMessenger.RESEND_PATH, ask.category, REPLY_CATEGORY, action) {
            hashMapOf<String, Any>("askMsgId" to ask.svrId.orEmpty(), "localMsgId" to ask.localId, "resendType" to resendType,
                "presetId" to (sceneId.toIntOrNull() ?: 0), "sessionId" to sessionId, "content" to askText(ask)).apply {
                if (targetModel >= 0) put("targetModel", targetModel)
                if (needTrans) put("needTrans", 1)
            }
        })
    }

    /** Answers the ask [askLocalId] again in another way ([reanswerType]). */
    suspend fun reAnswerReply(
        askLocalId: String, resendType: Int, reanswerType: Int, isTrans: Boolean, params: JSONObject,
        curMessage: Message?, action: suspend (MessengerEvent) -> Unit
    ): CallSendMessageRsp {
        if (findMessageByLocalId(askLocalId) == null) return CallSendMessageRsp.Offline
        if (readyToTransfer && transferLock.isLocked) return CallSendMessageRsp.Transferring
        curMessage?.let { removeMessage(it) }
        return reGenerateReply(askLocalId, resendType, params.optInt("targetModel", -1), isTrans, null, action)
    }

    /** Sends the failed ask [localId] again, in place of the failed one. */
    suspend fun reSend(localId: String, action: suspend (MessengerEvent) -> Unit): CallSendMessageRsp {
        val msg = findMessageByLocalId(localId) ?: return CallSendMessageRsp.Offline
        if (readyToTransfer && transferLock.isLocked) return CallSendMessageRsp.Transferring
        removeMessage(msg)
        return sendInputTextMessage(askText(msg), action = action)
    }

    private fun askText(msg: Message) = (msg.content as? MessageContent.TextMessageContent)?.text.orEmpty()

    /** A tip shown in the chat (not sent to the server), after [lastMessage]. */
    suspend fun sendFakeChaseMessage(tips: String, lastMessage: Message?) {
        addOrUpdate(localMessage(tips, FAKE_CHASE_CATEGORY, 0, (lastMessage?.timestamp ?: 0L) + 1))
    }

    /** An example question and its answer, shown as if asked. */
    suspend fun sendExampleMessage(ask: String, reply: String, action: suspend (MessengerEvent) -> Unit) {
        val askMsg = localMessage(ask, ASK_CATEGORY, 1, System.currentTimeMillis())
        addOrUpdate(askMsg)
        val replyMsg = localMessage(reply, REPLY_CATEGORY, 0, askMsg.timestamp + 1).apply { segment = -1 }
        addOrUpdate(replyMsg)
        action(MessengerEvent.OnReplyMessage(replyMsg, "", -1, replyMsg.type, replyMsg.content, replyMsg.chase, replyMsg.category))
    }

    private fun localMessage(text: String, category: Int, isMine: Int, timestamp: Long) = Message(
        UUID.randomUUID().toString(), "", BaseMessenger.STATUS_SUCCESS, 1, MessageContent.TextMessageContent(text), category, 0,
        if (isMine == 1) uid else sessionId, if (isMine == 1) sessionId else uid, 0, timestamp, 0, 0, 0, 0L, ChaseContent(), "", "", isMine
    )

    /** Ends the running stream; the manager is no longer used. */
    suspend fun destroy() {
        current?.onTransferFinished()
        subscribers.clear()
        LogUtil2.log("MessageManager", "destroy $sessionId")
    }

    companion object {
        private const val PAGE_SIZE = 20
        const val ASK_CATEGORY = 101
        const val IMG_ASK_CATEGORY = 102
        const val REPLY_CATEGORY = 202
        const val FAKE_CHASE_CATEGORY = -207
    }
}
