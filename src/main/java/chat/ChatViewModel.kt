/*
 * Drives the main chat screen by binding the input text, loading and connection flags and a merged
 * message list to the view. Typed text and shortcut taps go out through the base class's
 * messageManager. Visibility changes go through onVisible, which either clears the banner LiveData
 * or calls showResPosBanner. That method uses the cached banner when allowed and otherwise starts
 * ShowPhotoChatShortcutsJob in the app-wide scope. The companion holds LiveData shared by every
 * instance, plus functions that take a ChatViewModel to fetch shortcut items and to build the
 * welcome, function-navigation and guide messages for session "91".
 */
package chat

import android.content.Context
import android.util.Log
import android.util.SparseArray
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quadalio.aihomework.R
import com.quadalio.aihomework.core.message.CallSendMessageRsp
import com.quadalio.aihomework.core.message.MessageListChangedEvent
import com.quadalio.aihomework.core.message.MessengerEvent
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import com.quadalio.aihomework.data.database.Message
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.data.network.model.GetGuideMessageRequest
import com.quadalio.aihomework.data.network.model.GetShortcutListResponse
import com.quadalio.aihomework.data.network.model.GetGuideMessageResponse
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.ResPosDialogBean
import com.quadalio.aihomework.data.preference.MMKVOwner
import com.quadalio.aihomework.databinding.MergeObservableList
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.utils.AppCommonUtils
import com.quadalio.aihomework.utils.BootLoginManager
import com.quadalio.aihomework.utils.LimitChecker
import com.quadalio.aihomework.utils.replyGradeCardCheck
import app.chat.*
import com.quadalio.aihomework.utils.ResPosUtils
import com.syronix.baseutil.BaseUtilConfig
import com.dradenor.nlog.statistics.Statistics
import app.command.ChatFragmentAction
import app.command.ScriptCallAction
import app.core.ServiceLocator
import app.dialogs.incrementAskCount
import app.dialogs.LanguageSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.launch.ActivityTracker
import app.launch.AppPreferences
import app.chat.LogUtil2
import app.navigation.action.HomeActionArgs
import org.json.JSONObject
import app.repository.NetworkRepository
import app.user.UserManager

/**
 * Keeps the repository it is given as networkService, and the companion's fetch functions reach
 * the network through the view model passed to them.
 */
class ChatViewModel(networkSvc: NetworkRepository) : BaseChatViewModel(), MMKVOwner {

    // Network service
    val networkService = networkSvc

    init {
        // the main chat is the session of scene 91: its messages pass between the user and "91"
        chatSessionId = "91"
        // The companion's message builders pass the same "91" literally, so changing the session
        // here means changing them as well.
        sceneId = "91"
    }

    // Identity
    override fun getLogTag(): String = "ChatViewModel"
    /**
     * Captured once, when the instance is constructed, in wall-clock milliseconds.
     */
    var createdAt: Long = System.currentTimeMillis()
    override fun getChatPageFrom(): String = "mainPage"

    // State
    val inputText = ObservableField<String>("")
    /**
     * Starts false; like the other fields here it is read by the bound layouts rather than by this
     * class.
     */
    val loadingState = ObservableField<Boolean>(false)
    /**
     * Written only by onVisible and read only by showResPosBanner, where its negation is one of
     * the conditions for showing the cached banner.
     */
    val netConnected = ObservableBoolean(false)

    // Messages list
    val messageList = MergeObservableList<Any>()

    // Item binding
    val itemBinding = SparseArray<Any>().also {
        // The array has a single entry, key 25, which maps to this view model.
        it.put(25, this)
    }

    // LiveData
    val resPosBannerLive = MutableLiveData<ResPosDialogBean?>()

    /** The loading skeleton of the chat: shown once the stored messages are in. */
    val fishBoneLive = MutableLiveData<FishBone>()

    fun updateFishBone(state: FishBone) {
        // Uses setValue, so it must be called on the main thread.
        fishBoneLive.value = state
    }

    // User change callback
    var userChangeCallback: ((Int) -> Unit)? = null

    /**
     * Runs the base initialization first and then tells the callback the user's status, so a
     * listener set before this call receives it once here.
     */
    override fun launchInitialization() {
        super.launchInitialization()
        val userObj = UserManager.getUser()
        // Only vipStatus 1 gives 1; any other status, or no user at all (null), gives 0.
        val userStatus = if (userObj?.vipStatus == 1) 1 else 0
        LogUtil2.f("BaseChatViewModel", "handleChangeUser: state->$userStatus")
        userChangeCallback?.invoke(userStatus)
    }

