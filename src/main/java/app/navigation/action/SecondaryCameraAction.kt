/*
 * Wraps a required SecondaryCameraDirectionArgs for a fixed navigation action, using the same
 * "secondaryCameraArgs" key as HomeAddInfoAction but a different action id. Each read of arguments
 * builds a new Bundle, and equality and hashing depend only on the args.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class SecondaryCameraAction(val secondaryCameraArgs: SecondaryCameraDirectionArgs) : NavDirections
{
    override val actionId: Int
        get() = R.id.action_home_fragment_to_secondary_camera_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, so which branch runs is the same for every
            // instance. The throw is raised only when arguments is read, and only if the class
            // implements neither interface.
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
        if (other == null || this::class != other::class) return false

        other as SecondaryCameraAction

        if (secondaryCameraArgs != other.secondaryCameraArgs) return false

        return true
    }

    override fun hashCode(): Int {
        // Delegates to the args so that equal actions, which share equal args, always produce the
        // same hash.
        return secondaryCameraArgs.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs=$secondaryCameraArgs)"
    }
}
