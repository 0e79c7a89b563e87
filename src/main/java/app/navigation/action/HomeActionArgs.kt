/*
 * Wraps an optional HomeDirectionArgs as the navigation request for the global home action. Each
 * read of arguments writes it under "homeDirection" in a new Bundle.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.HomeDirectionArgs
import java.io.Serializable

class HomeActionArgs(
  val homeDirection: HomeDirectionArgs?
) : NavDirections {
  override val actionId: Int = R.id.action_global_home_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
        // The nullable cast lets a null value through, so the key is stored with a null value. If
        // the type is neither Parcelable nor Serializable, no key is written and nothing is
        // thrown.
        result.putParcelable("homeDirection", this.homeDirection as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
        result.putSerializable("homeDirection", this.homeDirection as Serializable?)
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HomeActionArgs) return false
    if (homeDirection != other.homeDirection) return false
    return true
  }

  /**
   * A null homeDirection hashes to 0, which matches equals, where two nulls compare equal.
   */
  override fun hashCode(): Int = homeDirection?.hashCode() ?: 0

  override fun toString(): String =
      "ActionGlobalHomeFragment(homeDirection=$homeDirection)"
}
