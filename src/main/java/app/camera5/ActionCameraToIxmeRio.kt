/*
 * Describes one navigation action from the camera screen to the whole-page search destination. It
 * carries a WholePageDirectionArgs card and a Bundle, and packs both into the argument Bundle that
 * the navigation component reads when it performs the action. Equality and hashing use both
 * values, so two instances with equal card and bundle are interchangeable.
 */
package app.camera5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import java.io.Serializable

class ActionCameraToIxmeRio(val wholePageCard: WholePageDirectionArgs, val bundle: Bundle) :
    NavDirections {
    override val actionId: Int
        get() = R.id.action_camera_fragment2_to_whole_page_search_fragment2

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of this property, and nothing is cached between
            // reads.
            val result = Bundle()
            // The card is stored as Parcelable if its class implements that interface, and as
            // Serializable otherwise; a class that is neither makes this getter throw instead of
            // leaving the key out.
            if (Parcelable::class.java.isAssignableFrom(WholePageDirectionArgs::class.java)) {
                result.putParcelable("wholePageCard", this.wholePageCard as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WholePageDirectionArgs::class.java)) {
                result.putSerializable("wholePageCard", this.wholePageCard as Serializable)
            } else {
                throw UnsupportedOperationException(WholePageDirectionArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // Bundle implements Parcelable, so the first branch is the one taken for this value.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("bundle", this.bundle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("bundle", this.bundle as Serializable)
            } else {
                throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCameraToIxmeRio) return false

        val directions = other
        if (this.wholePageCard != directions.wholePageCard) return false
        return if (this.bundle != directions.bundle) false else true
    }

    /**
     * Combines the two field hashes with the factor 31, covering the same fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = this.wholePageCard.hashCode()
        result = 31 * result + this.bundle.hashCode()
        return result
    }

    override fun toString() =
        "ActionSecondaryCameraFragmentToIxmeRioFragment(wholePageCard=" + this.wholePageCard + ", bundle=" + this.bundle + ")"
}
