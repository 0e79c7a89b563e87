/*
 * Drives the single-question photo chat page: when ready, it sends the question photo as the first
 * ask, and it tracks the extra pictures the user attaches afterward. Added pictures live in
 * additionalInfoItems; this class updates and removes them under its own lock, the same one
 * pictureEnabled reads under to keep the nine-picture cap. Scene taps either toggle the
 * faster-answers switch, subject to VIP status and the configured free limit, or ask the screen
 * through eventFlow to open the add-picture bars. Message updates get extra handling for the newer
 * page layout before the base class builds its script action.
 */
package chat

import android.net.Uri
import android.view.View
import com.quadalio.aihomework.data.common.CaptureImage
import java.io.File
import kotlinx.coroutines.coroutineScope
import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import android.view.Gravity
import toast.ToastUtil
import app.chat.LogUtil2
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.MessageListChangedEvent
import com.quadalio.aihomework.data.common.PhotoChatAskArgs
import com.quadalio.aihomework.data.database.HistorySession
import com.quadalio.aihomework.databinding.MergeObservableList
import com.quadalio.aihomework.utils.FasterAnswerLimitUtils
import com.dradenor.nlog.statistics.Statistics
import app.command.ScriptCallAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.launch.AppPreferences
import app.repository.DbRepository
import app.repository.NetworkRepository
import app.subscribe.SubscribeManager
import app.user.UserManager

