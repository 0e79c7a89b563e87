package app.chat

import android.content.ClipboardManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONArray
import app.core.ServiceLocator
import app.launch.AppPreferences
import android.content.Intent
import app.dialogs.SubscribeDialogUtil
import app.limit.RatingUsDialogUtils
import com.quadalio.aihomework.data.network.model.ChatLimitConfig
import com.quadalio.aihomework.data.network.model.ModelScene
import com.quadalio.aihomework.data.network.model.MultiModelConf
import com.quadalio.aihomework.data.network.model.RatingPopup
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.subscribe.SubscribeFragment
import com.quadalio.aihomework.utils.StuckLimitData
import java.util.Calendar
import org.robolectric.shadows.ShadowToast
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.views.EditMsgView
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.MainDirections
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import com.quadalio.aihomework.data.network.model.AdPlacementShowConfig
import com.quadalio.aihomework.data.network.model.AllUserActivityResponse
import com.quadalio.aihomework.data.network.model.ChatBanner
import com.quadalio.aihomework.data.network.model.ChatBannerContent
import com.quadalio.aihomework.data.network.model.Content
import com.quadalio.aihomework.data.network.model.ContentConfig
import com.quadalio.aihomework.data.network.model.FasterAnswerConfig
import com.quadalio.aihomework.data.network.model.ResPosConfigResponse
import com.quadalio.aihomework.data.network.model.Title
import com.quadalio.aihomework.utils.AttributionAndReferrerListener
import com.quadalio.aihomework.utils.FasterAnswerLimitUtils
import com.quadalio.aihomework.utils.FlagUpdateCoroutine
import kotlinx.coroutines.launch
import com.quadalio.aihomework.utils.ResPosUtils
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainChatFragmentTest {

    /** The chat limit and rating settings a test put on the app's config are not the next test's, whose start may not have replaced it yet. */
    @After
    fun forgetTheConfig() {
        AppPreferences.initConfig = null
        AppPreferences.stuckPointChatLimitData = ""
        AppPreferences.isFasterAnswersSwitch = false
        AttributionAndReferrerListener.userActivity = null
        ResPosUtils.adPlacementConfig = null
        ResPosUtils.chatBannerConfigList = null
        ResPosUtils.isFirstLaunchDone = false
        ResPosUtils.resPosBannerLimitData = ""
    }

    private fun waitFor(launch: PhoneLaunch, done: () -> Boolean) = launch.settleUntil("the chat's state", done = done)

    /** Opens the Chat tab of a launched app once its session is ready to send. */
    private fun openChatTab(launch: PhoneLaunch): MainChatFragment {
        val home = (launch.top as MainActivity).homeFragment()!!
        home.binding.bottomView.getChildAt(1).performClick()
        launch.settle()
        val chat = home.getCurrentFragment() as MainChatFragment
        waitFor(launch) { chat.getChatSession().compareEnabled }
        return chat
    }

    /** The message the page was last handed as finished (segment -1) and not the user's own. */
    private fun pageAnswer(): JSONObject? = ShadowLog.getLogsForTag("MainChatFragment").map { it.msg }
        .filter { it.startsWith("onEvalJavascript.start: window.updateMessage") }
        .map { JSONObject(JSONObject(it.substringAfter("window.updateMessage(").dropLast(1)).getString("message")) }
        .lastOrNull { it.getInt("segment") == -1 && it.getInt("isMine") == 0 }

    private fun ask(launch: PhoneLaunch, chat: MainChatFragment, question: String) {
        chat.binding.sendMessageInput.setText(question)
        chat.binding.sendMessageButton.performClick()
        // the page hears the answer; the session's own list, which the tests read next, then holds the
        // question with its server id and the finished answer
        waitFor(launch) {
            val messages = chat.getChatSession().messageManager.getMessageList()
            pageAnswer() != null && chat.getChatSession().messageManager.sendFinished() &&
                messages.any { it.isMine == 1 && !it.svrId.isNullOrEmpty() } && messages.any { it.isMine == 0 && it.segment == -1 }
        }
    }

    @Test
    fun aQuestionTypedInTheChatTabIsSentStoredAndItsStreamedAnswerGoesToThePage() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        val vm = chat.getChatSession()

        ask(launch, chat, "solve 2x = 8")

        val answer = launch.server.replyTo("solve 2x = 8")
        assertEquals(listOf("solve 2x = 8"), launch.server.received.filter { it.path == "/mathai/chat/askstream" }.map { it.fields["content"] })
        assertEquals(answer, pageAnswer()!!.getJSONObject("content").getString("text"))
        fun stored() = runBlocking {
            ServiceLocator.repository.messageDao.queryMessagesBetweenUsersBelowTimestamp(vm.userId, "91", Long.MAX_VALUE, 10)
        }.map { it.content }
        val both = listOf(MessageContent.TextMessageContent("solve 2x = 8"), MessageContent.TextMessageContent(answer))
        waitFor(launch) { stored().containsAll(both) }
        assertEquals("", chat.binding.sendMessageInput.text.toString())

        // a screen opened over the home and Back rebuild the tab's view: its web view loads the chat page again,
        // and the next answer goes to that page
        val activity = launch.top as MainActivity
        activity.navigate(MainDirections.actionGlobalDebugFragment())
        launch.settle()
        activity.onBackPressedDispatcher.onBackPressed()
        launch.settle()
        val again = activity.homeFragment()!!.getCurrentFragment() as MainChatFragment
        assertEquals(again.baseUrl, again.webView!!.url?.substringBefore("?"))
        ask(launch, again, "solve 3x = 9")
        val next = launch.server.replyTo("solve 3x = 9")
        waitFor(launch) { pageAnswer()!!.getJSONObject("content").getString("text") == next }

        // a question sent while an answer streams (held here) is refused and stays in the input
        launch.server.streamStops = true
        again.binding.sendMessageInput.setText("solve 5x = 10")
        again.binding.sendMessageButton.performClick()
        waitFor(launch) { again.binding.sendMessageInput.text.isEmpty() && !again.getChatSession().messageManager.sendFinished() }
        again.binding.sendMessageInput.setText("solve 6x = 12")
        again.binding.sendMessageButton.performClick()
        launch.settle()
        assertEquals("solve 6x = 12", again.binding.sendMessageInput.text.toString())
        launch.close()
    }

    @Test
    fun aNewUsersChatOpensWithItsOneGuideMessageThenTheWelcome() {
        // a new user: nothing asked or cleared on this phone yet
        AppPreferences.lastClearMessageTimestamp = 0L
        runBlocking { ServiceLocator.dbRepository().deleteAllMessages() }
        val launch = PhoneLaunch().apply {
            server.guideMessages += mapOf("isGuide" to true, "sceneList" to listOf(mapOf("reply" to "Ask me anything")))
        }.run()
        val chat = openChatTab(launch)
        waitFor(launch) { chat.getChatSession().messageManager.getMessageList().size == 2 }
        assertEquals(listOf("Ask me anything", chat.getString(R.string.chat_view_model_string)),
            chat.getChatSession().messageManager.getMessageList().map { (it.content as MessageContent.TextMessageContent).text })
        launch.close()
    }

    @Test
    fun clearingTheHistoryEmptiesTheChatAndItsStoredMessages() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        val vm = chat.getChatSession()
        ask(launch, chat, "what is 3 + 4")

        chat.binding.chatClearHistory.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
        fun pageEmptied() = ShadowLog.getLogsForTag("MainChatFragment").lastOrNull { it.msg.contains("window.replaceMessages") }
            ?.msg?.contains("\"messages\":\"[]\"") == true
        waitFor(launch) {
            launch.server.received.any { it.path == "/mathai/chat/deletehistory" } && vm.messageManager.getMessageList().isEmpty() &&
                runBlocking { ServiceLocator.repository.queryMessages(vm.userId, "91") }.isEmpty() && pageEmptied()
        }
        launch.close()
    }

    @Test
    fun theMessageMenuThePageOpensCopiesTheAnswerAndLikesIt() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        ask(launch, chat, "define a prime")
        val answer = chat.getChatSession().messageManager.getMessageList().last { it.isMine == 0 }

        val bridge = ChatWebActionListener(chat)
        val menu = JSONObject().put("show", 1).put("localId", answer.localId).put("x", 10).put("y", 10)
            .put("showFunctions", JSONArray(listOf("copy", "like")))
        bridge.handle("core_showContextMenu", menu, JsCallback(chat.webView!!, "cb"))
        fun row(name: String) = (org.robolectric.Shadows.shadowOf(chat.requireActivity().application).latestPopupWindow.contentView as ViewGroup).children
            .first { (it as TextView).text == name }
        row("copy").performClick()
        val clip = ContextCompat.getSystemService(chat.requireContext(), ClipboardManager::class.java)!!.primaryClip!!
        assertEquals((answer.content as MessageContent.TextMessageContent).text, clip.getItemAt(0).text.toString())

        bridge.handle("core_showContextMenu", menu, JsCallback(chat.webView!!, "cb"))
        row("like").performClick()
        fun storedPraise() = runBlocking { ServiceLocator.repository.messageDao.queryMessageByLocalId(answer.localId) }!!.praise
        waitFor(launch) { storedPraise() == 1 }
        assertEquals(1, answer.praise)
        assertEquals(1, storedPraise())
        launch.close()
    }

    @Test
    fun aQuestionEditedFromThePageIsAskedAgainForItsReply() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        ask(launch, chat, "define a prime")
        val messages = chat.getChatSession().messageManager.getMessageList()
        val question = messages.last { it.isMine == 1 }
        val answer = messages.last { it.isMine == 0 }

        val edit = JSONObject().put("content", "define a prime").put("category", 101).put("msgType", 1)
            .put("replyMessageId", answer.svrId)
        ChatWebActionListener(chat).handle("core_editMessage", edit, JsCallback(chat.webView!!, "cb"))
        waitFor(launch) { EditMsgView.isShowing.value == true }
        val editor = (launch.top as MainActivity).findViewById<FrameLayout>(R.id.webAIMask)!!.getChildAt(0) as EditMsgView
        assertEquals("define a prime", editor.findViewById<EditText>(R.id.edit_msg_input)!!.text.toString())
        editor.findViewById<EditText>(R.id.edit_msg_input)!!.setText("define a prime number")
        editor.findViewById<View>(R.id.edit_msg_send)!!.performClick()
        waitFor(launch) {
            launch.server.received.count { it.path == "/mathai/chat/askstream" } >= 2 && editor.parent == null
        }

        val sent = launch.server.received.filter { it.path == "/mathai/chat/askstream" }.last()
        assertEquals("define a prime number", sent.fields["content"])
        assertEquals(question.svrId, sent.fields["reEditAskMsgId"])
        assertEquals(answer.svrId, sent.fields["reEditReplyMsgId"])
        assertEquals(null, editor.parent)
        launch.close()
    }

    @Test
    fun whileTheAnswerStreamsTheSendButtonStopsIt() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        val bridge = ChatWebActionListener(chat)

        bridge.handle("core_switchStopBtn", JSONObject().put("show", 1), JsCallback(chat.webView!!, "cb"))
        waitFor(launch) { chat.binding.sendMessageButton.text == "Stop" }
        chat.binding.sendMessageButton.performClick()

        assertEquals("window.stopReply && window.stopReply()", org.robolectric.Shadows.shadowOf(chat.webView!!.systemWebView).lastEvaluatedJavascript)
        bridge.handle("core_switchStopBtn", JSONObject().put("show", 0), JsCallback(chat.webView!!, "cb"))
        waitFor(launch) { chat.binding.sendMessageButton.text == "Send" }
        assertEquals("Send", chat.binding.sendMessageButton.text.toString())
        launch.close()
    }

    /** A question the tab's page sends (core_sendTextMessage) is asked, and the answer ends the wait on it. */
    @Test
    fun aQuestionThePageSendsIsAsked() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        val vm = chat.getChatSession()
        fun stored() = runBlocking { ServiceLocator.repository.queryMessages(vm.userId, "91") }.map { it.localId }
        val before = stored()

        ChatWebActionListener(chat).handle("core_sendTextMessage", JSONObject().put("text", "what is a prime"), JsCallback(chat.webView!!, "cb"))
        val manager = chat.getChatSession().messageManager
        waitFor(launch) { manager.sendFinished() && manager.getMessageList().any { it.isMine == 0 && it.segment == -1 } && !chatlist.ChatRequestState.pending }

        assertEquals("what is a prime", launch.server.received.single { it.path == "/mathai/chat/askstream" }.fields["content"])
        // the stored question and answer would count in the next test's chat
        runBlocking { ServiceLocator.repository.messageDao.deleteMessagesByLocalIdList(stored() - before.toSet()) }
        launch.close()
    }

    @Test
    fun aQuestionOverTheDaysChatLimitIsHeldBackAndTheSubscribePageOpensWithTheLimitTip() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        AppPreferences.initConfig!!.apply {
            chatLimitConfig = ChatLimitConfig(chatLimitSwitch = 1, chatLimitCount = 1)
            subscribePortalSwitch = 1
        }
        AppPreferences.stuckPointChatLimitData = ServiceLocator.gson.toJson(StuckLimitData(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), 1))

        ChatWebActionListener(chat).handle("core_sendTextMessage", JSONObject().put("text", "one more question"), JsCallback(chat.webView!!, "cb"))
        waitFor(launch) { (launch.top as MainActivity).currentFragment() is SubscribeFragment && ShadowToast.getTextOfLatestToast() != null }

        assertEquals("You have used today's 1 free chats. Subscribe to keep asking.", ShadowToast.getTextOfLatestToast())
        // a question typed in the tab's own input bar is held back the same way, with the tip again
        val tips = ShadowToast.shownToastCount()
        chat.binding.sendMessageInput.setText("typed question")
        chat.binding.sendMessageButton.performClick()
        waitFor(launch) { ShadowToast.shownToastCount() > tips }
        launch.settle()
        assertEquals(emptyList<Any>(), launch.server.received.filter { it.path == "/mathai/chat/askstream" })
        AppPreferences.stuckPointChatLimitData = ""
        launch.close()
    }

    @Test
    fun overTheLimitWithJumpKindTwoTheHalfPageSubscribeOfferOpensOverTheChat() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        AppPreferences.initConfig!!.apply {
            chatLimitConfig = ChatLimitConfig(chatLimitSwitch = 1, chatLimitCount = 1, chatLimitJumpType = 2)
            subscribePortalSwitch = 1
        }
        AppPreferences.stuckPointChatLimitData = ServiceLocator.gson.toJson(StuckLimitData(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), 1))

        ChatWebActionListener(chat).handle("core_sendTextMessage", JSONObject().put("text", "one more question"), JsCallback(chat.webView!!, "cb"))
        waitFor(launch) { SubscribeDialogUtil.dialog?.isShowing == true }

        assertEquals(true, (launch.top as MainActivity).currentFragment() is HomeFragment)
        SubscribeDialogUtil.dialog!!.dismiss()
        AppPreferences.stuckPointChatLimitData = ""
        launch.close()
    }

    @Test
    fun aLikedAnswerOpensTheRatingDialogWhoseRateButtonOpensTheStore() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        ask(launch, chat, "define a prime")
        val answer = chat.getChatSession().messageManager.getMessageList().last { it.isMine == 0 }
        AppPreferences.initConfig!!.ratingPopup = RatingPopup(open = 1)
        AppPreferences.historicalRating = false
        AppPreferences.rateUsDialogShowLimitDay = 0

        ChatWebActionListener(chat).handle("core_praiseMessage", JSONObject().put("localId", answer.localId).put("like", 1), JsCallback(chat.webView!!, "cb"))
        waitFor(launch) { RatingUsDialogUtils.ratingState?.isResumed == true }
        RatingUsDialogUtils.ratingState!!.requireView().findViewById<View>(R.id.rateBtn)!!.performClick()

        val store = org.robolectric.Shadows.shadowOf(chat.requireActivity().application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("play.google.com", store.data!!.host)
        assertEquals(true, AppPreferences.historicalRating)
        assertEquals(null, RatingUsDialogUtils.ratingState)
        launch.close()
    }

    @Test
    fun theAnswersModelListSwitchesTheModelAndAsksASubscriptionForAPremiumOne() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        ask(launch, chat, "define a prime")
        val question = chat.getChatSession().messageManager.getMessageList().last { it.isMine == 1 }
        AppPreferences.initConfig!!.multiModelConf = MultiModelConf(listOf(ModelScene("best answers", "Pro", 52, null, 2), ModelScene("quick answers", "Fast", 1, null, 1)), null)
        val tap = JSONObject().put("localId", question.localId).put("buttonDomRect", JSONObject("{\"x\":10,\"y\":10,\"width\":20,\"height\":20,\"top\":10,\"left\":10,\"right\":30,\"bottom\":30}"))
        fun pick(name: String) {
            ChatWebActionListener(chat).handle("core_showMultiModelList", tap, JsCallback(chat.webView!!, "cb"))
            waitFor(launch) { org.robolectric.Shadows.shadowOf(chat.requireActivity().application).latestPopupWindow?.isShowing == true }
            val rows = (org.robolectric.Shadows.shadowOf(chat.requireActivity().application).latestPopupWindow.contentView as ViewGroup).children.map { it as TextView }.toList()
            assertEquals(listOf("Fast", "Pro"), rows.map { it.text.toString() })
            rows.first { it.text == name }.performClick()
        }

        pick("Fast")
        waitFor(launch) { launch.server.received.any { it.path == "/mathai/chat/resendstream" } }
        val resent = launch.server.received.single { it.path == "/mathai/chat/resendstream" }
        assertEquals("1", resent.fields["targetModel"].toString())
        assertEquals(question.svrId, resent.fields["askMsgId"])

        pick("Pro")
        waitFor(launch) { (launch.top as MainActivity).currentFragment() is SubscribeFragment }
        assertEquals(1, launch.server.received.count { it.path == "/mathai/chat/resendstream" })
        launch.close()
    }

    @Test
    fun theUsersBannerActivityShowsOverTheChatPageAndItsCloseHidesIt() {
        val config = AdPlacementShowConfig(chatBanner = ChatBanner(isOpen = 1, maxDayCnt = 10))
        AttributionAndReferrerListener.userActivity = AllUserActivityResponse(config, mutableListOf(
            ResPosConfigResponse(adPlacementId = 2, adPlacementActivityId = 7,
                content = Content(emptyList(), emptyList(), emptyList(), listOf(Title("", 0, "en", "Back to school offer"))),
                contentConfig = ContentConfig(chatBannerContent = ChatBannerContent(jumpUrl = "https://example.org/offer")))
        )).also { it.format() }
        ResPosUtils.adPlacementConfig = config
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)

        waitFor(launch) { chat.binding.resPosView.visibility == View.VISIBLE }
        assertEquals("Back to school offer", chat.binding.resPosView.findViewById<TextView>(R.id.tv_banner_text)!!.text.toString())
        assertEquals(7, chat.binding.resPosView.config!!.adPlacementActivityId)
        chat.binding.resPosView.findViewById<View>(R.id.iv_banner_close)!!.performClick()
        assertEquals(View.GONE, chat.binding.resPosView.visibility)
        launch.close()
    }

    @Test
    fun theKeyboardLiftsTheInputBarAboveItAndItsCloseBringsItBack() {
        val launch = PhoneLaunch().run()
        val chat = openChatTab(launch)
        val home = (launch.top as MainActivity).homeFragment()!!
        val lift = 900 - home.getBottomBarHeight()

        // a keyboard taller than the chat page moves the page up with the input bar
        chat.onKeyboardHeight(900)
        waitFor(launch) { chat.binding.chatSendLayout.translationY == -lift.toFloat() }
        waitFor(launch) { chat.binding.clChatTranslateWrapper.translationY == -lift.toFloat() }
        chat.onKeyboardHeight(0)
        waitFor(launch) { chat.binding.chatSendLayout.translationY == 0f }
        assertEquals(0f, chat.binding.clChatTranslateWrapper.translationY)
        assertEquals(0, chat.binding.clChatTranslateWrapper.paddingBottom)
        launch.close()
    }

    @Test
    fun theMenusFasterAnswerSwitchTurnsFasterAnswersOnAndFollowsTheSettingWhenItsFreeUsesEnd() {
        val launch = PhoneLaunch().run()
        AppPreferences.initConfig!!.fasterAnswerConfig = FasterAnswerConfig(fasterAnswerSwitch = 1)
        val chat = openChatTab(launch)
        val switch = chat.binding.shortcutFasterAnswer.switchBtn
        assertEquals(View.VISIBLE, chat.binding.shortcutFasterAnswer.root.visibility)

        switch.performClick()
        assertTrue(AppPreferences.isFasterAnswersSwitch)
        assertTrue(switch.isChecked)
        // the limit turned the setting off and tells the pages so
        AppPreferences.isFasterAnswersSwitch = false
        ServiceLocator.appScope.launch { FlagUpdateCoroutine(FasterAnswerLimitUtils).invoke(this) }
        waitFor(launch) { !switch.isChecked }
        launch.close()
    }
}
