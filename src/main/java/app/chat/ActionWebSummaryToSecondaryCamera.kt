/*
 * Describes one navigation action, named by a resource id, whose arguments getter builds a new
 * Bundle holding the single SecondaryCameraDirectionArgs value each time it is read.
 */
package app.chat

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.SecondaryCameraDirectionArgs

import java.io.Serializable

data class ActionWebSummaryToSecondaryCameraFragment(val secondaryCameraArgs: SecondaryCameraDirectionArgs) : NavDirections {
    override val actionId: Int
        get() = R.id.action_web_summary_to_secondary_camera
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested before Serializable, so a type that implements both is stored
            // as a parcel; the "secondaryCameraArgs" key must match what the destination reads.
            if (Parcelable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
                result.putParcelable("secondaryCameraArgs", secondaryCameraArgs as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
                result.putSerializable("secondaryCameraArgs", secondaryCameraArgs as Serializable)
            } else {
                // Reached only when the args type implements neither interface, so every read of
                // arguments throws.
                throw UnsupportedOperationException(
                    SecondaryCameraDirectionArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