class SingleQuestionViewModel(val networkSvc: NetworkRepository, dbRepository: DbRepository) :
    SceneChatViewModel(networkSvc, dbRepository) {
    private val tag = "SingleQuestionChatViewModel"

    /**
     * Has no replay, so a value emitted while nothing collects is dropped; touchPhotoPrep is its
     * only emitter here.
     */
    val eventFlow = MutableSharedFlow<Any>()
    val uiFlow = MutableSharedFlow<Any>()

    /**
     * Pictures attached to the question, each row carrying its upload state; updateUploadProgress
     * and removeAdditionalInfoItem change it only while holding this view model's lock.
     */
    val additionalInfoItems = MergeObservableList<AdditionalInfoItem>()

    /**
     * Pictures still on their way into the list; pictureEnabled adds it to the list size so the
     * cap also covers them, e.g. 7 listed plus 2 pending gives 9 and disables adding.
     */
    var pendingCount = 0

    /** Another picture may be added to the question: at most nine, those still coming counted. */
    val pictureEnabled: Boolean get() = synchronized(this) { additionalInfoItems.size + pendingCount < 9 }

    /** A requirement may be added to the question: the chat is ready and no answer streams. */
    val requirementEnabled: Boolean get() = compareEnabled && messageManager.sendFinished()

    /** The pictures another page handed back (the add-info camera's): each is saved, listed and uploaded. */
    suspend fun sendMediaListMessage(list: List<*>) = coroutineScope {
        // Anything that is not a CaptureImage is dropped before the batch is sent.
        sendImageBatch(this@SingleQuestionViewModel, list.filterIsInstance<CaptureImage>())
    }

    /** Saves a picture taken for the question, compressed, and lists it. */
    suspend fun bindCaptureImage(image: CaptureImage) {
        // A path with no URI scheme is treated as a plain file path and turned into a file URI,
        // while a path that already has a scheme is kept as parsed.
        val uri = Uri.parse(image.path).takeIf { it.scheme != null } ?: Uri.fromFile(File(image.path))
        SaveCompressedImage(uri.toString(), ServiceLocator.appContext.cacheDir, this).invoke()
    }

    override fun getChatPageFrom(): String {
        return pageInfo.chatPageFrom()
    }

    private var initialized = false
    override fun getLogTag(): String {
        return tag
    }

    init {
        addSceneItem()

        val list = arrayListOf<WritingItem>()

        //=== faster answers switch
        val pref = AppPreferences

        val initConfig1 = AppPreferences.initConfig
        if (initConfig1 != null) {
            val fasterAnswerConfig = initConfig1.fasterAnswerConfig
            if (fasterAnswerConfig != null) {
                // Switch mode 1 or 2 shows the faster-answer chip; any other value, or a missing
                // config, leaves the list empty and the chip hidden.
                if (fasterAnswerConfig.fasterAnswerSwitch == 1 || fasterAnswerConfig.fasterAnswerSwitch == 2) {
                    //show switch
                    list.add(FasterAnswerTemplate.INSTANCE)
                    // The chip opens expanded when the saved switch is already on, so it matches
                    // the stored preference.
                    if (pref.isFasterAnswersSwitch) {
                        FasterAnswerTemplate.INSTANCE.expanded = true
                    }
                }
            }
        }

        // The chip list is wrapped in its own merged list and appended to sceneItems as one block.
        val merge = MergeObservableList<WritingItem>()
        merge.insertList(list)
        sceneItems.insertList(merge)

        var pageName = "Single Question"
        val initConfig = AppPreferences.initConfig
        // The newer layout (photo result page version 1, or home page type 3 or 4) uses the
        // shorter title; the same test selects the layout rules in buildMessageUpdatedEvent.
        if (initConfig != null && (initConfig.photoResultPageVersion == 1 || initConfig.homepageType == 3 || initConfig.homepageType == 4)) {
            pageName = "Question"
        }
        pageTitle.set(pageName)
    }

    override fun onReady() {
        // 初始化加载
        val args = args.askArgs as? PhotoChatAskArgs.Img ?: return
        val url = args.imgPath
        val cameraPicFilePath = args.cameraPicFilePath
        val askCategory = args.askCategory
        val initConfig = AppPreferences.initConfig
        // the photo goes out as the session's first ask, its answer streaming into the page
        sendImageMessage(url, cameraPicFilePath, askCategory)
    }

    override fun getSceneCode(): String {
        return pageInfo.sceneCode()
    }

    /**
     * 响应触发的场景逻辑
     */
    override fun onSceneClicked(view: View, item: WritingItem) {
        // The base class handles the tap first; the two cases below add this page's own behavior,
        // and any other item gets only the base handling.
        super.onSceneClicked(view, item)
        when (item) {
            FasterAnswerTemplate.INSTANCE -> {
                val pref = AppPreferences
                Statistics.onNlogStatEvent(
                    "GUB_216",
                    "is_appvip",
                    "" + (UserManager.getUser()?.vipStatus ?: 0),
                    "buttonState",
                    if (pref.isFasterAnswersSwitch) "1" else "0",
                )
                // vipStatus 1 counts as svip here; with no user the check is false.
                val isSVip = UserManager.getUser()?.vipStatus == 1
                // Turning the switch off, or on for svip, is never limited; only turning it on for
                // others goes through the config check, and with no config or no faster-answer
                // config the tap changes nothing.
                if (pref.isFasterAnswersSwitch || isSVip) {
                    // 本来就打开了, 或者是svip, 直接切换
                    toggleFasterAnswer()
                } else {
                    // 关着的
                    val initConfig = AppPreferences.initConfig
                    if (initConfig != null) {
                        val config = initConfig.fasterAnswerConfig
                        if (config != null) {
                            // Mode 2 past the free limit blocks the switch: a toast explains, the
                            // subscription page opens, and the switch stays off.
                            if (config.fasterAnswerSwitch == 2 && !FasterAnswerLimitUtils.isWithinFreeLimit()) {
                                ToastUtil.show(
                                    ServiceLocator.appContext.getString(R.string.fast_answers_subscription_limit_switch),
                                    Gravity.CENTER
                                )
                                SubscribeManager.goSubscribe(
                                    56, 0,
                                    hashMapOf("qai_faster_answer_v290" to "2")
                                )
                                return
                            } else {
                                toggleFasterAnswer()
                            }
                        }
                    }
                }
            }
            AddQuestionItem -> {
                // Launched because emitting to eventFlow is a suspending call.
                viewModelScope.launch {
                    touchPhotoPrep()
                }
            }
        }
    }

    fun toggleFasterAnswer() {
        val prefs = AppPreferences
        LogUtil2.log(tag, "trulySetFasterAnswerSwitch# fasterAnswersSwitch:${prefs.isFasterAnswersSwitch}")
        // Flips the stored switch and the chip together, so the chip shows the saved state; only
        // turning it on shows the hint and logs an event.
        val enabled = !prefs.isFasterAnswersSwitch
        prefs.isFasterAnswersSwitch = enabled
        FasterAnswerTemplate.INSTANCE.expanded = enabled
        if (enabled) {
            ToastUtil.show(ServiceLocator.appContext.getString(R.string.fast_answers_hint), Gravity.CENTER)
            Statistics.onNlogStatEvent("GUB_158")
        }
    }

    override fun onClick(view: View, data: Any) {
        onSceneClicked(view, data as WritingItem)
    }

    override fun buildMessageUpdatedEvent(event: MessageListChangedEvent.Updated): ScriptCallAction {
        // A reply from the other side (isMine 0) with any nonzero error counts as finished, so its
        // rendering is marked done.
        val hasError = event.message.error != 0
        val done = event.message.isMine == 0 && hasError
        if (done) {
            event.message.renderFinished = 1
            // 更新消息类型
            val initConfig = AppPreferences.initConfig
            if (initConfig != null && (initConfig.photoResultPageVersion == 1 || initConfig.homepageType == 3 || initConfig.homepageType == 4)) {
                // On the newer layout, such a failed reply at position 1 in the list is switched
                // to message type 5.
                val index = messageManager.messageList.indexOf(event.message)
                if (index == 1) {
                    event.message.type = 5
                }
            }
        }
        val initConfig = AppPreferences.initConfig
        if (
            initConfig != null
            && (initConfig.photoResultPageVersion == 1 || initConfig.homepageType == 3 || initConfig.homepageType == 4)
            ) {
            val index = messageManager.messageList.indexOf(event.message)
            // When the message at position 0 carries an error, the message at position 1, if any,
            // is removed on the IO dispatcher.
            if (index == 0 && hasError) {
                val _firstMsg = messageManager.messageList.getOrNull(1)
                if (_firstMsg != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        messageManager.removeMessage(_firstMsg)
                    }
                }
            }
        }
        return super.buildMessageUpdatedEvent(event)
    }

    fun updateUploadProgress(
        additionalInfoBean: AdditionalInfoBean,
        progressStatus: LoadState,
        uploadUrl: String,
        questionType: Int
    ) {
        // Takes the same lock as pictureEnabled and removeAdditionalInfoItem, so a progress change
        // cannot interleave with a removal.
        synchronized(this) {
            additionalInfoItems.forEach { item ->
                if (item.additionalInfo.id == additionalInfoBean.id) {
                    // Each row whose id matches gets the new status, URL and question type written
                    // into the bean; the bean is then set back on the row and a change notice is
                    // sent.
                    additionalInfoBean.progressStatus = progressStatus
                    additionalInfoBean.uploadPic = uploadUrl
                    additionalInfoBean.questionType = questionType
                    item.additionalInfo = additionalInfoBean
                    additionalInfoItems.notifyChanged()
                }
            }
        }
    }

    /** The user asks to add a picture: the screen opens the picture and requirement bars. */
    suspend fun touchPhotoPrep() {
        eventFlow.emit(true)
    }

    /** Uploads an added picture again after it failed. */
    fun retryUploadInfoItem(bean: AdditionalInfoBean) {
        // A bean no longer in the list, e.g. one removed after failing, is not uploaded again.
        val item = additionalInfoItems.firstOrNull { it.additionalInfo.id == bean.id } ?: return
        // The original picture is uploaded again with a new progress callback for the same row.
        uploadImage(bean.original, UploadProgressCallback(this, item))
    }

    fun removeAdditionalInfoItem(item: AdditionalInfoItem) {
        synchronized(this) {
            additionalInfoItems.removeItem(item)
        }
    }

    fun uploadImage(imgFile: String, block: UploadProgressCallback) {
        // The job gets the launched coroutine's scope, so it is cancelled along with the view
        // model.
        viewModelScope.launch { UploadImageJob(imgFile, this@SingleQuestionViewModel, block).invoke(this) }
    }


    override fun createHistorySession(): HistorySession {
        val timeMills = System.currentTimeMillis()
        val type = -22000
        val prefix = ""
        // The session is marked with the question picture's path, or an empty string when there is
        // no ask; its creation and update times start equal.
        val markContent = arrayListOf(args.askArgs?.imgPath ?: "")
        val sessionId = this.chatSessionId
        return HistorySession(
            sessionId,
            type,
            prefix,
            markContent,
            userId,
            timeMills,
            timeMills,
            null
        )
    }

    override fun onInitialized() {
        initialized = true
    }

    companion object {
        /**
         * Shared by every instance; getChatPageFrom and getSceneCode both read from it.
         */
        val pageInfo = ChatSceneFactory(4, 0)
    }
}
