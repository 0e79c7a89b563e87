package com.quadalio.aihomework.ui.reading

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.widget.EditText
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import app.fragment.BaseBindingFragment
import app.fragment.BaseViewModel
import app.fragment.FragmentAction
import app.fragment.UiAction
import app.launch.AppPreferences
import app.navigation.action.WebActionArgs
import app.tools.PdfCopyTask
import com.quadalio.aihomework.BR
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.data.common.WebSummaryDirectionArgs
import com.quadalio.aihomework.data.network.model.ReadingBookInfoResponse
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.WebSummaryVerifyResponse
import com.quadalio.aihomework.databinding.DiffList
import com.quadalio.aihomework.databinding.ObservableHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import reading.BookInfo
import toast.ToastUtil

/**
 * The reading tab: the book it shows (the last one seen, then the one the home page features), its
 * popular books, and the tools under them. The tab's bindings observe this model, and the tab runs
 * the navigations it sends.
 */
class ReadingViewModel : BaseViewModel(), ObservableHost {
    override var callbacks: PropertyChangeRegistry? = null

    /** The name and the author line of the book shown. */
    val bookInfo = BookInfo()

    /** The shown book's popular books, one card each. */
    val popularBooks = DiffList<ReadingBookRvItem>()

    /** The cards' extra binding variables. */
    val popularBookBindings = SparseArray<Any>().apply { put(BR.viewModel, this@ReadingViewModel) }

    private var currentBookId = 0
    private val loads = ArrayList<Job>()

    fun getUiModel(): ReadingViewModel = this

    /** Loads the book last opened, if any, and hands it to [onLoaded]. */
    fun getLastSeenBook(onLoaded: (ReadingBookInfoResponse) -> Unit) {
        val bookId = AppPreferences.lastSeenReadingBookId
        if (bookId != 0) load(bookId, onLoaded)
    }

    /** Loads the book the home page features and hands it to [onLoaded], after a last-seen load asked for before it. */
    fun getHomeBook(onLoaded: (ReadingBookInfoResponse) -> Unit) = load(0, onLoaded)

    private fun load(bookId: Int, onLoaded: (ReadingBookInfoResponse) -> Unit) {
        val before = loads.toList()
        loads += viewModelScope.launch {
            before.forEach { it.join() }
            val book = ServiceLocator.apiServices.getReadingBookInfo(bookId)?.takeIf { it.success }?.data ?: return@launch
            currentBookId = book.id
            bookInfo.name.set(book.name)
            bookInfo.authorAndPubDate.set(listOf(book.author, book.pubDate).filter { it.isNotEmpty() }.joinToString(" · "))
            popularBooks.update(book.populars.orEmpty().map { ReadingBookRvItem.Item(it, this@ReadingViewModel) })
            onLoaded(book)
        }
    }

    /** The tab is left: loads that have not answered are dropped. */
    fun onPagePause() {
        loads.forEach { it.cancel() }
        loads.clear()
    }

    /** Opens the book's page; the book becomes the last one seen, which the tab shows first. */
    fun openBook(bookId: Int) {
        AppPreferences.lastSeenReadingBookId = bookId
        navigate(WebActionArgs(Bundle(), "file:///android_asset/chat/book/index.html?bookId=$bookId&ZybHideTitle=1&ZybScreenFull=1&back=1"))
    }

    fun openCurrentBook() {
        if (currentBookId != 0) openBook(currentBookId)
    }

    /** Opens the shown book at one of its chapters. */
    fun openBookDir(dirId: Int, name: String) {
        if (currentBookId == 0) return
        AppPreferences.lastSeenReadingBookId = currentBookId
        navigate(WebActionArgs(Bundle(), "file:///android_asset/chat/book/index.html?bookId=$currentBookId&dirId=$dirId&ZybHideTitle=1&ZybScreenFull=1&back=1"))
    }

    /** The list of all books. */
    fun openBookList() =
        navigate(WebActionArgs(Bundle(), "file:///android_asset/chat/book-list/index.html?ZybHideTitle=1&ZybScreenFull=1&back=1"))

    /** The list of the popular books. */
    fun openPopularBooks() =
        navigate(WebActionArgs(Bundle(), "file:///android_asset/chat/book-list/index.html?tab=popular&ZybHideTitle=1&ZybScreenFull=1&back=1"))

    /** A link summary card (1 YouTube, 2 website): asks for the link, then summarises it. */
    fun openLinkSummary(type: Int) = dispatch(LinkInputAction(type, ""))

    /** A link from the clipboard: kind 1 is a web link, summarised at once; other text is offered for editing first. */
    fun handleClipUrl(kind: Int, url: String) {
        if (kind == 1) summarizeLink(2, url) else dispatch(LinkInputAction(2, url))
    }

    /** The server checks the link and names its document; the summary screen then opens on it. */
    fun summarizeLink(type: Int, url: String) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val response = ServiceLocator.apiServices.requestWithIntString(type, url) as Response<WebSummaryVerifyResponse>?
            if (response == null || !response.success) {
                ToastUtil.showToast(response?.errMsg, Gravity.CENTER, 0L)
                return@launch
            }
            navigate(MainDirections.actionGlobalWebSummaryFragment(
                WebSummaryDirectionArgs(url = url, type = type, docId = response.data.docId, title = response.data.title)
            ))
        }
    }

    /** A picked PDF: copied to the cache, then its summary opens. */
    fun onPdfSelected(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { PdfCopyTask(uri, this@ReadingViewModel).run(this) }
    }

    /** Asks for a link in a dialog on the tab; OK summarises it. */
    private class LinkInputAction(val type: Int, val text: String) : UiAction(), FragmentAction {
        override fun apply(fragment: BaseBindingFragment<*>) {
            val viewModel = fragment.viewModel as? ReadingViewModel ?: return
            val input = EditText(fragment.requireContext()).apply { setText(text) }
            AlertDialog.Builder(fragment.requireContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    input.text.toString().trim().takeIf { it.isNotEmpty() }?.let { viewModel.summarizeLink(type, it) }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