    override suspend fun buildMessagesAddedEvent(event: MessageListChangedEvent.Added): ScriptCallAction {
        val result = super.buildMessagesAddedEvent(event)
        // Only the first inserted item's category is read, so this assumes the added list is
        // non-empty; categories 202 and 203 are only logged and the base result is returned
        // unchanged.
        val category = event.insertList[0].category
        if (category == 202 || category == 203) {
            LogUtil2.f("BaseChatViewModel", "sendSingleQuestionCard: modeType = $category ")
        }
        return result
    }

    override suspend fun handleMessageRenderFinished(jsonObject: JSONObject): JSONObject {
        val result = super.handleMessageRenderFinished(jsonObject)
        // org.json's getString throws if "localId" is missing, which ends the call after the base
        // handling has already run.
        val localId = jsonObject.getString("localId")
        // The grade check and the ask count run in the app-wide scope, so they outlive this view
        // model; their order relative to each other and to the synchronous update on the next line
        // is not fixed.
        ServiceLocator.appScope.launch { replyGradeCardCheck(messageManager, localId) }
        BootLoginManager.postLocalMessageUpdate(messageManager, localId)
        ServiceLocator.appScope.launch { incrementAskCount(messageManager, localId) }
        return result
    }

    override fun onVisible(visible: Boolean) {
        // Set to the opposite of visible: while visible it is false, so showResPosBanner's check
        // on !netConnected passes.
        netConnected.set(!visible)
        if (visible) {
            viewModelScope.launch { showResPosBanner() }
        } else {
            resPosBannerLive.value = null
        }
    }

    override fun onChatReady() {
        // Runs in viewModelScope, so the initial message load is cancelled if the view model is
        // cleared first.
        viewModelScope.launch { initMessagesCoroutine() }
    }

    fun showResPosBanner() {
        // The banner is shown only on the home fragment. If MainActivity is resumed with another
        // fragment in front, nothing happens. A null fragment, or any other resumed activity, lets
        // the method continue.
        if (ActivityTracker.getResumedActivity() is MainActivity) {
            val currentActivity = ActivityTracker.getResumedActivity() as MainActivity
            val currentFragment = currentActivity.currentFragment()
            // The comparison is by simple class name, so a renamed home fragment class would stop
            // matching here.
            if (currentFragment != null && "HomeFragment" != currentFragment.javaClass.simpleName) {
                return
            }
        }
        val launchDone = ResPosUtils.isFirstLaunchDone
        // Once the first launch is marked done, the method neither shows nor fetches a banner.
        if (launchDone) return
        val previewType = ResPosUtils.previewType
        val isPreview = ResPosUtils.previewCount != null
        // The count is used as the activity id only for preview type 2; for example, type 2 with
        // count 7 sends 7, and type 3 with count 7 sends 0.
        val activityId = if (previewType == 2) (ResPosUtils.previewCount ?: 0) else 0
        val cachedBanner = ResPosUtils.chatBannerConfigList
        if (cachedBanner != null) {
            LogUtil2.e(getLogTag(), "resPosLog -> fetchResPosConfig# showResPosBannerView... netConnected: ${!netConnected.get()}, isPreview:$isPreview")
            val banner = ResPosUtils.getBannerResPos()
            // The cached banner is used only when the cache list exists, this is not a preview,
            // netConnected is false and getBannerResPos returns a banner; if any of these fails,
            // the code falls through to a fetch.
            if (!netConnected.get() && !isPreview && banner != null) {
                resPosBannerLive.value = banner
                return
            }
        }
        LogUtil2.e(getLogTag(), "resPosLog -> fetchResPosConfig# banner -> isPreview:$isPreview, adPlacementId:2, adPlacementActivityId:$activityId")
        // Runs in the app-wide scope with placement id 2, so the fetch continues even after this
        // view model is cleared.
        ServiceLocator.appScope.launch { ShowPhotoChatShortcutsJob(isPreview, 2, activityId, this@ChatViewModel).run() }
    }

    /** Shows the chat banner that came with the shortcut list, if one may show. */
    fun refreshPhotoChatShortcuts() {
        // A null result leaves whatever banner is already showing; it does not clear it.
        ResPosUtils.getBannerResPos()?.let { resPosBannerLive.value = it }
    }

