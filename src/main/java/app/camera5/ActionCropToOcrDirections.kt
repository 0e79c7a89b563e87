/*
 * Describes the navigation action from crop to OCR, carrying one Bundle that the destination reads
 * under the key "bundle". The navigation library reads actionId and arguments, and equality and
 * hashing depend only on that bundle.
 */
package app.camera5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import java.io.Serializable

class ActionCropToOcrDirections(val bundle: Bundle) : NavDirections {
    override val actionId: Int
        get() = R.id.action_crop_to_ocr

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the Bundle class, not at the runtime value; Bundle implements
            // Parcelable, so the bundle is nested with putParcelable.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("bundle", this.bundle as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                    throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("bundle", this.bundle as Serializable)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this one.
        if (other == null || other::class != ActionCropToOcrDirections::class) return false

        other as ActionCropToOcrDirections

        if (bundle != other.bundle) return false

        return true
    }

    override fun hashCode(): Int {
        return bundle.hashCode()
    }

    override fun toString(): String {
        return "ActionCropFragmentToOcrFragment(bundle=$bundle)"
    }
}
