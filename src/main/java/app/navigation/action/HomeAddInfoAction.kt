/*
 * Wraps a required SecondaryCameraDirectionArgs for a fixed navigation action, and writes it into
 * a fresh Bundle under "secondaryCameraArgs" each time arguments is read. The destination has to
 * read that same key. Two instances are equal, and hash alike, exactly when their args are equal.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class HomeAddInfoAction(val secondaryCameraArgs: SecondaryCameraDirectionArgs) : NavDirections {
    override val actionId: Int
        get() = R.id.action_home_fragment_to_add_info_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The argument is non-null here, so unlike the optional case there is a third branch.
            // If the class is neither Parcelable nor Serializable, the
            // UnsupportedOperationException is raised when arguments is read during navigation,
            // not when the action is built.
            if (Parcelable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
                result.putParcelable("secondaryCameraArgs", this.secondaryCameraArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
                result.putSerializable("secondaryCameraArgs", this.secondaryCameraArgs as
                        Serializable)
            } else {
                throw UnsupportedOperationException(SecondaryCameraDirectionArgs::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as HomeAddInfoAction

        if (secondaryCameraArgs != other.secondaryCameraArgs) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing only the args keeps hashCode consistent with equals, which compares nothing
        // else.
        return secondaryCameraArgs.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeFragmentToAddInfoFragment(secondaryCameraArgs=$secondaryCameraArgs)"
    }
}
