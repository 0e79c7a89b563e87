package app.camera5

import android.os.Bundle
import android.os.Parcelable
import com.quadalio.aihomework.R
import java.io.Serializable

data class ActionSecondaryCameraFragmentToPhotoCropFragment(
    val bundle: Bundle
) : j1.g0_2 {

    /**
     * Bundle is Parcelable, so the first branch is always taken; the others do not run for this
     * type.
     */
    override fun b(): Bundle {
        return Bundle().apply {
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

    override fun a(): Int {
        // The navigation action this direction uses.
        return R.id.actionSecondaryCameraToPhotoCrop
    }

}
