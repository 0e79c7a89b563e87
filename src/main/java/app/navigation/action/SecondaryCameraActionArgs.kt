/*
 * Wraps a SecondaryCameraDirectionArgs value as the navigation request for the global secondary
 * camera action. Each read of arguments yields a new Bundle with the value under
 * "secondaryCameraArgs", stored as Parcelable or Serializable according to its declared type.
 * equals and hashCode both depend on that value.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import java.io.Serializable

class SecondaryCameraActionArgs(
  val secondaryCameraArgs: SecondaryCameraDirectionArgs
) : NavDirections {
  override val actionId: Int = R.id.action_global_secondary_camera_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Once the class check passes, this cast cannot fail, because the constructor parameter is
      // non-null.
      if (Parcelable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
        result.putParcelable("secondaryCameraArgs", this.secondaryCameraArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
        result.putSerializable("secondaryCameraArgs", this.secondaryCameraArgs as Serializable)
      } else {
        throw UnsupportedOperationException(SecondaryCameraDirectionArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SecondaryCameraActionArgs) return false
    if (secondaryCameraArgs != other.secondaryCameraArgs) return false
    return true
  }

  /**
   * Equal values give equal hashes, so instances with equal arguments land in the same hash
   * bucket.
   */
  override fun hashCode(): Int = secondaryCameraArgs.hashCode()

  override fun toString(): String =
      "ActionGlobalSecondaryCameraFragment(secondaryCameraArgs=$secondaryCameraArgs)"
}
