package com.quadalio.aihomework.ui.chat

import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.reading.ReadingFragment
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
