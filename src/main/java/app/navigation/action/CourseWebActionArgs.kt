/*
 * Builds a navigation request for the global course web action that carries a caller-supplied
 * Bundle plus a url string. The url is a field fixed at construction, not a parameter, so every
 * instance sends the same address and only the bundle varies.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import java.io.Serializable

class CourseWebActionArgs(
  val bundle: Bundle
) : NavDirections {
  val url: String? = "https://www.study-site.example/action.html"

  override val actionId: Int = R.id.action_global_course_web_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Bundle implements Parcelable, so this first branch is the one taken, and the other two
      // branches are never reached for this type.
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
    if (other !is CourseWebActionArgs) return false
    // Bundle does not override equals, so two instances match only when they wrap the very same
    // Bundle object.
    if (bundle != other.bundle) return false
    if (url != other.url) return false
    return true
  }

  override fun hashCode(): Int {
    var result = bundle.hashCode()
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ActionCourseWebFragment(bundle=$bundle, url=$url)"
}
