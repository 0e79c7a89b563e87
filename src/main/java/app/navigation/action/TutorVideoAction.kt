/*
 * Wraps a required TutorArgs for a fixed navigation action and stores it under "videoArgs" in a
 * fresh Bundle on every read of arguments. Equality and hashing depend only on the args.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.TutorArgs
import androidx.navigation.NavDirections
import java.io.Serializable

class TutorVideoAction(val videoArgs: TutorArgs) : NavDirections {
    override val actionId: Int
        get() = R.id.action_home_fragment_to_tutor_video_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested before Serializable, so a type that implements both is stored
            // as a Parcelable. A type that implements neither makes the arguments read throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(TutorArgs::class.java)) {
                result.putParcelable("videoArgs", this.videoArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TutorArgs::class.java)) {
                result.putSerializable("videoArgs", this.videoArgs as Serializable)
            } else {
                throw UnsupportedOperationException("${TutorArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TutorVideoAction

        if (videoArgs != other.videoArgs) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only the args, matching equals, so equal actions always hash alike.
        return videoArgs.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeFragmentToTutorVideoFragment(videoArgs=$videoArgs)"
    }
}
