/*
 * Wraps the book summary arguments a chat screen receives in one data class.
 */
package app.chat

import com.quadalio.aihomework.data.common.BookSummaryDirectionArgs

data class BookSummaryChatFragmentArgs(
    val bookInfo: BookSummaryDirectionArgs
)
