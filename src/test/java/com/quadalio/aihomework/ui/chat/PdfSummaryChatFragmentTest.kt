package com.quadalio.aihomework.ui.chat

import android.net.Uri
import android.widget.TextView
import androidx.core.view.children
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.database.MessageContent
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.ui.reading.ReadingFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdfSummaryChatFragmentTest {

    /**
     * A PDF picked on the reading tab opens the PDF summary: the file goes up to
     * /mathai/summarize/uploadpdf, and its card streams the summary of the document the server named.
     */
    @Test
    fun aPickedPdfStreamsItsSummary() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        val home = activity.homeFragment()!!
        HomeFragment.selectTab(home, 4)
        launch.settle()
        val pdf = File.createTempFile("notes", ".pdf").apply { writeText("%PDF-1.4") }
        (home.getCurrentFragment() as ReadingFragment).getViewModel().onPdfSelected(Uri.fromFile(pdf))
        fun card() = ((activity.currentFragment() as? PdfSummaryChatFragment)?.viewModel?.currentMessage?.content as? MessageContent.PdfSummaryCard)
        val end = System.currentTimeMillis() + 30_000
        while (card()?.summaryStatus != -1 && System.currentTimeMillis() < end) {
            launch.settle()
            Thread.sleep(50)
        }

        val docId = launch.server.received.single { it.path == "/mathai/summarize/streamcompleted" }.fields["docId"]!!
        assertEquals(1, launch.server.received.count { it.path == "/mathai/summarize/uploadpdf" })
        assertEquals(pdf.name, card()!!.pdfName)
        assertEquals(docId, card()!!.docId)
        assertEquals(launch.server.replyTo(docId), card()!!.text)

        // the intro bar opens the PDF itself
        (activity.currentFragment() as PdfSummaryChatFragment).binding.clSummaryIntro.root.performClick()
        launch.settle()
        assertEquals(R.id.pdf_fragment, activity.navController?.currentDestination?.id)
        val pdfPage = activity.currentFragment()!!.requireView()
        assertEquals(pdf.name, ((pdfPage as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup).children.filterIsInstance<TextView>().single().text.toString())
        launch.close()
    }
}
