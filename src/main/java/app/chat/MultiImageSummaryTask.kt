/*
 * Drives a multi-image summary in a chat view model. It takes the task id and image paths from
 * navigation args, tracks the upload of those images and then the server's summary status, and
 * writes a status and a progress value into one summary card message. Both polling loops call
 * themselves again after a delay and stop once confirmSummaryCardJob is null or cancelled, which
 * reset() brings about. loopGetSummaryStatus only goes on while the card's status is 1, which
 * loopGetUploadProgress sets once every image is done. On a finished summary it appends the answer
 * and two card messages, then settles the fast-answer and super-AI counters; subclasses supply the
 * ids and types through abstract properties.
 */
package app.chat

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import app.launch.AppPreferences
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.subscribe.SubscribeManager
import app.user.UserManager
import com.quadalio.aihomework.core.message.MessageManageFactory
import com.quadalio.aihomework.core.summary.SummaryImageTaskManager
import com.quadalio.aihomework.data.common.MultipleImagesChatDirectionArgs
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.SummaryStatusRes
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.data.preference.mmkvInt
import com.quadalio.aihomework.utils.FasterAnswerLimitUtils
import com.quadalio.aihomework.utils.KeyboardLogUtil
import com.quadalio.aihomework.utils.StuckPointUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 多图总结/阅读理解的通用逻辑基类
 */
