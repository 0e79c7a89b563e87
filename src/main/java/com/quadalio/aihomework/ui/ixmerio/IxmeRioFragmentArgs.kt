/*
 * Holds the one required wholePageCard navigation argument and rebuilds it from a Bundle. Missing
 * key and null value throw IllegalArgumentException, and a type that is neither Parcelable nor
 * Serializable throws UnsupportedOperationException.
 */
package com.quadalio.aihomework.ui.ixmerio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quadalio.aihomework.data.common.WholePageDirectionArgs
import java.io.Serializable

data class IxmeRioFragmentArgs(
    val wholePageCard: WholePageDirectionArgs
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxmeRioFragmentArgs {
            // The class loader is set before any read so that the bundle can unparcel the app's
            // own WholePageDirectionArgs class.
            bundle.classLoader = IxmeRioFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("wholePageCard")) {
                throw IllegalArgumentException("Required argument \"wholePageCard\" is missing and does not have an android:defaultValue")
            }
            // Both checks depend only on the declared type, so the else branch runs only if
            // WholePageDirectionArgs implements neither interface.
            val wholePageCard: WholePageDirectionArgs? = if (Parcelable::class.java.isAssignableFrom(WholePageDirectionArgs::class.java) || Serializable::class.java.isAssignableFrom(WholePageDirectionArgs::class.java)) {
                bundle.get("wholePageCard") as WholePageDirectionArgs?
            } else {
                throw UnsupportedOperationException(WholePageDirectionArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (wholePageCard == null) {
                throw IllegalArgumentException("Argument \"wholePageCard\" is marked as non-null but was passed a null value.")
            }
            return IxmeRioFragmentArgs(wholePageCard)
        }
    }
}
