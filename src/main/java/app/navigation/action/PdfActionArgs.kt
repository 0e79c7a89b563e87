/*
 * Carries a PDF path and a display name as two string arguments for the global PDF action. Both
 * are non-null, so the Bundle always holds both keys.
 */
package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R

class PdfActionArgs(
  val pdfPath: String,
  val pdfName: String
) : NavDirections {
  override val actionId: Int = R.id.action_global_pdf_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("pdfPath", this.pdfPath)
      result.putString("pdfName", this.pdfName)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PdfActionArgs) return false
    if (pdfPath != other.pdfPath) return false
    if (pdfName != other.pdfName) return false
    return true
  }

  /**
   * Combines the two hashes with the 31 multiplier, so swapping path and name gives a different
   * hash. Int arithmetic wraps on overflow.
   */
  override fun hashCode(): Int {
    var result = pdfPath.hashCode()
    result = 31 * result + pdfName.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionGlobalPdfFragment(pdfPath=$pdfPath, pdfName=$pdfName)"
}
