package com.quadalio.aihomework.ui.reading

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.util.Base64
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.command.NavigateAction
import app.command.PermissionOrUriAction
import app.dialogs.InputDialog
import app.launch.AppPreferences
import app.navigation.action.LoginAction
import app.navigation.action.PdfSummaryActionArgs
import app.navigation.action.SecondaryCameraAction
import app.navigation.action.WebActionArgs
import app.navigation.action.WebSummaryAction
import com.quadalio.aihomework.BR
import com.quadalio.aihomework.arch.ContentResultCallback
import com.quadalio.aihomework.R
import com.quadalio.aihomework.databinding.FragmentReadingBinding
import com.quadalio.aihomework.standin.StandInServerRule
import com.quadalio.aihomework.start.PhoneLaunch
import com.quadalio.aihomework.ui.MainActivity
import com.quadalio.aihomework.ui.camera.SecondaryCameraFragment
import com.quadalio.aihomework.ui.chat.PhotoSummaryChatFragment
import com.quadalio.aihomework.ui.home.HomeFragment
import com.quadalio.aihomework.utils.SummarizeSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReadingTabTest {

    /** Lets the main looper and the requests on other threads run until [done] holds. */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** What the view model sent, navigations as their directions. */
    private fun sent(viewModel: ReadingViewModel): List<Any> =
        viewModel.takeActions().map { (it as? NavigateAction)?.directions ?: it }

    /**
     * The reading tab of home shows the book the home page features, its chapters and its popular
     * books; the last book seen is asked for first, so the featured one is what stays.
     */
    @Test
    fun theReadingTabShowsTheFeaturedBookAfterTheLastSeen() {
        val launch = PhoneLaunch()
        AppPreferences.lastSeenReadingBookId = 102
        launch.run()
        val home = (launch.top as MainActivity).homeFragment()!!
        HomeFragment.selectTab(home, 4)
        launch.settle()
        val tab = home.getCurrentFragment() as ReadingFragment
        val binding = tab.binding
        awaitUntil { binding.bookNameTv.text.toString() == "Pride and Prejudice" && binding.bookFlowLayout.childCount == 4 }

        assertEquals("Pride and Prejudice", binding.bookNameTv.text.toString())
        assertEquals("Jane Austen · 1813", binding.bookAuthorTv.text.toString())
        assertEquals(View.VISIBLE, binding.lastSeenTagIv.visibility)
        // three chapters and the "more" tag
        assertEquals(4, binding.bookFlowLayout.childCount)
        assertEquals(2, binding.bookPopularRecyclerview.adapter!!.itemCount)
        val asked = launch.server.received.filter { it.path == "/mathai/book/reading" }.map { it.fields["bookId"] }
        assertEquals(listOf("102", "0"), asked)

        // the bar's history mark asks a signed-out user to sign in
        launch.tap(binding.historyEntrance)
        assertEquals(R.id.login_fragment, (launch.top as MainActivity).navController!!.currentDestination!!.id)
    }

    /** The featured book, last seen before, shows the cover kept in the preferences, and a copy is kept as the cover file. */
    @Test
    fun theKeptCoverOfTheLastSeenBookIsWrittenToItsFile() {
        val launch = PhoneLaunch()
        AppPreferences.lastSeenReadingBookId = 101
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        AppPreferences.lastSeenBookCoverBase64 = "data:image/jpeg;base64," + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP)
        launch.run()
        HomeFragment.selectTab((launch.top as MainActivity).homeFragment()!!, 4)
        launch.settle()
        val cover = File(AppPreferences.readingBookCoverPath)
        awaitUntil { cover.length() > 0 }

        assertTrue(cover.length() > 0)
    }

    /** The tab's link card asks for the link in the input dialog; a link the server takes closes it and opens the link's summary. */
    @Test
    fun theLinkCardAsksForTheLinkAndOpensItsSummary() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        HomeFragment.selectTab(activity.homeFragment()!!, 4)
        launch.settle()
        val tab = activity.homeFragment()!!.getCurrentFragment() as ReadingFragment
        val card = tab.binding.websiteSummarizeCard
        // the card is below the first screen: the tab is scrolled to it
        card.requestRectangleOnScreen(Rect(0, 0, card.width, card.height), true)
        launch.settle()
        launch.tap(card)
        val prompt = tab.childFragmentManager.fragments.filterIsInstance<InputDialog>().single()

        // text with no link in it is refused in the prompt, which stays
        prompt.inputEdit!!.setText("no link here")
        prompt.mVisibilityToggle!!.performClick()
        assertEquals(activity.getString(R.string.summaryTools_popupError1), prompt.warnText!!.text.toString())

        prompt.inputEdit!!.setText("read https://example.org/article please")
        prompt.mVisibilityToggle!!.performClick()
        launch.settleUntil("the summary opens") { activity.navController!!.currentDestination!!.id == R.id.web_summary_fragment }
        assertEquals("https://example.org/article", launch.server.received.last { it.path == "/mathai/summarize/webverify" }.fields["url"])
        assertTrue(tab.childFragmentManager.fragments.none { it is InputDialog })
    }

    /** The photo summary card's camera keeps each page it takes in a file of its own, and Done opens the summary of them all. */
    @Test
    fun thePhotoSummaryCardsPagesAreSummarisedEachAsTaken() {
        val launch = PhoneLaunch().run()
        val activity = launch.top as MainActivity
        HomeFragment.selectTab(activity.homeFragment()!!, 4)
        launch.settle()
        val card = (activity.homeFragment()!!.getCurrentFragment() as ReadingFragment).binding.cameraSummarizeCard
        card.requestRectangleOnScreen(Rect(0, 0, card.width, card.height), true)
        launch.settle()
        launch.tap(card)
        val camera = launch.visibleFragments().filterIsInstance<SecondaryCameraFragment>().single()
        // a white page and a black one
        for (shade in listOf(Color.WHITE, Color.BLACK)) {
            PhoneLaunch.plainPicture().outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(shade) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            val index = camera.cameraIndex
            camera.binding.cameraTypeContainer.getTakePicView()!!.performClick()
            launch.settleUntil("the page taken") { camera.cameraIndex == index + 1 }
            // the shutter takes one shot in two seconds
            Thread.sleep(2_000)
        }
        camera.readingTaskManager!!.binding.includeReadingTask.tvComplete.performClick()

        launch.settleUntil("the pages uploaded") { launch.server.received.count { it.path == "/mathai/summarize/uploadimg" } == 2 }
        assertTrue(activity.currentFragment() is PhotoSummaryChatFragment)
        assertEquals(2, launch.server.uploads.values.map { it.bytes.toList() }.distinct().size)
        launch.close()
        System.clearProperty("camera.picture")
    }

    @get:Rule
    val server = StandInServerRule()

    private fun boundTab(): Pair<FragmentReadingBinding, ReadingViewModel> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = FragmentReadingBinding.inflate(LayoutInflater.from(activity))
        val viewModel = ReadingViewModel()
        binding.setVariable(BR.viewModel, viewModel)
        binding.executePendingBindings()
        return binding to viewModel
    }

    /** A picked PDF over the size limit is turned down, and the user's own file stays where it is. */
    @Test
    fun aPickedPdfOverTheLimitIsTurnedDownAndTheUsersFileKept() {
        val (binding, viewModel) = boundTab()
        binding.pdfSummarizeCard.performClick()
        val pick = sent(viewModel).single() as PermissionOrUriAction
        val pdf = File.createTempFile("book", ".pdf").apply { RandomAccessFile(this, "rw").use { it.setLength(30_000_001) } }
        (pick.callback as ContentResultCallback).onContentResult(Uri.fromFile(pdf))
        val tooLarge = binding.root.context.getString(R.string.str_chat_send_pdf_file_too_large)
        awaitUntil { ShadowToast.getTextOfLatestToast() == tooLarge }

        assertEquals(tooLarge, ShadowToast.getTextOfLatestToast())
        assertTrue(pdf.exists())
        pdf.delete()
    }

    /** The cover opens the book shown, which becomes the last seen; see-all opens the book list; history asks a signed-out user to sign in first. */
    @Test
    fun theBookAndTheHistoryEntryOpenTheirPages() {
        val (binding, viewModel) = boundTab()
        var loaded = false
        viewModel.getHomeBook { loaded = true }
        awaitUntil { loaded }

        binding.lastSeenBookIv.performClick()
        val book = sent(viewModel).single() as WebActionArgs
        assertTrue(book.url, book.url!!.contains("book/index.html?bookId=101"))
        assertEquals(101, AppPreferences.lastSeenReadingBookId)

        binding.bookPopularSeeallTv.performClick()
        assertTrue((sent(viewModel).single() as WebActionArgs).url!!.contains("book-list"))

        binding.historyEntrance.performClick()
        assertEquals("4", (sent(viewModel).single() as LoginAction).from)
    }

    /** The summary cards: the camera card opens the summary camera with a new session; a picked PDF opens its summary; a link is checked by the server and opens its summary. */
    @Test
    fun theSummaryCardsStartTheirSummaries() {
        val (binding, viewModel) = boundTab()

        binding.cameraSummarizeCard.performClick()
        assertEquals(217, (sent(viewModel).single() as SecondaryCameraAction).secondaryCameraArgs.cameraType)
        assertEquals(8, SummarizeSession.id.length)

        binding.pdfSummarizeCard.performClick()
        val pick = sent(viewModel).single() as PermissionOrUriAction
        val pdf = File.createTempFile("notes", ".pdf").apply { writeText("%PDF-1.4") }
        (pick.callback as ContentResultCallback).onContentResult(Uri.fromFile(pdf))
        var actions = emptyList<Any>()
        awaitUntil { actions = sent(viewModel); actions.isNotEmpty() }
        assertEquals(pdf.absolutePath, (actions.single() as PdfSummaryActionArgs).pdfSummaryDirectionArgs.pdfPath)

        viewModel.handleClipUrl(1, "https://example.org/article")
        awaitUntil { actions = sent(viewModel); actions.isNotEmpty() }
        val summary = (actions.single() as WebSummaryAction).webSummaryArgs
        assertEquals("https://example.org/article", summary.url)
        assertTrue(summary.docId.isNotEmpty())
    }
}
