/*
 * A list row for one popular book, always inflated from the same layout. Sealed, so Item is its
 * only subclass shown; clicks go to the view model and also send a statistics event carrying the
 * book id.
 */
package com.quadalio.aihomework.ui.reading

import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.network.model.PopularBook
import com.quadalio.aihomework.databinding.DiffItem
import com.quadalio.aihomework.databinding.ObservableRvItem
import com.dradenor.nlog.statistics.Statistics

sealed class ReadingBookRvItem(val book: PopularBook) : ObservableRvItem(),
    DiffItem<ReadingBookRvItem> {
    override val layoutRes: Int get() = R.layout.item_reading_book_popular
    override fun itemSameAs(other: ReadingBookRvItem): Boolean =
        other.book.bookId == book.bookId && other.book.name == book.name

    /**
     * This is the same test as itemSameAs, so a change to any other PopularBook field does not
     * mark the row as changed.
     */
    override fun contentSameAs(other: ReadingBookRvItem): Boolean =
        other.book.bookId == book.bookId && other.book.name == book.name

    abstract fun onClick()

    class Item(book: PopularBook, val viewModel: ReadingViewModel) : ReadingBookRvItem(book) {

        override fun onClick() {
            viewModel.openBook(book.bookId)
            Statistics.onNlogStatEvent("HJQ_008", "bookID", book.bookId.toString())
        }
    }

}
