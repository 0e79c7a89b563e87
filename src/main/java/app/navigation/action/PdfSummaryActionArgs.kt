/*
 * Sends one PdfSummaryDirectionArgs value to the global PDF summary action. Every read of
 * arguments packs it into a fresh Bundle under "pdfSummaryDirectionArgs". How it is written
 * depends only on its declared class, which is checked for Parcelable first and Serializable
 * second.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.PdfSummaryDirectionArgs
import java.io.Serializable

class PdfSummaryActionArgs(
  val pdfSummaryDirectionArgs: PdfSummaryDirectionArgs
) : NavDirections {
  override val actionId: Int = R.id.action_global_pdf_summary_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(PdfSummaryDirectionArgs::class.java)) {
        result.putParcelable("pdfSummaryDirectionArgs", this.pdfSummaryDirectionArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PdfSummaryDirectionArgs::class.java)) {
        result.putSerializable("pdfSummaryDirectionArgs", this.pdfSummaryDirectionArgs as
            Serializable)
      } else {
        // This branch is reached only when the type implements neither interface. The exception
        // surfaces when navigation reads the arguments, not at construction.
        throw UnsupportedOperationException(PdfSummaryDirectionArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PdfSummaryActionArgs) return false
    if (pdfSummaryDirectionArgs != other.pdfSummaryDirectionArgs) return false
    return true
  }

  /**
   * Delegates entirely to the wrapped value, consistent with equals comparing only that field.
   */
  override fun hashCode(): Int = pdfSummaryDirectionArgs.hashCode()

  override fun toString(): String =
      "ActionGlobalPdfSummaryFragment(pdfSummaryDirectionArgs=$pdfSummaryDirectionArgs)"
}