    fun openCameraShortcut(sceneType: Int, sourceType: Int) {
        // the scan-page entry source of a camera shortcut, as its code
        AppCommonUtils.setCurrentLanguage("2")
        // A missing init config counts as no interaction strategy, which leads to the secondary
        // camera for sceneType.
        val consultEnable = AppPreferences.initConfig?.hasInteractionStrategy() ?: false
        if (consultEnable) {
            emitState(HomeActionArgs(HomeDirectionArgs.GoToCamera()))
        } else {
            emitState(ChatFragmentAction(SecondaryCameraDirectionArgs(sceneType)))
        }
        // Logged under the same event as shortcut clicks, with sourceType as the value.
        Statistics.onNlogStatEvent("GUB_001", "Shortcut type", sourceType.toString())
    }

    fun handleInputSend() {
        // A null field counts as empty, and whitespace-only text is not sent.
        val text = inputText.get() ?: ""
        LogUtil2.f(getLogTag(), "handleInputSend.text $text")
        if (text.isBlank()) return
        sendText(4, text)
        // Logged whenever sendText is reached, even when the limit check holds the question back.
        Statistics.onNlogStatEvent("GUB_114", "sendsource", "0")
    }

    fun sendText(sceneId: Int, text: String) {
        // The trailing Unit makes the lambda return Unit instead of the launched Job.
        val send = {
            viewModelScope.launch(Dispatchers.IO) {
                // Sending waits on IO until awaitReady returns, so a send made before the chat is
                // ready queues behind it.
                awaitReady()
                // the input's text goes once the send is accepted; one refused (an answer still streaming) stays there
                messageManager.sendInputTextMessage(text) {
                    if (it is MessengerEvent.CheckSendableResEvent && it.checkRes == CallSendMessageRsp.Success) inputText.set("")
                }
            }
            Unit
        }
        // Over the day's chat limit the question is held back and sent once the user has subscribed.
        if (!LimitChecker.check(send)) send()
    }

    fun onShortcutItemClick(shortcutItem: GetShortcutListResponse.ShortcutItem) {
        // The continuation runs on the IO dispatcher; the statistics event that follows fires
        // without waiting for it.
        viewModelScope.launch(Dispatchers.IO) { SendShortcutContinuation(this@ChatViewModel, shortcutItem).invoke() }
        Statistics.onNlogStatEvent("GUB_001", "Shortcut type", shortcutItem.sceneId.toString())
    }

