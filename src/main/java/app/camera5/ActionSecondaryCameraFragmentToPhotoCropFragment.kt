/*
 * Navigation action that carries one Bundle to the photo crop destination. Its arguments property
 * builds a fresh Bundle holding it under the key "bundle", and actionId names the navigation
 * action to fire.
 */
package app.camera5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quadalio.aihomework.R
import java.io.Serializable

data class ActionSecondaryCameraFragmentToPhotoCropFragment(
    val bundle: Bundle
) : NavDirections {

    override val arguments: Bundle get() {
        return Bundle().apply {
            // Bundle implements Parcelable, so this first branch is the one taken and the other
            // two are not reached for this type.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                putParcelable("bundle", bundle)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                putSerializable("bundle", bundle as Serializable)
            } else {
                throw UnsupportedOperationException("${Bundle::class.java.name} " +
                        "must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override val actionId: Int get() {
        return R.id.actionSecondaryCameraToPhotoCrop
    }

}
