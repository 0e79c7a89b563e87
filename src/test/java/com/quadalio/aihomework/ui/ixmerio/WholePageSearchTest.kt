package com.quadalio.aihomework.ui.ixmerio

import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import androidx.core.view.isVisible
import android.widget.EditText
import android.widget.RadioButton
import org.robolectric.shadows.ShadowDialog
import com.quadalio.aihomework.views.dialog.QuestionAiBaseDialog
import app.camera5.MainCameraFragment
import app.dialogs.OcrNotRecognizedDialog
import com.quadalio.aihomework.R
import app.chat.WholePageNewChatFragment
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.camera.BaseCameraFragment
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.views.ViewPagerBottomSheetBehavior
import app.chat.ChatWebActionListener
import com.quadalio.aihomework.data.database.MessageContent
import com.baidu.homework.common.ui.widget.JsCallback
import org.json.JSONObject
import app.core.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WholePageSearchTest {
    @After
    fun tearDown() {
        System.clearProperty("camera.picture")
        // the camera keeps the single/several-questions choice for as long as the app runs
        BaseCameraFragment.mathGuideFlag = 1
        // the app's database outlives the test, and the next page's chats would find these ones there
        runBlocking(Dispatchers.IO) { ServiceLocator.database.clearAllTables() }
    }

    @Test
    fun aPageTakenInTheSeveralQuestionsModeIsSentItsQuestionsAreListedInThePagerAndOnesChatAnswers() {
        val launch = PhoneLaunch()
        answeredQuestionChat(launch, check = true)
        launch.close()
    }

    @Test
    fun aDislikedAnswerAsksWhatWasWrongAndTheQuestionIsAskedAgainWithIt() {
        val launch = PhoneLaunch()
        val chat = answeredQuestionChat(launch)
        val messages = chat.viewModel.messageManager
        launch.settleUntil("the answer's end") { messages.sendFinished() && messages.getMessageList().all { it.svrId.isNotEmpty() } }
        val answer = messages.getMessageList().last { it.isMine == 0 }
        val question = messages.findAskMessageByReplyMessageLocalId(answer.localId)!!
        val asks = launch.server.received.size

        ChatWebActionListener(chat).handle("core_praiseMessage", JSONObject().put("localId", answer.localId).put("like", 2), JsCallback(chat.webView!!, "cb"))
        fun sheet() = ShadowDialog.getShownDialogs().lastOrNull { it is QuestionAiBaseDialog && it.isShowing }
        launch.settleUntil("the feedback sheet") { sheet() != null }
        val sheet = sheet()!!
        sheet.findViewById<RadioButton>(R.id.rb_dislike_incomplete)!!.isChecked = true
        sheet.findViewById<EditText>(R.id.et_dislike_content)!!.setText("show the steps")
        sheet.findViewById<View>(android.R.id.button1)!!.performClick()

        launch.settleUntil("the question asked again") { launch.server.received.drop(asks).any { it.path == "/mathai/chat/resendstream" } }
        assertEquals(question.svrId, launch.server.received.drop(asks).single { it.path == "/mathai/chat/resendstream" }.fields["askMsgId"])
        assertEquals(false, sheet.isShowing)
        launch.close()
    }

    @Test
    fun aQuestionsNumberOverTheSheetShowsItsChatAndTheInputBarAsksIt() {
        val launch = PhoneLaunch()
        val chat = answeredQuestionChat(launch) { it.binding.flResultArea.indicator.getChildAt(1).performClick() }
        val search = chat.parentFragment as WholePageNewSearchFragment
        assertEquals(1, search.binding.flResultArea.searchPager.currentItem)
        assertEquals(1, search.viewModel.showData.pagerIndex)

        // once the page's picture went out, the input bar under the sheet asks the question shown
        launch.settleUntil("the input bar") { search.binding.flSendEdit.root.isVisible }
        launch.settleUntil("the answer's end") { chat.viewModel.messageManager.sendFinished() }
        search.binding.flSendEdit.etSendEdit.setText("why is it 4?")
        search.binding.flSendEdit.ivSendEdit.performClick()
        launch.settleUntil("the question asked") { launch.server.received.any { it.path == "/mathai/chat/askstream" && it.fields["content"] == "why is it 4?" } }
        assertEquals(search.questions[1].sessionId, launch.server.received.last { it.fields["content"] == "why is it 4?" }.fields["sessionId"])
        launch.settleUntil("the input cleared") { search.binding.flSendEdit.etSendEdit.text.isEmpty() }
        launch.close()
    }

    @Test
    fun theBackButtonLeavesThePageForTheCameraItCameFrom() {
        val launch = PhoneLaunch()
        val search = searchedPage(launch)
        search.binding.wholePageBack.performClick()
        launch.settleUntil("the camera") { launch.visibleFragments().any { it is MainCameraFragment } }
        assertEquals(R.id.home_fragment, (launch.top as MainActivity).navController?.currentDestination?.id)
        launch.close()
    }

    @Test
    fun aPageWhoseSearchGetsNoAnswerShowsTheNotRecognisedSheetWhoseCloseGoesBackToTheCamera() {
        val launch = PhoneLaunch()
        PhoneLaunch.plainPicture(400, 300)
        launch.run()
        launch.settle()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = ArrayList<View>()
        camera.binding.questionTypeToggleButton.findViewsWithText(tabs, "Multiple questions", View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        // the page's search gets no answer
        launch.server.stop()
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()

        launch.settleUntil("the not-recognised sheet") { OcrNotRecognizedDialog.currentDialog?.isShowing == true }
        val search = launch.visibleFragments().filterIsInstance<WholePageNewSearchFragment>().single()
        assertEquals(search.getString(R.string.whole_page_no_result), search.binding.tvWholePageStatus.text.toString())
        OcrNotRecognizedDialog.currentDialog!!.findViewById<View>(R.id.close_icon)!!.performClick()
        launch.settleUntil("the camera") { launch.visibleFragments().any { it is MainCameraFragment } }
        assertEquals(false, OcrNotRecognizedDialog.currentDialog!!.isShowing)
        launch.close()
    }

    @Test
    fun aBlankPageShowsNoQuestionFoundAndTheSheetMovesWithoutAQuestion() {
        val launch = PhoneLaunch()
        PhoneLaunch.plainPicture(400, 300, question = "")
        launch.run()
        launch.settle()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = ArrayList<View>()
        camera.binding.questionTypeToggleButton.findViewsWithText(tabs, "Multiple questions", View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()

        launch.settleUntil("the page's search") { launch.visibleFragments().any { it is WholePageNewSearchFragment && it.isSearchEnded() && it.binding.flResultArea.searchPager.adapter != null } }
        val search = launch.visibleFragments().filterIsInstance<WholePageNewSearchFragment>().single()
        // the user pulls the sheet up
        search.behavior.state = ViewPagerBottomSheetBehavior.STATE_EXPANDED
        launch.settle()
        assertEquals(search.getString(R.string.whole_page_found, 0), search.binding.tvWholePageStatus.text.toString())
        assertEquals(0, search.binding.llWholePageQuestions.childCount)
        launch.close()
    }

    /**
     * Takes a page of two questions in the several-questions mode and opens the second one's chat, picked by
     * [pick], once it has answered.
     */
    private fun answeredQuestionChat(
        launch: PhoneLaunch,
        check: Boolean = false,
        pick: (WholePageNewSearchFragment) -> Unit = { it.binding.llWholePageQuestions.getChildAt(1).performClick() }
    ): WholePageNewChatFragment {
        val search = searchedPage(launch, check)
        pick(search)
        if (check) assertEquals(1, search.binding.flResultArea.searchPager.currentItem)
        val chat = search.fragmentList[1] as WholePageNewChatFragment
        val region = search.questions[1]
        if (check) assertEquals("${region.sessionId}_${search.pageOcrId}", chat.viewModel.chatSessionId)
        // the chat's web page says it is ready, as its script does
        launch.settleUntil("the page's chat") { chat.viewModel.compareEnabled }
        ChatWebActionListener(chat).handle("core_pageInitiated", JSONObject(), JsCallback(chat.webView!!, "cb"))
        launch.settleUntil("the question's answer") {
            chat.viewModel.messageManager.getMessageList().any { it.isMine == 0 && it.segment == -1 }
        }
        if (check) {
            // the page hears that its first picture went out (send state 2)
            launch.settleUntil("the picture's send state") { chat.loadState == 2 }
            val asked = chat.viewModel.messageManager.getMessageList().first { it.isMine == 1 }
            // the question's own picture, cut out of the page
            val cut = android.graphics.BitmapFactory.decodeFile((asked.content as MessageContent.ImageMessageContent).localUrl)
            assertEquals(region.pos_rectangle.w to region.pos_rectangle.h, cut.width to cut.height)
        }
        return chat
    }

    /** Takes a page of two questions in the several-questions mode; the search, once its questions' chat pages are in its pager. */
    private fun searchedPage(launch: PhoneLaunch, check: Boolean = false): WholePageNewSearchFragment {
        // a page with two questions: two blocks of ink with blank paper between them, apart however the camera turns the page
        val file = PhoneLaunch.plainPicture(400, 300)
        val page = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        page.eraseColor(Color.WHITE)
        page.setPixels(IntArray(100 * 60) { Color.BLACK }, 0, 100, 20, 20, 100, 60)
        page.setPixels(IntArray(120 * 80) { Color.BLACK }, 0, 120, 260, 200, 120, 80)
        file.outputStream().use { page.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        launch.run()
        val camera = launch.visibleFragments().filterIsInstance<MainCameraFragment>().single()
        val tabs = ArrayList<View>()
        camera.binding.questionTypeToggleButton.findViewsWithText(tabs, "Multiple questions", View.FIND_VIEWS_WITH_TEXT)
        tabs.first().performClick()
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()

        var search: WholePageNewSearchFragment? = null
        launch.settleUntil("the page's questions") {
            search = launch.visibleFragments().filterIsInstance<WholePageNewSearchFragment>().firstOrNull()
            search?.questions?.isNotEmpty() == true
        }
        if (check) {
            assertEquals(R.id.whole_page_search_fragment, (launch.top as MainActivity).navController?.currentDestination?.id)
            assertEquals(2, search!!.questions.size)
            assertEquals(2, search!!.binding.llWholePageQuestions.childCount)
        }

        // each question's chat is a page of the pager in the sheet over the picture, under the questions' numbers
        launch.settleUntil("the questions' chat pages") { search!!.binding.flResultArea.searchPager.adapter?.count == 2 }
        if (check) {
            assertEquals(2, search!!.binding.flResultArea.indicator.childCount)
            assertEquals(search!!.getString(R.string.whole_page_search_title2), search!!.binding.flResultArea.tvTotalAnswersTitle.text.toString())
            // a frame a question over the picture, the crop frame on the first
            assertEquals(2, search!!.viewModel.showData.bubbles.size)
            assertEquals(true, search!!.binding.flPicSearchSuccess.searchManyPhotoCrop.isVisible)
            // a lost network is told over the pages
            val connectivity = shadowOf(search!!.requireContext().getSystemService(ConnectivityManager::class.java))
            connectivity.setDefaultNetworkActive(false)
            launch.settle()
            assertEquals(true, search!!.binding.flResultArea.networkUnavailableTips.isVisible)
            connectivity.setDefaultNetworkActive(true)
        }
        return search!!
    }
}
