package com.quadalio.aihomework.ui.reading

import android.os.Bundle
import androidx.databinding.PropertyChangeRegistry
import app.fragment.BaseViewModel
import app.launch.AppPreferences
import app.navigation.action.WebActionArgs
import com.quadalio.aihomework.databinding.ObservableHost

/**
 * The reading tab: its book cards open the book's page. The tab's bindings observe this model, and
 * the tab runs the navigations it sends.
 */
class ReadingViewModel : BaseViewModel(), ObservableHost {
    override var callbacks: PropertyChangeRegistry? = null

    /** Opens the book's page; the book becomes the last one seen, which the tab shows first. */
    fun openBook(bookId: Int) {
        AppPreferences.lastSeenReadingBookId = bookId
        navigate(WebActionArgs(Bundle(), "file:///android_asset/chat/book/index.html?bookId=$bookId&ZybHideTitle=1&ZybScreenFull=1&back=1"))
    }
}
