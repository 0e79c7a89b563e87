/*
 * Holds a nested Bundle passed under the key "bundle" and unpacks it from the navigation Bundle,
 * throwing when the key is absent or holds null.
 */
package com.quadalio.aihomework.ui.ixmerio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class WholePageOCRFragmentArgs(
    val bundle: Bundle
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WholePageOCRFragmentArgs {
            bundle.classLoader = WholePageOCRFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bundle")) {
                throw IllegalArgumentException("Required argument \"bundle\" is missing and does not have an android:defaultValue")
            }
            // Bundle is Parcelable, so this branch is always taken. A value under the key that is
            // not a Bundle makes the cast throw ClassCastException, and a stored null reaches the
            // check below.
            val bundle: Bundle? = if (Parcelable::class.java.isAssignableFrom(Bundle::class.java) || Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                bundle.get("bundle") as Bundle?
            } else {
                throw UnsupportedOperationException(Bundle::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (bundle == null) {
                throw IllegalArgumentException("Argument \"bundle\" is marked as non-null but was passed a null value.")
            }
            return WholePageOCRFragmentArgs(bundle)
        }
    }
}
