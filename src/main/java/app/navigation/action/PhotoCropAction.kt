/*
 * Passes a caller-built Bundle through a fixed navigation action, nesting it under the key
 * "bundle" inside a new outer Bundle each time arguments is read. The destination has to unwrap it
 * from that key.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import androidx.navigation.NavDirections
import java.io.Serializable

class PhotoCropAction(val bundle: Bundle) : NavDirections {
    override val actionId: Int
        get() = R.id.action_home_fragment_to_photo_crop_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Bundle implements Parcelable, so the nested Bundle always goes in through
            // putParcelable, and the other two branches are never taken.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("bundle", this.bundle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("bundle", this.bundle as Serializable)
            } else {
                throw UnsupportedOperationException("${Bundle::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PhotoCropAction

        // Because Bundle compares by reference, two PhotoCropActions are equal only when they
        // share the same Bundle instance.
        if (bundle != other.bundle) return false

        return true
    }

    override fun hashCode(): Int {
        return bundle.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeFragmentToPhotoCropFragment(bundle=$bundle)"
    }
}
