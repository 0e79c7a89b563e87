/*
 * Navigation directions from the album screen to the crop screen: actionId names the navigation
 * action, and arguments builds a fresh Bundle that stores the given bundle under the key "bundle".
 */
package app.camera5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import java.io.Serializable

data class ActionAlbumFragmentToCropFragment(val bundle: Bundle) : NavDirections {
    override val actionId: Int get() = R.id.action_albumFragment_to_cropFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        // Bundle implements Parcelable, so this check passes and the bundle is stored with
        // putParcelable; the Serializable and exception branches apply only to types that are not
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putParcelable("bundle", bundle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
            result.putSerializable("bundle", bundle as Serializable)
        } else {
            throw UnsupportedOperationException(Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
