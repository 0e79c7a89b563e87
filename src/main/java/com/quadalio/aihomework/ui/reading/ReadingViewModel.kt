package com.quadalio.aihomework.ui.reading

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.viewModelScope
import app.core.ServiceLocator
import app.dialogs.InputDialog
import app.dialogs.InputInitData
import app.fragment.BaseBindingFragment
import app.fragment.BaseViewModel
import app.fragment.FragmentAction
import app.fragment.UiAction
import app.launch.AppPreferences
import app.navigation.action.WebActionArgs
import app.task.TaskRunnable
import app.tools.PdfCopyTask
import app.tools.StatisticsCallback
import com.quadalio.aihomework.BR
import com.quadalio.aihomework.MainDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.WebSummaryDirectionArgs
import com.quadalio.aihomework.data.network.model.ReadingBookInfoResponse
import com.quadalio.aihomework.data.network.model.Response
import com.quadalio.aihomework.data.network.model.WebSummaryVerifyResponse
import com.quadalio.aihomework.databinding.DiffList
import com.quadalio.aihomework.databinding.ObservableHost
import com.quadalio.aihomework.utils.MainThreadUtil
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

    /** The link prompt on screen; its link's check answers into it. */
    var dialog: InputDialog? = null
    /** A link of the prompt is being checked. */
    var webSummaryVisible = false
    val logTag = "ReadingViewModel"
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
            verifyLink(type, url)?.let { ToastUtil.showToast(it, Gravity.CENTER, 0L) }
        }
    }

    /** The prompt's link: a link the server refuses is told in the prompt, one it takes closes the prompt and opens its summary. */
    fun startSummary(context: Context, url: String, summaryId: String, source: Int) {
        dialog?.setInputEnabled(false)
        viewModelScope.launch {
            val refused = verifyLink(source, url)
            if (!webSummaryVisible) return@launch
            webSummaryVisible = false
            val prompt = dialog ?: return@launch
            if (refused == null) {
                MainThreadUtil.mainHandler.post(TaskRunnable(prompt, 14))
            } else {
                prompt.setInputEnabled(true)
                if (refused.isNotEmpty()) prompt.showWarning(refused)
            }
        }
    }

    /** Opens the link's summary once the server has checked it; else the server's reason (empty when it gave none). */
    private suspend fun verifyLink(type: Int, url: String): String? {
        @Suppress("UNCHECKED_CAST")
        val response = ServiceLocator.apiServices.webSummaryVerify(type, url) as Response<WebSummaryVerifyResponse>?
        if (response == null || !response.success) return response?.errMsg.orEmpty()
        navigate(MainDirections.actionGlobalWebSummaryFragment(
            WebSummaryDirectionArgs(url = url, type = type, docId = response.data.docId, title = response.data.title)
        ))
        return null
    }

    /** A picked PDF: copied to the cache, then its summary opens. */
    fun onPdfSelected(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) { PdfCopyTask(uri, this@ReadingViewModel).run(this) }
    }

    /** Asks for a link (1 YouTube, 2 website) in the input dialog on the tab, one at a time; its submit summarises it. */
    private class LinkInputAction(val type: Int, val text: String) : UiAction(), FragmentAction {
        override fun apply(fragment: BaseBindingFragment<*>) {
            val viewModel = fragment.viewModel as? ReadingViewModel ?: return
            if (viewModel.dialog != null) return
            val context = fragment.requireContext()
            val youtube = type == 1
            val initData = InputInitData(
                context.getString(if (youtube) R.string.summaryTools_chatTitle_youtube else R.string.summaryTools_chatTitle_website),
                context.getString(if (youtube) R.string.summaryTools_popupTextbox_youtube else R.string.summaryTools_popupTextbox_website),
                context.getString(R.string.summaryTools_popupButton),
                text
            )
            viewModel.dialog = InputDialog(initData, StatisticsCallback(viewModel, context, type, text, 1))
                .also { it.show(fragment.childFragmentManager, "") }
        }
    }
}
