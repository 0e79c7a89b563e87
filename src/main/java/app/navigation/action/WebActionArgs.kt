/*
 * Carries a Bundle and an optional url to the global web action, with the url taken from the
 * caller rather than fixed as in CourseWebActionArgs. arguments nests the given Bundle under
 * "bundle" and adds "url", which may be null.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import java.io.Serializable

class WebActionArgs(
  val bundle: Bundle,
  val url: String?
) : NavDirections {
  override val actionId: Int = R.id.action_global_web_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Bundle is Parcelable, so the nested bundle is always stored by this branch.
      if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putParcelable("bundle", this.bundle as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putSerializable("bundle", this.bundle as Serializable)
      } else {
        throw UnsupportedOperationException(Bundle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("url", this.url)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WebActionArgs) return false
    if (bundle != other.bundle) return false
    if (url != other.url) return false
    return true
  }

  override fun hashCode(): Int {
    var result = bundle.hashCode()
    // A null url adds 0, so two instances holding the same Bundle object and null urls hash alike.
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ActionWebFragment(bundle=$bundle, url=$url)"
}
