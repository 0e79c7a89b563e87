/*
 * Packages one BookSummaryDirectionArgs value as a navigation request for the global book summary
 * action. actionId picks the destination, and each read of arguments builds a fresh Bundle with
 * the value under "bookInfo". A static check of the value's class decides whether it is written as
 * Parcelable or Serializable. equals, hashCode and toString all derive from that one value.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.BookSummaryDirectionArgs
import java.io.Serializable

class BookSummaryActionArgs(
  val bookInfo: BookSummaryDirectionArgs
) : NavDirections {
  override val actionId: Int = R.id.action_global_book_summary_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tested first, so a type that implements both interfaces is stored as
      // Parcelable. If it implements neither, reading arguments throws instead of navigating.
      if (Parcelable::class.java.isAssignableFrom(BookSummaryDirectionArgs::class.java)) {
        result.putParcelable("bookInfo", this.bookInfo as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BookSummaryDirectionArgs::class.java)) {
        result.putSerializable("bookInfo", this.bookInfo as Serializable)
      } else {
        throw UnsupportedOperationException(BookSummaryDirectionArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BookSummaryActionArgs) return false
    if (bookInfo != other.bookInfo) return false
    return true
  }

  override fun hashCode(): Int = bookInfo.hashCode()

  override fun toString(): String =
      "ActionGlobalBookSummaryFragment(bookInfo=$bookInfo)"
}
