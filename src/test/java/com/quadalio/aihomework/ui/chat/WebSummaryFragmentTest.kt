package com.quadalio.aihomework.ui.chat

import app.chat.ChatWebActionListener
import com.baidu.homework.common.ui.widget.JsCallback
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.R
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.camera.PhotoCropFragment
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.reading.ReadingFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebSummaryFragmentTest {

    /**
     * A link copied on the reading tab is checked by the server and opens the web summary, whose card
     * streams the summary of the link's document from /mathai/summarize/streamcompleted.
     */
    @Test
    fun aLinkFromTheReadingTabStreamsItsSummary() {
        val launch = PhoneLaunch().run()
        val card = summarise(launch, -1)

        val docId = launch.server.received.single { it.path == "/mathai/summarize/streamcompleted" }.fields["docId"]!!
        assertEquals("https://example.org/article", card()!!.url)
        assertEquals(docId, card()!!.docId)
        assertEquals(launch.server.replyTo(docId), card()!!.text)
        launch.close()
    }

    /** A summary the server cannot make: its error number is the card's state, and no text is shown. */
    @Test
    fun aSummaryErrorIsShownOnTheCard() {
        val launch = PhoneLaunch().run()
        launch.server.streamError = 5702
        val card = summarise(launch, 5702)

        assertEquals(5702, card()!!.summaryStatus)
        assertEquals("", card()!!.text)
        launch.close()
    }

    /** A summary whose stream stops before its first piece: after the 20 s wait for it the card shows the timeout. */
    @Test
    fun aSummaryThatStopsComingTimesOut() {
        val launch = PhoneLaunch().run()
        launch.server.streamStops = true
        val card = summarise(launch, -3)

        assertEquals(-3, card()!!.summaryStatus)
        assertEquals("", card()!!.text)
        launch.close()
    }

    /**
     * Once the summary is made, the bar's camera opens the camera for the summary; the picture taken and cropped comes
     * back to the summary and is asked there.
     */
    @Test
    fun aPictureTakenWithTheSummarysCameraIsAskedInIt() {
        PhoneLaunch.plainPicture(400, 300)
        val launch = PhoneLaunch().run()
        summarise(launch, -1)
        val activity = launch.top as MainActivity
        val summary = activity.currentFragment() as WebSummaryFragment

        summary.binding.llEdit.cameraButton.performClick()
        launch.settle()
        val camera = launch.visibleFragments().filterIsInstance<SecondaryCameraFragment>().single()
        camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()
        fun crop() = launch.visibleFragments().filterIsInstance<PhotoCropFragment>().firstOrNull()?.takeIf { it.photoBitmap != null }
        launch.settleUntil("the crop with its picture") { crop() != null }
        assertEquals(-2001, crop()!!.searchType)
        crop()!!.binding.photoCropConfirm.performClick()

        launch.settleUntil("the picture asked in the summary") {
            activity.currentFragment() === summary && summary.viewModel.messageManager.getMessageList().any { it.content is MessageContent.ImageMessageContent }
        }
        assertEquals(R.id.web_summary_fragment, activity.navController?.currentDestination?.id)
        System.clearProperty("camera.picture")
        launch.close()
    }

    /** A question the summary's page sends (core_sendTextMessage) is asked about the summarised document. */
    @Test
    fun aQuestionThePageSendsIsAskedAboutTheSummary() {
        val launch = PhoneLaunch().run()
        val card = summarise(launch, -1)
        val summary = (launch.top as MainActivity).currentFragment() as WebSummaryFragment

        ChatWebActionListener(summary).handle("core_sendTextMessage", JSONObject().put("text", "what is it about"), JsCallback(summary.webView!!, "cb"))
        launch.settleUntil("the question asked") { launch.server.received.any { it.path == "/mathai/chat/askstream" } }

        val ask = launch.server.received.single { it.path == "/mathai/chat/askstream" }.fields
        assertEquals("what is it about", ask["content"])
        assertEquals(card()!!.docId, ask["docId"])
        launch.close()
    }

    /** A question typed in the summary's input bar is asked (SendSummaryTextCoroutine), and the bar is emptied. */
    @Test
    fun aQuestionTypedBelowTheSummaryIsAsked() {
        val launch = PhoneLaunch().run()
        summarise(launch, -1)
        val summary = (launch.top as MainActivity).currentFragment() as WebSummaryFragment

        summary.binding.llEdit.sendMessageInput.setText("who wrote it")
        summary.binding.llEdit.sendButton.performClick()
        launch.settleUntil("the question asked") {
            launch.server.received.any { it.path == "/mathai/chat/askstream" } && summary.binding.llEdit.sendMessageInput.text.isEmpty()
        }

        assertEquals("who wrote it", launch.server.received.single { it.path == "/mathai/chat/askstream" }.fields["content"])
        launch.close()
    }

    /** Opens the web summary of a link copied on the reading tab and waits for its card to reach [status]. */
    private fun summarise(launch: PhoneLaunch, status: Int): () -> MessageContent.WebSummaryCard? {
        val activity = launch.top as MainActivity
        val home = activity.homeFragment()!!
        HomeFragment.selectTab(home, 4)
        launch.settle()
        (home.getCurrentFragment() as ReadingFragment).getViewModel().handleClipUrl(1, "https://example.org/article")
        val card = { ((activity.currentFragment() as? WebSummaryFragment)?.viewModel?.message?.content as? MessageContent.WebSummaryCard) }
        launch.settleUntil("the summary card with state $status") { card()?.summaryStatus == status }
        return card
    }
}