abstract class MultiImageSummaryTask(
    val networkSvc: NetworkRepository,
    val dbRepository: DbRepository
) : BaseChatViewModel(), MMKVOwner {

    /**
     * Set by initData; sent to the server when polling status and used to look up the upload task,
     * and reset only clears the input text when it is non-blank.
     */
    var taskId: String = ""
    /**
     * The card message both loops read and update; while it is null or its content is not a
     * MultiImagesSummaryCard, both loops return at once and createHistorySession uses an empty
     * image list.
     */
    var currentMessage: Message? = null
    /**
     * Source for addCardMessages, which adds nothing while this is null.
     */
    var summaryCard: MessageContent.MultiImagesSummaryCard? = null

    val pendingMessages = mutableListOf<Message>()
    /**
     * Both polling loops end when this is null or cancelled; onChatReady sets it, and reset
     * cancels and clears it.
     */
    var confirmSummaryCardJob: Job? = null
    var pendingUploads = mutableListOf<() -> Unit>()

    val loadingState = ObservableBoolean(false)

    private var cameraIndex by mmkvInt(0)

    // 抽象方法：各子类需要实现的具体逻辑
    abstract val summaryTag: String
    abstract val docType: Int
    abstract val sessionType: Int
    abstract val sourceType: Int
    abstract val sessionMode: Int
    abstract val sessionId: Int
    abstract val sessionVersion: Int
    abstract val templateId: Int

    /** The photos to summarise, the page opened again from the history, and what the page is opened on. */
    var uploadUris: List<String> = emptyList()
    var fromHistory = false

    fun initData(args: MultipleImagesChatDirectionArgs) {
        taskId = args.taskId
        // The task id also serves as the chat session id, so the history session built later is
        // keyed by it.
        chatSessionId = args.taskId
        sceneId = summaryTag
        fromHistory = args.fromHistory
        uploadUris = args.images.map { it.path }
    }

    override fun createHistorySession(): HistorySession {
        val currentTimeMillis = System.currentTimeMillis()
        return HistorySession(
            sessionId = chatSessionId,
            type = sessionType,
            title = "",
            imgList = (currentMessage?.content as? MessageContent.MultiImagesSummaryCard)?.imgs?.map { url ->
                url.replace("file://", "")
            } ?: emptyList(),
            userId = userId,
            updateTimestamp = currentTimeMillis,
            createTimestamp = currentTimeMillis,
            ext = null,
        )
    }

    override fun onVisible(visible: Boolean): Unit {
        // The loading flag is set while the page is not visible and cleared when it is.
        loadingState.set(!visible)
    }

    /**
     * Always returns an empty JSONObject. Blank text is dropped, and when consumeStuck reports
     * true the text goes to the callback from sendSummaryTextOnGoOn instead of being sent now.
     */
    override suspend fun handleSendInputText(msg: JSONObject): JSONObject {
        val text = msg.optString("text")
        if (text.isBlank()) return JSONObject()
        if (StuckPointUtils.consumeStuck(sessionId, callback = sendSummaryTextOnGoOn(text))) return JSONObject()
        messageManager.sendSummaryText(text) {}
        return JSONObject()
    }

    override fun onChatReady() {
        // Keeps the launched job so the polling loops can tell whether it was cancelled.
        confirmSummaryCardJob = viewModelScope.launch(Dispatchers.IO) { runMultiImagesSummary() }
    }

    /**
     * Clears per-task state; the loops stop at their next check because the job is gone. The
     * input-text clearing runs on the session manager's scope, not on this view model's scope.
     */
    fun reset() {
        if (taskId.isNotBlank()) {
            ServiceLocator.sessionManager.launch(Dispatchers.IO) { ClearInputTextJob(this@MultiImageSummaryTask).run() }
        }
        confirmSummaryCardJob?.cancel()
        confirmSummaryCardJob = null
        currentMessage = null
        pendingMessages.clear()
        pendingUploads.clear()
    }

    /**
     * Builds two messages from the same card and adds them in one call. It returns without adding
     * anything when summaryCard is null or the factory gives no manager, and it uses that factory
     * manager rather than the inherited messageManager.
     */
    suspend fun addCardMessages() {
        val card = summaryCard ?: return
        val messageManager = MessageManageFactory.getMainChatMessageManager() ?: return
        val helperMessage = Message.newInstance(
            -19000,
            card,
            sessionMode,
            userId,
            "91",
            1,
            1,
            -1,
            1
        )
        delay(5)
        val contentCard = Message.newInstance(
            -20000,
            summaryCard!!,
            templateId,
            "91",
            userId,
            1,
            1,
            -1,
            0
        )
        messageManager.addMessages(arrayListOf(helperMessage, contentCard), -1, true)
    }

    /**
     * Hook run after the answer message is added and before the card messages; it does nothing
     * here.
     */
    open suspend fun onSummaryFinished() {

    }

    suspend fun loopGetSummaryStatus() {
        val content = currentMessage?.content as? MessageContent.MultiImagesSummaryCard ?: return
        // 1: summarizing
        if (content.summaryStatus != 1) {
            return
        }
        // fasterAnswer is 2 only for docType 6 with the faster-answers switch on, else 0; the same
        // value later decides whether the limit is recorded.
        val fasterAnswer = if (docType == 6 && AppPreferences.isFasterAnswersSwitch()) 2 else 0
        // superAi is the user's superAiCount when vipStatus is 0 and a reward is available, else
        // 0, also with no user; it is sent as a 0/1 flag, so a count of 3 sends 1.
        val superAi = UserManager.getUser()?.run {
            if (this.vipStatus == 0 && SubscribeManager.isRewardAvailable()) SubscribeManager.superAiCount else 0
        } ?: 0
        val superAi1 = if (superAi > 0) 1 else 0
        val res = networkSvc.getSummaryStatus(taskId, docType, fasterAnswer,superAi1)
        KeyboardLogUtil.info(getLogTag(), "loopGetSummaryStatus,fasterAnswer :$fasterAnswer, docType: ${docType}, taskId: $taskId, res: $res ")
        // Checked after the network call, so a reply that arrives after reset is dropped; a null
        // job also counts as stopped.
        if (confirmSummaryCardJob?.isCancelled != false) {
            KeyboardLogUtil.info(getLogTag(), "loopGetSummaryStatus, docType: ${docType}, taskId: $taskId, confirmSummaryCardJob cancelled")
            return
        }
        if (res == null) {
            // No reply: progress grows by 5 but stays below 100, so 90 becomes 95 and 97 becomes
            // 99; the poll retries after 2 s.
            content.process = if (content.process + 5 < 100) content.process + 5 else 99
            messageManager.updateMessageContent(currentMessage!!, content)
            delay(2000)
            loopGetSummaryStatus()
        } else if (res.errNo == 0) {
            val data = res.data as SummaryStatusRes
            val docInfo = data.docInfo
            if (!data.isCompleted || docInfo == null) {
                // Not finished yet: progress grows by 2 under the same cap of 99, and the poll
                // repeats after 1 s.
                content.process = if (content.process + 2 < 100) content.process + 2 else 99
                messageManager.updateMessageContent(currentMessage!!, content)
                delay(1000)
                loopGetSummaryStatus()
            } else {
                // A blank summary ends with status 5 even though the server reported completion.
                if (!docInfo.summary.isBlank()) {
                    content.summaryStatus = 2
                    content.summaryContent = docInfo.summary
                    content.guideList = docInfo.suggestions
                    content.docId = docInfo.docId
                    messageManager.extraParams.put("docId", docInfo.docId)
                    messageManager.extraParams.put("taskId", taskId)
                    messageManager.updateMessageContent(currentMessage!!, content)

                    // One answer message carries the summary: type 24 with a FasterAnswerCard when
                    // the server reports a non-zero fasterAnswer, otherwise a type 5 text message.
                    val addMessages = listOf(
                        if (docInfo.fasterAnswer != 0) {
                            Pair(
                                24,
                                MessageContent.AICard.FasterAnswerCard().apply {
                                    this.answer = docInfo.summary
                                }
                            )
                        } else {
                            Pair(
                                5,
                                MessageContent.TextMessageContent(text = docInfo.summary)
                            )
                        }
                    ).map { (type, content) ->
                        Message.newInstance(
            type,
            content,
            sessionVersion,
            taskId,
            userId,
            1,
            1,
            -1
        )
                    }
                    messageManager.addMessages(addMessages, -1, true)

                    // Order: the answer is already added, then the subclass hook runs, then the
                    // two card messages follow.
                    onSummaryFinished()
                    addCardMessages()

                    // The limit is recorded only when a faster answer was requested, whatever the
                    // server returned.
                    if (fasterAnswer == 2) {
                        KeyboardLogUtil.info(getLogTag(), "loopGetSummaryStatus,fasterAnswerIncrease ")
                        FasterAnswerLimitUtils.recordLimitIfNeeded()
                    }

                    if (superAi1 == 1) {
                        // One super-AI use is taken only when the request flagged it.
                        SubscribeManager.superAiCount = SubscribeManager.superAiCount - 1
                    }
                } else {
                    content.summaryStatus = 5
                    messageManager.updateMessageContent(currentMessage!!, content)
                }
            }
        } else {
            // Any non-zero errNo ends polling with status 5.
            content.summaryStatus = 5
            messageManager.updateMessageContent(currentMessage!!, content)
        }
    }

    suspend fun loopGetUploadProgress() {
        // Checked first on each pass, so after reset the loop ends at its next pass.
        if (confirmSummaryCardJob?.isCancelled != false) {
            KeyboardLogUtil.info(getLogTag(), "loopGetUploadProgress, taskId: $taskId, confirmSummaryCardJob cancelled")
            return
        }
        val content = currentMessage?.content as? MessageContent.MultiImagesSummaryCard ?: return
        val uploadTask = SummaryImageTaskManager.getTask(taskId)
        KeyboardLogUtil.info(getLogTag(), "loopGetUploadProgress, uploadTask " + ServiceLocator.gson.toJson(uploadTask))
        // No upload task for this id: status 3, and the loop ends.
        if (uploadTask == null) {
            content.summaryStatus = 3
            messageManager.updateMessageContent(currentMessage!!, content)
            return
        }
        // Images with status 2 or 5 count as failed; the first one picks the card status, 3 for
        // image status 2 and 4 for image status 5, and the loop ends.
        val failImages = uploadTask.imgDetails.filter {
            it.status == 2 || it.status == 5
        }
        if (failImages.isNotEmpty()) {
            KeyboardLogUtil.debug(getLogTag(), "updateMessageContent failed")
            val firstFail = failImages.first()
            val newStatus =
                if (firstFail.status == 2)
                    3
                else
                    4
            content.summaryStatus = newStatus
            messageManager.updateMessageContent(currentMessage!!, content)
        } else {
            val totalImages = uploadTask.imgDetails.size
            val uploadCompleteImage = uploadTask.imgDetails.filter {
                it.status == 3 || it.status == 4
            }
            // Every image in status 3 or 4: the card gets status 1 and progress of at least 50,
            // which lets loopGetSummaryStatus proceed, and this loop ends.
            if (totalImages == uploadCompleteImage.size) {
                KeyboardLogUtil.debug(getLogTag(), "updateMessageContent STATUS_SUMMARIZING  1")
                content.summaryStatus = 1
                if (content.process < 50) {
                    content.process = 50
                }
                messageManager.updateMessageContent(currentMessage!!, content)
            } else {
                KeyboardLogUtil.debug(getLogTag(), "updateMessageContent STATUS_SUMMARIZING  2")
                KeyboardLogUtil.debug(getLogTag(), "updateMessageContent STATUS_SUMMARIZING  2, uploaded:${uploadCompleteImage.size},total:$totalImages")
                var newCurrentProcess = content.process
                // Finished images map onto 0 to 50, so 3 of 5 gives 30. If that is not above the
                // current value, progress creeps up by 2 instead (35 becomes 37). Either way it is
                // capped at 50 before the next pass 800 ms later.
                val newProcess = (uploadCompleteImage.size.toFloat() / totalImages * 50).toInt()
                if (newProcess <= newCurrentProcess) {
                    newCurrentProcess += 2
                } else {
                    newCurrentProcess = newProcess
                }
                KeyboardLogUtil.debug(getLogTag(), "updateMessageContent STATUS_SUMMARIZING  2 ,newCurrentProcess :$newCurrentProcess")
                content.process = if (newCurrentProcess < 50) newCurrentProcess else 50
                messageManager.updateMessageContent(currentMessage!!, content)
                delay(800)
                loopGetUploadProgress()
            }
        }
    }

    companion object {
        /** Lives in the companion object, so all instances of every subclass share it. */
        val directionArgs = MutableLiveData(MultipleImagesChatDirectionArgs())

        /** The picture the crop hands back for a question (the chat's camera button posts a blank one as it opens the camera). */
        val pendingImgData = MutableLiveData(ReadingTaskCameraImgData())
    }
}