    companion object {
        /**
         * As companion members, these are shared by every ChatViewModel and outlive any one of
         * them; setting them with value must happen on the main thread.
         */
        var globalFlag: Boolean = false
        val sequenceLive = MutableLiveData<Long>(0L)
        val extraParamsLive = MutableLiveData<JSONObject>(JSONObject())
        val pendingIdLive = MutableLiveData<Long>(0L)
        val unreadCountLive = MutableLiveData(0)
        val isLoadingLive = MutableLiveData(false)
        /** When the whole-page OCR page last asked its questions in the chat tab. */
        val chatStartTime = MutableLiveData<Long>()

        suspend fun fetchShortcutList(viewModel: ChatViewModel) {
            // Mirrors showResPosBanner's rule for preview type 3: the preview count is used only
            // for that type, otherwise 0.
            val shortcutActivityId = if (ResPosUtils.previewType == 3) (ResPosUtils.previewCount ?: 0) else 0
            LogUtil2.e(viewModel.getLogTag(), "resPosLog -> fetchResPosConfig# shortcut -> adPlacementId:3, adPlacementActivityId:$shortcutActivityId")
            @Suppress("UNCHECKED_CAST")
            val response = viewModel.networkService.getShortcutList("1", 3, shortcutActivityId) as Response<GetShortcutListResponse>?
            if (response?.success != true || response.data.list.isEmpty()) return
            Log.e("BaseChatViewModel", "fetchShortcutList:  response!!.data.list ->${response.data.list}")
            val cardItems = ArrayList<BaseShortcutItemModel>()
            response.data.list.forEach { item: GetShortcutListResponse.ShortcutItem ->
                val cardItem = when (item.actionType) {
                    1 -> ShortcutItemCard(item, viewModel)
                    2 -> ShortcutChip(item, viewModel)
                    3 -> ShortcutItemModel(item, viewModel)
                    5 -> {
                        LanguageSelector.selectionCount = item.languageCard.shortcutId
                        WebViewHolder(item, viewModel)
                    }
                    15 -> SceneShortcutItem(item, viewModel)
                    16 -> ShortcutCardItem(item, viewModel)
                    17 -> CalculatorEntryItem(item, viewModel)
                    22 -> ShortcutItemHolder(item, viewModel)
                    26 -> ToolsShortcutItem(item, viewModel)
                    else -> ShortcutChatItem(item)
                }
                if (cardItem !is ShortcutChatItem) {
                    cardItems.add(cardItem)
                }
            }
            val adPlacementCards = ArrayList<AdPlacementItem>()
            // Only the first two ad entries are used, in slots 3 and 4; any further entries are
            // ignored.
            response.data.adPlacementList?.forEachIndexed { index, ad ->
                when (index) {
                    0 -> adPlacementCards.add(AdPlacementItem(ad, viewModel, 3))
                    1 -> adPlacementCards.add(AdPlacementItem(ad, viewModel, 4))
                }
            }
            // The ad cards go in front of the shortcut cards and keep their own order.
            cardItems.addAll(0, adPlacementCards)
            // The insert runs on the main thread because this function is otherwise called from a
            // background coroutine.
            withContext(Dispatchers.Main) { InsertMessagesLambda(viewModel, cardItems, null).invokeSuspend(Unit) }
        }

        fun createWelcomeMessage(viewModel: ChatViewModel): Message {
            // The welcome text is read from the application context, so it does not depend on any
            // activity being resumed.
            return Message.newInstance(
                5,
                MessageContent.TextMessageContent(
                    ServiceLocator.appContext.getString(2131952016)
                ),
                -110,
                "91",
                viewModel.userId,
                1,
                1,
                -1
            )
        }

        fun createFunctionNaviMessage(viewModel: ChatViewModel, isHomeGuide: Int): Message {
            // The resumed activity is preferred as the source of the labels, with the application
            // context as the fallback when none is resumed.
            val context: Context = ActivityTracker.getResumedActivity() ?: ServiceLocator.appContext
            val items = ArrayList<MessageContent.FunctionNaviCard.FunctionNaviItem>()
            // Five items in a fixed order, each carrying the same isHomeGuide value.
            items.add(MessageContent.FunctionNaviCard.FunctionNaviItem(202, context.getString(R.string.app_Discover_mathQuestion), "", isHomeGuide))
            items.add(MessageContent.FunctionNaviCard.FunctionNaviItem(203, context.getString(R.string.app_allSubjects_photoPage), "", isHomeGuide))
            items.add(MessageContent.FunctionNaviCard.FunctionNaviItem(1000, context.getString(R.string.app_Discover_aiWriter), "", isHomeGuide))
            items.add(MessageContent.FunctionNaviCard.FunctionNaviItem(205, context.getString(R.string.app_Discover_translate), "", isHomeGuide))
            items.add(MessageContent.FunctionNaviCard.FunctionNaviItem(217, context.getString(R.string.app_Discover_summarize), "", isHomeGuide))
            return Message.newInstance(
                -14000,
                MessageContent.FunctionNaviCard(items = items),
                -111,
                "91",
                viewModel.userId,
                1,
                1,
                -1
            )
        }

        suspend fun fetchGuideMessages(viewModel: ChatViewModel): List<Message> {
            @Suppress("UNCHECKED_CAST")
            val response = viewModel.networkService.getGuideMessage(GetGuideMessageRequest(1)) as Response<List<GetGuideMessageResponse>>?
            if (response?.success != true || response.data.isEmpty()) return emptyList()

            val messages = response.data.map { item ->
                val subType = if (item.isGuide) 1 else -1000
                // A guide item's text is the reply of its first scene with an empty ask. A
                // non-guide item uses the reply of its first describe scene as the intro. Either
                // falls back to "" when no scene matches.
                val introText = if (item.isGuide) {
                    item.sceneList.firstOrNull { it.ask.isEmpty() }?.reply ?: ""
                } else {
                    item.sceneList.firstOrNull { it.describe }?.reply ?: ""
                }
                val contentModel = if (item.isGuide) {
                    MessageContent.TextMessageContent(introText)
                } else {
                    BaseUtilConfig.sleepSuspend(1L)
                    // Every non-describe scene becomes an example; for example, scenes [describe
                    // "Hi", ask "Q1"] give intro "Hi" and one example, Q1.
                    val questions = item.sceneList.filter { !it.describe }
                    val messageContent = MessageContent.ChatPageExampleMessageContent(
                        intro = introText,
                        exampleList = questions.map { MessageContent.ChatPageExampleMessageContent.ExampleItem(it.sceneName, it.ask, it.reply) }
                    )
                    messageContent
                }
                Message.newInstance(subType, contentModel, -110, "91", viewModel.userId, 1, 1, -1)
            }.sortedBy { it.timestamp }
            return messages
        }
    }
}

/** The states of the chat's loading skeleton. */
enum class FishBone { Show, Hide }
